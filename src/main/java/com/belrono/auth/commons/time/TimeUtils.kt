/*
 * Gives the time since start by the current clock; the result is negative if start is in the
 * future.
 */
package com.belrono.auth.commons.time

import kotlin.time.Duration

internal fun getElapsedTimeDuration(start: EpochSeconds): Duration {
    return getCurrentSeconds() - start
}
