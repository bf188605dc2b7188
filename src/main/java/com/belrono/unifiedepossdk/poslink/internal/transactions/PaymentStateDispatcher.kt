/*
 * Keeps the state of one payment, hands it to subscribers and runs its cancellation. The state
 * lives in a StateFlowSubscription that starts as Pending. When the first subscriber appears, a
 * job waits for the payment request id and for the state to leave Pending, then streams updates
 * from the PaymentStateChangeUpdater into the state. That job is cancelled when the subscriber
 * count drops to zero. Every change passes through update, which logs and sends analytics only
 * when the value really differs. Cancellation branches on the current state, lets concurrent
 * callers share one network request, and always reports back on the UI thread.
 */
package com.belrono.unifiedepossdk.poslink.internal.transactions

import com.belrono.unifiedepossdk.PaymentStateSubscription
import com.belrono.unifiedepossdk.PaymentStateSubscription.CancellationResult
import com.belrono.unifiedepossdk.PaymentStateSubscription.CancellationResult.CancellingPayment
import com.belrono.unifiedepossdk.PaymentStateSubscription.CancellationResult.PaymentNotYetCreated
import com.belrono.unifiedepossdk.PaymentStateSubscription.CancellationResult.UnexpectedServerCommunicationError
import com.belrono.unifiedepossdk.PaymentStateSubscription.CancellationResultInfo
import com.belrono.unifiedepossdk.PaymentStateSubscription.DeprecatedCancellationResult
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentState
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentState.Canceled
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentState.Cancelling
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentState.CommunicationFailed
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentState.InProgress
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentState.New
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentState.Pending
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentState.ProcessingFailed
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentState.Successful
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentStateChangeListener
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentStateDetails
import com.belrono.unifiedepossdk.commons.utils.StateFlowSubscription
import com.belrono.unifiedepossdk.commons.utils.StateFlowSubscription.ChangeListener
import com.belrono.unifiedepossdk.commons.utils.onUiThread
import com.belrono.unifiedepossdk.poslink.internal.analytics.PosLinkSDKAnalytics
import com.belrono.unifiedepossdk.poslink.internal.network.PosLinkApi
import com.belrono.unifiedepossdk.poslink.internal.network.RequestFailure
import com.belrono.unifiedepossdk.poslink.internal.network.toRequestFailure
import com.belrono.unifiedepossdk.poslink.internal.setup.logger
import com.belrono.unifiedepossdk.poslink.internal.ui.TeyaPosLinkPaymentInProgressUiInternal
import com.belrono.unifiedepossdk.poslink.internal.ui.isError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The amount, tip and currency are used only to build the initial state. The updater defaults to
 * the SSE-based implementation built on the same PosLinkApi.
 */
