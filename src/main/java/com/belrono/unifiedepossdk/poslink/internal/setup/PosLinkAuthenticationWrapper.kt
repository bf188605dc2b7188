package com.belrono.unifiedepossdk.poslink.internal.setup

import com.github.michaelbull.result.Result
import com.belrono.auth.commons.AuthError
import com.belrono.auth.commons.AuthResultMetadata
import com.belrono.auth.commons.token.TokenRefreshFailure
import com.belrono.auth.epos.EposAuthCore
import com.belrono.auth.ui.MonitoringEvents

/**
 * Encapsulates PosLink SDK authentication wrapper.
 */
internal interface PosLinkAuthenticationWrapper {

    /**
     * If authentication is handled externally.
     */
    val isAuthenticationHandledExternally: Boolean

    /**
     * If user authentication is needed.
     */
    suspend fun isUserAuthenticationNeeded(): Boolean

    /**
     * If machine authentication is needed.
     */
    suspend fun isMachineAuthenticationNeeded(): Boolean

    /**
     * Gets the machine client credentials, if any.
     */
    suspend fun getMachineCredentials(): EposAuthCore.ClientCredentials?

    /**
     * Fetches the currently linked store ID if the machine is authenticated.
     */
    suspend fun machineTokenLinkedStoreId(): String?

    /**
     * Starts machine authentication for the specified store ID.
     */
    suspend fun startMachineAuthenticationFlow(storeId: String): Result<Unit, AuthError>

    /**
     * Quietly (without any UI) tries to authenticate the machine for the given store ID.
     */
    suspend fun tryMachineAuthenticationInTheBackground(storeId: String)

    /**
     * Initiates user authentication process, returning the authentication metadata.
     */
    suspend fun startUserAuthenticationFlow(
        monitoringEvents: MonitoringEvents
    ): Result<AuthResultMetadata, AuthError>

    /**
     * Retrieves the user token, refreshing it when [forceRefresh] is set.
     */
    suspend fun getUserToken(forceRefresh: Boolean): Result<String, TokenRefreshFailure>

    /**
     * Retrieves the best available token, either user or machine.
     */
    suspend fun getBestTokenAvailable(forceRefresh: Boolean): Result<String, TokenRefreshFailure>

    /**
     * Cleans up user auth tokens.
     *
     * @return `true` if the clean up has completed without errors.
     */
    fun cleanUp(): Boolean

    /**
     * Clean up the machine token.
     */
    fun cleanMachineAuth()
}
