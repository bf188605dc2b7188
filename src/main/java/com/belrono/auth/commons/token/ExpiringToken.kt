/*
 * Holds an access token and an optional ID token, with their validity span and expiry time.
 */
package com.belrono.auth.commons.token

import com.belrono.auth.commons.time.EpochSeconds
import kotlin.time.Duration

public data class ExpiringToken internal constructor(
    val accessToken: String,
    val idToken: String?,
    val validity: Duration,
    val expiresAt: EpochSeconds,
) {
    /**
     * Masks the access token and leaves out the ID token.
     */
    override fun toString(): String {
        return "ExpiringToken(token='****', validity=$validity, expiresAt=$expiresAt)"
    }
}
