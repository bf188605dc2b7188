/*
 * Runs the device-linking setup and returns either the linked store and terminal or a
 * SetupFailure. invoke reads the saved store and terminal from disk and checks the authentication
 * wrapper. It hands off to runSetupFlowBlock when user authentication is needed or no matching
 * link is saved; otherwise it returns the saved details. Each screen is shown by writing a UiState
 * into the shared uiState with callbacks that complete a CompletableDeferred, which the suspended
 * step awaits, so the flow resumes only when the user acts. Network and auth failures become
 * InternalSetupError, and toNullIfUserAuthRequired turns these into the public result or into
 * null, meaning authenticate again.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.coroutines.coroutineBinding
import com.github.michaelbull.result.fold
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.onErr
import com.github.michaelbull.result.onOk
import com.github.michaelbull.result.coroutines.runSuspendCatching
import com.belrono.auth.commons.AuthError
import com.belrono.auth.commons.VerificationMethod
import com.belrono.auth.commons.token.TokenRefreshFailure
import com.belrono.auth.ui.HelpHowTo
import com.belrono.auth.ui.MonitoringEvents
import com.belrono.unifiedepossdk.poslink.PosLinkSDK
import com.belrono.unifiedepossdk.poslink.PosLinkSDK.SetupFailure
import com.belrono.unifiedepossdk.poslink.internal.analytics.PosLinkSDKAnalytics
import com.belrono.unifiedepossdk.poslink.internal.commons.SerializableStore
import com.belrono.unifiedepossdk.poslink.internal.commons.SerializableStoreAddress
import com.belrono.unifiedepossdk.poslink.internal.commons.SerializableTerminal
import com.belrono.unifiedepossdk.poslink.internal.commons.raceBetween
import com.belrono.unifiedepossdk.poslink.internal.disk.PosLinkLinkingDetailsStore
import com.belrono.unifiedepossdk.poslink.internal.network.PosLinkApi
import com.belrono.unifiedepossdk.poslink.internal.network.dto.StoresResponseDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.TerminalsResponseDto
import com.belrono.unifiedepossdk.poslink.internal.setup.PosLinkSetupFlowUiPresenter.UiState
import com.belrono.unifiedepossdk.poslink.models.LinkedDeviceDetails
import com.belrono.unifiedepossdk.poslink.models.Store
import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import java.io.IOException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * One instance holds a single uiState shared by every step; each step replaces the whole state, so
 * the screen shows whatever the most recently running step wrote.
 */
