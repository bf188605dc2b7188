/*
 * Issues access tokens for the EPOS client credentials held in a credentials store. Stored
 * credentials are exchanged through the token API for an access token, which gets an absolute
 * expiry and is handed to the token manager. Once the manager holds a token, every later request
 * is served by it. Before that, a mutex-guarded lazy deferred shares one first fetch among
 * concurrent callers. Clean-up runs on the class's own scope and clears the credentials, the
 * managed token and the cached first fetch.
 */
package com.belrono.auth.epos.internal

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.coroutines.runSuspendCatching
import com.github.michaelbull.result.get
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import com.belrono.auth.commons.time.getCurrentSeconds
import com.belrono.auth.commons.token.AuthToken
import com.belrono.auth.commons.token.AuthTokenManager
import com.belrono.auth.commons.token.ExpiringToken
import com.belrono.auth.commons.token.TokenRefreshFailure
import com.belrono.auth.epos.EposAuthCore
import com.belrono.auth.epos.internal.network.TeyaIdApi
import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import java.io.IOException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class EposAuthManager(
    private val teyaIdApi: TeyaIdApi,
    private val authTokenManager: AuthTokenManager,
    private val authCredentialsStore: AuthCredentialsStore,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * SupervisorJob keeps a failed child from cancelling the scope, so later first-fetch jobs and
     * cleanUp can still start.
     */
    private val scope = CoroutineScope(ioDispatcher + SupervisorJob())
    private val initialTokenJobMutex = Mutex()

    suspend fun getCredentials(): EposAuthCore.ClientCredentials? {
        return authCredentialsStore.loadCredentials()?.let { creds ->
            EposAuthCore.ClientCredentials(
                clientId = creds.clientId,
                clientSecret = creds.clientSecret
            )
        }
    }

    suspend fun tokenLinkedStoreId(): String? {
        return authCredentialsStore.loadCredentials()?.storeId
    }

    suspend fun hasEposCredentials(): Boolean {
        return authCredentialsStore.loadCredentials() != null
    }

    suspend fun refreshToken(): Result<AuthToken, TokenRefreshFailure> {
        // Without stored credentials no request is made and the caller gets AuthRequired.
        val creds = authCredentialsStore.loadCredentials()
            ?: return Err(TokenRefreshFailure.AuthRequired)

        // runSuspendCatching turns thrown exceptions into Err, which mapError below classifies,
        // and rethrows coroutine cancellation.
        return runSuspendCatching {
            teyaIdApi.oAuthToken(
                eposClientId = creds.clientId,
                eposClientSecret = creds.clientSecret
            )
        }.map { dto ->
            val expiresIn = dto.expiresIn.toDuration(DurationUnit.SECONDS)
            val now = getCurrentSeconds()
            // The relative lifetime becomes an absolute expiry: an expiresIn of 3600 read at
            // second 1000 expires at second 4600.
            val expiresAt = now + dto.expiresIn.toDuration(DurationUnit.SECONDS)
            ExpiringToken(
                dto.accessToken,
                null,
                expiresIn,
                expiresAt
            ).let { expiring ->
                AuthToken(
                    expiring,
                    null
                )
            }
        }.mapError { throwable ->
            when {
                // IOException is tested first, so network failures never become ServerError. Only
                // 401 and 403 responses map to AuthRequired. Everything else is a ServerError
                // whose message comes from the exception, then its cause, then a fixed fallback.
                throwable is IOException -> TokenRefreshFailure.NetworkError
                throwable.isAuthRelated() -> TokenRefreshFailure.AuthRequired
                else -> {
                    val errorMessage = throwable.message
                        ?: throwable.cause?.message
                        ?: "Unknown error refreshing machine token"
                    TokenRefreshFailure.ServerError(errorMessage)
                }
            }
        }
    }

    private fun Throwable.isAuthRelated(): Boolean {
        // Only a Ktor ResponseException carries an HTTP response, so any other throwable is not
        // auth-related.
        if (this !is ResponseException) return false
        return when (response.status) {
            HttpStatusCode.Unauthorized,
            HttpStatusCode.Forbidden -> true
            else -> false
        }
    }

    // Shared first-token fetch, so concurrent callers wait on a single request.
    private var initialTokenJob: Deferred<Result<String, TokenRefreshFailure>>? = null

    suspend fun getValidToken(forceRefresh: Boolean): Result<String, TokenRefreshFailure> {
        if (!hasEposCredentials()) {
            return Err(TokenRefreshFailure.AuthRequired)
        }

        // Once the manager holds a token, it handles expiry and forceRefresh. On the first-fetch
        // path below, forceRefresh is not used.
        if (authTokenManager.isManagingToken()) {
            return authTokenManager.getValidToken(forceRefresh)
                .map { it.accessToken }
        }

        return initialTokenJobMutex.withLock {
            (initialTokenJob ?: scope.async(start = CoroutineStart.LAZY) {
                refreshToken().also { result ->
                    result.get()?.let {
                        authTokenManager.manageToken(it)
                    }
                }.map { it.expiringToken.accessToken }
                    .also { result ->
                        if (result.isErr) {
                            // Clearing a failed fetch lets the next caller retry instead of
                            // re-awaiting the cached error. A successful deferred stays cached.
                            initialTokenJob = null
                        }
                    }
            }.also { initialTokenJob = it })
        }.await()
    }

    suspend fun manageCredentials(credentials: AuthCredentialsStore.Credentials) {
        authCredentialsStore.saveCredentials(credentials)
    }

    fun cleanUp() {
        // cleanUp returns before the clearing runs. Credentials go first, then the managed token,
        // then the cached first fetch, which is cleared under the same mutex.
        scope.launch {
            authCredentialsStore.saveCredentials(null)
            authTokenManager.cleanUp()
            initialTokenJobMutex.withLock { initialTokenJob = null }
        }
    }

}
