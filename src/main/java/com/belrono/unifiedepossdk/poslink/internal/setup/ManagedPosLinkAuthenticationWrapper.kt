/*
 * Manages authentication through two lazily built auth cores: a user core that signs a person in
 * through a provided UI, and a machine core that registers this point-of-sale device for a store.
 * The machine core gets the user's access token through an inline UserAccessTokenProvider that
 * refreshes it from the user core, so machine authentication depends on the user being signed in.
 * Callers run the user flow first and then the machine flow with a store id. Once the device is
 * authenticated, token requests prefer the machine token. Clean-up resets either both cores or
 * only the machine core.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.getOrElse
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.belrono.auth.commons.AuthError
import com.belrono.auth.commons.AuthResultMetadata
import com.belrono.auth.commons.token.TokenRefreshFailure
import com.belrono.auth.core.TeyaAuthCore
import com.belrono.auth.core.ktx.needsUserAuthKtx
import com.belrono.auth.core.ktx.tokenRefreshingIfNeededKtx
import com.belrono.auth.epos.EposAuthCore
import com.belrono.auth.epos.UserAccessTokenProvider
import com.belrono.auth.ui.MonitoringEvents
import com.belrono.auth.ui.TeyaAuthUi
import com.belrono.unifiedepossdk.poslink.PosLinkSDK
import com.belrono.unifiedepossdk.poslink.internal.commons.authenticateWithUiKtx
import com.belrono.unifiedepossdk.poslink.internal.network.PosLinkApi
import io.ktor.client.engine.HttpClientEngine
import kotlinx.coroutines.CompletableDeferred

/**
 * A [PosLinkAuthenticationWrapper] for working with the [TeyaAuthSdk] library.
 *
 * @property httpEngine the HTTP engine to use by both [EposAuthCore] and [TeyaAuthCore]
 */
