/*
 * Stores an AuthToken in platform settings opened for localSettingsOwner, encrypting the access
 * and refresh tokens with cryptoApi and keeping the id token, validity and expiry as plain values.
 * saveToken writes each field under its own key, loadToken rebuilds an AuthToken from those keys,
 * and deleteToken removes them. All three methods run on ioDispatcher.
 */
package com.belrono.auth.commons.token.internal

import com.russhwolf.settings.Settings
import com.russhwolf.settings.set
import com.belrono.auth.commons.crypto.CryptoApi
import com.belrono.auth.commons.platformSettings
import com.belrono.auth.commons.time.EpochSeconds
import com.belrono.auth.commons.token.AuthToken
import com.belrono.auth.commons.token.ExpiringToken
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AuthTokenDiskStore(
    private val localSettingsOwner: String,
    private val cryptoApi: CryptoApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AuthTokenStore {
    val settings: Settings = platformSettings(localSettingsOwner)

    override suspend fun saveToken(authToken: AuthToken) {
        withContext(ioDispatcher) {

            // Both tokens are encrypted before any key is written, so an exception from encrypt
            // leaves the stored values as they were.
            val encryptedAccessToken = cryptoApi.encrypt(authToken.expiringToken.accessToken)
            val encryptedRefreshToken = authToken.refreshToken?.let(cryptoApi::encrypt)


            settings[KEY_ACCESS_TOKEN] = encryptedAccessToken
            // Only whole seconds are kept, so a 90.5-second validity is saved as 90 and loads back
            // as 90 seconds.
            settings[KEY_ACCESS_TOKEN_VALIDITY] = authToken.expiringToken.validity.inWholeSeconds
            settings[KEY_ACCESS_TOKEN_EXPIRES_AT] = authToken.expiringToken.expiresAt.seconds
            val idToken = authToken.expiringToken.idToken
            // A null id token removes the key rather than leaving one from an earlier save; the
            // refresh token below follows the same rule.
            if (idToken == null) {
                settings.remove(KEY_ID_TOKEN)
            } else {
                settings[KEY_ID_TOKEN] = idToken
            }

            if (encryptedRefreshToken == null) {
                settings.remove(KEY_REFRESH_TOKEN)
            } else {
                settings[KEY_REFRESH_TOKEN] = encryptedRefreshToken
            }
        }
    }

    override suspend fun loadToken(): AuthToken? = withContext(ioDispatcher) {
        // With no stored access token there is no token at all.
        val encryptedAccessToken = settings.getStringOrNull(KEY_ACCESS_TOKEN) ?: return@withContext null
        val encryptedRefreshToken: String? = settings.getStringOrNull(KEY_REFRESH_TOKEN)

        // If the access token fails to decrypt, the result is null, the same as when nothing is
        // stored.
        @Suppress("BlockingMethodInNonBlockingContext")
        val accessToken = runCatching { cryptoApi.decrypt(encryptedAccessToken) }.getOrNull() ?: return@withContext null
        // A refresh token that fails to decrypt becomes null, and the access token is still
        // returned.
        val refreshToken = encryptedRefreshToken?.let { runCatching { cryptoApi.decrypt(it) }.getOrNull() }

        // saveToken writes this key and the expiry together with every access token. The stored
        // seconds become a Duration, so 3600 becomes one hour.
        val validity = settings.getLongOrNull(KEY_ACCESS_TOKEN_VALIDITY)!!.toDuration(DurationUnit.SECONDS)
        val expiresAt = settings.getLongOrNull(KEY_ACCESS_TOKEN_EXPIRES_AT)!!



        val idToken = settings.getStringOrNull(KEY_ID_TOKEN)


        AuthToken(
            refreshToken = refreshToken,
            expiringToken = ExpiringToken(
                accessToken = accessToken,
                idToken = idToken,
                validity = validity,
                expiresAt = EpochSeconds(expiresAt)
            )
        )
    }

    /**
     * Removes every key that saveToken can write, so a later loadToken returns null.
     */
    override suspend fun deleteToken() {
        withContext(ioDispatcher) {
            settings.remove(KEY_ACCESS_TOKEN)
            settings.remove(KEY_ID_TOKEN)
            settings.remove(KEY_ACCESS_TOKEN_VALIDITY)
            settings.remove(KEY_ACCESS_TOKEN_EXPIRES_AT)
            settings.remove(KEY_REFRESH_TOKEN)
        }
    }

    private companion object {
        private const val KEY_ACCESS_TOKEN = "model_at"
        private const val KEY_ACCESS_TOKEN_VALIDITY = "access_token_validity"
        private const val KEY_ACCESS_TOKEN_EXPIRES_AT = "access_token_expires_at"
        private const val KEY_ID_TOKEN = "id_token"
        private const val KEY_REFRESH_TOKEN = "model_rt"
    }
}
