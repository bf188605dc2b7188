package com.belrono.unifiedepossdk.poslink.internal.commons

/** Wall-clock time in epoch milliseconds. */
internal fun systemTimeMillis(): Long = System.currentTimeMillis()
