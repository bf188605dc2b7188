package com.belrono.unifiedepossdk

import com.belrono.feature.basketdata.AllocatedLineItem
import com.belrono.feature.basketdata.PurchaseData
import com.belrono.unifiedepossdk.models.GatewayPaymentId

/**
 * Amounts are in the currency's minor units. Implementations also carry an internal
 * `type: IntegrationType`; it stays off this interface because IntegrationType is internal.
 */
interface TeyaCommonTransactionsApi {
    fun makePayment(
        transactionId: String,
        amount: Int,
        currency: String,
        tip: Int?,
        purchaseData: PurchaseData?,
    ): PaymentStateSubscription

    fun refundPayment(
        paymentId: GatewayPaymentId,
        amount: Int,
        currency: String,
        allocatedLineItems: List<AllocatedLineItem>?,
    ): RefundResultSubscription
}
