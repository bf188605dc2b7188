/*
 * Refunds a gateway payment and hands the outcome to a waiting caller: an optional basket refund
 * first yields a basket transaction id, then makeRefundInternal refunds the payment, and the
 * converted result completes the deferred.
 */
package com.belrono.unifiedepossdk.poslink.internal.transactions

import com.github.michaelbull.result.coroutines.runSuspendCatching
import com.github.michaelbull.result.getOrElse
import com.belrono.feature.basketdata.AllocatedLineItem
import com.belrono.feature.basketdata.PurchaseTransactionId
import com.belrono.unifiedepossdk.RefundResultSubscription
import com.belrono.unifiedepossdk.models.GatewayPaymentId
import com.belrono.unifiedepossdk.poslink.internal.setup.logger
import kotlinx.coroutines.CompletableDeferred

internal suspend fun TeyaPosLinkTransactionsApiImpl.refundPayment(
  allocatedLineItems: List<AllocatedLineItem>?,
  deferredResult: CompletableDeferred<RefundResultSubscription.ResultDetails>,
  paymentId: GatewayPaymentId,
  amount: Int,
  currency: String,
) {
  // A failed basket refund is only logged; the payment refund still goes ahead without a basket id.
  val basketTransactionId = allocatedLineItems?.let {
    // runSuspendCatching turns an exception from the basket call into a failed Result, while
    // coroutine cancellation is still rethrown.
    runSuspendCatching {
      basketDataApi.purchaseRefund(PurchaseTransactionId(paymentId.id), amount, currency, it)
    }.getOrElse { throwable ->
      logger.i("PosLinkEposIntegration | refund transactionId = ${paymentId.id}, failed to refund basket = $throwable")
      null
    }
  }

  // basketTransactionId is null both when no line items were given and when the basket refund
  // failed.
  val posRefundResult = makeRefundInternal(paymentId, amount, basketTransactionId)

  deferredResult.complete(posRefundResult.toRefundResult())
}
