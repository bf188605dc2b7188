/*
 * Builds a TeyaAuthCore by wiring one chain: an HTTP client provider from the Ktor config and
 * environment flag, an API client over it with the client credentials and scopes, and a token
 * manager over that API picked by the strategy. It also sets a file-level logger that falls back
 * to NoOpLogger.
 */
package com.belrono.auth.core

import com.belrono.auth.commons.KtorConfig
import com.belrono.auth.commons.TokenManagementStrategy
import com.belrono.auth.core.internal.TeyaAuthCoreImpl
import com.belrono.auth.core.internal.api.HttpClientProvider
import com.belrono.auth.core.internal.api.TeyaIdApiImpl
import com.belrono.auth.core.internal.commons.AuthTokenManagerFactory
import com.belrono.sdkutilities.Logger
import com.belrono.sdkutilities.NoOpLogger

fun initTeyaAuthCore(
    teyaIdHostUrl: String,
    isProductionEnv: Boolean,
    clientId: String,
    clientSecret: String,
    ktorConfig: KtorConfig,
    tokenScopes: List<String>? = null,
    tokenManagementStrategy: TokenManagementStrategy = TokenManagementStrategy.PersistedRefreshing,
    logger: Logger? = null
): TeyaAuthCore {
    // Set first so logger already returns this logger while the clients below are built. Each
    // call replaces it, including with null.
    _logger = logger
    val httpClientProvider = HttpClientProvider(
        ktorConfig = ktorConfig,
        isProductionEnv = isProductionEnv
    )
    val teyaIdApi = TeyaIdApiImpl(
        httpClientProvider = httpClientProvider,
        teyaIdHostUrl = teyaIdHostUrl,
        clientId = clientId,
        clientSecret = clientSecret,
        tokenScopes = tokenScopes
    )

    // The same client credentials are passed to both the API client and the token manager.
    val tokenManager = AuthTokenManagerFactory.create(
        teyaIdApi = teyaIdApi,
        clientId = clientId,
        clientSecret = clientSecret,
        tokenManagementStrategy = tokenManagementStrategy
    )

    // Each call builds a new chain of objects.
    return TeyaAuthCoreImpl(
        teyaIdApi = teyaIdApi,
        tokenManager = tokenManager
    )
}

/**
 * Mutable top-level state that any code can also write.
 */
var _logger: Logger? = null

/**
 * Never returns null, because NoOpLogger is used whenever no logger is set.
 */
val logger: Logger
    get() = _logger ?: NoOpLogger
