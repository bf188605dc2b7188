/*
 * Declares the public analytics feature. Its companion registers the feature with unified
 * telemetry: it gives the feature a name, supplies serializers for the event record and wraps the
 * given EventProcessor in an AnalyticsSdk, through which callers log events and set user and
 * default properties.
 */
package com.belrono.telemetry.analytics.api

import com.belrono.telemetry.analytics.internal.AnalyticsSchema
import com.belrono.telemetry.analytics.internal.AnalyticsSdk
import com.belrono.telemetry.core.api.UnifiedTelemetryFeature
import com.belrono.telemetry.core.api.exporters.EventSchema
import com.belrono.telemetry.core.api.processors.EventProcessor
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

@OptIn(ExperimentalUuidApi::class)
interface Analytics {
    class Config

    companion object : UnifiedTelemetryFeature<Config, Analytics> {
        override val name: String = "analytics-v2"

        /**
         * Uuid needs a contextual serializer because the event id is marked Contextual, and
         * AnalyticsSchema is registered as an EventSchema subtype.
         */
        override val serializersModule: SerializersModule = SerializersModule {
            contextual(Uuid::class, Uuid.serializer())
            polymorphic(EventSchema::class) {
                subclass(AnalyticsSchema::class, AnalyticsSchema.serializer())
            }
        }

        /**
         * Config holds no settings, so block runs only for its side effects.
         */
        override fun provide(processor: EventProcessor, block: Config.() -> Unit): Analytics {
            block(Config())
            return AnalyticsSdk(processor)
        }
    }

    fun logEvent(name: String, block: PropertiesBuilder.() -> Unit = {})

    fun setUserData(businessId: String, userId: String?)
    fun clearUserData()

    fun setDefaultProperties(block: PropertiesBuilder.() -> Unit)
    fun clearDefaultProperties()
}
