package com.belrono.auth.commons

import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.HttpRequestBuilder

/**
 * Custom ktor configuration
 * [requestBuilderBlock] block applied to request builders
 * [httpEngineConfig] block applied to the http client configuration
 */
data class KtorConfig(
    val httpEngine: HttpClientEngine,
    val requestBuilderBlock: HttpRequestBuilder.(String) -> Unit = { _ -> },
    val httpEngineConfig: HttpClientConfig<*>.() -> Unit = {}
)
