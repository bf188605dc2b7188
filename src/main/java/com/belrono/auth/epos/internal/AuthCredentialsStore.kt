/*
 * Defines how one optional credentials set is saved and loaded, where saving null clears it.
 */
package com.belrono.auth.epos.internal

internal interface AuthCredentialsStore {

    data class Credentials(val storeId: String, val clientId: String, val clientSecret: String) {
        /**
         * The secret is masked so the credentials can be logged.
         */
        override fun toString(): String = "Credentials(storeId='$storeId', clientId='$clientId', clientSecret='****')"
    }

    suspend fun saveCredentials(credentials: Credentials?)

    suspend fun loadCredentials(): Credentials?
}
