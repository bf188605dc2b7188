/*
 * Wraps a whole-second Unix timestamp. Subtracting two timestamps gives a Duration, and adding or
 * subtracting a Duration shifts the timestamp.
 */
package com.belrono.auth.commons.time

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@JvmInline
value class EpochSeconds(val seconds: Long) : Comparable<EpochSeconds> {
    override fun compareTo(other: EpochSeconds): Int =
        seconds.compareTo(other.seconds)

    operator fun minus(other: EpochSeconds): Duration =
        (seconds - other.seconds).toDuration(DurationUnit.SECONDS)

    /**
     * inWholeSeconds truncates, so subtracting 1.9 seconds moves back only 1.
     */
    operator fun minus(duration: Duration): EpochSeconds =
        EpochSeconds(seconds - duration.inWholeSeconds)

    operator fun plus(duration: Duration): EpochSeconds =
        EpochSeconds(seconds + duration.inWholeSeconds)

    override fun toString(): String = seconds.toString()
}
