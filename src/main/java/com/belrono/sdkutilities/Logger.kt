package com.belrono.sdkutilities

/**
 * Log sink that the SDK's modules write to, one method per level.
 */
interface Logger {
    fun d(message: String)
    fun i(message: String)
    fun w(message: String)
    fun e(message: String)
}
