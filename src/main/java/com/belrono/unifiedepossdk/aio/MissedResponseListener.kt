/*
 * One callback per result kind: payment, refund, transaction receipt and custom receipt;
 * TeyaAllInOneSDK.init takes an instance and passes it to AndroidAllInOneSDK.
 */
package com.belrono.unifiedepossdk.aio

import com.belrono.unifiedepossdk.PaymentStateSubscription
import com.belrono.unifiedepossdk.PrintStateDetails
import com.belrono.unifiedepossdk.RefundResultSubscription
import com.belrono.unifiedepossdk.models.GatewayPaymentId
import com.belrono.unifiedepossdk.models.GatewayTransactionId

interface MissedResponseListener {
    /**
     * Payments are keyed by the EPOS transaction id, refunds and transaction receipts by gateway
     * ids, and custom receipts by their own string id.
     */
    fun onMissedPaymentResponse(
        eposTransactionId: String,
        finalState: PaymentStateSubscription.PaymentStateDetails
    )

    fun onMissedRefundResponse(
        gatewayPaymentId: GatewayPaymentId,
        result: RefundResultSubscription.ResultDetails
    )

    fun onMissedReceiptResponse(
        gatewayTransactionId: GatewayTransactionId,
        result: PrintStateDetails
    )

    fun onMissedCustomReceiptResponse(
        customReceiptId: String,
        result: PrintStateDetails
    )
}
