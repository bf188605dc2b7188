/*
 * Adds printing of a gateway transaction's merchant or customer receipt to the common printing
 * API, returning a subscription for print status.
 */
package com.belrono.unifiedepossdk.aio

import com.belrono.unifiedepossdk.PrintingStatusSubscription
import com.belrono.unifiedepossdk.TeyaCommonPrintingApi
import com.belrono.unifiedepossdk.models.GatewayTransactionId

interface AioReceiptPrintingApi: TeyaCommonPrintingApi {
    fun printTransactionReceipt(transactionId: GatewayTransactionId, receiptType: ReceiptType): PrintingStatusSubscription

    enum class ReceiptType {
        Merchant, Customer
    }
}
