/*
 * Turns a response broadcast into a model and delivers it to a listener held by a composition root
 * that is built asynchronously. handle parses the intent right away, then on the main dispatcher
 * awaits the root, clears the dispatcher's per-request tracking maps and calls the matching
 * listener. A LibrariesVersionMismatch for a pending config request may instead be answered by
 * resending that request in an older model format. Every path of handle ends by calling
 * pendingResult.finish(), which releases the broadcast held open by goAsync.
 */
package co.braveno.epos.integrationlib.receiver

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.braveno.epos.integrationlib.EposRequestDispatcher
import co.braveno.epos.integrationlib.EposResponseListener
import co.braveno.epos.integrationlib.common.log
import co.braveno.epos.integrationlib.di.CompositionRoot
import co.braveno.epos.models.mappers.OldPayAppConfigRequest
import co.braveno.epos.models.mappers.V2PayAppConfigRequest
import co.braveno.epos.models.mappers.requestId
import co.braveno.epos.models.mappers.toResponseModel
import co.braveno.epos.models.request.PayAppConfigRequest
import co.braveno.epos.models.response.ExtensionResponseModel
import co.braveno.epos.models.response.LibrariesVersionMismatch
import co.braveno.epos.models.response.ResponseModel
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * The root is awaited rather than read directly, so a response that arrives before initialization
 * completes waits for the root.
 */