internal class ManagedPosLinkAuthenticationWrapper(
    private val teyaAuthProvider: TeyaAuthProvider,
    private val isProductionEnv: Boolean,
    private val httpEngine: HttpClientEngine,
    private val authConfig: PosLinkSDK.AuthConfig.Managed
) : PosLinkAuthenticationWrapper {

    override val isAuthenticationHandledExternally: Boolean = false

    // -- User authentication --------------------------------------------------------------------
    private val teyaAuthUiListenerProvider by lazy {
        // Built on first use, so no UI provider exists until a flow asks for one.
        teyaAuthProvider.ui(isProductionEnv)
    }

    /**
     * Built on first use and shared by the user flow, token requests and the machine core's token
     * provider.
     */
    internal val teyaUserAuthCore: TeyaAuthCore by lazy {
        teyaAuthProvider.userAuthCore(isProductionEnv, authConfig, httpEngine)
    }

    // -- POS-POS authentication -----------------------------------------------------------------
    private val teyaEposAuthCore: EposAuthCore by lazy {
        teyaAuthProvider.eposAuthCore(
            userAccessTokenProvider = object : UserAccessTokenProvider {
                // After authenticating the user, get its token to authenticate this EPos machine
                override suspend fun getToken(forceRefresh: Boolean): String {
                    // The machine core calls this whenever it needs the user's token. Because the
                    // method must return a plain String, a failed refresh is thrown as a
                    // TokenRefreshException carrying the failure.
                    return teyaUserAuthCore
                        .tokenRefreshingIfNeededKtx(forceRefresh)
                        .getOrElse { failure ->
                            throw PosLinkApi.TokenRefreshException(failure)
                        }
                        .accessToken
                }
            },
            authConfig,
            isProductionEnv,
            httpEngine
        )
    }

    override suspend fun startUserAuthenticationFlow(
        monitoringEvents: MonitoringEvents
    ): Result<AuthResultMetadata, AuthError> {
        // A new UI handler is made on each call and tied to the caller's monitoring events. Unlike
        // the machine flow, this method does not hide it afterwards.
        val ui = teyaAuthUiListenerProvider.provide(monitoringEvents = monitoringEvents)
        return teyaUserAuthCore.authenticateWithUiKtx(ui)
    }

    override suspend fun isUserAuthenticationNeeded(): Boolean {
        return teyaUserAuthCore.needsUserAuthKtx()
    }

    override suspend fun machineTokenLinkedStoreId(): String? {
        return teyaEposAuthCore.tokenLinkedStoreId()
    }

    override suspend fun isMachineAuthenticationNeeded(): Boolean {
        // Inverts the machine core's authenticated state.
        return !teyaEposAuthCore.isMachineAuthenticated()
    }

    override suspend fun getMachineCredentials(): EposAuthCore.ClientCredentials? {
        return teyaEposAuthCore.getCredentials()
    }

    override suspend fun startMachineAuthenticationFlow(
        storeId: String,
    ): Result<Unit, AuthError> {
        // This handler is provided without monitoring events.
        val uiHandler = teyaAuthUiListenerProvider.provide()
        try {
            return authenticateMachineRetryingNetworkErrors(uiHandler, storeId)
        } finally {
            // Runs on success, on an error result and on a thrown exception or cancellation, so
            // the UI is hidden on every exit path.
            uiHandler.hide()
        }
    }

    private suspend fun authenticateMachineRetryingNetworkErrors(
        ui: TeyaAuthUi,
        storeId: String
    ): Result<Unit, AuthError> {
        // If already authenticated, return success
        if (teyaEposAuthCore.isMachineAuthenticated()) return Ok(Unit)

        // Loading is shown before the network call and shown again on each retry.
        ui.onLoading()
        return teyaEposAuthCore.authenticateMachine(ePosAppInstallId, storeId)
            .mapError {
                // Each machine error becomes an AuthError. The network case never yields a mapped
                // value, because both of its branches return from the enclosing function; this
                // works because mapError is inline.
                when (it) {
                    is EposAuthCore.MachineAuthError.NetworkError -> {
                        // Suspends until the user picks retry or cancel. The first completion
                        // decides, and later calls to complete have no effect.
                        val retry = CompletableDeferred<Boolean>()
                        ui.onNetworkConnectionFailed(
                            onRetry = { retry.complete(true) },
                            onCancel = { retry.complete(false) }
                        )
                        when {
                            retry.await() -> {
                                // Each retry re-enters the whole method, so the authenticated
                                // check runs again, and every attempt adds one nested call.
                                return authenticateMachineRetryingNetworkErrors(ui, storeId)
                            }
                            else -> return Err(AuthError.CanceledAfterNetworkError)
                        }
                    }
                    is EposAuthCore.MachineAuthError.ServerError -> {
                        // Server errors keep their HTTP code.
                        AuthError.ServerCommunicationError(
                            httpCode = it.httpCode,
                            message = it.message
                        )
                    }
                    is EposAuthCore.MachineAuthError.UnexpectedServerCommunicationError -> {
                        // No HTTP code is available here, so it is null.
                        AuthError.ServerCommunicationError(
                            httpCode = null,
                            message = it.message
                        )
                    }
                }
            }
    }

    override suspend fun tryMachineAuthenticationInTheBackground(storeId: String) {
        // No UI and no retry here, and nothing is returned. Success or failure is only logged.
        if (teyaEposAuthCore.isMachineAuthenticated()) return
        teyaEposAuthCore.authenticateMachine(ePosAppInstallId, storeId).onSuccess {
            logger.i("PosLinkAuthenticationWrapper | tryMachineAuthenticationInTheBackground success!")
        }.onFailure {
            logger.i("PosLinkAuthenticationWrapper | tryMachineAuthenticationInTheBackground failure -> $it")
        }
    }

    override suspend fun getBestTokenAvailable(
        forceRefresh: Boolean
    ): Result<String, TokenRefreshFailure> {
        // If the machine is already authenticated, a call with forceRefresh=true refreshes the
        // machine token. Otherwise the user's access token is returned, so the result switches
        // from the user token to the machine token after the machine flow succeeds.
        return if (teyaEposAuthCore.isMachineAuthenticated()) {
            teyaEposAuthCore.getValidToken(forceRefresh)
        } else {
            teyaUserAuthCore
                .tokenRefreshingIfNeededKtx(forceRefresh)
                .map { it.accessToken }
        }
    }

    override suspend fun getUserToken(
        forceRefresh: Boolean
    ): Result<String, TokenRefreshFailure> {
        // Always returns the user token, even when the machine is authenticated.
        return teyaUserAuthCore
            .tokenRefreshingIfNeededKtx(forceRefresh)
            .map { it.accessToken }
    }

    /**
     * Clears both the user and the machine authentication state.
     */
    override fun cleanUp(): Boolean {
        // The user core is cleaned before the machine core, and the method always returns true.
        teyaUserAuthCore.cleanUp()
        teyaEposAuthCore.cleanUp()
        return true
    }

    override fun cleanMachineAuth() {
        // Only the machine state is reset, so the user stays signed in and the machine flow can be
        // run again.
        teyaEposAuthCore.cleanUp()
    }
}
