/*
 * Adapts an OpenTelemetry tracer to the library's Tracer, wrapping the current span and new span
 * builders in OpenTelemetrySpan types.
 */
package com.belrono.telemetry.tracing.internal

import com.belrono.telemetry.tracing.api.Span
import com.belrono.telemetry.tracing.api.Tracer
import io.opentelemetry.api.trace.Span as OTelSpan
import io.opentelemetry.api.trace.Tracer as OTelTracer

internal class OpenTelemetryTracer(private val tracer: OTelTracer) : Tracer {
    /**
     * With no active span, OpenTelemetry returns an invalid span, and it is wrapped too.
     */
    override fun getCurrentSpan(): Span {
        return OpenTelemetrySpan(OTelSpan.current())
    }

    override fun newSpan(spanName: String): Span.Builder {
        val spanBuilder = tracer.spanBuilder(spanName)
        return OpenTelemetrySpan.Builder(spanBuilder = spanBuilder)
    }
}
