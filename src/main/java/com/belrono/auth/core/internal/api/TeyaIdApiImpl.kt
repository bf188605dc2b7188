package com.belrono.auth.core.internal.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.header
import io.ktor.http.Parameters
import io.ktor.util.encodeBase64

/**
 * Implementation of [TeyaIdApi] that uses [HttpClientProvider] to create a HTTP client to perform
 * network requests to the Teya ID server.
 *
 * @param httpClientProvider a provider of the HTTP client that performs the network request.
 * @param teyaIdHostUrl the Teya ID host URL.
 * @param clientId client ID.
 * @param clientSecret client secret.
 * @param tokenScopes list of scopes to be requested.
 */
internal class TeyaIdApiImpl(
    private val httpClientProvider: HttpClientProvider,
    teyaIdHostUrl: String,
    private val clientId: String,
    private val clientSecret: String,
    private val tokenScopes: List<String>?,
) : TeyaIdApi {

    /**
     * Built once per instance, so all three calls reuse the client made for teyaIdHostUrl.
     */
    private val httpClient: HttpClient = httpClientProvider.provide(teyaIdHostUrl)

    override suspend fun verifyDevice(): DeviceVerificationDataDto {
        val relativePath = "/oauth/v2/device"
        return httpClient.submitForm(
            url = relativePath,
            formParameters = Parameters.build {
                append("client_id", clientId)
                append("client_secret", clientSecret)
                // Scope is sent only when tokenScopes is non-null, as one space-separated value:
                // ["a", "b"] becomes "a b"; an empty list still sends an empty scope.
                tokenScopes?.let { append("scope", it.joinToString(" ")) }
            },
            block = { httpClientProvider.httpRequestBuilder(this, relativePath) },
        ).body()
    }

    override suspend fun requestToken(deviceCode: String): TeyaIdTokensDto {
        val relativePath = "/oauth/v2/oauth-token"
        return httpClient.submitForm(
            url = relativePath,
            formParameters = Parameters.build {
                // OAuth 2.0 device authorization grant; this shares its endpoint with refreshToken
                // and is told apart by grant_type.
                append("grant_type", "urn:ietf:params:oauth:grant-type:device_code")
                append("device_code", deviceCode)
                append("client_id", clientId)
                append("client_secret", clientSecret)
            },
            block = { httpClientProvider.httpRequestBuilder(this, relativePath) },
        ).body()
    }

    override suspend fun refreshToken(refreshToken: String): TeyaIdTokensDto {
        val relativePath = "/oauth/v2/oauth-token"
        return httpClient.submitForm(
            url = relativePath,
            formParameters = Parameters.build {
                // Client credentials go in a Basic Authorization header here, not in the form:
                // "id:secret" is sent as "Basic aWQ6c2VjcmV0".
                append("refresh_token", refreshToken)
                append("grant_type", "refresh_token")
            },
            block = {
                httpClientProvider.httpRequestBuilder(this, relativePath)
                header(
                    key = "Authorization",
                    value = "Basic ${"$clientId:$clientSecret".encodeBase64()}",
                )
            },
        ).body()
    }
}
