/*
 * Creates Ktor HTTP clients on the engine from KtorConfig. provide applies settings in a fixed
 * order: a default request that forces HTTPS and sets a host only when one is given, then the
 * config's engine block, then the shared logging, JSON and gzip setup, and last the caller's
 * block, so it can change anything set before it. expectSuccess makes non-2xx responses throw.
 */
package com.belrono.auth.core.internal.api

import com.belrono.auth.commons.KtorConfig
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.compression.ContentEncoding
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLProtocol
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

internal class HttpClientProvider(
    private val ktorConfig: KtorConfig,
    private val isProductionEnv: Boolean,
) {

    /**
     * Exposes the config's request builder block unchanged.
     */
    val httpRequestBuilder: HttpRequestBuilder.(String) -> Unit = ktorConfig.requestBuilderBlock

    fun provide(
        host: String? = null,
        configure: HttpClientConfig<*>.() -> Unit = {},
    ): HttpClient {
        return HttpClient(ktorConfig.httpEngine) {
            defaultRequest {
                if (host != null) {
                    // The qualifier is needed because the host parameter shadows the request's
                    // host property.
                    this@defaultRequest.host = host
                }

                url {
                    protocol = URLProtocol.HTTPS
                }
            }

            ktorConfig.httpEngineConfig.invoke(this)

            teyaHttpClientConfig()

            configure()
        }
    }

    /**
     * Apply common configuration for the Teya type-safe Ktor HTTP client
     */
    private val teyaHttpClientConfig: HttpClientConfig<*>.() -> Unit = {
        install(Logging) {
            logger = object : Logger {
                override fun log(message: String) {
                    Logger.DEFAULT.log(message)
                }
            }
            // Production logs at INFO; other environments use ALL, which also logs headers and
            // bodies.
            level = if (isProductionEnv) LogLevel.INFO else LogLevel.ALL
        }
        install(ContentNegotiation) {
            json(
                Json {
                    isLenient = true
                    // Unknown JSON keys are skipped instead of failing decoding.
                    ignoreUnknownKeys = true
                },
            )
        }
        install(ContentEncoding) {
            gzip(0.9f)
        }
        expectSuccess = true
    }
}
