/*
 * Builds print subscriptions for the AIO integration and maps print responses into SDK models.
 * Each print method creates a child scope whose SupervisorJob is parented to the given scope's
 * Job. It wraps that scope in a new AndroidAioPrintingStatusSubscription and starts the print
 * before returning it. Two extension functions turn a PrintReceiptResponse into a gateway id
 * parsed from its request id, and into a PrintStateDetails holding status and failure reason.
 */
package com.belrono.unifiedepossdk.aio.internal

import com.belrono.unifiedepossdk.Image
import com.belrono.unifiedepossdk.PrintingStatusSubscription
import com.belrono.unifiedepossdk.aio.AioReceiptPrintingApi
import com.belrono.unifiedepossdk.models.GatewayTransactionId
import com.belrono.unifiedepossdk.models.IntegrationType
import com.belrono.unifiedepossdk.models.Template
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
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

/**
 * Every print call gets its own subscription and child scope, so several prints can be in flight
 * at once.
 */
internal class AndroidAioReceiptPrintingApi(
    private val handlerAppPackageName: String,
    private val requestSender: AioLibRequestSender,
    private val scope: CoroutineScope
) : AioReceiptPrintingApi {
    override fun printCustomTemplate(template: Template): PrintingStatusSubscription {
        // Child scope with its own supervisor job, so a failing print does not cancel the parent scope
        val printScope = CoroutineScope(scope.coroutineContext + SupervisorJob(scope.coroutineContext[Job]))
        return AndroidAioPrintingStatusSubscription(
            requestSender = requestSender,
            scope = printScope
        ).apply {
            // apply starts the print on the new instance and still returns that instance to the
            // caller.
            print(handlerAppPackageName, template)
        }
    }

    override fun printCustomImage(image: Image): PrintingStatusSubscription {
        // Child scope with its own supervisor job, so a failing print does not cancel the parent scope
        val printScope = CoroutineScope(scope.coroutineContext + SupervisorJob(scope.coroutineContext[Job]))
        return AndroidAioPrintingStatusSubscription(
            requestSender = requestSender,
            scope = printScope
        ).apply {
            print(handlerAppPackageName, image)
        }
    }

    override fun printTransactionReceipt(
        transactionId: GatewayTransactionId,
        receiptType: AioReceiptPrintingApi.ReceiptType
    ): PrintingStatusSubscription {
        // Child scope with its own supervisor job, so a failing print does not cancel the parent scope
        val printScope = CoroutineScope(scope.coroutineContext + SupervisorJob(scope.coroutineContext[Job]))
        return AndroidAioPrintingStatusSubscription(
            requestSender = requestSender,
            scope = printScope
        ).apply {
            // Unlike the custom template and image calls, transaction receipts do not pass
            // handlerAppPackageName.
            printTransaction(transactionId, receiptType)
        }
    }

    /**
     * Fixed to AllInOne for this implementation.
     */
    val type: IntegrationType = IntegrationType.AllInOne
}

internal fun PrintReceiptResponse.toGatewayTransactionId(): GatewayTransactionId {
    // The request id holds the gateway id and the transaction kind, separated by "@@"
    val idSplits = requestId.split("@@")
    return when {
        // SALE is checked first, so a kind containing both words maps to a payment id.
        idSplits[1].contains("SALE") -> GatewayPaymentId(idSplits[0])
        idSplits[1].contains("REFUND") -> GatewayRefundId(idSplits[0])
        else -> error("Unknown id format")
    }
}

/**
 * Success maps to Printed with no failure. Failure maps to Failed and keeps the enum name as
 * errorMessage, so OUT_OF_PAPER gives PrintFailure.OutOfPaper and the message "OUT_OF_PAPER". Both
 * use requestId as receiptId.
 */
internal fun PrintReceiptResponse.toPrintResult(): PrintStateDetails {
    return when (this) {
        is Success -> PrintStateDetails(
            receiptId = requestId,
            status = PrintStateDetails.PrintStatus.Printed,
            printFailure = null,
            errorMessage = null,
        )

        is Failure -> PrintStateDetails(
            receiptId = requestId,
            status = PrintStateDetails.PrintStatus.Failed,
            printFailure = when (reason) {
                // Each response reason maps to exactly one PrintFailure, with UNKNOWN falling back
                // to Other.
                OUT_OF_PAPER -> PrintStateDetails.PrintFailure.OutOfPaper
                OVERHEAT -> PrintStateDetails.PrintFailure.Overheated
                COVER_OPEN -> PrintStateDetails.PrintFailure.CoverOpen
                BUSY -> PrintStateDetails.PrintFailure.Busy
                SERVER_CONNECTION_ERROR -> PrintStateDetails.PrintFailure.NetworkError
                UNKNOWN -> PrintStateDetails.PrintFailure.Other
            },
            errorMessage = reason.name,
        )
    }
}
