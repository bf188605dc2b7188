package com.belrono.unifiedepossdk.aio.internal

import co.braveno.epos.models.response.PrintReceiptResponse
import co.braveno.epos.models.response.PrintReceiptResponse.Failure
import co.braveno.epos.models.response.PrintReceiptResponse.Failure.Reason.BUSY
import co.braveno.epos.models.response.PrintReceiptResponse.Failure.Reason.COVER_OPEN
import co.braveno.epos.models.response.PrintReceiptResponse.Failure.Reason.OUT_OF_PAPER
import co.braveno.epos.models.response.PrintReceiptResponse.Failure.Reason.OVERHEAT
import co.braveno.epos.models.response.PrintReceiptResponse.Failure.Reason.SERVER_CONNECTION_ERROR
import co.braveno.epos.models.response.PrintReceiptResponse.Failure.Reason.UNKNOWN
import co.braveno.epos.models.response.PrintReceiptResponse.Success
import com.belrono.unifiedepossdk.PrintStateDetails
import com.belrono.unifiedepossdk.models.GatewayPaymentId
import com.belrono.unifiedepossdk.models.GatewayRefundId
import com.belrono.unifiedepossdk.models.GatewayTransactionId

/**
 * The request id must hold "@@", with the gateway id before it and the kind after; without a
 * separator, reading index 1 throws.
 */
internal fun PrintReceiptResponse.toGatewayTransactionId(): GatewayTransactionId {
    // The request id holds the gateway id and the transaction kind, separated by "@@"
    val idSplits = requestId.split("@@")
    return when {
        // "SALE" is tested first, so a kind containing both words maps to a payment id; any other
        // kind throws IllegalStateException.
        idSplits[1].contains("SALE") -> GatewayPaymentId(idSplits[0])
        idSplits[1].contains("REFUND") -> GatewayRefundId(idSplits[0])
        else -> error("Unknown id format")
    }
}

internal fun PrintReceiptResponse.toPrintResult(): PrintStateDetails {
    // Exhaustive without else, so a new response subtype will not compile until it is mapped here.
    return when (this) {
        is Success -> PrintStateDetails(
            requestId = requestId,
            status = PrintStateDetails.PrintStatus.Printed,
            failure = null,
            debugMsg = null,
        )

        is Failure -> PrintStateDetails(
            requestId = requestId,
            status = PrintStateDetails.PrintStatus.Failed,
            failure = when (reason) {
                // Every Reason is mapped explicitly; debugMsg keeps the raw name because UNKNOWN
                // collapses to Other.
                OUT_OF_PAPER -> PrintStateDetails.PrintFailure.OutOfPaper
                OVERHEAT -> PrintStateDetails.PrintFailure.Overheated
                COVER_OPEN -> PrintStateDetails.PrintFailure.CoverOpen
                BUSY -> PrintStateDetails.PrintFailure.Busy
                SERVER_CONNECTION_ERROR -> PrintStateDetails.PrintFailure.NetworkError
                UNKNOWN -> PrintStateDetails.PrintFailure.Other
            },
            debugMsg = reason.name,
        )
    }
}
