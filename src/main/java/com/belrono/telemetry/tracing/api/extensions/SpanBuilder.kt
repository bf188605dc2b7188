/*
 * Rebuilds a remote span from a W3C traceparent string, so local work can continue a trace that
 * arrived from elsewhere.
 */
package com.belrono.telemetry.tracing.api.extensions

import com.belrono.telemetry.tracing.api.Span
import com.belrono.telemetry.tracing.internal.OpenTelemetrySpan

import io.opentelemetry.api.trace.propagation.W3CTraceContextPropagator
import io.opentelemetry.context.Context

fun Span.Companion.fromTraceParent(traceParent: String): Span {
    val propagator = W3CTraceContextPropagator.getInstance()
    // The getter ignores the carrier and returns the same string for every key, so the string
    // passed as carrier only fills the parameter.
    val context = propagator.extract(Context.current(), traceParent, SimpleTextMapGetter(traceParent))
    return OpenTelemetrySpan(io.opentelemetry.api.trace.Span.fromContext(context))
}
