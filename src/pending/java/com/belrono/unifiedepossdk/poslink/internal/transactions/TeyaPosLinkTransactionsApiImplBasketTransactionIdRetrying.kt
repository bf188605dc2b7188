/*
 * Chains two calls into one Result: createPurchaseRetrying yields a purchase id, which
 * makePurchaseTransaction turns into the basket transaction id.
 */
package com.belrono.unifiedepossdk.poslink.internal.transactions

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.coroutines.coroutineBinding
import com.belrono.feature.basketdata.BasketTransactionId
import com.belrono.feature.basketdata.PurchaseData

internal suspend fun TeyaPosLinkTransactionsApiImpl.getBasketTransactionIdRetrying(
  purchaseData: PurchaseData,
  totalAmount: Int,
  transactionId: String,
  currency: String,
): Result<BasketTransactionId, Throwable> {
  // The first failing bind() ends the block with its error, so makePurchaseTransaction is skipped
  // when purchase creation fails.
  return coroutineBinding {
    val purchaseId = createPurchaseRetrying(purchaseData, totalAmount, transactionId, currency).bind()
    val basketTransactionId = makePurchaseTransaction(purchaseId, totalAmount, currency, purchaseData, transactionId).bind()

    basketTransactionId
  }
}