internal class PosLinkEposIntegrationSetupFlow(
    internal val posLinkAuthenticationWrapper: PosLinkAuthenticationWrapper,
    private val posLinkApi: PosLinkApi,
    internal val linkingDetailsDiskStore: PosLinkLinkingDetailsStore,
    internal val presenter: PosLinkSetupFlowUiPresenter,
    internal val analytics: PosLinkSDKAnalytics,
) {

    /**
     * Starts as Loading; networkCallWithNetworkErrorRetries sets it back to Loading before every
     * call, retries included.
     */
    internal val uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Loading)

    /**
     * The interactive flow is skipped only when no user authentication is needed and a saved link
     * exists whose store matches preselectedStore, or any saved link when nothing is preselected.
     * Example: saved store id "A" with preselected id "B" makes linkedDetails null, so full setup
     * runs.
     */
    suspend operator fun invoke(
        preselectedStore: Store?,
    ): Result<LinkedDeviceDetails, SetupFailure> {
        logger.i("PosLinkEposIntegrationSetupFlow | Starting setup flow")

        val isUserAuthenticationNeeded = posLinkAuthenticationWrapper.isUserAuthenticationNeeded()

        @Suppress("ComplexCondition")
        val linkedDetails = getLinkedStoreAndTerminal()?.takeIf {
            preselectedStore == null ||
                    it.store.id == preselectedStore.id
        }

        // This value is only consulted on the already-linked branch below.
        val isMachineAuthenticationNeeded = posLinkAuthenticationWrapper.isMachineAuthenticationNeeded()

        return if (isUserAuthenticationNeeded || linkedDetails == null) {
            // Shadows the parameter with its SerializableStore form before passing it to the setup
            // block.
            val preselectedStore = preselectedStore?.let(::toSerializableModel)

            runSetupFlowBlock(this, preselectedStore)
        } else {
            logger.i("PosLinkEposIntegrationSetupFlow | already fully setup, using linked details")
            if (isMachineAuthenticationNeeded) {
                // The result of this call is not inspected here; the saved details are returned
                // whatever it does.
                posLinkAuthenticationWrapper.tryMachineAuthenticationInTheBackground(linkedDetails.store.id)
            }
            Ok(linkedDetails)
        }
    }

    /**
     * The onBack lambda given to linkToTerminalFlow completes onBackDeferred, which lets the
     * second branch finish with Ok(null). Callers can therefore tell a back press (Ok(null)) apart
     * from a chosen terminal or an error.
     */
    internal suspend fun linkToTerminalFlowToNullIfBackPress(
        store: SerializableStore,
    ): Result<SerializableTerminal?, InternalSetupError> {
        val onBackDeferred = CompletableDeferred<Unit>()

        // Whichever finishes first wins: a selected terminal, or a back press giving null
        val result = raceBetween(
            { linkToTerminalFlow(store) { onBackDeferred.complete(Unit) } },
            {
                onBackDeferred.await()
                Ok(null)
            },
        )

        return result
    }

    /**
     * Both values must be saved; a store saved without a terminal counts as not linked and yields
     * null.
     */
    private suspend fun getLinkedStoreAndTerminal(): LinkedDeviceDetails? {
        val store = linkingDetailsDiskStore.getStore()
        val terminal = linkingDetailsDiskStore.getTerminal()
        return if (store != null && terminal != null) {
            LinkedDeviceDetails(store, terminal)
        } else {
            null
        }
    }

    /**
     * Cancellations become a public UserCanceled failure. Server errors with 401 or 403 become
     * AuthRequiredError, so the caller can restart user authentication. Any other server error
     * becomes a public ServerCommunicationError that carries the auth error message.
     */
    internal suspend fun machineAuthFlow(store: Store): Result<Unit, InternalSetupError> {
        logger.i("PosLinkEposIntegrationSetupFlow | Starting machine auth flow")

        val result = posLinkAuthenticationWrapper.startMachineAuthenticationFlow(store.id)

        result.onOk {
            logger.i("PosLinkEposIntegrationSetupFlow | Auth flow success!")
        }.onErr { authError ->
            logger.i("PosLinkEposIntegrationSetupFlow | Auth flow failure -> $authError")
        }

        return result.mapError { authError ->
            when (authError) {
                is AuthError.Canceled,
                is AuthError.CanceledAfterNetworkError,
                -> {
                    toExposedFailure(PosLinkSDK.SetupFailure.Reason.UserCanceled)
                }
                is AuthError.QrCodeExpired -> {
                    // error() throws IllegalStateException, so a QR expiry on this path surfaces
                    // as a crash rather than as a Result.
                    error("No QR Code involved in machine auth flow!")
                }
                is AuthError.ServerCommunicationError -> {
                    // Example: httpCode 403 gives AuthRequiredError; httpCode 500 gives
                    // PublicError with reason ServerCommunicationError.
                    when (authError.httpCode) {
                        401,
                        403,
                        -> {
                            InternalSetupError.AuthRequiredError
                        }
                        else -> {
                            toExposedFailure(
                                reason = PosLinkSDK.SetupFailure.Reason.ServerCommunicationError,
                                debugErrorMessage = authError.message,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Suspends on the landing page until start or close is tapped; close returns UserCanceled
     * without starting authentication. onSignUp only records analytics and leaves the deferred
     * incomplete, so the flow keeps waiting on the landing page.
     */
    internal suspend fun authUserFlow(): Result<Unit, PosLinkSDK.SetupFailure> {
        logger.i("PosLinkEposIntegrationSetupFlow | Starting authentication user flow")

        // true means start and false means cancel; later taps call complete again, which has no
        // effect once the deferred is completed.
        val startDeferred = CompletableDeferred<Boolean>()
        uiState.update {
            UiState.LandingPage(
                onStart = {
                    analytics.loginButtonClicked()
                    startDeferred.complete(true)
                },
                onCancel = {
                    analytics.loginCloseButtonClicked()
                    startDeferred.complete(false)
                },
                onSignUp = {
                    analytics.signUpButtonClicked()
                })
        }

        val shouldStart = startDeferred.await()
        if (!shouldStart) {
            return Err(toFailure(PosLinkSDK.SetupFailure.Reason.UserCanceled))
        }

        return authUserRetryingWhenNeeded()
    }

    /**
     * Maps the user authentication outcome straight to the public SetupFailure. On QR code expiry
     * it asks the user and, on retry, calls itself, so each retry starts a fresh authentication
     * one call deeper.
     */
    private suspend fun authUserRetryingWhenNeeded(): Result<Unit, PosLinkSDK.SetupFailure> {
        // Only help-center opens and verification tab changes reach analytics; the other callbacks
        // do nothing.
        val monitoringEvents = object : MonitoringEvents {
            override fun onDeviceCodeReceived() {
            }

            override fun onAuthInstructionsHelpOpened(helpHowTo: HelpHowTo) {
                if (helpHowTo == HelpHowTo.HelpCenter) {
                    analytics.authGetHelpClicked()
                }
            }

            override fun onAuthInstructionsHelpDismissed() {}
            override fun onVerificationMethodChanged(method: VerificationMethod) {
                when {
                    method == VerificationMethod.ByScan -> {
                        analytics.onQrCodeTabSelected()
                    }

                    method == VerificationMethod.ByBrowser -> {
                        analytics.onRemoteLoginTabSelected()
                    }
                }
            }
        }

        val result = posLinkAuthenticationWrapper.startUserAuthenticationFlow(monitoringEvents)

        result.onOk {
            analytics.successfulAuth()
            logger.i("PosLinkEposIntegrationSetupFlow | Auth flow success!")
        }.onErr { authError ->
            logger.i("PosLinkEposIntegrationSetupFlow | Auth flow -> $authError")

            // Only plain Canceled is counted here, although CanceledAfterNetworkError also maps to
            // UserCanceled below.
            if (authError == AuthError.Canceled) {
                analytics.canceledAuthScreen()
            }
        }

        // Success drops the value to Unit; only QrCodeExpired can lead to another attempt, and
        // every other error ends the flow with a failure.
        return result.fold(
            success = { Ok(Unit) },
            failure = { authError ->
                when (authError) {
                    AuthError.Canceled,
                    AuthError.CanceledAfterNetworkError,
                    -> {
                        Err(toFailure(PosLinkSDK.SetupFailure.Reason.UserCanceled))
                    }

                    AuthError.QrCodeExpired -> {
                        // Completed by the expired-code screen: true from retry, false from
                        // cancel.
                        val shouldRetryDeferred = CompletableDeferred<Boolean>()

                        uiState.update {
                            UiState.QrCodeExpired(
                                onRetry = { shouldRetryDeferred.complete(true) },
                                onCancel = { shouldRetryDeferred.complete(false) },
                            )
                        }

                        val shouldRetry = shouldRetryDeferred.await()

                        if (shouldRetry) {
                            authUserRetryingWhenNeeded()
                        } else {
                            Err(toFailure(PosLinkSDK.SetupFailure.Reason.UserCanceled))
                        }
                    }

                    is AuthError.ServerCommunicationError -> {
                        Err(
                            toFailure(
                                reason = PosLinkSDK.SetupFailure.Reason.ServerCommunicationError,
                                debugErrorMessage = authError.message,
                            )
                        )
                    }
                }
            },
        )
    }

    /**
     * Results stay internal so callers can react to AuthRequiredError before exposing anything.
     */
    internal suspend fun linkToStoreFlow(): Result<SerializableStore, InternalSetupError> =
        linkToStoreFlowBlock()

    /**
     * onBack is forwarded to the block; linkToTerminalFlowToNullIfBackPress uses it to end the
     * race.
     */
    internal suspend fun linkToTerminalFlow(
        store: SerializableStore,
        onBack: () -> Unit,
    ): Result<SerializableTerminal, InternalSetupError> = linkToTerminalFlowBlock(store, onBack)

    /**
     * Only onClose resumes the flow; the other callbacks record analytics and leave the success
     * screen in place.
     */
    internal suspend fun showActivationSuccessStepAwaitingUserAck() {
        val onCloseDeferred = CompletableDeferred<Unit>()
        uiState.update {
            UiState.ActivationSuccess(
                onItsTurnedOn = {
                    analytics.integratedModeItsOnClicked()
                },
                onShowMeHow = {
                    analytics.integratedModeShowMeHowClicked()
                },
                onBack = {
                    analytics.allSetBackClicked()
                },
                onClose = {
                    onCloseDeferred.complete(Unit)
                },
            )
        }

        onCloseDeferred.await()
    }

    /**
     * Both list calls share one retry wrapper, so their failures map the same way.
     */
    internal suspend fun getStoresHandlingNetworkRetries(): Result<StoresResponseDto, InternalSetupError> {
        return networkCallWithNetworkErrorRetries(callName = "storesList") {
            posLinkApi.storesList()
        }
    }

    internal suspend fun getTerminalsHandlingNetworkRetries(
        storeId: String,
    ): Result<TerminalsResponseDto, InternalSetupError> {
        return networkCallWithNetworkErrorRetries(callName = "terminalsList") {
            posLinkApi.terminalsList(storeId)
        }
    }

    /**
     * Sets the UI to Loading, runs call and maps anything it throws. A token refresh that requires
     * auth, or HTTP 401 or 403, becomes AuthRequiredError. Token refresh network errors and
     * IOException show the network error screen and, on retry, rerun this function with the same
     * call. Everything else becomes a public ServerCommunicationError.
     */
    private suspend fun <T> networkCallWithNetworkErrorRetries(
        callName: String,
        call: suspend () -> T,
    ): Result<T, InternalSetupError> =
        runSuspendCatching {
            uiState.update { UiState.Loading }
            call()
        }.fold(
            success = { data -> Ok(data) },
            failure = { throwable ->
                when (throwable) {
                    is PosLinkApi.TokenRefreshException -> {
                        // The failure is bound to a name so the ServerError case can pass on its
                        // message.
                        when (val authError = throwable.failure) {
                            is TokenRefreshFailure.AuthRequired -> {
                                Err(InternalSetupError.AuthRequiredError)
                            }

                            is TokenRefreshFailure.NetworkError -> {
                                showNetworkError {
                                    networkCallWithNetworkErrorRetries(callName, call)
                                }
                            }

                            is TokenRefreshFailure.ServerError -> {
                                Err(
                                    toExposedFailure(
                                        reason = PosLinkSDK.SetupFailure.Reason.ServerCommunicationError,
                                        debugErrorMessage = authError.message,
                                    )
                                )
                            }
                        }
                    }

                    is IOException -> {
                        showNetworkError {
                            networkCallWithNetworkErrorRetries(callName, call)
                        }
                    }

                    is ResponseException -> {
                        val code = throwable.response.status
                        // Example: status 401 gives AuthRequiredError; status 404 is logged and
                        // returned as ServerCommunicationError.
                        if (code == HttpStatusCode.Unauthorized || code == HttpStatusCode.Forbidden) {
                            Err(InternalSetupError.AuthRequiredError)
                        } else {
                            logger.e("PosLinkEposIntegrationSetupFlow | $callName -> ${throwable.stackTraceToString()}")

                            // The debug message falls back from the exception message to its
                            // cause's message, then to a text naming the call, so it is never null
                            // here.
                            Err(
                                toExposedFailure(
                                    reason = PosLinkSDK.SetupFailure.Reason.ServerCommunicationError,
                                    debugErrorMessage = throwable.message
                                        ?: throwable.cause?.message
                                        ?: "unexpected error calling $callName",
                                )
                            )
                        }
                    }

                    else -> {
                        logger.e("PosLinkEposIntegrationSetupFlow | $callName -> ${throwable.stackTraceToString()}")

                        Err(
                            toExposedFailure(
                                reason = PosLinkSDK.SetupFailure.Reason.ServerCommunicationError,
                                debugErrorMessage = throwable.message
                                    ?: throwable.cause?.message
                                    ?: "unexpected error calling $callName",
                            )
                        )
                    }
                }
            },
        )

    /**
     * Suspends on the network error screen. Retry returns whatever onRetryClick returns, including
     * another round of this screen if it fails again; cancel returns UserCanceled wrapped in
     * PublicError.
     */
    private suspend fun <T> showNetworkError(
        onRetryClick: suspend () -> Result<T, InternalSetupError>,
    ): Result<T, InternalSetupError> {
        val retryDeferred = CompletableDeferred<Boolean>()
        uiState.update {
            UiState.NetworkError(
                onRetry = { retryDeferred.complete(true) },
                onCancel = { retryDeferred.complete(false) },
            )
        }

        val shouldRetry = retryDeferred.await()

        return if (shouldRetry) {
            onRetryClick()
        } else {
            Err(toExposedFailure(PosLinkSDK.SetupFailure.Reason.UserCanceled))
        }
    }

    /**
     * Success passes through and PublicError unwraps to its SetupFailure. AuthRequiredError calls
     * cleanUp on the authentication wrapper and yields null, which callers take as a signal to
     * authenticate the user again.
     */
    internal fun <T> toNullIfUserAuthRequired(
        result: Result<T, InternalSetupError>,
    ): Result<T, PosLinkSDK.SetupFailure>? {
        return result.fold(
            success = { Ok(it) },
            failure = { error ->
                when (error) {
                    is InternalSetupError.AuthRequiredError -> {
                        posLinkAuthenticationWrapper.cleanUp()
                        // fold is inline, so this return leaves toNullIfUserAuthRequired itself,
                        // and the whole function yields null rather than a value of the fold.
                        return null
                    }

                    is InternalSetupError.PublicError -> Err(error.failure)
                }
            },
        )
    }

    /**
     * A store that is already a SerializableStore is returned as-is. Otherwise its fields are
     * copied, and the address object is reused when it is already a SerializableStoreAddress.
     */
    private fun toSerializableModel(store: Store): SerializableStore {
        return if (store is SerializableStore) {
            store
        } else {
            SerializableStore(
                id = store.id,
                name = store.name,
                address = store.address as? SerializableStoreAddress
                    ?: store.address.run {
                        SerializableStoreAddress(
                            streetAddressLine1 = streetAddressLine1,
                            streetAddressLine2 = streetAddressLine2,
                            city = city,
                            country = country,
                            zipcode = zipcode
                        )
                    })
        }
    }

    /**
     * Builds the bare public failure, used where a function returns SetupFailure directly.
     */
    private fun toFailure(
        reason: PosLinkSDK.SetupFailure.Reason,
        debugErrorMessage: String? = null,
    ): SetupFailure {
        return SetupFailure(
            reason = reason,
            debugErrorMessage = debugErrorMessage,
        )
    }

    /**
     * Same failure as toFailure but wrapped in PublicError, for functions whose error type is
     * InternalSetupError.
     */
    internal fun toExposedFailure(
        reason: PosLinkSDK.SetupFailure.Reason,
        debugErrorMessage: String? = null,
    ): InternalSetupError.PublicError {
        return InternalSetupError.PublicError(
            failure = SetupFailure(
                reason = reason,
                debugErrorMessage = debugErrorMessage,
            ),
        )
    }

    /**
     * Either a signal to restart authentication or a failure ready to hand to the SDK caller;
     * toNullIfUserAuthRequired handles the two cases.
     */
    internal sealed interface InternalSetupError {

        /**
         * The user has to authenticate again.
         */
        data object AuthRequiredError : InternalSetupError

        data class PublicError(
            val failure: PosLinkSDK.SetupFailure,
        ) : InternalSetupError
    }
}
