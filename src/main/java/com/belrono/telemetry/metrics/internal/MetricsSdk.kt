/*
 * Turns counter and timer calls into MetricsSchema events on one shared EventProcessor. Each
 * returned object captures its name and a tag map fixed when it is created. Every call goes
 * through process, where the processor supplies the event id, timestamp, application id and domain
 * id.
 */
package com.belrono.telemetry.metrics.internal

import com.belrono.telemetry.core.api.processors.EventProcessor
import com.belrono.telemetry.metrics.api.Counter
import com.belrono.telemetry.metrics.api.Metrics
import com.belrono.telemetry.metrics.api.TagsBuilder
import com.belrono.telemetry.metrics.api.Timer
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * Each counter increment and timer record is sent to the processor as one [MetricsSchema] event;
 * timers report milliseconds.
 */
internal class MetricsSdk(
    private val processor: EventProcessor,
) : Metrics {
    override fun newCounter(name: String, block: TagsBuilder.() -> Unit): Counter {
        // The builder block runs once, here, and its tags become a map that every later increment
        // reuses.
        val tags = TagsBuilder().apply(block).tags.toMap()
        return object : Counter {
            // Calling increment with no argument counts one.
            override fun increment() = increment(1.0)

            override fun increment(value: Double) = process(name, MetricType.Counter, value, tags)
        }
    }

    override fun newTimer(name: String, block: TagsBuilder.() -> Unit): Timer {
        val tags = TagsBuilder().apply(block).tags.toMap()
        return object : Timer {
            // A duration of 1.5 seconds is recorded as 1500.0.
            override fun record(duration: Duration) =
                process(name, MetricType.Timer, duration.toDouble(DurationUnit.MILLISECONDS), tags)
        }
    }

    private fun process(name: String, type: MetricType, value: Double, tags: Map<String, String>) {
        processor.process { eventId, eventTimestamp, applicationId, domainId ->
            MetricsSchema(
                eventId = eventId,
                eventTimestamp = eventTimestamp,
                metricName = name,
                metricType = type,
                metricValue = value,
                metricTags = tags,
                applicationId = applicationId,
                domainId = domainId,
            )
        }
    }
}
