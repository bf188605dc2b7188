package com.belrono.telemetry.core.internal.exporters.hyrule

import com.belrono.telemetry.core.api.Logger
import com.belrono.telemetry.core.api.exporters.OAuthProvider
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerAuthConfig
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.Logger as KtorLogger
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.host
import io.ktor.http.URLProtocol
import io.ktor.http.parameters
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlin.time.TimeMark
import kotlin.time.TimeSource

private const val MAX_RETRIES = 10
private const val MAX_EXPONENTIAL_DELAY_SECONDS = 10

/**
 * Hyrule based API config.
 */
internal fun HttpClientConfig<*>.hyruleHttpConfig(
    logger: Logger,
    host: String,
    serializersModule: SerializersModule,
    block: BearerAuthConfig.() -> Unit,
) {
    defaultRequest {
        this.host = host
        url {
            this.protocol = URLProtocol.HTTPS
        }
    }

    // Any non-2xx response throws, so body<OAuthTokens>() only runs on a successful token reply.
    expectSuccess = true

    install(Auth) {
        bearer {
            block()
            // Send the bearer token upfront for requests directed to the Hyrule host.
            sendWithoutRequest { it.host == host }
        }
    }

    install(ContentNegotiation) {
        json(
            json = Json {
                encodeDefaults = true
                // Fields the client doesn't model are skipped instead of failing decoding.
                ignoreUnknownKeys = true
                this.serializersModule = serializersModule
            }
        )
    }

    install(HttpRequestRetry) {
        // Up to 10 retries on 5xx responses, with delays doubling and capped at 10 seconds.
        retryOnServerErrors(maxRetries = MAX_RETRIES)
        exponentialDelay(
            base = 2.0,
            maxDelayMs = MAX_EXPONENTIAL_DELAY_SECONDS.seconds.inWholeMilliseconds
        )
    }

    install(Logging) {
        this.logger = object : KtorLogger {
            override fun log(message: String) {
                logger.logi { message }
            }
        }
        // INFO logs request and response lines only, without headers or bodies.
        level = LogLevel.INFO
    }

    install(HttpRequestRetry) {
        retryOnServerErrors(maxRetries = MAX_RETRIES)

        exponentialDelay(
            base = 2.0,
            maxDelayMs =
                MAX_EXPONENTIAL_DELAY_SECONDS.seconds.inWholeMilliseconds,
        )
    }
}

/**
 * Sets up a provider for which the host uses an already retrieved access token to authenticate.
 *
 * @param provider An access token provider.
 */
@OptIn(ExperimentalTime::class)
internal fun BearerAuthConfig.setupAccessTokenProvider(provider: OAuthProvider.AccessToken) {
    loadTokens {
        BearerTokens(
            accessToken = provider.block(),
            // We don't have a new refresh token because there is a single access token
            refreshToken = "",
        )
    }
}

/**
 * Sets up a provider for which the host can get a new access token using OAuth2 client credentials
 * workflow.
 *
 * @param provider A client credential provider.
 * @param timeSource A time source used to verify expirations.
 */
@OptIn(ExperimentalTime::class)
internal fun BearerAuthConfig.setupClientCredentialsProvider(
    provider: OAuthProvider.ClientCredentials,
    timeSource: TimeSource,
) {
    // Null tokens are treated as expired, so new ones have to be retrieved.
    var cachedBearerTokens: BearerTokens? = null
    var expirationTimeMark: TimeMark? = null

    loadTokens {
        // Before the first refresh the mark is null, so no token is loaded. The request then goes
        // out without a bearer header, and a 401 reply triggers refreshTokens.
        val tokens = expirationTimeMark
            // Treat tokens as null once the expiration mark has passed
            ?.takeIf { it.hasNotPassedNow() }
            ?.let { cachedBearerTokens }

        return@loadTokens tokens
    }

    refreshTokens {
        val oAuthCredentials = provider.block()
        // encodeInQuery = false sends the credentials in the form body, not the URL.
        val tokenInfoResponse = client.submitForm(
            url = oAuthCredentials.accessTokenUrl,
            formParameters = parameters {
                append(name = "grant_type", value = "client_credentials")
                // OAuth2 expects the scope parameter as one space-separated string.
                append(name = "scope", value = oAuthCredentials.scopes.joinToString(separator = " "))
                append(name = "client_id", value = oAuthCredentials.clientId)
                append(name = "client_secret", value = oAuthCredentials.clientSecret)
            },
            encodeInQuery = false,
        ) {
            // This keeps the Auth plugin from attaching a token to the token request itself, or
            // from trying to refresh when that request gets a 401.
            markAsRefreshTokenRequest()
        }

        val tokenInfo = tokenInfoResponse.body<OAuthTokens>()
        val accessToken = tokenInfo.accessToken
        val refreshToken = ""
        val bearerTokens = BearerTokens(accessToken, refreshToken)

        cachedBearerTokens = bearerTokens
        // The token stays valid for expiresIn seconds from now. With expiresIn = 3600, loadTokens
        // returns the cached tokens for one hour and null after that.
        expirationTimeMark = timeSource.markNow() + tokenInfo.expiresIn.seconds

        return@refreshTokens bearerTokens
    }
}
