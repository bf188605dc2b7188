/*
 * Gives the current span and builders for new named spans.
 */
package com.belrono.telemetry.tracing.api

interface Tracer {
    fun getCurrentSpan(): Span

    fun newSpan(spanName: String): Span.Builder
}
