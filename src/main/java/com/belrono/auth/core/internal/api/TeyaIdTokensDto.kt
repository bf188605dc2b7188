package com.belrono.auth.core.internal.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Token response as serialized on the wire, with snake_case field names.
 */
@Serializable
internal data class TeyaIdTokensDto(
    @SerialName("token_type") val tokenType: String,
    @SerialName("refresh_token") val refreshToken: String?,
    @SerialName("access_token") val accessToken: String,
    val scope: String,
    @SerialName("expires_in") val expiresInSeconds: Long,
    @SerialName("id_token") val idToken: String? = null,
)
