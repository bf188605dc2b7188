/*
 * Wraps an OpenTelemetry span behind the library's Span interface. It maps status and kind enums
 * to their OpenTelemetry values and shortens attribute keys, attribute values and event names
 * before passing them on. The span can become current on the calling thread or travel as a
 * coroutine context element. The nested Builder wraps a SpanBuilder obtained from
 * OpenTelemetryTracer. Its parent and kind setters configure that builder, so they only take
 * effect when called before startSpan.
 */
package com.belrono.telemetry.tracing.internal

import com.belrono.telemetry.tracing.api.Span
import com.belrono.telemetry.tracing.api.SpanKind
import com.belrono.telemetry.tracing.api.SpanStatus
import com.belrono.telemetry.tracing.api.context.TracingContextScope

import io.opentelemetry.api.trace.SpanBuilder
import io.opentelemetry.api.trace.StatusCode
import io.opentelemetry.context.ImplicitContextKeyed
import io.opentelemetry.extension.kotlin.asContextElement
import io.opentelemetry.api.trace.Span as OTelSpan
import io.opentelemetry.api.trace.SpanKind as OTelSpanKind

import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext

internal class OpenTelemetrySpan(val span: OTelSpan) : Span {
    /**
     * Built once at construction; trace flags are stored as two hex characters, for example "01"
     * for a sampled span.
     */
    private val context =
        Span.Context(
            traceId = span.spanContext.traceId,
            spanId = span.spanContext.spanId,
            traceFlags = span.spanContext.traceFlags.asHex(),
        )

    override fun getContext(): Span.Context {
        return context
    }

    override fun setStatus(status: SpanStatus) {
        when (status) {
            SpanStatus.Ok -> span.setStatus(StatusCode.OK)
            SpanStatus.Unset -> span.setStatus(StatusCode.UNSET)
            SpanStatus.Error -> span.setStatus(StatusCode.ERROR)
        }
    }

    override fun setAttribute(
        key: String,
        value: String,
    ) {
        // Keys keep at most 32 characters and values at most 256, so two keys sharing their first
        // 32 characters write to the same attribute, and the later call wins.
        span.setAttribute(sanitizeKey(key), sanitizeValue(value))
    }

    override fun addEvent(event: String) {
        span.addEvent(sanitizeEvent(event))
    }

    override fun addEvent(
        event: String,
        eventTimestampMs: Long,
    ) {
        // The timestamp is read as epoch milliseconds.
        span.addEvent(sanitizeEvent(event), eventTimestampMs, TimeUnit.MILLISECONDS)
    }

    override fun recordException(exception: Exception) {
        span.recordException(exception)
    }

    override fun end() {
        span.end()
    }

    override fun end(endTimestampMs: Long) {
        span.end(endTimestampMs, TimeUnit.MILLISECONDS)
    }

    override fun attach(): TracingContextScope {
        // Closing the returned scope restores the context that was current before this call, so
        // scopes should be closed in reverse order on the same thread.
        val scope = span.makeCurrent()
        return TracingContextScope { scope.close() }
    }

    /**
     * Converts this span to a CoroutineContext element.
     *
     * This function allows a [Span] to be added directly to a coroutine context,
     * enabling the tracing context to be automatically propagated across suspending calls.
     *
     * @return a [CoroutineContext] containing this [Span] as an element.
     */
    override fun asContextElement(): CoroutineContext = span.asContextElement()

    /**
     * take returns the whole string when it is shorter, and it counts UTF-16 characters rather
     * than bytes.
     */
    private fun sanitizeKey(key: String) = key.take(32)

    private fun sanitizeValue(value: String) = value.take(256)

    private fun sanitizeEvent(event: String) = event.take(256)

    internal class Builder(private val spanBuilder: SpanBuilder) : Span.Builder {
        override fun setParent(parent: Span) {
            // A parent of any other Span implementation fails with IllegalArgumentException.
            require(parent is OpenTelemetrySpan)
            // The parent is layered onto the current context, so other values such as baggage are
            // kept while the parent span replaces any current span.
            val context =
                io.opentelemetry.context.Context.current()
                    .with(parent.span as ImplicitContextKeyed)
            spanBuilder.setParent(context)
        }

        override fun setSpanKind(kind: SpanKind) {
            when (kind) {
                SpanKind.Internal -> spanBuilder.setSpanKind(OTelSpanKind.INTERNAL)
                SpanKind.Client -> spanBuilder.setSpanKind(OTelSpanKind.CLIENT)
            }
        }

        override fun startSpan(): Span {
            val span = spanBuilder.startSpan()
            return OpenTelemetrySpan(span)
        }

        override fun startSpan(startTimestampMs: Long): Span {
            // The start time is set on the shared builder before delegating, in epoch
            // milliseconds.
            spanBuilder.setStartTimestamp(startTimestampMs, TimeUnit.MILLISECONDS)
            return startSpan()
        }
    }
}
