/*
 * Status set on a span through Span.setStatus.
 */
package com.belrono.telemetry.tracing.api

enum class SpanStatus {
    Ok,
    Error,
    Unset,
}