internal class PaymentStateDispatcher(
    private val posLinkApi: PosLinkApi,
    internal val eposTransactionId: String,
    amount: Int,
    tip: Int?,
    currency: String,
    private val scope: CoroutineScope,
    internal val analytics: PosLinkSDKAnalytics,
    internal val paymentStateChangeUpdater: PaymentStateChangeUpdater = SsePaymentStateChangeUpdater(posLinkApi),
) : PaymentStateSubscription {

    /**
     * Write-once: after a non-null id is stored, later assignments are ignored. Storing it
     * completes paymentRequestIdDeferred, which releases the status-update job and makes
     * cancellation possible.
     */
    var paymentRequestId: String? = null
        set(value) {
            if (field != null) return
            field = value
            value?.let { paymentRequestIdDeferred.complete(it) }
        }
    /**
     * Holds the cancel request that is still running, so repeated cancel calls await it instead of
     * sending another request. It is cleared when that request finishes.
     */
    private var currentCancelJob: Deferred<CancellationResultInfo>? = null
    /**
     * The running status-update job, kept so it can be cancelled when the last subscriber leaves.
     */
    private var updatingStateJob: Job? = null
    internal val paymentRequestIdDeferred = CompletableDeferred<String>()
    /**
     * The isFinal predicate tells the subscription when the payment state is terminal.
     */
    internal val paymentState = StateFlowSubscription(
        initialState = PaymentStateDetails(
            eposTransactionId = eposTransactionId,
            amount = amount,
            state = PaymentState.Pending,
            tip = tip,
            currency = currency,
        ),
        isFinal = { it.state.isFinal() },
        scope = scope,
        logger = logger,
        tag = "PaymentStateSubscription",
    )

    init {
        // Reacts to each emission of the subscriber flag, starting or stopping the update stream.
        paymentState.hasSubscribers.onEach { hasSubscribers ->
            if (hasSubscribers) {
                logger.i("PaymentStateDispatcher | starting the sse job for status updates")
                updatingStateJob = scope.launch {
                    // Suspends until the paymentRequestId setter runs with a non-null value.
                    val paymentRequestId = paymentRequestIdDeferred.await()
                    // The stream is not started until some call to update has moved the state off
                    // Pending. That first non-Pending state becomes the updater's starting point.
                    val initialPaymentState = paymentState.first { it.state != Pending }
                    // Each streamed value replaces the whole state through update, so analytics
                    // fire for every real change.
                    paymentStateChangeUpdater.paymentStateFlow(
                        transactionRequestId = paymentRequestId,
                        initialState = initialPaymentState,
                    ).collect { paymentDetails ->
                        update { paymentDetails }
                    }
                }
            } else {
                logger.i("PaymentStateDispatcher | stopping the sse job for status updates")
                // Cancelling the job ends the collection of the stream; the field is reset so the
                // next subscriber starts a fresh job.
                updatingStateJob?.cancel()
                updatingStateJob = null
            }
        }.launchIn(scope)
    }

    override val currentState: PaymentStateDetails
        get() = paymentState.value

    /**
     * The block receives the current state and returns the next one. If it returns an equal value,
     * for example the same PaymentStateDetails unchanged, nothing is logged and no analytics event
     * is sent.
     */
    fun update(updateBlock: (PaymentStateDetails) -> PaymentStateDetails) {
        paymentState.update {
            val newState = updateBlock(it)
            if (it != newState) {
                logger.i("PaymentStateDispatcher | updating state to: $newState")
                sendPaymentAnalytics(newState)
            }
            newState
        }
    }

    override fun subscribe(listener: PaymentStateChangeListener): PaymentStateSubscription {
        // With the scope no longer active, no updates can arrive. The listener gets the current
        // state once on the UI thread and is not registered. The internal payment UI is skipped
        // here.
        if (!scope.isActive) {
            logger.i("PaymentStateDispatcher | subscribe called -> already in final state")
            if (listener !is TeyaPosLinkPaymentInProgressUiInternal) {
                onUiThread { listener.onPaymentStateChanged(paymentState.value) }
            }
            return this
        }

        val isTeyaUI = listener is TeyaPosLinkPaymentInProgressUiInternal
        logger.i("PaymentStateDispatcher | adding subscriber: $listener, isTeyaUI: $isTeyaUI")

        // The internal payment UI is wired to this dispatcher. Its cancel button runs
        // cancelPayment, its bottom-sheet buttons record analytics, and its own unsubscribe
        // removes it from this dispatcher.
        if (listener is TeyaPosLinkPaymentInProgressUiInternal) {
            listener.onCancel = {
                analytics.paymentCancellationBottomSheetYesClicked(eposTransactionId = eposTransactionId)
                cancelPayment(onResult = it)
            }
            listener.onCancellationBottomSheetNoClick = {
                analytics.paymentCancellationBottomSheetNoClicked(eposTransactionId = eposTransactionId)
            }
            listener.onUnsubscribe = { unsubscribe(listener) }
        }

        // The listener is wrapped, and the original object serves as the tag so that
        // unsubscribeWithTag(listener) can find this wrapper later.
        paymentState.subscribeToChanges(object : ChangeListener<PaymentStateDetails> {
            override fun onChange(value: PaymentStateDetails) = listener.onPaymentStateChanged(value)

            override val tag: PaymentStateChangeListener
                get() = listener

            // On removal, the listener gets one last callback with the current state and
            // wasUnsubscribed set to true.
            override fun onUnsubscribe() {
                logger.i("PaymentStateDispatcher | subscriber cancelled, calling one last time with wasUnsubscribed = true")
                onUiThread { listener.onPaymentStateChanged(paymentState.value.copy(wasUnsubscribed = true)) }
            }
        })
        return this
    }

    override fun unsubscribe(listener: PaymentStateChangeListener) {
        val isTeyaUI = listener is TeyaPosLinkPaymentInProgressUiInternal
        logger.i("PaymentStateDispatcher | unsubscribe called $listener, isTeyaUI: $isTeyaUI")
        paymentState.unsubscribeWithTag(listener)
    }

    override fun unsubscribeAll() {
        logger.i("PaymentStateDispatcher | unsubscribeAll called")
        paymentState.unsubscribeAll()
    }

    @Deprecated("Use cancelPayment(onResult: (CancellationResultInfo) -> Unit) instead")
    override fun cancelPayment(onResult: DeprecatedCancellationResult) {
        // Adapts the old callback by passing only the result value and dropping the error message.
        cancelPayment { onResult.invoke(it.result) }
    }

    // As cancellation process is asynchronous:
    // - keep cancel request job
    // - start new cancel job only if the original one is not failing/finished
    // - send latest job results to a call
    override fun cancelPayment(onResult: (CancellationResultInfo) -> Unit) {
        analytics.paymentCancellationRequested(eposTransactionId)
        val state = currentState
        logger.i("PaymentStateDispatcher | cancelPayment called state: $state")

        // Pending means no payment exists on the server yet. CommunicationFailed, New and
        // InProgress can still be cancelled remotely. Cancelling needs no new request. Canceled,
        // Successful and ProcessingFailed are finished.
        when (state.state) {
            Pending -> {
                analytics.paymentCancellationRequestFailed(eposTransactionId, CancellationResult.PaymentNotYetCreated)
                onUiThread { onResult(PaymentNotYetCreated.withNoErrMsg()) }
            }

            CommunicationFailed, New, InProgress -> {
                val paymentRequestId = this.paymentRequestId
                // The state can have advanced while the id is still unset. Without the id no
                // request can be sent, so this is reported the same way as Pending.
                if (paymentRequestId == null) {
                    analytics.paymentCancellationRequestFailed(eposTransactionId, CancellationResult.PaymentNotYetCreated)
                    logger.i("PaymentStateDispatcher | cancelPayment called paymentRequestId still null.")
                    onUiThread { onResult(PaymentNotYetCreated.withNoErrMsg()) }
                } else {
                    cancelPaymentRequest(paymentRequestId = paymentRequestId, onResult = onResult)
                }
            }

            Cancelling -> {
                // A cancellation is already under way, so the caller gets CancellingPayment and no
                // analytics event is sent.
                onUiThread { onResult(CancellingPayment.withNoErrMsg()) }
            }

            Canceled, Successful, ProcessingFailed -> {
                analytics.paymentCancellationRequestFailed(eposTransactionId, CancellationResult.PaymentAlreadyFinished)
                onUiThread { onResult(CancellationResult.PaymentAlreadyFinished.withNoErrMsg()) }
            }
        }
    }

    /**
     * Wraps a result with no error message.
     */
    private fun CancellationResult.withNoErrMsg() = CancellationResultInfo(this, null)

    /**
     * Reports the new state to analytics along with the gateway payment id, the in-progress
     * sub-state and the reason, any of which may be null.
     */
    private fun sendPaymentAnalytics(value: PaymentStateDetails) {
        analytics.paymentStatusChanged(
            eposTransactionId = eposTransactionId,
            gtwTransactionId = value.gatewayPaymentId?.id,
            paymentState = value.state,
            inProgressState = value.inProgressState,
            reason = value.reason,
        )
    }

    private fun cancelPaymentRequest(paymentRequestId: String, onResult: (CancellationResultInfo) -> Unit) {
        // Reuses the running cancel request if there is one. For example, two taps during one
        // request both await the same Deferred and both receive its single result. A new request
        // is created only when none is pending. It clears the field when done, and its assignment
        // is stored right after creation.
        val cancelJob = currentCancelJob
            ?: scope.async {
                // A CancellationException is rethrown so coroutine cancellation propagates instead
                // of becoming a result. Any other failure is mapped into a CancellationResultInfo
                // rather than thrown.
                runCatching { posLinkApi.cancelPayment(paymentRequestId) }
                    .onFailure { throwable ->
                        if (throwable is CancellationException) throw throwable
                    }
                    .map { CancellingPayment.withNoErrMsg() }
                    .getOrElse { throwable ->
                        when (throwable) {
                            is PosLinkApi.PaymentAlreadyFinished -> CancellationResult.PaymentAlreadyFinished.withNoErrMsg()
                            else -> when (val errorKind = throwable.toRequestFailure()) {
                                // An auth failure is reported as a server communication error with
                                // a fixed message.
                                RequestFailure.AuthRequired -> CancellationResultInfo(
                                    result = UnexpectedServerCommunicationError,
                                    error = "Authentication required.",
                                )

                                RequestFailure.NetworkError -> CancellationResult.NetworkError.withNoErrMsg()
                                is RequestFailure.UnexpectedServerError -> throwable.also {
                                    // Unexpected server errors are logged with their stack trace,
                                    // and their message is passed to the caller.
                                    logger.w("PaymentStateDispatcher | cancelPayment failed with unexpected error: ${it.stackTraceToString()}")
                                }.run {
                                    CancellationResultInfo(
                                        result = UnexpectedServerCommunicationError,
                                        error = errorKind.message,
                                    )
                                }
                            }
                        }
                    }
                    .also { currentCancelJob = null }
            }.also { currentCancelJob = it }

        // Each call awaits in its own coroutine, so every caller's onResult runs exactly once,
        // even when the request is shared.
        scope.launch {
            cancelJob.await().also { result ->
                logger.i("PaymentStateDispatcher | cancelPayment result: $result")
                // isError decides whether the outcome is recorded as a failed or a successful
                // cancellation request before the caller is notified on the UI thread.
                if (result.isError()) {
                    analytics.paymentCancellationRequestFailed(eposTransactionId, result.result)
                } else {
                    analytics.paymentCancellationRequestSuccessful(eposTransactionId)
                }
                onUiThread { onResult(result) }
            }
        }

    }
}
