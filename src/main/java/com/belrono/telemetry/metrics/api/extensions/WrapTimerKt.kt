/*
 * Extensions that time a block, record its duration on the Timer and return the block's result; a
 * block that throws records nothing.
 */
package com.belrono.telemetry.metrics.api.extensions

import com.belrono.telemetry.metrics.api.Timer
import kotlin.time.measureTimedValue

public inline fun <T> Timer.wrap(block: () -> T): T {
    val event = measureTimedValue { block() }
    record(event.duration)
    return event.value
}

/**
 * The measured time includes any suspension inside the block.
 */
public suspend inline fun <T> Timer.coWrap(block: suspend () -> T): T {
    val event = measureTimedValue { block() }
    record(event.duration)
    return event.value
}
