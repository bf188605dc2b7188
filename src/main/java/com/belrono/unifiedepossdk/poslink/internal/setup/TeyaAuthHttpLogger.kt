/*
 * Forwards every message from Ktor's HTTP logging plugin to the SDK logger at info level.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import com.belrono.sdkutilities.Logger
import io.ktor.client.plugins.logging.Logger as KtorClientLogger

internal class TeyaAuthHttpLogger(private val logger: Logger) :
    KtorClientLogger {
    override fun log(message: String) {
        logger.i(message)
    }
}
