/*
 * Declares the tracing feature. Tracing hands out named tracers, and Config gathers the service
 * name and the OTLP export settings. The companion's provide turns a config block into an
 * OpenTelemetryTracing, built over initOpenTelemetrySdk with the feature's processor.
 */
package com.belrono.telemetry.tracing.api

import com.belrono.telemetry.core.api.UnifiedTelemetryFeature
import com.belrono.telemetry.core.api.exporters.EventSchema
import com.belrono.telemetry.core.api.processors.EventProcessor
import com.belrono.telemetry.tracing.internal.OpenTelemetryTracing
import com.belrono.telemetry.tracing.internal.TracingSchema
import com.belrono.telemetry.tracing.internal.initOpenTelemetrySdk
import kotlin.properties.Delegates
import kotlin.uuid.Uuid
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

interface Tracing {
    fun newTracer(name: String): Tracer

    class Config {
        /**
         * This has no default: if the config block leaves it unset, reading it in provide throws
         * IllegalStateException.
         */
        var serviceName: String by Delegates.notNull()
        var otlpExporterEnabled: Boolean = false
        var otlpExporterEndpoint: String? = null
    }

    /**
     * The companion is the feature key: finished spans go to the feature's processor as
     * [TracingSchema] events, and to an OTLP endpoint when one is enabled.
     */
    companion object : UnifiedTelemetryFeature<Config, Tracing> {
        override val name: String = "tracing-v2"

        /**
         * Lets the shared format encode TracingSchema as an EventSchema subclass and encode Uuid
         * fields contextually.
         */
        override val serializersModule: SerializersModule = SerializersModule {
            contextual(Uuid::class, Uuid.serializer())
            polymorphic(EventSchema::class) {
                subclass(TracingSchema::class, TracingSchema.serializer())
            }
        }

        override fun provide(processor: EventProcessor, block: Config.() -> Unit): Tracing {
            // Each call builds a fresh Config, so settings never carry over from one provider to
            // the next.
            val config = Config().apply(block)
            return OpenTelemetryTracing(
                initOpenTelemetrySdk(config.serviceName, config.otlpExporterEnabled, config.otlpExporterEndpoint, processor),
            )
        }
    }
}
