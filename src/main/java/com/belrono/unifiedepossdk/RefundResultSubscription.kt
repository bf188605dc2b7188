/*
 * Defines how a caller registers a listener that receives refund outcomes as ResultDetails.
 */
package com.belrono.unifiedepossdk

import com.belrono.unifiedepossdk.models.GatewayRefundId

interface RefundResultSubscription {
    fun subscribe(listener: RefundResultListener)

    enum class Result {
        Success,
        InvalidAmountOrPaymentId,
        AmountExceedsAllowed,
        Declined,
        NetworkError,
        Cancelled,

        Failed,
    }

    /**
     * debugErrorMessage defaults to null, so callers may omit it; gatewayRefundId is nullable and
     * may be absent.
     */
    data class ResultDetails(
        val gatewayRefundId: GatewayRefundId?,
        val result: Result,
        val debugErrorMessage: String? = null
    )

    interface RefundResultListener {
        fun onRefundResult(refundResult: ResultDetails)
    }
}
