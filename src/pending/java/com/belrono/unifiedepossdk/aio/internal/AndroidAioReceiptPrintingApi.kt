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

/**
 * Each print call runs in its own child scope. Its SupervisorJob is parented to the shared scope's
 * Job, so cancelling the shared scope also stops pending prints.
 */
class AndroidAioReceiptPrintingApi(
    private val handlerAppPackageName: String,
    private val requestSender: AioLibRequestSender,
    private val scope: CoroutineScope
) : AioReceiptPrintingApi {
    override fun printCustomTemplate(template: Template): PrintingStatusSubscription {
        // Child scope with its own supervisor job, so a failing print does not cancel the parent scope
        val printScope = CoroutineScope(scope.coroutineContext + SupervisorJob(scope.coroutineContext[Job]))
        // print is started inside apply, before the caller receives the subscription.
        return AndroidAioPrintingStatusSubscription(
            requestSender = requestSender,
            scope = printScope
        ).apply {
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
        // Unlike the custom-template and custom-image prints, this call does not pass
        // handlerAppPackageName.
        return AndroidAioPrintingStatusSubscription(
            requestSender = requestSender,
            scope = printScope
        ).apply {
            printTransaction(transactionId, receiptType)
        }
    }

    override val type: IntegrationType = IntegrationType.AllInOne
}
