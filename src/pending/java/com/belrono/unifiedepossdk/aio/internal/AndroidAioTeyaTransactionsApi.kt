package com.belrono.unifiedepossdk.aio.internal

import co.braveno.epos.models.request.RefundPayment
import co.braveno.epos.models.response.RefundPaymentResponse
import com.belrono.feature.basketdata.AllocatedLineItem
import com.belrono.feature.basketdata.PurchaseData
import com.belrono.finance.models.Currency
import com.belrono.unifiedepossdk.PaymentStateSubscription
import com.belrono.unifiedepossdk.RefundResultSubscription
import com.belrono.unifiedepossdk.RefundResultSubscription.RefundResultListener
import com.belrono.unifiedepossdk.RefundResultSubscription.Result.Failed
import com.belrono.unifiedepossdk.RefundResultSubscription.ResultDetails
import com.belrono.unifiedepossdk.TeyaCommonTransactionsApi
import com.belrono.unifiedepossdk.models.GatewayPaymentId
import com.belrono.unifiedepossdk.models.IntegrationType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class AndroidAioTeyaTransactionsApi(
    private val requestSender: AioLibRequestSender,
    internal val scope: CoroutineScope,
) : TeyaCommonTransactionsApi {
    override val type: IntegrationType = IntegrationType.AllInOne

    override fun makePayment(
        transactionId: String,
        amount: Int,
        currency: String,
        tip: Int?,
        purchaseData: PurchaseData?,
    ): PaymentStateSubscription {
        // The SupervisorJob's parent is the outer scope's Job, so cancelling the outer scope stops
        // the payment, while a failure inside the payment does not cancel the outer scope.
        return AndroidAioPaymentStateSubscription(
            requestSender = requestSender,
            transactionId = transactionId,
            parentScope = CoroutineScope(scope.coroutineContext + SupervisorJob(scope.coroutineContext[Job])),
            orderAmount = amount,
            currency = currency,
            tip = tip,
        ).also {
            // The payment starts before the subscription is handed back to the caller.
            it.pay(
                amount = amount,
                currency = currency,
                purchaseData = purchaseData,
                tip = tip
            )
        }
    }

    override fun refundPayment(
        paymentId: GatewayPaymentId,
        amount: Int,
        currency: String,
        allocatedLineItems: List<AllocatedLineItem>?,
    ): RefundResultSubscription {
        // Completed once, so every subscriber, including late ones, receives the same result.
        val completable = CompletableDeferred<ResultDetails>()

        class RefundResultSubscriptionImpl(
            val deferredResult: CompletableDeferred<ResultDetails>,
        ) : RefundResultSubscription {
            override fun subscribe(listener: RefundResultListener) {
                // Each subscribe call waits in its own coroutine and delivers on the main thread,
                // without redispatch if already there; if scope is cancelled first, the listener
                // is never called.
                scope.launch(Dispatchers.Main.immediate) {
                    listener.onRefundResult(deferredResult.await())
                }
            }
        }

        val sub = RefundResultSubscriptionImpl(completable)
        // Currency parsing and amount conversion run before launching, so their exceptions reach
        // the caller rather than the subscription.
        val domainCurrency = Currency.valueOf(currency)
        val aioAmount = sdkMinorUnitsToAioBigDecimal(
            amount = amount,
            domainCurrency = domainCurrency,
        )
        scope.launch {
            val response = requestSender.request(
                RefundPayment(
                    transactionId = gatewayPaymentIdToAioRequestId(paymentId),
                    reconciliationFlag = false,
                    totalAmount = aioAmount,
                    currency = co.braveno.epos.models.common.Currency(
                        code = currency,
                        numeric = domainCurrency.numericCode.toString(),
                        exponent = domainCurrency.uiExponent
                    ),
                    referenceNumber = paymentId.id,
                    allocatedLineItems = allocatedLineItems?.map(
                        AllocatedLineItem::toEposRequest
                    )
                )
            )
            // Any response other than RefundPaymentResponse is reported as Failed with no refund
            // type.
            val details = when (response) {
                is RefundPaymentResponse -> response.toRefundResultDetails()
                else -> ResultDetails(
                    refundType = null,
                    result = Failed,
                )
            }
            completable.complete(details)
        }
        // Returned at once; the result arrives only through subscribe.
        return sub
    }
}
