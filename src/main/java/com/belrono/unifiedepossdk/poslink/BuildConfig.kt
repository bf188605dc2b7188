/*
 * Exposes the SDK version string as a compile-time constant.
 */
package com.belrono.unifiedepossdk.poslink

object BuildConfig {
    const val VERSION = "1.3.1"
}
