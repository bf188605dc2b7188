/*
 * Tracks one AIO sale payment as a state flow and passes its updates to listeners on the UI
 * thread. pay() sends a SalePayment request in the shared scope. The state moves from Pending to
 * InProgress once the request is sent, and then to the state mapped from the response, or to
 * CommunicationFailed. Each subscriber collects the flow in its own coroutine until a final state
 * arrives, and its completion handler removes it from the job map. When the last subscriber
 * finishes without being cancelled, the scope is cancelled, so later subscribe calls only receive
 * the stored state once. Cancelling the payment is always reported as not supported.
 */
package com.belrono.unifiedepossdk.aio.internal

import co.braveno.epos.models.request.SalePayment
import co.braveno.epos.models.response.SalePaymentResponse

import com.belrono.feature.basketdata.PurchaseData
import com.belrono.finance.models.Currency
import com.belrono.unifiedepossdk.PaymentStateSubscription
import com.belrono.unifiedepossdk.PaymentStateSubscription.CancellationResult
import com.belrono.unifiedepossdk.PaymentStateSubscription.CancellationResultInfo
import com.belrono.unifiedepossdk.PaymentStateSubscription.DeprecatedCancellationResult
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentState
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentStateChangeListener
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentStateDetails
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentStateReason
import com.belrono.unifiedepossdk.aio.TeyaAllInOneSDK
import com.belrono.unifiedepossdk.commons.utils.onUiThread

import java.math.BigDecimal

import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.flow.update

/**
 * AIO specific implementation for a [PaymentStateSubscription].
 */
