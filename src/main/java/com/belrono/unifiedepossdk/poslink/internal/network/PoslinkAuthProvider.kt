/*
 * Supplies bearer tokens to the Ktor Auth plugin from an injected suspend source. It asks with
 * false before each request and with true when the plugin calls for a refresh after a rejected
 * response. Any token failure is rethrown as PosLinkApi.TokenRefreshException.
 */
package com.belrono.unifiedepossdk.poslink.internal.network

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.getOrElse
import com.belrono.auth.commons.token.TokenRefreshFailure
import io.ktor.client.plugins.HttpTimeoutCapability
import io.ktor.client.plugins.auth.AuthProvider
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.auth.HttpAuthHeader
import kotlinx.coroutines.withTimeout

internal class PoslinkAuthProvider(
    private val getToken: suspend (isRefresh: Boolean) -> Result<String, TokenRefreshFailure>
) : AuthProvider {

    @Deprecated("Please use sendWithoutRequest function instead")
    override val sendWithoutRequest = true

    /**
     * Returning true attaches the header on the first attempt rather than waiting for a 401
     * challenge.
     */
    override fun sendWithoutRequest(request: HttpRequestBuilder): Boolean = true
    override fun isApplicable(auth: HttpAuthHeader): Boolean = true

    override suspend fun addRequestHeaders(request: HttpRequestBuilder, authHeader: HttpAuthHeader?) {
        // The token fetch is bounded by the request's own timeout when the HttpTimeout plugin sets
        // one; otherwise Long.MAX_VALUE means it effectively never times out.
        val requestTimeout = request.getCapabilityOrNull(HttpTimeoutCapability)?.requestTimeoutMillis ?: Long.MAX_VALUE
        val token = withTimeout(requestTimeout) {
            getToken(false)
                .getOrElse { error -> throw PosLinkApi.TokenRefreshException(error) }
        }
        request.headers {
            when {
                // Removing any existing Authorization header first keeps a single value, since
                // append would add a second one.
                contains(HttpHeaders.Authorization) -> {
                    remove(HttpHeaders.Authorization)
                }
            }

            append(HttpHeaders.Authorization, "Bearer $token")
        }
    }

    override suspend fun refreshToken(response: HttpResponse): Boolean {
        getToken(true).getOrElse { error -> throw PosLinkApi.TokenRefreshException(error) }
        return true
    }
}
