/*
 * A Logger whose every level method discards the message unseen.
 */
package com.belrono.sdkutilities

object NoOpLogger : Logger {
    override fun d(message: String) {}
    override fun i(message: String) {}
    override fun w(message: String) {}
    override fun e(message: String) {}
}
