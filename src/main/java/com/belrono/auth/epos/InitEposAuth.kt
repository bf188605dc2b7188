/*
 * Builds the machine-auth stack and returns it as an EposAuthCore. One HTTP client provider feeds
 * both the register API and the TeyaId API. A persisted, encrypted token manager and the auth
 * manager need each other, so a deferred breaks the cycle: the token manager's refresher waits on
 * it, and it is completed once the auth manager exists. The logger goes into file-level state that
 * getLogger reads.
 */
package com.belrono.auth.epos

import com.github.michaelbull.result.Result
import com.belrono.auth.commons.crypto.platformCryptoApi
import com.belrono.auth.commons.token.AuthToken
import com.belrono.auth.commons.token.TokenRefreshFailure
import com.belrono.auth.commons.token.TokenRefresher
import com.belrono.auth.commons.token.initAuthTokenManager
import com.belrono.auth.epos.internal.AuthCredentialsDiskStore
import com.belrono.auth.epos.internal.EposAuthImpl
import com.belrono.auth.epos.internal.EposAuthManager
import com.belrono.auth.epos.internal.network.EposRegisterApiImpl
import com.belrono.auth.epos.internal.network.TeyaIdApiImpl
import com.belrono.network.httpclient.HttpClientProvider
import com.belrono.network.httpclient.KtorConfig
import com.belrono.sdkutilities.Logger
import com.belrono.sdkutilities.NoOpLogger
import kotlinx.coroutines.CompletableDeferred

/**
 * @param ktorConfig Config to add to the HttpClients
 */
fun initEposAuth(
    userAccessTokenProvider: UserAccessTokenProvider,
    encryptionSalt: String,
    encryptionSecret: String,
    ktorConfig: KtorConfig,
    userAgent: String?,
    teyaApiHostUrl: String,
    teyaIdHostUrl: String,
    logger: Logger?,
): EposAuthCore {
    // This is global, so each call replaces the logger that getLogger returns for every instance.
    _logger = logger
    val httpClientProvider = HttpClientProvider(ktorConfig, userAgent)
    val eposRegisterApi = EposRegisterApiImpl(teyaApiHostUrl, httpClientProvider, userAccessTokenProvider)
    val eposAuthApi = TeyaIdApiImpl(teyaIdHostUrl, httpClientProvider)

    // The refresher needs the auth manager, which itself needs the token manager
    val authManagerDeferred = CompletableDeferred<EposAuthManager>()

    val tokenManager = initAuthTokenManager(
        localSettingsOwner = "com.belrono.auth.epos.m2mtoken",
        logger = logger,
        tokenRefresher = object : TokenRefresher {
            // The refresher ignores its refreshToken argument and gets a new token from the auth
            // manager instead.
            override val requiresRefreshToken: Boolean = false

            override suspend fun refreshToken(refreshToken: String?): Result<AuthToken, TokenRefreshFailure> {
                // This suspends until the deferred is completed below, so a refresh that starts
                // earlier only waits.
                val authManager = authManagerDeferred.await()
                return authManager.refreshToken()
            }
        },
        encryptionSalt = encryptionSalt,
        encryptionSecret = encryptionSecret,
        persistedTokenManagement = true,
    )

    val authManager = EposAuthManager(
        teyaIdApi = eposAuthApi,
        authTokenManager = tokenManager,
        authCredentialsStore = AuthCredentialsDiskStore(platformCryptoApi(encryptionSalt, encryptionSecret)),
    )

    // This must run before the core is returned, or every token refresh would suspend forever.
    authManagerDeferred.complete(authManager)

    return EposAuthImpl(
        eposRegisterApi = eposRegisterApi,
        eposAuthManager = authManager,
    )
}

private var _logger: Logger? = null

internal fun getLogger(): Logger {
    // Falls back to NoOpLogger when no logger was passed or initEposAuth has not run.
    return _logger ?: NoOpLogger
}
