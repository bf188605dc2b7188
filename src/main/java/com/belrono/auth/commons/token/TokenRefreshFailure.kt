/*
 * Lists the ways a token refresh can fail; only server errors carry a message.
 */
package com.belrono.auth.commons.token

public sealed interface TokenRefreshFailure {

    public data class ServerError(val message: String) : TokenRefreshFailure

    public object NetworkError : TokenRefreshFailure
    public object AuthRequired : TokenRefreshFailure
}
