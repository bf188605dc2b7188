/*
 * Pluggable feature contract: a name used in cache folders and error messages, the serializers for
 * its events, and a factory that builds its API.
 */
package com.belrono.telemetry.core.api

import com.belrono.telemetry.core.api.processors.EventProcessor
import kotlinx.serialization.modules.SerializersModule

interface UnifiedTelemetryFeature<out TConfig : Any, TFeature : Any> {
    val name: String

    val serializersModule: SerializersModule

    fun provide(
        processor: EventProcessor,
        block: TConfig.() -> Unit,
    ): TFeature
}
