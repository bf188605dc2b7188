package com.belrono.auth.commons.time

/**
 * Integer division drops the milliseconds, so 1999 ms becomes 1 second.
 */
internal fun getCurrentSeconds(): EpochSeconds {
    return EpochSeconds(System.currentTimeMillis() / 1000)
}
