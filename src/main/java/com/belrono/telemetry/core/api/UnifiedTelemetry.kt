/*
 * Builds and owns the runtime for a set of installed features. init runs the config block, creates
 * one exporter shared by all features, and then hands the constructor a factory that gives each
 * feature its own BatchEventProcessor with its own file cache. All processors receive the same
 * supervised coroutine scope. Each feature's provider turns its processor into the API object that
 * get returns, while enable and disable switch that processor on or off. close cancels the shared
 * scope.
 */
package com.belrono.telemetry.core.api

import com.belrono.telemetry.cache.api.Cache
import com.belrono.telemetry.core.api.processors.EventProcessor
import com.belrono.telemetry.core.internal.exporters.hyrule.HyruleEventExporter
import com.belrono.telemetry.core.internal.processors.BatchEventProcessor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okio.Path.Companion.toPath

class UnifiedTelemetry private constructor(
    private val featureProviders: Map<UnifiedTelemetryFeature<*, *>, (EventProcessor) -> Any?>,
    private val processorProvider: (featureName: String, coroutineScope: CoroutineScope) -> EventProcessor,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : AutoCloseable {
    /**
     * SupervisorJob keeps one child coroutine's failure from cancelling its siblings in this
     * shared scope.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + dispatcher)

    private val featureProcessors = mutableMapOf<UnifiedTelemetryFeature<*, *>, EventProcessor>()

    /**
     * Runs eagerly during construction. featureProcessors is declared above, so it is already
     * initialized when this block writes to it; moving it below would fail at startup. Each
     * feature gets a fresh processor before its provider builds the API from it.
     */
    private val installedFeatures = featureProviders.mapValues { (feature, featureProvider) ->
        val processor = processorProvider(feature.name, coroutineScope)
        val api = featureProvider(processor)
        featureProcessors[feature] = processor
        api
    }

    fun enable(feature: UnifiedTelemetryFeature<*, *>) {
        val processor = featureProcessors[feature]
            ?: error("Feature ${feature.name} not installed")

        processor.enabled = true
    }

    fun disable(feature: UnifiedTelemetryFeature<*, *>) {
        val processor = featureProcessors[feature]
            ?: error("Feature ${feature.name} not installed")

        processor.enabled = false
    }

    @Suppress("UNCHECKED_CAST")
    fun <TFeature : Any> get(feature: UnifiedTelemetryFeature<*, TFeature>): TFeature {
        // as? also yields null on a type mismatch or a null provider result, so both cases report
        // "not installed".
        return installedFeatures[feature] as? TFeature
            ?: error("Feature ${feature.name} not installed")
    }

    override fun close() {
        // Cancelling ends the scope every processor was given, together with any coroutines
        // started in it; a cancelled scope cannot be restarted.
        coroutineScope.cancel()
    }

    companion object {
        fun init(
            applicationId: String,
            block: UnifiedTelemetryConfig.() -> Unit,
        ): UnifiedTelemetry {
            val config = UnifiedTelemetryConfig().apply(block)

            // Built once here and captured by processorProvider, so every feature's processor
            // exports through this same instance.
            val exporter = HyruleEventExporter(
                logger = config.logger,
                hyruleConfig = config.hyrule,
                serializersModule = config.featureSerializersModule,
            )

            // Each feature caches in its own folder, e.g. folderPath "/data/t" with feature
            // "crash" gives "/data/t/com.belrono.telemetry:crash".
            val processorProvider = { feature: String, coroutineScope: CoroutineScope ->
                val cache = Cache.create(
                    fileSystem = config.cache.fileSystem,
                    folderPath = config.cache.folderPath.toPath(normalize = true)
                        .resolve("com.belrono.telemetry:$feature")
                        .normalized(),
                    serializersModule = config.featureSerializersModule,
                )

                BatchEventProcessor(
                    logger = config.logger,
                    applicationId = applicationId,
                    scope = coroutineScope,
                    cache = cache,
                    exporter = exporter,
                )
            }

            // The constructor calls processorProvider once per installed feature, in installation
            // order.
            return UnifiedTelemetry(
                featureProviders = config.featureProviders,
                processorProvider = processorProvider,
                dispatcher = config.dispatcher,
            )
        }
    }
}
