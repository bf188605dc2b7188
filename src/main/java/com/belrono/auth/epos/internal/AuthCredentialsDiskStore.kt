/*
 * Stores one set of EPOS credentials under three fixed keys in a named settings area and reads it
 * back. Saving null clears the set. Loading rebuilds credentials only when all three keys hold a
 * value, and it decrypts the client id and secret on the way out. Whatever `saveCredentials` wrote
 * is what `loadCredentials` returns next.
 */
package com.belrono.auth.epos.internal

import com.russhwolf.settings.Settings
import com.belrono.auth.commons.crypto.CryptoApi
import com.belrono.auth.commons.platformSettings

/**
 * Disk-backed credentials store for EPOS registration credentials.
 *
 * The client id and client secret are encrypted with [cryptoApi] before being written;
 * the store id is kept as plain text.
 */
internal class AuthCredentialsDiskStore(
    private val cryptoApi: CryptoApi,
) : AuthCredentialsStore {

    private val settings: Settings = platformSettings("com.belrono.auth.epos.m2mcredentials")

    override suspend fun saveCredentials(credentials: AuthCredentialsStore.Credentials?) {
        // All three keys are removed together, so the next load finds nothing and returns null.
        if (credentials == null) {
            settings.remove(CLIENT_ID_KEY)
            settings.remove(CLIENT_SECRET_KEY)
            settings.remove(STORE_ID_KEY)
        } else {
            // Each key is written on its own, so saving new credentials replaces every value from
            // the last save.
            settings.putString(CLIENT_ID_KEY, cryptoApi.encrypt(credentials.clientId))
            settings.putString(CLIENT_SECRET_KEY, cryptoApi.encrypt(credentials.clientSecret))
            settings.putString(STORE_ID_KEY, credentials.storeId)
        }
    }

    override suspend fun loadCredentials(): AuthCredentialsStore.Credentials? {
        val encryptedClientId = settings.getStringOrNull(CLIENT_ID_KEY)
        val encryptedClientSecret = settings.getStringOrNull(CLIENT_SECRET_KEY)
        val storeId = settings.getStringOrNull(STORE_ID_KEY)

        // If any key is missing, for example only the client id was stored, the result is null and
        // never partial credentials.
        return if (encryptedClientId != null && encryptedClientSecret != null && storeId != null) {
            AuthCredentialsStore.Credentials(
                clientId = cryptoApi.decrypt(encryptedClientId),
                clientSecret = cryptoApi.decrypt(encryptedClientSecret),
                storeId = storeId,
            )
        } else {
            null
        }
    }

    /**
     * Save and load share these keys. Renaming one leaves values stored under the old name unread.
     */
    companion object StorageKeys {
        internal const val CLIENT_ID_KEY = "epos_client_id"
        internal const val CLIENT_SECRET_KEY = "epos_client_secret"
        internal const val STORE_ID_KEY = "store_id"
    }
}
