/*
 * Supplies PosLink authentication when the host app owns the login lifecycle, forwarding every
 * token request to the host's PosLinkTokenProvider. The checks for needed user or machine
 * authentication report false, and machine credentials and the linked store ID are null. The two
 * flow-starting methods throw instead of running, so callers must consult
 * isAuthenticationHandledExternally or the needed-checks before starting them.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.belrono.auth.commons.AuthError
import com.belrono.auth.commons.AuthResultMetadata
import com.belrono.auth.commons.token.TokenRefreshFailure
import com.belrono.auth.epos.EposAuthCore
import com.belrono.auth.ui.MonitoringEvents
import com.belrono.unifiedepossdk.poslink.PosLinkTokenProvider
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Implementation of [PosLinkAuthenticationWrapper] for integrations where the
 * authentication lifecycle is controlled from the outside, with tokens supplied
 * through a [PosLinkTokenProvider].
 */
internal class DelegatedPosLinkAuthenticationWrapper(
    private val tokenProvider: PosLinkTokenProvider
) : PosLinkAuthenticationWrapper {

    override val isAuthenticationHandledExternally = true

    override suspend fun isUserAuthenticationNeeded() = false

    override suspend fun isMachineAuthenticationNeeded() = false

    override suspend fun getMachineCredentials(): EposAuthCore.ClientCredentials? = null

    override suspend fun machineTokenLinkedStoreId(): String? = null

    override suspend fun startMachineAuthenticationFlow(storeId: String): Result<Unit, AuthError> {
        // error() throws IllegalStateException, so this never returns a Result.
        error("Delegated authentication does not support starting authentication flow")
    }

    /**
     * Does nothing, since no machine authentication is managed here.
     */
    override suspend fun tryMachineAuthenticationInTheBackground(storeId: String) = Unit

    override suspend fun startUserAuthenticationFlow(monitoringEvents: MonitoringEvents): Result<AuthResultMetadata, AuthError> {
        error("Delegated authentication does not support starting authentication flow")
    }

    /**
     * Always wraps the provider's token in Ok, so this never yields a TokenRefreshFailure;
     * forceRefresh is passed straight to the provider.
     */
    override suspend fun getUserToken(forceRefresh: Boolean): Result<String, TokenRefreshFailure> =
        Ok(tokenProvider.provideKtx(forceRefresh))

    /**
     * Same as getUserToken, because there is no separate machine token and the provider's token is
     * the only one available.
     */
    override suspend fun getBestTokenAvailable(forceRefresh: Boolean): Result<String, TokenRefreshFailure> =
        Ok(tokenProvider.provideKtx(forceRefresh))

    /**
     * Returns false without touching any tokens.
     */
    override fun cleanUp() = false

    override fun cleanMachineAuth() = Unit

    /**
     * Turns the callback-based provide into a suspend call: the coroutine stays suspended until
     * the provider invokes the callback, then resumes with the token it passes.
     */
    private suspend fun PosLinkTokenProvider.provideKtx(forceRefresh: Boolean) =
        suspendCoroutine<String> { continuation ->
            provide(forceRefresh) { continuation.resume(it) }
        }
}
