/*
 * Builds Ktor HTTP clients that share one JSON parser and one common setup: logging, JSON content
 * negotiation, gzip and success-only responses. provide picks the SSE-focused or general engine
 * from the factory, forces HTTPS, optionally sets a default host and adds a User-Agent unless one
 * is already present. SSE clients also get the SSE plugin with reconnection. The shared setup runs
 * before the caller's configure block, so the caller's settings are applied last.
 */
package com.belrono.unifiedepossdk.poslink.internal.network

import com.belrono.unifiedepossdk.poslink.internal.commons.KtorEngineFactory
import com.belrono.unifiedepossdk.poslink.internal.setup.logger as setupLogger
import com.belrono.unifiedepossdk.poslink.internal.setup.userAgent
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.compression.ContentEncoding
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.sse.SSE
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.headers
import io.ktor.http.HttpHeaders
import io.ktor.http.URLProtocol
import io.ktor.util.appendIfNameAbsent
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlin.time.Duration.Companion.seconds

internal class HttpClientProvider(
    private val ktorEngineFactory: KtorEngineFactory,
    private val isProductionEnv : Boolean
) {

    /**
     * ignoreUnknownKeys lets responses carry fields the DTOs lack without failing decoding, and
     * isLenient accepts relaxed JSON syntax.
     */
    private val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
    }

    fun getJson() = json

    private val teyaHttpClientConfig: HttpClientConfig<*>.() -> Unit = {
        install(Logging) {
            logger =
                object : Logger {
                    override fun log(message: String) {
                        setupLogger.i(message)
                    }
                }
            // Production logs at INFO level, while other environments log everything, including
            // headers and bodies.
            level =
                if(isProductionEnv) {
                    LogLevel.INFO
                } else {
                    LogLevel.ALL
                }
        }
        install(ContentNegotiation) {
            json(json)
        }
        install(ContentEncoding) {
            gzip(0.9f)
        }
        expectSuccess = true
    }

    fun provide(
        host: String? = null,
        forSSE: Boolean = false,
        configure: HttpClientConfig<*>.() -> Unit = {},
    ): HttpClient {
        val engine = if (forSSE) ktorEngineFactory.sseFocusedEngine else ktorEngineFactory.generalEngine
        return HttpClient(engine) {
            defaultRequest {
                // When host is null no default host is set, so each request must supply its own.
                host?.let { this.host = it }
                url {
                    protocol = URLProtocol.HTTPS
                }
                headers {
                    // --- Global defaults ---
                    appendIfNameAbsent(HttpHeaders.UserAgent, userAgent)
                }
            }

            if (forSSE) {
                install(SSE) {
                    // Up to 60 attempts spaced 1 second apart gives roughly a minute of
                    // reconnecting before the stream gives up.
                    maxReconnectionAttempts = 60
                    reconnectionTime = 1.seconds
                }
            }

            teyaHttpClientConfig()
            configure()
        }
    }
}
