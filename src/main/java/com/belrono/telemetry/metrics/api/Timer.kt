/*
 * Interface for timers that record a measured kotlin.time Duration.
 */
package com.belrono.telemetry.metrics.api

import kotlin.time.Duration

public interface Timer {
    public fun record(duration: Duration)
}
