package com.belrono.network.httpclient

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.compression.ContentEncoding
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.http.HttpHeaders
import io.ktor.http.URLProtocol
import io.ktor.serialization.kotlinx.json.json
import io.ktor.util.appendIfNameAbsent
import kotlinx.serialization.json.Json

/**
 * Provider for a configured HttpClient.
 *
 * This class provides a configured instance of HttpClient with default settings.
 *
 * @param ktorConfig The [KtorConfig] holding the engine and additional settings for the client.
 * @param userAgent The User-Agent header value added to requests, if not null or empty.
 *
 * @constructor Creates an instance of HttpClientProvider.
 */
class HttpClientProvider(
    private val ktorConfig: KtorConfig,
    private val userAgent: String?,
) {

    /**
     * Exposes the config's request builder block unchanged.
     */
    val httpRequestBuilder: HttpRequestBuilder.(String) -> Unit = ktorConfig.requestBuilderBlock

    /**
     * Teya HTTP client configuration block.
     */
    private val teyaHttpClientConfig: HttpClientConfig<*>.() -> Unit = {
        install(ContentNegotiation) {
            json(
                Json {
                    // Lenient parsing plus ignored unknown keys keep extra response fields from
                    // failing deserialization.
                    isLenient = true
                    ignoreUnknownKeys = true
                },
            )
        }
        install(ContentEncoding) {
            // 0.9 is the q-value advertised for gzip in Accept-Encoding.
            gzip(0.9F)
        }
        expectSuccess = true
    }

    /**
     * Configures and returns an HttpClient with default settings.
     *
     * @param host An optional host set on every request.
     * @param configure An optional lambda function to further customize the HttpClient configuration.
     * @return A configured instance of HttpClient.
     */
    fun provide(host: String? = null, configure: HttpClientConfig<*>.() -> Unit = {}): HttpClient {
        return HttpClient(engine = ktorConfig.httpEngine) {
            defaultRequest {
                // A null host leaves the default host unchanged.
                if (host != null) {
                    this.host = host
                }
                url {
                    // Every request is forced to HTTPS, whatever host is used.
                    protocol = URLProtocol.HTTPS
                }
                userAgent?.let {
                    if (it.isNotEmpty()) {
                        headers {
                            // A User-Agent already set on the request is kept, not replaced.
                            appendIfNameAbsent(HttpHeaders.UserAgent, it)
                        }
                    }
                }
            }
            // Engine settings apply first, then the shared settings, then configure; later blocks
            // override earlier values such as expectSuccess.
            ktorConfig.httpEngineConfig(this)
            teyaHttpClientConfig(this)
            configure()
        }
    }
}
