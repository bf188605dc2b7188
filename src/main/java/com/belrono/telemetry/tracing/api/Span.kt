package com.belrono.telemetry.tracing.api

import com.belrono.telemetry.tracing.api.context.TracingContextElement

/**
 * One timed operation of a trace. Times are epoch milliseconds.
 */
interface Span : TracingContextElement {

    /** Ids of the span as W3C trace context writes them (hex). */
    data class Context(
        val traceId: String,
        val spanId: String,
        val traceFlags: String,
    )

    fun getContext(): Context

    fun setStatus(status: SpanStatus)

    fun setAttribute(key: String, value: String)

    fun addEvent(event: String)

    fun addEvent(event: String, eventTimestampMs: Long)

    fun recordException(exception: Exception)

    fun end()

    fun end(endTimestampMs: Long)

    interface Builder {
        fun setParent(parent: Span)

        fun setSpanKind(kind: SpanKind)

        fun startSpan(): Span

        fun startSpan(startTimestampMs: Long): Span
    }

    companion object
}
