/*
 * Routes each response from the EPOS integration library either to coroutines waiting on its
 * requestId or to the missed-response listener. A waiter calls awaitResponseFor, which adds its
 * requestId to awaitedRequestIds once subscribed to the shared flow and removes it when done.
 * onResponse reads that list to decide whether a sale, refund or receipt response has an owner.
 * Error-type responses are emitted whether or not anyone waits for them, while config,
 * reverse-payment and initial-config responses are only logged or ignored.
 */
package com.belrono.unifiedepossdk.aio.internal

import co.braveno.epos.integrationlib.EposResponseListener
import co.braveno.epos.models.response.EposDisabledResponse
import co.braveno.epos.models.response.ForegroundRequestCalledFromBackground
import co.braveno.epos.models.response.LibrariesVersionMismatch
import co.braveno.epos.models.response.PayAppBusy
import co.braveno.epos.models.response.PayAppConfigResponse
import co.braveno.epos.models.response.PayAppNotConfiguredError
import co.braveno.epos.models.response.PrintReceiptResponse
import co.braveno.epos.models.response.RefundPaymentResponse
import co.braveno.epos.models.response.ResponseModel
import co.braveno.epos.models.response.ReverseLastPaymentResponse
import co.braveno.epos.models.response.SalePaymentResponse
import com.belrono.unifiedepossdk.aio.MissedResponseListener
import com.belrono.unifiedepossdk.aio.TeyaAllInOneSDK
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import java.util.Collections

internal class AioLibResponseListener(
    private val missedResponseListener: MissedResponseListener
) : EposResponseListener, AioResponsePublisher {

    /**
     * There is no replay and the extra buffer is Int.MAX_VALUE, so tryEmit does not fail when
     * collectors are slow. A value emitted while nobody is subscribed is dropped and is not kept
     * for later waiters.
     */
    private val _responses: MutableSharedFlow<ResponseModel> = MutableSharedFlow(
        onBufferOverflow = BufferOverflow.SUSPEND,
        extraBufferCapacity = Int.MAX_VALUE,
    )

    /**
     * Written by awaiting coroutines and read by onResponse, hence the synchronized wrapper.
     * Because it is a list, two waiters on the same id add two entries and each removes one.
     */
    private val awaitedRequestIds: MutableList<String> = Collections.synchronizedList(mutableListOf())

    override fun onResponse(response: ResponseModel) {
        TeyaAllInOneSDK.logger.d("onResponse SUBS '${_responses.subscriptionCount.value}', response: $response")

        // Such responses are logged only and never reach waiters or the missed-response listener.
        if (response.requestId == INITIAL_CONFIG_REQUEST_ID) {
            TeyaAllInOneSDK.logger.i("Got response from initial config request: $response")
            return
        }

        // This is a statement with no else branch, so any response type not listed here is
        // silently ignored.
        when (response) {
            is PayAppConfigResponse -> {
                // requested setConfig - do nothing
            }

            is ReverseLastPaymentResponse -> {
                // requested reverseLastPayment - do nothing
            }

            is EposDisabledResponse,
            is LibrariesVersionMismatch,
            is PayAppBusy,
            is ForegroundRequestCalledFromBackground,
            is PayAppNotConfiguredError -> {
                // Emitted without checking awaitedRequestIds, and each waiter's first predicate
                // keeps only its own requestId.
                _responses.tryEmit(response)
            }

            is SalePaymentResponse,
            is RefundPaymentResponse,
            is PrintReceiptResponse -> {
                // Emitted only when a subscriber awaits this requestId; otherwise it reaches the
                // missed-response listener.
                if (response.requestId in awaitedRequestIds) {
                    _responses.tryEmit(response)
                } else {
                    // Nobody is waiting for this response, hand it to the missed-response listener
                    when (response) {
                        is RefundPaymentResponse -> {
                            missedResponseListener.onMissedRefundResponse(
                                gatewayPaymentId = response.toGatewayPaymentId(),
                                result = response.toRefundResultDetails()
                            )
                        }

                        is PrintReceiptResponse -> {
                            missedResponseListener.onMissedReceiptResponse(
                                gatewayTransactionId = response.toGatewayTransactionId(),
                                result = response.toPrintResult()
                            )
                        }

                        is SalePaymentResponse -> {
                            val eposRequestId = response.toEposRequestId()

                            missedResponseListener.onMissedPaymentResponse(
                                eposTransactionId = eposRequestId,
                                finalState = response.toPaymentStateDetails(eposRequestId)
                            )
                        }

                        else -> error("logical error, should not reach here: $response")
                    }
                }
            }
        }

        return
    }

    /**
     * Suspends until a response with this requestId is emitted. For example, a waiter for "r1"
     * skips a PayAppBusy for "r2" and returns the next response for "r1".
     */
    override suspend fun awaitResponseFor(requestId: String): ResponseModel {
        var subscribed = false
        return try {
            _responses.onSubscription {
                awaitedRequestIds.add(requestId)
                subscribed = true
            }.first { it.requestId == requestId }
        } finally {
            // The id is removed only if onSubscription ran, because a cancellation before
            // subscribing added nothing, and removing then could drop another waiter's entry.
            if (subscribed) awaitedRequestIds.remove(requestId)
        }
    }

    companion object {
        const val INITIAL_CONFIG_REQUEST_ID = "initial-config-request"
    }
}
