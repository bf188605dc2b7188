/*
 * Shows a modal payment-in-progress UI that follows payment updates arriving through
 * PaymentStateChangeListener and lets the user ask for cancellation. onPaymentStateChanged feeds
 * paymentStateFlow, and two combine pipelines on the main dispatcher turn it and the cancellation
 * flows into side effects and a displayed State written to uiState. When uiState becomes non-null
 * the platform controller shows the modal, and when it returns to null the modal is hidden. The
 * owner supplies onCancel, onCancellationBottomSheetNoClick and onUnsubscribe. hideUi is the one
 * teardown path: it unsubscribes, clears state and callbacks and reports the last payment state to
 * onDismiss.
 */
package com.belrono.unifiedepossdk.poslink.internal.ui

import com.belrono.unifiedepossdk.PaymentStateSubscription
import androidx.compose.runtime.Composable
import com.belrono.finance.models.Currency
import com.belrono.kmp.uicontroller.UiConfiguration
import com.belrono.kmp.uicontroller.UiController
import com.belrono.kmp.uicontroller.platformUiController
import com.belrono.unifiedepossdk.PaymentStateSubscription.CancellationResult
import com.belrono.unifiedepossdk.PaymentStateSubscription.CancellationResultInfo
import com.belrono.unifiedepossdk.PaymentStateSubscription.InProgressState
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentState
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentStateChangeListener
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentStateDetails
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentStateReason
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import org.jetbrains.compose.resources.stringResource
import telteza.unified_epos_sdk.poslink.generated.resources.*

internal fun PaymentStateSubscription.CancellationResultInfo.isError(): Boolean =  
    result != PaymentStateSubscription.CancellationResult.CancellingPayment

