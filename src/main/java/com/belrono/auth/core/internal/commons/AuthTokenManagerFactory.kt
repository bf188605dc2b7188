/*
 * Builds an AuthTokenManager whose refresher trades a refresh token for new tokens through
 * TeyaIdApi. create wraps the refresh logic in a TokenRefresher and hands it to
 * initAuthTokenManager. Each refreshToken call goes to the private refreshAccessToken extension,
 * which calls the API and turns the response into an AuthToken with an absolute expiry. It maps
 * failures to TokenRefreshFailure values, retrying IOExceptions with growing delays and mapping
 * HTTP 401 to AuthRequired.
 */
package com.belrono.auth.core.internal.commons

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.coroutines.runSuspendCatching
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import com.belrono.auth.commons.TokenManagementStrategy
import com.belrono.auth.commons.time.EpochSeconds
import com.belrono.auth.commons.time.getCurrentSeconds
import com.belrono.auth.commons.token.AuthToken
import com.belrono.auth.commons.token.AuthTokenManager
import com.belrono.auth.commons.token.ExpiringToken
import com.belrono.auth.commons.token.TokenRefreshFailure
import com.belrono.auth.commons.token.TokenRefresher
import com.belrono.auth.commons.token.initAuthTokenManager
import com.belrono.auth.core.logger
import com.belrono.auth.core.internal.api.TeyaIdApi
import com.belrono.auth.core.internal.api.TeyaIdTokensDto
import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpStatusCode
import java.io.IOException
import kotlin.math.pow
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

internal object AuthTokenManagerFactory {
    fun create(
        teyaIdApi: TeyaIdApi,
        clientId: String,
        clientSecret: String,
        tokenManagementStrategy: TokenManagementStrategy
    ): AuthTokenManager {
        val tokenRefresher = object : TokenRefresher {
            override suspend fun refreshToken(refreshToken: String?): Result<AuthToken, TokenRefreshFailure> {
                // Without a refresh token no network call is made, and the caller is told to
                // authenticate again.
                if (refreshToken == null) return Err(TokenRefreshFailure.AuthRequired)

                return teyaIdApi.refreshAccessToken(
                    refreshToken = refreshToken,
                )
            }

            // Tells the manager that refreshing depends on a stored refresh token, which matches
            // the null check above.
            override val requiresRefreshToken = true
        }

        // Token state is persisted only under PersistedRefreshing; the encryption salt is at most the
        // first 10 characters of clientId.
        return initAuthTokenManager(
            localSettingsOwner = platformLocalSettingsOwner(),
            logger = logger,
            tokenRefresher = tokenRefresher,
            encryptionSalt = clientId.take(10),
            encryptionSecret = clientSecret,
            persistedTokenManagement = tokenManagementStrategy == TokenManagementStrategy.PersistedRefreshing,
        )
    }

    private suspend fun TeyaIdApi.refreshAccessToken(
        refreshToken: String,
        retry: Int = 0,
    ): Result<AuthToken, TokenRefreshFailure> {
        // delay is 350ms * 3^(retry - 1), so the first attempt runs without waiting
        val msDelayTime = 350L * 3.0.pow((retry - 1).toDouble()).toLong()
        // toLong truncates the power before multiplying. Retry 0 gives 3^-1, truncated to 0, so
        // there is no wait. Retry 1 waits 350 ms and retry 2 waits 1050 ms.
        delay(msDelayTime)

        // Exceptions thrown by the API call become Err values, so the mapError branch below
        // classifies them.
        return runSuspendCatching {
            refreshToken(refreshToken)
        }.map { tokenResponse ->
            val newAccessToken = ExpiringToken(
                accessToken = tokenResponse.accessToken,
                idToken = tokenResponse.idToken,
                validity = tokenResponse.expiresInSeconds.seconds,
                expiresAt = tokenResponse.expiresAt(),
            )

            AuthToken(
                expiringToken = newAccessToken,
                refreshToken = tokenResponse.refreshToken,
            )
        }.mapError { err ->
            when (err) {
                is IOException -> {
                    // network failures are retried up to two more times
                    if (retry < 2) {
                        // The non-local return leaves refreshAccessToken with the retried call's
                        // result. Starting from retry 0, this allows three attempts in total.
                        return refreshAccessToken(refreshToken, retry + 1)
                    }
                    // Reached only after the third attempt also failed with an IOException.
                    TokenRefreshFailure.NetworkError
                }

                is ClientRequestException -> {
                    // Only a 401 asks for re-authentication; any other client error response
                    // becomes a ServerError carrying the exception message.
                    if (err.response.status == HttpStatusCode.Unauthorized) {
                        TokenRefreshFailure.AuthRequired
                    } else {
                        TokenRefreshFailure.ServerError(err.message)
                    }
                }

                else -> TokenRefreshFailure.ServerError(
                    message = (err.message ?: err.cause?.message) ?: "unknown error refreshing token",
                )
            }
        }
    }

    /**
     * Adds the relative lifetime to the current clock, so expiresInSeconds 3600 at time T gives an
     * expiry of T + 3600 seconds.
     */
    internal fun TeyaIdTokensDto.expiresAt(): EpochSeconds = getCurrentSeconds() + expiresInSeconds.seconds
}
