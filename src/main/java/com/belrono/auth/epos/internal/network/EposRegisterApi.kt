/*
 * Declares the registration call that takes an EPOS instance id and a store id and returns the
 * issued client id and secret, read from the snake_case JSON fields.
 */
package com.belrono.auth.epos.internal.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal interface EposRegisterApi {
    @Serializable
    data class EposCredentialsDto(
        @SerialName("client_id") val clientId: String,
        @SerialName("client_secret") val clientSecret: String,
    ) {
        /**
         * The secret is masked in string output.
         */
        override fun toString(): String = "EposCredentials(clientId='$clientId', clientSecret='****')"
    }

    suspend fun register(eposInstanceId: String, storeId: String): EposCredentialsDto
}
