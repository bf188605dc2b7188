/*
 * Logging contract with lazily built messages at debug, info and error levels.
 */
package com.belrono.telemetry.core.api

interface Logger {
    fun logd(block: () -> String)

    fun logi(block: () -> String)

    fun loge(
        throwable: Throwable?,
        block: () -> String,
    )
}
