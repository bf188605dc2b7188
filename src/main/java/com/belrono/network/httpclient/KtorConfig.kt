package com.belrono.network.httpclient

import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.HttpRequestBuilder

/**
 * Configuration class for the Ktor HTTP client, specifying the engine and additional settings.
 *
 * @property httpEngine The [HttpClientEngine] used for the HTTP client.
 * @property requestBuilderBlock A lambda that customizes the [HttpRequestBuilder], given a [String] argument.
 * @property httpEngineConfig A lambda to further configure [HttpClientConfig] for advanced engine-specific settings.
 */
data class KtorConfig(
    val httpEngine: HttpClientEngine,
    val requestBuilderBlock: HttpRequestBuilder.(String) -> Unit = {},
    val httpEngineConfig: HttpClientConfig<*>.() -> Unit = {},
)
