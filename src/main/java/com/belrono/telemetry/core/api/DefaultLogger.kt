/*
 * Sends each Logger call to Kermit under one fixed tag, passing the message lambda through
 * unchanged so Kermit decides whether to build the string.
 */
package com.belrono.telemetry.core.api

import co.touchlab.kermit.Logger as KermitLogger

internal object DefaultLogger : Logger {
    private val kermitLogger = KermitLogger.withTag("UnifiedTelemetry")

    override fun logd(block: () -> String) {
        kermitLogger.d(message = block)
    }

    override fun logi(block: () -> String) {
        kermitLogger.i(message = block)
    }

    override fun loge(throwable: Throwable?, block: () -> String) {
        kermitLogger.e(throwable = throwable, message = block)
    }
}
