package com.belrono.telemetry.tracing.api

interface Tracing {
    fun newTracer(name: String): Tracer
}
