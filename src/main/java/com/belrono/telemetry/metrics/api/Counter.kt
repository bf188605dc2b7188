/*
 * Interface for counters that increment either with no argument or by a Double amount.
 */
package com.belrono.telemetry.metrics.api

public interface Counter {
    fun increment()
    fun increment(value: Double)
}
