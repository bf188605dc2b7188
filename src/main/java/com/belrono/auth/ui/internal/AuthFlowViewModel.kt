/*
 * Turns a nullable stream of auth flow states into one StateFlow of UI states for a device
 * verification screen. Null states are dropped, and transformLatest cancels the previous handler
 * whenever a new state arrives, which also stops any running countdown. The loading,
 * pre-instruction and network error states each emit one UI state. Auth instructions start a
 * per-second countdown that is combined with local flows for the verification method, the help
 * sheet and the remote login info. Callbacks inside the emitted state write back into those local
 * flows, and each write rebuilds the state.
 */
package com.belrono.auth.ui.internal

import androidx.compose.runtime.Immutable
import com.belrono.auth.commons.VerificationMethod
import com.belrono.auth.commons.time.getElapsedTimeDuration
import com.belrono.auth.core.AuthInstructions
import com.belrono.auth.ui.HelpHowTo
import com.belrono.auth.ui.MonitoringEvents
import com.belrono.auth.ui.logger
import com.belrono.feature.help.getHelpCenterUrlForCurrentLanguage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * The scope owns the shared uiState. isAccountOwner and isProductionEnv are fixed for each
 * instance and are copied into the tutorial and verification states.
 */
internal class AuthFlowViewModel(
    private val authFlow: StateFlow<AuthFlowState?>,
    private val monitoringEvents: MonitoringEvents?,
    private val scope: CoroutineScope,
    private val isAccountOwner: Boolean,
    private val overrideDefaultFlowTitle: String?,
    private val isProductionEnv: Boolean,
) {
    /**
     * Emits one tutorial state and then returns, so nothing more is emitted until authFlow
     * changes. onNext is passed straight through from the PreInstructions state.
     */
    private suspend fun handlePreInstructions(
        collector: FlowCollector<UiState>,
        authInstructions: AuthFlowState.PreInstructions,
    ) {
        collector.emit(
            UiState.FirstTimeTutorial(
                includeHowToScan = isAccountOwner,
                verificationUri = getVerificationUrlForUi(isProductionEnv),
                onNext = authInstructions.onPreInstructionsFinished,
                isProductionEnv = isProductionEnv,
            ),
        )
    }

    /**
     * The MutableStateFlows never complete, so emitAll keeps collecting until transformLatest
     * cancels it for the next auth state. After the countdown ends, later changes still re-emit
     * with the last timer value of 1.
     */
    private suspend fun handleAuthInstructions(
        collector: FlowCollector<UiState>,
        authInstructions: AuthInstructions,
    ) {
        // setup
        val elapsedTimeSinceCodeReceived: Duration = getElapsedTimeDuration(authInstructions.receivedTimeStamp)
        // The remaining time is measured from when the code was received, not from when this runs.
        // For example, 600 s of validity received 45.7 s ago gives 600 - 45 = 555. If expiresIn is
        // zero or negative, the timer emits nothing, and combine then produces no verification
        // state.
        val expiresIn: Long = authInstructions.expiresInSeconds - elapsedTimeSinceCodeReceived.inWholeSeconds

        // Timer Flow
        val timerState: Flow<Int> = flow {
            // Counts from expiresIn down to 1 inclusive and never emits 0. Because the delay
            // follows the emit, the first value appears at once.
            for (countDown in expiresIn.toInt() downTo 1) {
                emit(countDown)

                delay(1.seconds)
            }
        }

        // Verification Method Flow
        val verificationMethod = MutableStateFlow(authInstructions.initialVerificationMethod)

        // Remote login info bottom sheet
        val isRemoteLoginInfoDisplayed = MutableStateFlow(value = false)

        // Resolved once for each instructions state, so every help type shows this same URL.
        val helpForManualVerificationUrl: String = getHelpCenterUrlForCurrentLanguage()

        // Help Flow
        val helpState = MutableStateFlow<HelpHowTo?>(null)
        // Setting a non-null helpState makes the next combined state carry a Help object.
        val openHelp: (HelpHowTo) -> Unit = { type ->
            logger.i("DeviceVerification help opened - ${type.name}")
            monitoringEvents?.onAuthInstructionsHelpOpened(type)
            helpState.update { type }
        }
        val onVerificationMethodSelected: (VerificationMethod) -> Unit = { method ->
            monitoringEvents?.onVerificationMethodChanged(method)
            verificationMethod.update { method }
        }

        // The parameter shadows the outer verificationMethod flow. A non-null method goes through
        // onVerificationMethodSelected, so monitoring also records the change. A null method only
        // closes help.
        val onHelpBack: (VerificationMethod?) -> Unit = { verificationMethod ->
            monitoringEvents?.onAuthInstructionsHelpDismissed()
            verificationMethod?.let {
                onVerificationMethodSelected(it)
            }
            helpState.update { null }
        }

        // Passed as setRemoteLoginInfoVisibility. It stores whatever visibility the UI reports.
        val onSetupFinished = { remoteSignInDisplayed: Boolean ->
            isRemoteLoginInfoDisplayed.update { remoteSignInDisplayed }
        }

        logger.i("New setup state = TerminalActivation.DeviceVerification - expires in $expiresIn sec")
        // combine waits for a first value from every source. The state flows already hold values,
        // so the first state comes with the first timer tick. Each later tick or callback builds a
        // new state that reuses the same lambda instances.
        val userCodeVerificationFlow: Flow<UiState.UserCodeVerification> = combine(
            timerState,
            verificationMethod,
            helpState,
            isRemoteLoginInfoDisplayed
        ) { timer: Int,
            verificationMethod: VerificationMethod,
            help: HelpHowTo?,
            isRemoteLoginInfoDisplayed ->
            UiState.UserCodeVerification(
                overrideDefaultFlowTitle = overrideDefaultFlowTitle,
                userCode = authInstructions.userCode,
                verificationUri = getMatchingVerificationUrlForUi(authInstructions.verificationUrl),
                qrCode = authInstructions.qrCode,
                totalExpiryDuration = authInstructions.expiresInSeconds.seconds,
                expiryRemainingDuration = timer.seconds,
                isAccountOwner = isAccountOwner,
                verificationMethod = verificationMethod,
                helpState = help?.let {
                    // Built only while helpState is non-null.
                    UiState.UserCodeVerification.Help(
                        type = help,
                        url = helpForManualVerificationUrl,
                        onBack = onHelpBack,
                    )
                },
                onVerificationMethodSelected = onVerificationMethodSelected,
                onHelpClick = openHelp,
                onBack = authInstructions.onBackClicked,
                setRemoteLoginInfoVisibility = onSetupFinished,
                isProductionEnv = isProductionEnv,
                isRemoteLoginInfoDisplayed = isRemoteLoginInfoDisplayed
            )
        }
        collector.emitAll(userCodeVerificationFlow)
    }

    /**
     * Starts as Loading. WhileSubscribed(5000) keeps the upstream running for 5 s after the last
     * collector leaves, so a short gap does not restart the countdown. After a longer gap, a new
     * collector restarts from authFlow's current value, and expiresIn is recomputed from the
     * received timestamp.
     */
    val uiState: StateFlow<UiState> =
        authFlow
            .filterNotNull()
            .transformLatest {
                when (it) {
                    is AuthFlowState.Loading -> {
                        emit(UiState.Loading)
                    }

                    is AuthFlowState.PreInstructions -> {
                        handlePreInstructions(
                            collector = this,
                            authInstructions = it,
                        )
                    }

                    is AuthFlowState.AuthInstructions -> {
                        // Fires each time an instructions state is collected, including when the
                        // upstream restarts after subscribers return.
                        monitoringEvents?.onDeviceCodeReceived()
                        handleAuthInstructions(
                            collector = this,
                            authInstructions = it.instructions,
                        )
                    }

                    is AuthFlowState.NetworkError -> {
                        emit(
                            UiState.NetworkError(
                                onRetry = it.onRetry,
                                onCancel = it.onCancel,
                            ),
                        )
                    }
                }
            }.stateIn(scope, SharingStarted.WhileSubscribed(5000), UiState.Loading)

    /**
     * Callback fields are compared by reference in the data class equals.
     */
    sealed interface UiState {
        data object Loading : UiState

        data class FirstTimeTutorial(
            val includeHowToScan: Boolean,
            val verificationUri: String,
            val onNext: (VerificationMethod) -> Unit,
            val isProductionEnv: Boolean,
        ) : UiState

        data class UserCodeVerification(
            val overrideDefaultFlowTitle: String?,
            val userCode: String,
            val verificationUri: String,
            val qrCode: String,
            val totalExpiryDuration: Duration,
            val expiryRemainingDuration: Duration,
            val isAccountOwner: Boolean,
            val verificationMethod: VerificationMethod,
            val helpState: Help?,
            val onVerificationMethodSelected: (VerificationMethod) -> Unit,
            val onHelpClick: (HelpHowTo) -> Unit,
            val onBack: () -> Unit,
            val setRemoteLoginInfoVisibility: (Boolean) -> Unit,
            val isProductionEnv: Boolean,
            val isRemoteLoginInfoDisplayed: Boolean,
        ) : UiState {
            /**
             * Marks Help as stable for Compose even though it holds a function-typed field.
             */
            @Immutable
            data class Help(
                val type: HelpHowTo,
                val url: String,
                val onBack: (VerificationMethod?) -> Unit,
            )
        }

        // Same stability marking as Help, for a state that holds only callbacks.
        @Immutable
        data class NetworkError(
            val onRetry: () -> Unit,
            val onCancel: () -> Unit,
        ) : UiState
    }
}
