package com.belrono.telemetry.tracing.internal

import com.belrono.telemetry.core.api.processors.EventProcessor

import io.opentelemetry.api.trace.SpanId
import io.opentelemetry.api.trace.StatusCode
import io.opentelemetry.sdk.trace.ReadableSpan
import io.opentelemetry.sdk.trace.SpanProcessor
import io.opentelemetry.api.trace.SpanKind as OtelSpanKind

/**
 * Converts finished OpenTelemetry spans into [TracingSchema] objects
 * and forwards them to the [EventProcessor].
 */
internal class OpenTelemetryProcessor(
    private val processor: EventProcessor,
) : SpanProcessor by SpanProcessor.composite() {
    /**
     * Returning true makes the SDK call onEnd. All other callbacks fall through to an empty
     * composite, which does nothing.
     */
    override fun isEndRequired(): Boolean = true

    /**
     * Called when a span ends.
     * Converts the span into a [TracingSchema] and forwards it to the processor.
     */
    override fun onEnd(span: ReadableSpan) {
        // With the parent-based sampler, spans skipped here are those under an unsampled parent.
        if (!span.spanContext.isSampled) {
            return // Do not process unsampled spans
        }
        val spanData = span.toSpanData()

        // Extract trace and span IDs
        val traceId = spanData.traceId
        val spanId = spanData.spanId
        // A root span reports the invalid span id as its parent. That id becomes null here, so
        // root spans carry no parent.
        val parentSpanId = spanData.parentSpanId.takeIf { it != SpanId.getInvalid() }

        // Extract span properties
        val name = spanData.name
        // SERVER, PRODUCER and CONSUMER spans are all reported as Internal.
        val kind =
            when (spanData.kind) {
                OtelSpanKind.CLIENT -> SpanKind.Client
                OtelSpanKind.INTERNAL -> SpanKind.Internal
                else -> SpanKind.Internal
            }
        // UNSET, and any other code, is reported as Unset.
        val status =
            when (spanData.status.statusCode) {
                StatusCode.OK -> SpanStatus.Ok
                StatusCode.ERROR -> SpanStatus.Error
                else -> SpanStatus.Unset
            }

        // Convert span attributes into a map of attribute key names to string values
        val attributes = spanData.attributes.asMap().mapKeys { it.key.key }.mapValues { it.value.toString() }

        // Get start and end times in nanoseconds
        val startNanos = spanData.startEpochNanos
        val endNanos = spanData.endEpochNanos

        // Create the payload and send it to the processor
        val payload =
            TracingPayload(
                traceId = traceId,
                spanId = spanId,
                parentSpanId = parentSpanId,
                name = name,
                kind = kind,
                attributes = attributes,
                status = status,
                startTime = startNanos,
                endTime = endNanos,
            )
        // The processor supplies the event id, timestamp, application and domain. The lambda only
        // wraps the payload, which is built once beforehand.
        processor.process { eventId, eventTimestamp, applicationId, domainId ->
            TracingSchema(
                eventId = eventId,
                eventTimestamp = eventTimestamp,
                eventPayload = payload,
                applicationId = applicationId,
                domainId = domainId,
            )
        }
    }
}
