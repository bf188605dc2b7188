/*
 * Feeds spans from a tracer made by Tracing.provide into an EventProcessor that builds each event
 * at once, with a random id, a zero timestamp and the application id "app", and collects the
 * results. A span ended inside withSpan must come out as a TracingSchema carrying its kind,
 * status, attributes and trace id, with the enclosing span as its parent.
 */
package com.belrono.telemetry

import com.belrono.telemetry.core.api.exporters.EventSchema
import com.belrono.telemetry.core.api.processors.EventBuilder
import com.belrono.telemetry.core.api.processors.EventProcessor
import com.belrono.telemetry.tracing.api.SpanKind
import com.belrono.telemetry.tracing.api.SpanStatus
import com.belrono.telemetry.tracing.api.Tracing
import com.belrono.telemetry.tracing.api.extensions.withSpan
import com.belrono.telemetry.tracing.internal.TracingSchema
import kotlin.time.Instant
import kotlin.uuid.Uuid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import com.belrono.telemetry.tracing.internal.SpanKind as SchemaSpanKind
import com.belrono.telemetry.tracing.internal.SpanStatus as SchemaSpanStatus

class TracingTest {

    @Test
    fun finishedSpansReachTheProcessorAsTracingEventsWithTheirParent() {
        val events = mutableListOf<EventSchema>()
        // process calls the builder right away, so events appear in the order the spans end.
        val processor = object : EventProcessor {
            override var enabled = true
            override fun process(builder: EventBuilder) {
                events += builder(Uuid.random(), Instant.fromEpochSeconds(0), "app", null)
            }
        }
        val tracer = Tracing.provide(processor) { serviceName = "test" }.newTracer("scope")

        tracer.withSpan("outer") {
            // newSpan only configures the span and startSpan begins it; starting it inside
            // withSpan makes the outer span its parent.
            val inner = tracer.newSpan("call").apply { setSpanKind(SpanKind.Client) }.startSpan()
            inner.setAttribute("http.method", "GET")
            inner.setStatus(SpanStatus.Error)
            inner.end()
        }

        // The inner span ends inside the block and the outer one when withSpan returns, which
        // fixes this order.
        val (inner, outer) = events.map { (it as TracingSchema).eventPayload }
        assertEquals("call", inner.name)
        assertEquals(SchemaSpanKind.Client, inner.kind)
        assertEquals(SchemaSpanStatus.Error, inner.status)
        assertEquals(mapOf("http.method" to "GET"), inner.attributes)
        assertEquals(outer.spanId, inner.parentSpanId)
        assertEquals(outer.traceId, inner.traceId)
        assertEquals("outer", outer.name)
        // A kind and status that were never set come out as Internal and Unset.
        assertEquals(SchemaSpanKind.Internal, outer.kind)
        assertEquals(SchemaSpanStatus.Unset, outer.status)
        assertNull(outer.parentSpanId)
    }
}
