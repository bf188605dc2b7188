/*
 * Holds an expiring access token with an optional refresh token, and hides the refresh token's
 * value when printed.
 */
package com.belrono.auth.commons.token

public data class AuthToken(val expiringToken: ExpiringToken, val refreshToken: String?) {
    override fun toString(): String {
        val refreshTokenString = refreshToken?.let { "****" } ?: "null"
        return "AuthToken(accessToken=$expiringToken, refreshToken='$refreshTokenString')"
    }
}
