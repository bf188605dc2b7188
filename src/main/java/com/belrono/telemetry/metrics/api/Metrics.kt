/*
 * Defines the metrics feature, a factory for named counters and timers that take optional tags.
 * Its companion plugs into UnifiedTelemetry: provide builds a MetricsSdk over the given
 * EventProcessor, and serializersModule registers MetricsSchema as an EventSchema subclass for
 * serialization.
 */
package com.belrono.telemetry.metrics.api

import com.belrono.telemetry.core.api.UnifiedTelemetryFeature
import com.belrono.telemetry.core.api.exporters.EventSchema
import com.belrono.telemetry.core.api.processors.EventProcessor
import com.belrono.telemetry.metrics.internal.MetricsSchema
import com.belrono.telemetry.metrics.internal.MetricsSdk
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

public interface Metrics {
    public fun newCounter(
        name: String,
        block: TagsBuilder.() -> Unit = {},
    ): Counter

    public fun newTimer(
        name: String,
        block: TagsBuilder.() -> Unit = {},
    ): Timer

    public class Config

    public companion object : UnifiedTelemetryFeature<Config, Metrics> {
        override val name: String = "metrics-v2"
        override fun provide(
            processor: EventProcessor,
            block: Config.() -> Unit
        ): Metrics {
            Config().apply(block)
            return MetricsSdk(processor)
        }

        /**
         * Lets serialized EventSchema values decode polymorphically as MetricsSchema, using its
         * Key serializer.
         */
        override val serializersModule: SerializersModule = SerializersModule {
            polymorphic(baseClass = EventSchema::class) {
                subclass(MetricsSchema::class, MetricsSchema.Key.serializer())
            }
        }
    }
}
