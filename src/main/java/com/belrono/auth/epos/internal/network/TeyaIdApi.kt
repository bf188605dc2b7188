/*
 * Declares how EPOS client credentials are exchanged for an access token, and the response shape
 * that carries it.
 */
package com.belrono.auth.epos.internal.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

interface TeyaIdApi {
    suspend fun oAuthToken(eposClientId: String, eposClientSecret: String): EposTeyaIdTokenDto

    /**
     * Snake_case JSON keys map onto these camelCase properties; expiresIn keeps the raw number
     * unchanged.
     */
    @Serializable
    data class EposTeyaIdTokenDto(
        @SerialName("access_token")
        val accessToken: String,
        @SerialName("expires_in")
        val expiresIn: Long
    )
}
