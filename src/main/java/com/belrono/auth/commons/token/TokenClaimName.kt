/*
 * Names the token claims that can be read; value is the JSON key to look up.
 */
package com.belrono.auth.commons.token

public enum class TokenClaimName(public val value: String) {
    USER_ID("user_id"),
}
