/*
 * Appends each value as one JSON line and emits it at once, pushing it to the underlying sink
 * before the next write.
 */
package com.belrono.telemetry.cache.internal

import com.belrono.telemetry.cache.api.CacheWriter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import okio.BufferedSink

internal class FileCacheWriter(
    private val json: Json,
    private val sink: BufferedSink,
    private val onClose: () -> Unit,
) : CacheWriter {

    override fun <T> write(serializer: KSerializer<T>, value: T) {
        sink.writeUtf8(json.encodeToString(serializer, value))
        sink.writeUtf8("\n")
        sink.emit()
    }

    override fun close() {
        try {
            sink.flush()
        } finally {
            sink.close()
        }
        // Runs only if flush and close both succeed, so a failed close never reports the file.
        onClose()
    }
}
