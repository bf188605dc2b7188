/*
 * Maps the token response's snake_case JSON fields onto the access token and its expiry.
 */
package com.belrono.telemetry.core.internal.exporters.hyrule

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OAuthTokens(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("expires_in")
    val expiresIn: Long,
)
