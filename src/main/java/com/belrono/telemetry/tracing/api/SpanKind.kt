/*
 * Kind given to a span through Span.Builder.setSpanKind.
 */
package com.belrono.telemetry.tracing.api

enum class SpanKind {
    Internal,
    Client,
}
