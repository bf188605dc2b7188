/*
 * Gives out tracers by name from one OpenTelemetry instance, each wrapped as an
 * OpenTelemetryTracer for the library's Tracing API.
 */
package com.belrono.telemetry.tracing.internal

import com.belrono.telemetry.tracing.api.Tracer
import com.belrono.telemetry.tracing.api.Tracing

import io.opentelemetry.api.OpenTelemetry

internal class OpenTelemetryTracing(private val openTelemetry: OpenTelemetry) : Tracing {
    override fun newTracer(name: String): Tracer {
        val otelTracer = openTelemetry.getTracer(name)
        return OpenTelemetryTracer(otelTracer)
    }
}
