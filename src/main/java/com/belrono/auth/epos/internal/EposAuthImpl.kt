package com.belrono.auth.epos.internal

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.coroutines.coroutineBinding
import com.github.michaelbull.result.coroutines.runSuspendCatching
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import com.belrono.auth.commons.token.TokenRefreshFailure
import com.belrono.auth.epos.EposAuthCore
import com.belrono.auth.epos.EposAuthCore.ClientCredentials
import com.belrono.auth.epos.EposAuthCore.MachineAuthError
import com.belrono.auth.epos.internal.network.EposRegisterApi
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import java.io.IOException

/**
 * Only registration goes through eposRegisterApi; credential storage, token handling and clean-up
 * are all delegated to eposAuthManager.
 */
internal class EposAuthImpl(
    private val eposRegisterApi: EposRegisterApi,
    private val eposAuthManager: EposAuthManager,
) : EposAuthCore {

    override suspend fun tokenLinkedStoreId(): String? =
        eposAuthManager.tokenLinkedStoreId()

    override suspend fun getCredentials(): ClientCredentials? =
        eposAuthManager.getCredentials()

    /**
     * Authenticated here means the manager holds EPOS credentials, such as those stored by
     * authenticateMachine; registration is not repeated to check.
     */
    override suspend fun isMachineAuthenticated(): Boolean =
        eposAuthManager.hasEposCredentials()

    override suspend fun authenticateMachine(
        eposInstanceId: String,
        storeId: String,
    ): Result<Unit, MachineAuthError> =
        coroutineBinding {
            // bind() returns early with the registration error, so the manager is handed
            // credentials only after registration has succeeded.
            val eposCreds = eposRegister(eposInstanceId, storeId).bind()
            // Its value becomes the Ok value of the whole binding.
            eposAuthManager.manageCredentials(eposCreds)
        }

    /**
     * forceRefresh is passed through unchanged; refresh failures come back as a typed
     * TokenRefreshFailure, not as an exception.
     */
    override suspend fun getValidToken(
        forceRefresh: Boolean
    ): Result<String, TokenRefreshFailure> = eposAuthManager.getValidToken(forceRefresh)

    override fun cleanUp(): Unit = eposAuthManager.cleanUp()

    /**
     * Registers an EPOS machine with the authorization server, exchanging an EPOS instance ID and
     * store ID for a client credentials pair.
     *
     * The call is wrapped in [runSuspendCatching] so that failures are turned into typed errors:
     *  1. I/O errors are mapped to [MachineAuthError.NetworkError] instead of propagating
     *     as unhandled exceptions.
     *  2. A [ResponseException] is mapped to [MachineAuthError.ServerError] with its status code
     *     and its message, or the response body when it has no message.
     *
     * Any other exception is a failure during register, and we return an
     * [MachineAuthError.UnexpectedServerCommunicationError] with its message, its cause's message,
     * or a default message if neither is present.
     *
     * A cancellation exception is rethrown by [runSuspendCatching] because it signals coroutine
     * cancellation rather than a domain error and must not be swallowed.
     *
     * @param eposInstanceId Identifier of the EPOS instance being registered.
     * @param storeId Identifier of the store this machine is authorized to act on behalf of.
     * @return A [Result] containing the issued [AuthCredentialsStore.Credentials] on success, or a typed
     *   [MachineAuthError] describing the failure.
     * @see AuthCredentialsStore.Credentials
     */
    private suspend fun eposRegister(
        eposInstanceId: String,
        storeId: String,
    ): Result<AuthCredentialsStore.Credentials, MachineAuthError> =
        runSuspendCatching {
            eposRegisterApi.register(
                eposInstanceId,
                storeId,
            )
        }.map {
            // The store ID comes from the caller's argument, not from the response, so the stored
            // credentials stay tied to the store that was requested.
            AuthCredentialsStore.Credentials(
                storeId = storeId,
                clientId = it.clientId,
                clientSecret = it.clientSecret,
            )
        }.mapError {
            when (it) {
                is IOException -> MachineAuthError.NetworkError
                is ResponseException -> MachineAuthError.ServerError(
                    httpCode = it.response.status.value,
                    message = it.message ?: it.response.bodyAsText(),
                )
                else -> MachineAuthError.UnexpectedServerCommunicationError(
                    it.message ?: it.cause?.message ?: "Something went wrong with register call"
                )
            }
        }
}
