/*
 * Delivers a pending refund outcome to a listener on the main thread, after reporting success or
 * failure to the API's analytics.
 */
package com.belrono.unifiedepossdk.poslink.internal.transactions

import com.belrono.unifiedepossdk.RefundResultSubscription
import com.belrono.unifiedepossdk.models.GatewayPaymentId
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RefundResultSubscriptionImpl(
    private val api: TeyaPosLinkTransactionsApiImpl,
    private val paymentId: GatewayPaymentId,
    private val deferredResult: CompletableDeferred<RefundResultSubscription.ResultDetails>,
) : RefundResultSubscription {
    /**
     * Each call launches its own coroutine in the API's scope, so subscribing twice reports
     * analytics twice and notifies both listeners.
     */
    override fun subscribe(listener: RefundResultSubscription.RefundResultListener) {
        api.scope
            .launch(Dispatchers.Main.immediate) {
                // Suspends until the deferred is completed elsewhere; an already completed one
                // returns at once.
                val result = deferredResult.await()
                api.apply {
                    when (result.result) {
                        RefundResultSubscription.Result.Success ->
                            analytics.refundSuccessful(result.gatewayRefundId?.id ?: "", paymentId.id)
                        else ->
                            analytics.refundFailed(paymentId.id, result.result)
                    }
                }
                // The listener runs only after analytics has been reported.
                listener.onRefundResult(result)
            }
    }
}
