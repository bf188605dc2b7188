/*
 * Builds idempotency keys that stay unique within one process run, locking a coroutine mutex so
 * that concurrent callers never read or bump the shared sequence at the same time.
 */
package com.belrono.unifiedepossdk.poslink.internal.network

import com.belrono.unifiedepossdk.poslink.internal.commons.systemTimeMillis
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class PosLinkIdempotencyKey private constructor(val value: String) {
    companion object {
        private const val RADIX = 36

        // Fixed once at class load; keys are "<load time>-<current time>-<sequence>", all in base 36.
        private val prefix: String = systemTimeMillis().toString(RADIX)

        private val mutex = Mutex()

        private var sequence = 0

        suspend fun generate(): PosLinkIdempotencyKey = mutex.withLock {
            val middle = systemTimeMillis().toString(RADIX)
            // Pre-increment makes the first key end in 1; two keys made in the same millisecond
            // differ only in this part.
            val suffix = ++sequence
            val rawValue = "${prefix}-${middle}-${suffix.toString(RADIX)}"
            PosLinkIdempotencyKey(rawValue)
        }
    }
}
