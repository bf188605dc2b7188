/*
 * Requests an OAuth client-credentials token by POSTing a URL-encoded form to the token path and
 * decoding the JSON reply into EposTeyaIdTokenDto.
 */
package com.belrono.auth.epos.internal.network

import com.belrono.network.httpclient.HttpClientProvider
import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.http.Parameters

internal class TeyaIdApiImpl(
    teyaIdHostUrl: String,
    httpClientProvider: HttpClientProvider
) : TeyaIdApi {

    /**
     * Created once per instance, so every token request reuses this same client.
     */
    private val httpClient = httpClientProvider.provide(
        host = teyaIdHostUrl
    )

    override suspend fun oAuthToken(
        eposClientId: String,
        eposClientSecret: String
    ): TeyaIdApi.EposTeyaIdTokenDto {
        val parameters = Parameters.build {
            append("grant_type", "client_credentials")

            // Scopes are joined into one space-separated value, the form OAuth expects for the
            // scope parameter.
            append("scope", listOf(
                "default_access",
                "payment_requests",
                "payment_requests/id",
                "stores/id/terminals",
                "refunds"
            ).joinToString(" ")
            )

            append("client_id", eposClientId)
            append("client_secret", eposClientSecret)
        }

        return httpClient.submitForm(
            url = "/oauth/v2/oauth-token",
            formParameters = parameters
        ).body()
    }
}
