package com.belrono.auth.epos

import com.github.michaelbull.result.Result
import com.belrono.auth.commons.token.TokenRefreshFailure

interface EposAuthCore {

    /**
     * Failure cases returned by authenticateMachine; ServerError keeps the HTTP status alongside
     * the message.
     */
    sealed interface MachineAuthError {
        data object NetworkError : MachineAuthError
        data class ServerError(val httpCode: Int, val message: String) : MachineAuthError
        data class UnexpectedServerCommunicationError(val message: String) : MachineAuthError
    }

    /**
     * As a data class, equals and hashCode compare both fields, the secret included.
     */
    data class ClientCredentials(
        val clientId: String,
        val clientSecret: String,
    ) {
        /**
         * Masks the secret so logging or string templates never print it; the clientId stays
         * readable.
         */
        override fun toString(): String = "ClientCredentials(clientId='$clientId', clientSecret='****')"
    }

    /**
     * Get the TeyaId store of the token
     */
    suspend fun tokenLinkedStoreId(): String?

    /**
     * Checks if the machine has valid auth credentials
     */
    suspend fun isMachineAuthenticated(): Boolean

    /**
     * Authenticates the machine against the Teya backend.
     * @return an error or unit on success
     */
    suspend fun authenticateMachine(eposInstanceId: String, storeId: String): Result<Unit, MachineAuthError>

    /**
     * Gets a valid token, refreshing it when needed or when [forceRefresh] is set.
     */
    suspend fun getValidToken(forceRefresh: Boolean): Result<String, TokenRefreshFailure>

    /**
     * Clears any cache related to the service
     */
    fun cleanUp()

    /**
     * Gets the client credentials stored on disk.
     */
    suspend fun getCredentials(): ClientCredentials?
}
