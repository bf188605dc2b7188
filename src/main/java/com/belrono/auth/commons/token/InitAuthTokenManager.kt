package com.belrono.auth.commons.token

import com.belrono.auth.commons.crypto.platformCryptoApi
import com.belrono.auth.commons.token.internal.AuthTokenDiskStore
import com.belrono.auth.commons.token.internal.AuthTokenManagerImpl
import com.belrono.auth.commons.token.internal.InMemoryNotManagedTokenManager
import com.belrono.sdkutilities.Logger
import com.belrono.sdkutilities.NoOpLogger

/**
 * Initializes an auth token manager with secure local storage if [persistedTokenManagement] is set to 'true', otherwise it initializes a not managed in-memory manager.
 * @param localSettingsOwner a unique identifier to create the local settings key.
 * @param logger a [Logger] instance to use for internal logging. If null, [NoOpLogger] is used
 * @param tokenRefresher refreshes an access token using a refresh token
 * @param encryptionSalt salt used for token encryption at rest.
 * @param encryptionSecret secret used for token encryption at rest.
 * @param persistedTokenManagement `true` if token state should be persisted on device, otherwise `false` to not save token state on device.
 */
public fun initAuthTokenManager(
    localSettingsOwner: String,
    logger: Logger?,
    tokenRefresher: TokenRefresher,
    encryptionSalt: String,
    encryptionSecret: String,
    persistedTokenManagement: Boolean,
): AuthTokenManager {
    // Stored globally so internal code can reach it through logger. Each call replaces the
    // logger from earlier calls, even with null.
    currentLogger = logger
    return if (persistedTokenManagement) {
        AuthTokenManagerImpl(
            tokenRefresher = tokenRefresher,
            authTokenStore = AuthTokenDiskStore(
                localSettingsOwner = localSettingsOwner,
                cryptoApi = platformCryptoApi(
                    salt = encryptionSalt,
                    secretKey = encryptionSecret,
                ),
            ),
        )
    } else {
        // Salt, secret and localSettingsOwner go unused on this path, so no token state is written
        // to disk.
        InMemoryNotManagedTokenManager()
    }
}

private var currentLogger: Logger? = null

/**
 * Falls back to NoOpLogger so internal callers never need a null check.
 */
internal val logger: Logger
    get() = currentLogger ?: NoOpLogger