internal class TeyaPosLinkPaymentInProgressUiInternal(
    private val autoDismissOnFinalStateAfterMs: Long,
    private val onDismiss: ((PaymentStateDetails) -> Unit)?,
) : PaymentStateChangeListener {
    /**
     * SupervisorJob keeps a failing child, such as one delayed dismiss, from cancelling the
     * pipelines. Main.immediate runs work at once when the caller is already on the main thread.
     */
    private val scope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()) }
    private val uiController: UiController by lazy { platformUiController() }
    /**
     * Creating this flow also starts the show/hide watcher in init(flow), so the modal is wired
     * the first time uiState is touched.
     */
    private val uiState: MutableStateFlow<PaymentInProgressUiState?> by lazy {
        MutableStateFlow<PaymentInProgressUiState?>(value = null).apply {
            init(flow = this)
        }
    }

    /**
     * Stays true from a cancel tap until the cancel callback reports a result other than
     * CancellingPayment.
     */
    private val cancellationAttemptLoadingFlow = MutableStateFlow(false)
    private val cancellationResultFlow: MutableStateFlow<CancellationResultInfo?> = MutableStateFlow(value = null)
    private val isCancellationBottomSheetOpenFlow = MutableStateFlow(false)
    private val paymentStateFlow = MutableStateFlow<PaymentStateDetails?>(value = null)

    /**
     * Receives a completion callback that must be called with the cancellation outcome. hideUi
     * clears it, so taps after teardown do nothing.
     */
    internal var onCancel: ((onCancellationFinished: (CancellationResultInfo) -> Unit) -> Unit)? = null
    internal var onCancellationBottomSheetNoClick: (() -> Unit)? = null
    internal var onUnsubscribe: (() -> Unit)? = null

    init {
        // This pipeline has side effects only and emits Unit. Suppose a cancel is loading and a
        // final non-Canceled state arrives: the result becomes PaymentAlreadyFinished and the
        // sheet closes.
        combine(
            paymentStateFlow,
            cancellationAttemptLoadingFlow,
        ) { paymentState, isCancellationAttemptLoading ->
            paymentState ?: return@combine
            if (isCancellationAttemptLoading && paymentState.isFinal()) {
                if (paymentState.state != PaymentState.Canceled) {
                    cancellationResultFlow.value = CancellationResultInfo(
                        CancellationResult.PaymentAlreadyFinished,
                        null,
                    )
                    isCancellationBottomSheetOpenFlow.value = false
                }
            }
            // A Canceled state closes the sheet whether or not a cancel attempt is loading. A
            // loading Canceled case therefore records no PaymentAlreadyFinished.
            if (paymentState.state == PaymentState.Canceled) {
                isCancellationBottomSheetOpenFlow.value = false
            }
        }.launchIn(scope = scope)

        // A change in any of the four flows rebuilds the displayed State. Null results are
        // filtered out, so this pipeline never clears uiState; only hideUi does.
        combine(
            cancellationResultFlow,
            cancellationAttemptLoadingFlow,
            isCancellationBottomSheetOpenFlow,
            paymentStateFlow,
        ) { cancellationResult, cancellationAttemptLoading, isCancellationBottomSheetOpen, paymentState ->
            paymentState ?: return@combine null
            // An unsubscribed payment tears the UI down at once, without waiting for the
            // auto-dismiss delay.
            if (paymentState.wasUnsubscribed) {
                hideUi()
                return@combine null
            }
            // Close the UI automatically once the payment has reached a final state
            if (paymentState.isFinal() && cancellationResult?.isError() != true && !isCancellationBottomSheetOpen) {
                // Each qualifying emission starts another delayed hide; extra ones do nothing
                // because hideUi returns once uiState is null. A null result passes the check. An
                // error result or an open sheet keeps the UI open until it is cleared.
                scope.launch {
                    delay(autoDismissOnFinalStateAfterMs)
                    hideUi()
                }
            }
            // onCancel is exposed only while the state is New or InProgress, so the UI has nothing
            // to call once the payment has moved on. onCancellationBottomSheetNoClick is read at
            // build time, which means a later assignment only takes effect on the next emission.
            PaymentInProgressUiState.State(
                amount = paymentState.amount,
                tip = paymentState.tip,
                currency = Currency.valueOf(paymentState.currency),
                state = paymentState.state,
                inProgressState = paymentState.inProgressState,
                reason = paymentState.reason,
                onCancel = if (paymentState.state == PaymentState.New || paymentState.state == PaymentState.InProgress) {
                    ::onCancelAction
                } else {
                    null
                },
                onCloseUi = ::hideUi,
                onCancellationBottomSheetNoClick = onCancellationBottomSheetNoClick ?: {},
                cancellationResult = cancellationResult,
                cancellationLoading = cancellationAttemptLoading,
                isCancellationBottomSheetOpen = isCancellationBottomSheetOpen,
                onToggleCancellationBottomSheet = ::onToggleCancellationBottomSheet,
                onCloseCancellationFailedBottomSheet = ::onCloseCancellationFailedBottomSheet,
            )
        }.filterNotNull()
            .onEach { state -> uiState.value = state }
            .launchIn(scope = scope)
    }

    /**
     * distinctUntilChanged means showUi runs only on a null to non-null change. Later State
     * updates reach the shown content through the collected uiState flow rather than by showing
     * the modal again.
     */
    private fun init(flow: MutableStateFlow<PaymentInProgressUiState?>) {
        flow.map { it != null }
            .distinctUntilChanged()
            .onEach { shouldShow ->
                if (shouldShow) {
                    // The content collects uiState.filterNotNull(), so the null set during
                    // teardown never reaches the composable while it animates out.
                    uiController.showUi(UiConfiguration.CenteredUiSquareModalUsingFullScreenIfNeeded) {
                        TeyaPaymentInProgressUi(
                            uiStateFlow = uiState.filterNotNull()
                        )
                    }
                } else {
                    uiController.hideUi()
                }
            }
            .launchIn(scope = scope)
    }

    private fun onToggleCancellationBottomSheet(isSheetOpen: Boolean) {
        isCancellationBottomSheetOpenFlow.value = isSheetOpen
    }

    /**
     * Clearing the result removes the isError block, and the combine re-emits. If the payment is
     * final and the sheet is closed, the auto-dismiss is then scheduled.
     */
    private fun onCloseCancellationFailedBottomSheet() {
        cancellationResultFlow.value = null
    }

    /**
     * Does nothing when onCancel is null. Loading turns on before the owner's call, so the UI
     * shows progress at once.
     */
    private fun onCancelAction() {
        onCancel?.let { cancelFunc ->
            cancellationAttemptLoadingFlow.value = true
            // A CancellingPayment result keeps loading on and the sheet open. Any other result
            // sets both to false and stores an error result, which blocks auto-dismiss until
            // onCloseCancellationFailedBottomSheet clears it.
            cancelFunc { cancellationResult: CancellationResultInfo ->
                val isCancelling = cancellationResult.result == CancellationResult.CancellingPayment
                cancellationAttemptLoadingFlow.value = isCancelling
                isCancellationBottomSheetOpenFlow.value = isCancelling
                cancellationResultFlow.value = cancellationResult
            }
        }
    }

    /**
     * This is the only entry point for payment updates. StateFlow ignores a value equal to the
     * current one, so repeated identical updates trigger no recomputation.
     */
    override fun onPaymentStateChanged(state: PaymentStateDetails) {
        paymentStateFlow.value = state
    }

    /**
     * The null check makes repeated calls harmless. onUnsubscribe runs before uiState is cleared.
     * Setting uiState to null makes the watcher hide the modal, and onDismiss then receives the
     * last payment state seen.
     */
    private fun hideUi() {
        if (uiState.value != null) {
            onUnsubscribe?.invoke()
            uiState.update { null }
            onCancel = null
            onUnsubscribe = null
            paymentStateFlow.value?.let { paymentStateDetails ->
                onDismiss?.invoke(paymentStateDetails)
            }
        }
    }

    sealed interface PaymentInProgressUiState {
        object Loading : PaymentInProgressUiState
        /**
         * A snapshot of the payment together with the callbacks the composable calls back into
         * this class.
         */
        data class State(
            val amount: Int,
            val tip: Int?,
            val currency: Currency,
            val state: PaymentState,
            val inProgressState: InProgressState?,
            val reason: PaymentStateReason?,
            val onCancel: (() -> Unit)?,
            val onCloseUi: (() -> Unit)?,
            val onCancellationBottomSheetNoClick: () -> Unit,
            val cancellationResult: CancellationResultInfo?,
            val cancellationLoading: Boolean,
            val isCancellationBottomSheetOpen: Boolean,
            val onToggleCancellationBottomSheet: (Boolean) -> Unit,
            val onCloseCancellationFailedBottomSheet: () -> Unit,
        ) : PaymentInProgressUiState {
            /**
             * The tip is subtracted from the total, e.g. amount 1250 and tip 250 give 1000. A null
             * tip counts as 0.
             */
            val originalAmount: Int
                get() = amount - (tip ?: 0)

            /**
             * A reason takes precedence over inProgressState, and PaymentState is the last
             * fallback. The getter is composable because stringResource must run in composition.
             */
            val stateTitle: String
                @Composable get() = if (reason != null) {
                    when (reason) {
                        PaymentStateReason.CanceledByEpos -> stringResource(Res.string.payment_reason_cancelled_by_epos_title)
                        PaymentStateReason.CanceledByUser -> stringResource(Res.string.payment_reason_cancelled_by_user_title)
                        PaymentStateReason.Expired -> stringResource(Res.string.payment_reason_expired_title)
                        // The offline decline, the timeout and connection failures, the card
                        // processing error and Unknown all share the generic unknown-reason title.
                        PaymentStateReason.ProcessingFailedDeclinedOffline,
                        PaymentStateReason.ProcessingFailedTimeout,
                        PaymentStateReason.ProcessingFailedConnectionError,
                        PaymentStateReason.ProcessingFailedCommTimeout,
                        PaymentStateReason.ProcessingFailedCardProcessingError,
                        PaymentStateReason.Unknown -> stringResource(Res.string.payment_reason_unknown_title)

                        PaymentStateReason.ProcessingFailedDeclinedOnline -> stringResource(Res.string.payment_reason_declined_online_title)
                        PaymentStateReason.CommunicationFailedUnexpectedly -> stringResource(Res.string.payment_reason_communication_failed_unexpectedly_title)
                        PaymentStateReason.CommunicationFailedAuthRequired -> stringResource(Res.string.payment_reason_communication_failed_auth_title)
                        // The same network reason reads as a final failure only in the
                        // CommunicationFailed state. In any other state it reads as a reconnect
                        // attempt.
                        PaymentStateReason.CommunicationFailedNetwork -> if (state == PaymentState.CommunicationFailed) {
                            stringResource(Res.string.payment_reason_communication_failed_network_title)
                        } else {
                            stringResource(Res.string.payment_trying_to_reconnect_title)
                        }
                    }
                } else when (inProgressState) {
                    InProgressState.AppSelection -> stringResource(Res.string.payment_app_selection_title)
                    InProgressState.CardPresented -> stringResource(Res.string.payment_card_presented_title)
                    InProgressState.DccSelection -> stringResource(Res.string.payment_dcc_selection_title)
                    InProgressState.InsertCard -> stringResource(Res.string.payment_insert_card_title)
                    InProgressState.PinEntry -> stringResource(Res.string.payment_pin_entry_title)
                    InProgressState.RemoveCard -> stringResource(Res.string.payment_remove_card_title)
                    InProgressState.WaitingForCardEntry -> stringResource(Res.string.payment_waiting_for_card_entry_title)
                    InProgressState.Received -> stringResource(Res.string.payment_received_title)
                    InProgressState.SentToPaymentApp -> stringResource(Res.string.payment_sent_to_payment_app_title)
                    InProgressState.TipSelection -> stringResource(Res.string.payment_tip_selection_title)

                    // Unknown or missing progress detail falls back to a title chosen by the
                    // overall payment state.
                    InProgressState.Unknown,
                    null -> when (state) {
                        PaymentState.CommunicationFailed -> stringResource(Res.string.payment_reason_communication_failed_unexpectedly_title)
                        PaymentState.Pending -> stringResource(Res.string.payment_pending_title)
                        PaymentState.New -> stringResource(Res.string.payment_new_title)
                        PaymentState.InProgress -> stringResource(Res.string.payment_in_progress_title)
                        PaymentState.Cancelling -> stringResource(Res.string.payment_cancelling_title)
                        PaymentState.Canceled -> stringResource(Res.string.payment_reason_cancelled_by_epos_title)
                        PaymentState.Successful -> stringResource(Res.string.payment_successful_title)
                        PaymentState.ProcessingFailed -> stringResource(Res.string.payment_reason_unknown_title)
                    }
                }
        }
    }
}
