/*
 * Lists the ways an authentication attempt can fail, as a sealed set callers can match
 * exhaustively.
 */
package com.belrono.auth.commons

sealed interface AuthError {
    data class ServerCommunicationError(
        val httpCode: Int?,
        val message: String
    ) : AuthError

    data object CanceledAfterNetworkError : AuthError

    data object Canceled : AuthError

    data object QrCodeExpired : AuthError
}
