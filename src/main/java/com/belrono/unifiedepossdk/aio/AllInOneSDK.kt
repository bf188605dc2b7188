package com.belrono.unifiedepossdk.aio

import com.belrono.unifiedepossdk.TeyaCommonTransactionsApi

interface AllInOneSDK {
    val printingApi: AioReceiptPrintingApi?

    /*
     * This value should be checked before attempting any transaction status or any payment, to
     * warn the user if the payment or transaction won't be possible.
     */
    val isAvailable: Boolean

    /**
     * Defaults: the approved screen is shown, tips are allowed in the payment app, and receipt
     * options are not shown there.
     */
    fun setupTransactionsApi(
        skipApprovedScreen: Boolean = false,
        allowPaymentAppTips: Boolean = true,
        showReceiptOptionsOnPaymentApp: Boolean = false
    ): TeyaCommonTransactionsApi?
}
