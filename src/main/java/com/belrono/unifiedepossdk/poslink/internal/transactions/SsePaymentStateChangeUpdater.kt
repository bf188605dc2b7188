/*
 * Turns a server stream of payment request updates into a flow of payment state snapshots for one
 * transaction request. paymentStateFlow keeps the latest snapshot. It hands updatePaymentState a
 * callback that applies each transformation to that snapshot under a mutex and emits the result.
 * updatePaymentState subscribes to the stream inside an exponential backoff loop and turns full
 * objects and diffs into transformations. It marks the state with a network reason while network
 * failures are retried, and on a final failure it sets CommunicationFailed with a reason derived
 * from the error.
 */
package com.belrono.unifiedepossdk.poslink.internal.transactions

import com.github.michaelbull.result.getError
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.coroutines.runSuspendCatching
import com.belrono.unifiedepossdk.PaymentStateSubscription
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentState.CommunicationFailed
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentStateReason.CommunicationFailedAuthRequired
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentStateReason.CommunicationFailedNetwork
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentStateReason.CommunicationFailedUnexpectedly
import com.belrono.unifiedepossdk.poslink.internal.commons.exponentialBackOff
import com.belrono.unifiedepossdk.poslink.internal.network.PaymentRequestUpdateEvent
import com.belrono.unifiedepossdk.poslink.internal.network.PosLinkApi
import com.belrono.unifiedepossdk.poslink.internal.network.RequestFailure
import com.belrono.unifiedepossdk.poslink.internal.network.toRequestFailure
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds only the API, so all per-subscription state lives in the flow built by paymentStateFlow.
 */
internal class SsePaymentStateChangeUpdater(
    private val posLinkApi: PosLinkApi,
) : PaymentStateChangeUpdater {
    /**
     * The flow is cold: each collection opens its own subscription starting again from
     * initialState, and the flow completes when updatePaymentState returns.
     */
    override fun paymentStateFlow(
        transactionRequestId: String,
        initialState: PaymentStateSubscription.PaymentStateDetails,
    ): Flow<PaymentStateSubscription.PaymentStateDetails> =
        flow {
            var currentState = initialState
            val updateMutex = Mutex()
            // The lock keeps read, transform and emit together, so each block sees the state left
            // by the previous one.
            updatePaymentState(transactionRequestId) { block ->
                updateMutex.withLock {
                    currentState = block(currentState)
                    emit(currentState)
                }
            }
        }

    /**
     * Updates the payment state by listening to the payment state stream. It performs exponential
     * backoff retry on failures.
     *
     * Upon successful subscription, it listens to the stream of updates. Each update is handed to
     * [update] as a transformation of the current state.
     *
     * @param transactionRequestId The ID of the transaction request to subscribe to.
     * @param update A suspending function that defines how to update the subscription details.
     */
    suspend fun updatePaymentState(
        transactionRequestId: String,
        update: suspend ((PaymentStateSubscription.PaymentStateDetails) -> PaymentStateSubscription.PaymentStateDetails) -> Unit,
    ) {
        // The breaking condition is true for a success, because getError then returns null, and
        // for any failure other than NetworkError. With maxRetries at Long.MAX_VALUE, the retry
        // count puts no practical limit on network failures.
        val result =
            exponentialBackOff(
                maxRetries = Long.MAX_VALUE,
                maxBackoff = 2.seconds,
                breakingCondition = { it.getError() != RequestFailure.NetworkError },
            ) {
                // Exceptions from the stream become a failure while cancellation still propagates,
                // and a stream that ends normally yields a success.
                runSuspendCatching {
                    posLinkApi
                        .paymentRequestStateStream(
                            paymentRequestId = transactionRequestId,
                        ).collect { event ->
                            when (event) {
                                is PaymentRequestUpdateEvent.FullObject -> {
                                    update { current ->
                                        current.updateToState(event.value)
                                    }
                                }
                                is PaymentRequestUpdateEvent.Diff -> {
                                    // Diffs patch the current snapshot, so they rely on earlier
                                    // events having been applied in order.
                                    update { current ->
                                        current.applyDiffToState(backendDiff = event.value)
                                    }
                                }
                            }
                        }
                }.mapError { it.toRequestFailure() }
                    .onFailure { error ->
                        // Report the network loss while the stream is being retried
                        if (error == RequestFailure.NetworkError) {
                            // Only the reason changes here, and the state itself is left as it was
                            // while the subscription is retried.
                            update { currState ->
                                currState.copy(
                                    reason = CommunicationFailedNetwork,
                                )
                            }
                        }
                    }
            }

        // Runs only when the loop ended on a failure, so a stream that completed normally leaves
        // the last emitted state untouched.
        result.onFailure { error ->
            update { currState ->
                val state = CommunicationFailed
                val reason =
                    when (error) {
                        is RequestFailure.NetworkError -> CommunicationFailedNetwork
                        is RequestFailure.UnexpectedServerError -> CommunicationFailedUnexpectedly
                        is RequestFailure.AuthRequired -> CommunicationFailedAuthRequired
                    }
                // Errors other than UnexpectedServerError give a null message, so copy clears any
                // message left from an earlier state.
                val message = (error as? RequestFailure.UnexpectedServerError)?.message
                currState.copy(
                    state = state,
                    reason = reason,
                    message = message,
                )
            }
        }
    }
}