internal class AndroidAioPaymentStateSubscription(
    private val requestSender: AioLibRequestSender,
    private val eposTransactionId: String,
    private val scope: CoroutineScope,
    amount: Int,
    currency: String,
    tip: Int?
) : PaymentStateSubscription {

    // region External
    /** Holds the payment state, initialized with the query Args.
     * Updated as the transaction progresses.**/
    private val paymentState: MutableStateFlow<PaymentStateDetails> =
        MutableStateFlow(
            PaymentStateDetails(
                eposTransactionId = eposTransactionId,
                amount = amount,
                tip = tip,
                currency = currency,
                state = PaymentState.Pending,
                reason = null
            )
        )

    /**
     * A snapshot of the flow's latest value; pay() also copies it to build the failure state for
     * unexpected responses.
     */
    override val currentState: PaymentStateDetails
        get() = paymentState.value

    /** To support the subscribe / unsubscribe mechanism, each subscriber will need to run as a separated coroutine
     * Thus, keep a reference to all jobs. **/
    private val subscriberJobs = mutableMapOf<PaymentStateChangeListener, Job>()

    /**
     * Returns this so calls can be chained.
     */
    override fun subscribe(listener: PaymentStateChangeListener): PaymentStateSubscription {

        // If already done -> final state already
        if (!scope.isActive) {
            // An inactive scope cannot launch a collector, so the listener gets the stored state
            // once instead, without wasUnsubscribed set.
            TeyaAllInOneSDK.logger.i("AndroidAioPaymentStateSubscription | subscribe called -> already in final state")
            onUiThread {
                listener.onPaymentStateChanged(paymentState.value)
            }
            return this
        }

        val subscriberJob =
            scope.launch {
                paymentState
                    .transformWhile {
                        // emit runs before the predicate, so the final state is still delivered.
                        // For example, Pending, InProgress, then a final state emits all three and
                        // then completes, though a StateFlow may conflate values that change
                        // quickly.
                        emit(it)
                        !it.state.isFinal()
                    }
                    .collect { payload ->
                        onUiThread {
                            listener.onPaymentStateChanged(payload)
                        }
                    }
            }
        // Keyed by listener: subscribing the same listener twice replaces the stored job, so
        // unsubscribe then cancels only the later one.
        subscriberJobs[listener] = subscriberJob
        // Runs both when the collector ends normally after a final state and when it is cancelled
        // by unsubscribe or by the scope.
        subscriberJob.invokeOnCompletion {
            subscriberJobs.remove(listener)
            // No more listeners and not a cancellation -> terminal state -> clear
            if (!subscriberJob.isCancelled && subscriberJobs.isEmpty()) {
                TeyaAllInOneSDK.logger.i("AndroidAioPaymentStateSubscription | all done -> cancelling scope")
                scope.cancel()
            }
            // The listener gets one extra callback with wasUnsubscribed = true, because the state
            // it last saw may not be final.
            if (subscriberJob.isCancelled) {
                TeyaAllInOneSDK.logger.i("AndroidAioPaymentStateSubscription | subscriber cancelled, calling one last time with wasUnsubscribed = true")
                onUiThread {
                    //mark last state with wasUnsubscribed = true indicating that this was unsubscribed and the current state may not be the final state
                    listener.onPaymentStateChanged(paymentState.value.copy(wasUnsubscribed = true))
                }
            }
        }
        return this
    }

    override fun unsubscribe(listener: PaymentStateChangeListener) {
        TeyaAllInOneSDK.logger.i("AndroidAioPaymentStateSubscription | unsubscribe called ${listener.toString()}")
        // An unknown listener has no job, so the safe call makes this a no-op.
        subscriberJobs[listener]?.cancel()
    }

    override fun unsubscribeAll() {
        TeyaAllInOneSDK.logger.i("AndroidAioPaymentStateSubscription | unsubscribeAll called")
        // Each cancelled job then runs its completion handler, which sends the wasUnsubscribed
        // callback.
        subscriberJobs.keys.forEach(::unsubscribe)
    }

    @Deprecated("Use cancelPayment(onResult: (CancellationResultInfo) -> Unit) instead")
    override fun cancelPayment(onResult: DeprecatedCancellationResult) {
        // Cancellation currently not supported from the AIO side
        onUiThread {
            // The result is always NotSupported, delivered on the UI thread.
            onResult.invoke(CancellationResult.NotSupported)
        }
    }

    override fun cancelPayment(onResult: (CancellationResultInfo) -> Unit) {
        onUiThread {
            // Same answer as the deprecated overload, with no error attached.
            onResult(CancellationResultInfo(result = CancellationResult.NotSupported, error = null))
        }
    }
    // endregion

    // region Internal
    fun pay(
        amount: Int,
        currency: String,
        tip: Int?,
        purchaseData: PurchaseData?,
    ) {
        // These conversions run before the launch, so any exception they throw reaches the caller
        // of pay rather than the coroutine.
        val coreAPICurrency = Currency.valueOf(currency)
        val aioAmount = amount.sdkMinorUnitsToAioBigDecimal(coreAPICurrency)
        // A null tip is sent as zero rather than omitted.
        val eposTip = tip?.let { it.sdkMinorUnitsToAioBigDecimal(coreAPICurrency) } ?: BigDecimal.ZERO
        scope.launch {
            // Built from the currency code, its numeric code as a string and its uiExponent.
            val eposCurrency = co.braveno.epos.models.common.Currency(
                currency,
                coreAPICurrency.numericCode.toString(),
                coreAPICurrency.uiExponent
            )
            // Suspends until a response arrives; onSent switches the state to InProgress as soon
            // as the request has gone out.
            val response = requestSender.request(
                requestModel = SalePayment(
                    aioRequestIdFromEposTransactionId(eposTransactionId),
                    aioAmount,
                    eposCurrency,
                    eposTip,
                    null,
                    purchaseData?.toEposRequest(),
                    eposTransactionId
                ),
                onSent = {
                    paymentState.update {
                        it.copy(
                            state = PaymentState.InProgress
                        )
                    }
                }

            )
            // Any response other than SalePaymentResponse keeps the amount fields of the current
            // state but marks it CommunicationFailed.
            val newState = when (response) {
                is SalePaymentResponse -> response.toPaymentStateDetails(eposTransactionId)
                // all other response models are considered unexpected by the caller
                else -> currentState.copy(
                    state = PaymentState.CommunicationFailed,
                    reason = PaymentStateReason.CommunicationFailedUnexpectedly
                )
            }
            // If this state is final, every collector emits it and completes, which can lead the
            // completion handler to cancel the scope.
            paymentState.update { newState }
        }
    }
    // endregion
}