internal class ResponseHandler(
    private val root: Deferred<CompositionRoot>
) {
    fun handle(
        pendingResult: BroadcastReceiver.PendingResult,
        intent: Intent,
        context: Context?
    ) {
        // Parse failures are captured instead of thrown, so the else branch can log them and still
        // finish the pending result.
        val parsingResult = runCatching { intent.toResponseModel() }
        when (val parsingException = parsingResult.exceptionOrNull()) {
            null -> {
                val responseModel = parsingResult.getOrThrow()
                context.log(
                    relatedRequestId = intent.requestId,
                    tag = "ResponseBroadcastReceiver",
                    message = "ResponseBroadcastReceiver - got response $responseModel"
                )
                // The pending result from goAsync keeps the broadcast alive until finish() runs at
                // the end of this coroutine.
                GlobalScope.launch(Dispatchers.Main) {
                    val rootInstance = root.await()
                    when (responseModel) {
                        is ResponseModel -> {
                            // When a retry is sent, the listener is not told and both tracking
                            // entries are kept, so the resent request's id stays pending.
                            if (responseModel is LibrariesVersionMismatch) {
                                val recovered = tryRecoveringIfPossible(
                                    responseModel,
                                    rootInstance.eposRequestDispatcherApi
                                )
                                if (recovered) {
                                    pendingResult.finish()
                                    return@launch
                                }
                            }
                            //Response reached the listener, so it's safe to empty both maps
                            rootInstance.eposRequestDispatcherApi.recoverTries.remove(responseModel.requestId)
                            rootInstance.eposRequestDispatcherApi.requestsWaitingForResponse.remove(responseModel.requestId)
                            // Because the entries were removed first, a later mismatch for the
                            // same id finds no pending PayAppConfigRequest and goes straight to
                            // the listener.
                            rootInstance.listener.onResponse(responseModel)
                        }
                        is ExtensionResponseModel -> {
                            // Extension responses skip version-mismatch recovery, and their
                            // tracking entries are cleared even when no extensionListener is set,
                            // in which case the response goes nowhere.
                            rootInstance.eposRequestDispatcherApi.recoverTries.remove(responseModel.requestId)
                            rootInstance.eposRequestDispatcherApi.requestsWaitingForResponse.remove(responseModel.requestId)
                            rootInstance.extensionListener?.onResponse(responseModel)
                        }
                    }
                    pendingResult.finish()
                }
            }
            else -> {
                context.log(
                    relatedRequestId = intent.requestId,
                    tag = "ResponseBroadcastReceiver",
                    message = "Couldn't parse response ${parsingException.stackTraceToString()}"
                )
                // No coroutine was launched for an unparseable response, so the broadcast is
                // released here at once.
                pendingResult.finish()
            }
        }
    }

    /**
     * Returns true only when a retry was sent. The version is split on dots and each part compared
     * as an integer. For "1.2.7", major is 1 and minor 2 < 3, so the old model is sent. For
     * "1.3.2", patch 2 < 4, so the V2 model is sent. "1.3.4" or "2.0.0" match neither branch and
     * return false. Both branches also need the pending request to be a PayAppConfigRequest and no
     * recoverTries entry for the id.
     */
    private fun tryRecoveringIfPossible(
        responseModel: LibrariesVersionMismatch,
        eposRequestDispatcherApi: EposRequestDispatcher
    ): Boolean {
        val requestedVersion = responseModel.payAppLibVersion.split(".")
        val requestWaitingForResponse = eposRequestDispatcherApi.requestsWaitingForResponse[responseModel.requestId]
        val alreadyTriedToRecover = eposRequestDispatcherApi.recoverTries[responseModel.requestId] != null
        if (!alreadyTriedToRecover && requestedVersion[0].toInt() == 1 && requestedVersion[1].toInt() < 3 && requestWaitingForResponse is PayAppConfigRequest) {
            //Try recovering for versions before 1.3
            val oldRequest = OldPayAppConfigRequest(
                requestWaitingForResponse.requestId,
                when (requestWaitingForResponse.receiptHandlingMode) {
                    // The old model carries a boolean in place of the mode: IncludedOnPaymentFlows
                    // maps to false and the other three modes to true.
                    PayAppConfigRequest.ReceiptHandlingMode.IncludedOnPaymentFlows -> false
                    PayAppConfigRequest.ReceiptHandlingMode.ViaPrintReceiptRequests,
                    PayAppConfigRequest.ReceiptHandlingMode.UnifiedEposWithoutDCC,
                    PayAppConfigRequest.ReceiptHandlingMode.UnifiedEposFullyCompliant -> true
                },
                requestWaitingForResponse.allowPayAppTips
            )
            eposRequestDispatcherApi.requestOldModel(oldRequest)
            return true
        } else if (!alreadyTriedToRecover && requestedVersion[0].toInt() == 1 && requestedVersion[1].toInt() == 3 && (requestedVersion[2].toInt() < 4) && requestWaitingForResponse is PayAppConfigRequest) {
            //Try recovering for 1.3.0 - 1.3.3
            val v2PayAppConfigRequest = V2PayAppConfigRequest(
                requestWaitingForResponse.requestId,
                requestWaitingForResponse.receiptHandlingMode,
                requestWaitingForResponse.allowPayAppTips
            )
            eposRequestDispatcherApi.requestOldModel(v2PayAppConfigRequest)
            return true
        }
        return false
    }

    /**
     * Waits up to 20 seconds for the root's dispatcher. On any failure, such as that timeout, it
     * builds a dispatcher from the application context with a no-op listener and notes that init
     * wasn't called. If context is null or its application context isn't an Application, it throws
     * an IllegalStateException wrapping the failure inside the coroutine.
     */
    private fun Context?.log(relatedRequestId: String, tag: String, message: String) {
        GlobalScope.launch(Dispatchers.Main) {
            val epos = runCatching {
                withTimeout(20.seconds) { root.await().eposRequestDispatcherApi }
            }.getOrElse { timeoutException ->
                val applicationContext = this@log?.applicationContext as? Application
                    ?: throw IllegalStateException("Timeout waiting for init to be called", timeoutException)

                EposRequestDispatcher(
                    applicationContext,
                    // No-op listener for the fallback dispatcher
                    object : EposResponseListener {
                        override fun onResponse(responseModel: ResponseModel) {}
                    },
                    false,
                    "@com.belrono.terminal.no_owner_in_time@"
                ).also {
                    it.log(
                        tag = "ResponseBroadcastReceiver", message = "init wasn't called before onReceive!"
                    )
                }
            }
            // The original message is logged through whichever dispatcher was obtained, tagged
            // with the request id.
            epos.log(tag, message, relatedRequestId)
        }
    }
}
