/*
 * Collects settings through a DSL block before UnifiedTelemetry is built. install records a
 * deferred provider per feature, rejects a second install of an equal feature, and merges that
 * feature's serializers into one module. The exporter and every cache use that module. cache and
 * hyrule have no defaults, so their blocks must be called before the values are read.
 */
package com.belrono.telemetry.core.api

import com.belrono.telemetry.core.api.config.CacheConfig
import com.belrono.telemetry.core.api.config.HyruleConfig
import com.belrono.telemetry.core.api.processors.EventProcessor
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.plus

@UnifiedTelemetryDsl
class UnifiedTelemetryConfig {
    internal val featureProviders = mutableMapOf<UnifiedTelemetryFeature<*, *>, (EventProcessor) -> Any?>()

    internal var featureSerializersModule: SerializersModule = EmptySerializersModule()

    /**
     * Reading this before cache {} throws IllegalStateException; init reads it for each installed
     * feature's processor.
     */
    internal var cache by Delegates.notNull<CacheConfig>()

    /**
     * init reads this unconditionally, so skipping hyrule {} makes init throw.
     */
    internal var hyrule by Delegates.notNull<HyruleConfig>()

    var logger: Logger = DefaultLogger

    var dispatcher: CoroutineDispatcher = Dispatchers.Default

    fun cache(block: CacheConfig.() -> Unit) {
        this.cache = CacheConfig().apply(block)
    }

    fun hyrule(block: HyruleConfig.() -> Unit) {
        this.hyrule = HyruleConfig().apply(block)
    }

    fun <TConfig : Any, TFeature : Any> install(
        feature: UnifiedTelemetryFeature<TConfig, TFeature>,
        configure: TConfig.() -> Unit = {},
    ) {
        require(!featureProviders.containsKey(feature)) {
            "Feature ${feature.name} already installed"
        }

        // Deferred: provide runs only when UnifiedTelemetry creates this feature's processor, not
        // at install time.
        featureProviders[feature] = { processor: EventProcessor ->
            feature.provide(processor, configure)
        }

        featureSerializersModule += feature.serializersModule
    }
}
