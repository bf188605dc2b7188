package com.belrono.unifiedepossdk.poslink.internal.network

import com.belrono.auth.commons.token.TokenRefreshFailure
import com.belrono.unifiedepossdk.poslink.internal.setup.logger
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.sse.SSEClientException
import io.ktor.http.HttpStatusCode
import java.io.IOException

/**
 * Normalizes infrastructure-level communication errors (HTTP, network, etc.)
 * into standard [RequestFailure] types.
 *
 * Note: this is part of infrastructure. It does not contain payment-specific business
 * rules validations and won't convert posLink error codes into PaymentFlowFailure.
 */
internal fun Throwable.toRequestFailure(): RequestFailure =
    when (this) {
        // Domain: Token Refresh errors
        is PosLinkApi.TokenRefreshException -> {
            // The when has no else branch, so adding a TokenRefreshFailure subtype fails
            // compilation here until it is mapped.
            when (val tokenRefreshFailure = this.failure) {
                is TokenRefreshFailure.AuthRequired -> RequestFailure.AuthRequired
                is TokenRefreshFailure.NetworkError -> RequestFailure.NetworkError
                is TokenRefreshFailure.ServerError ->
                    RequestFailure.UnexpectedServerError(
                        tokenRefreshFailure.message,
                    )
            }
        }

        // Infrastructure: Connectivity
        is IOException -> {
            RequestFailure.NetworkError
        }

        // Infrastructure: SSE Streams (Converts Ktor stream errors to requests errors)
        is SSEClientException -> {
            // SSE errors wrap the real failure, so the cause is mapped first; an IOException cause
            // still becomes NetworkError. The message is used only when there is no cause.
            this.cause?.toRequestFailure()
                ?: RequestFailure.UnexpectedServerError(message ?: cause?.message ?: "unknown sse error")
        }

        // Infrastructure: Ktor HTTP Responses
        is ResponseException -> {
            // HttpClientProvider sets expectSuccess, so every non-2xx response arrives here as a
            // ResponseException.
            when (this.response.status) {
                HttpStatusCode.Unauthorized, HttpStatusCode.Forbidden -> {
                    // Both unauthorized and forbidden map to the same failure
                    RequestFailure.AuthRequired
                }

                else -> {
                    // Keeps the raw server/transport failure for unmapped API statuses.
                    RequestFailure.UnexpectedServerError(
                        message ?: cause?.message ?: "unknown error",
                    )
                }
            }
        }

        // Fallback: Unknown errors
        else -> {
            // Only unmapped throwables are logged; all mapped cases return without logging.
            logger.w("Unexpected server communication error: ${this.stackTraceToString()}")

            RequestFailure.UnexpectedServerError(message ?: cause?.message ?: "unknown error")
        }
    }
