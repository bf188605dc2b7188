/*
 * Tracks the state of one print job and hands every change to subscribed listeners.
 * onCreationCompleted turns the create-print result into either a ConnectingToPrinter state with a
 * receipt id or a Failed state. While at least one listener is subscribed, a coroutine waits for
 * the receipt id and a non-Pending state, then copies each state from the status updater into the
 * shared state. All writes go through update, a compare-and-set retry loop that logs each real
 * change and sends analytics for Printed and Failed states.
 */
package com.belrono.unifiedepossdk.poslink.internal.printing

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.belrono.unifiedepossdk.PrintStateDetails
import com.belrono.unifiedepossdk.PrintingStatusSubscription
import com.belrono.unifiedepossdk.commons.utils.StateFlowSubscription
import com.belrono.unifiedepossdk.poslink.internal.analytics.PosLinkSDKAnalytics
import com.belrono.unifiedepossdk.poslink.internal.network.PosLinkApi
import com.belrono.unifiedepossdk.poslink.internal.network.RequestFailure
import com.belrono.unifiedepossdk.poslink.internal.network.dto.PrintResponseDto
import com.belrono.unifiedepossdk.poslink.internal.network.toRequestFailure
import com.belrono.unifiedepossdk.poslink.internal.setup.logger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class PrintingStatusDispatcher(
    private val posLinkApi: PosLinkApi,
    private val scope: CoroutineScope,
    private val printingStatusUpdater: PrintingStatusChangeUpdater =
        SsePrintingStatusChangeUpdater(posLinkApi),
    private val analytics: PosLinkSDKAnalytics,
    private val printType: PrintType
) : PrintingStatusSubscription {

    enum class PrintType {
        TEMPLATE,
        IMAGE
    }

    /**
     * Only the first non-null assignment is kept; later writes are ignored. That first value also
     * completes printReceiptIdDeferred, which releases the waiting status job.
     */
    var printReceiptId: String? = null
        set(value) {
            if (field != null) return
            field = value
            value?.let { printReceiptIdDeferred.complete(value) }
        }

    private var updatingStateJob: Job? = null
    /**
     * Completed either by the printReceiptId setter or by a successful creation result. A
     * CompletableDeferred accepts only its first completion, so whichever comes first sets the id
     * the status job uses.
     */
    private val printReceiptIdDeferred = CompletableDeferred<String>()

    /**
     * Starts as Pending with no receipt. States whose status reports isFinal are passed to the
     * subscription as final.
     */
    private val printingStatus = StateFlowSubscription<PrintStateDetails>(
        initialState = PrintStateDetails(
            receiptId = null,
            status = PrintStateDetails.PrintStatus.Pending,
            printFailure = null,
            errorMessage = null
        ),
        isFinal = { it.status.isFinal },
        scope = scope,
        logger = logger,
        tag = "PrintingStatusSubscription"
    )

    init {
        // The status job runs only while there are subscribers. It is started when the first
        // listener arrives and cancelled when none are left, so no status stream stays open
        // without listeners.
        printingStatus.hasSubscribers.onEach { hasSubscribers ->
            if (hasSubscribers) {
                logger.i("$TAG | starting the sse job for status updates")
                updatingStateJob = scope.launch {
                    // Suspends until a receipt id exists, so the updater never streams without an
                    // id.
                    val receiptId = printReceiptIdDeferred.await()
                    // Waits until onCreationCompleted has moved the state past Pending. That
                    // state, for example ConnectingToPrinter, is passed as the starting point of
                    // the stream.
                    val lastState = printingStatus.first { it.status != PrintStateDetails.PrintStatus.Pending }
                    printingStatusUpdater.printingStatusFlow(lastState, receiptId).collect {
                        // Each emitted state replaces the current one as a whole rather than being
                        // merged into it.
                        update { _ -> it }
                    }
                }
            } else {
                logger.i("$TAG | stopping the sse job for status updates")
                updatingStateJob?.cancel()
                updatingStateJob = null
            }
        }.launchIn(scope)
    }

    fun onCreationCompleted(result: Result<PrintResponseDto, Throwable>) {
        result
            .onSuccess {
                // Completes the deferred directly, so the status job can start even if
                // printReceiptId is never assigned.
                printReceiptIdDeferred.complete(it.receiptId)
                update { oldState ->
                    oldState.copy(
                        receiptId = it.receiptId,
                        status = PrintStateDetails.PrintStatus.ConnectingToPrinter
                    )
                }
            }
            .onFailure { failure: Throwable ->
                val requestFailure = failure.toRequestFailure()
                logger.e("PosLinkEposIntegration | print custom receipt failed with error = $requestFailure")
                // Replaces the whole state. Only NetworkError keeps its own failure type; server
                // and auth errors both map to Other. An error message is kept only for
                // UnexpectedServerError.
                update {
                    PrintStateDetails(
                        receiptId = null,
                        status = PrintStateDetails.PrintStatus.Failed,
                        printFailure = when (requestFailure) {
                            is RequestFailure.NetworkError -> PrintStateDetails.PrintFailure.NetworkError
                            is RequestFailure.UnexpectedServerError -> PrintStateDetails.PrintFailure.Other
                            is RequestFailure.AuthRequired -> PrintStateDetails.PrintFailure.Other
                        },
                        errorMessage = (requestFailure as? RequestFailure.UnexpectedServerError)?.message,
                    )
                }
            }
    }

    /**
     * A retry loop: it reads the current state, builds the new one and retries if compareAndSet
     * finds the state has changed in between. The block can therefore run more than once for a
     * single call.
     */
    private fun update(updateBlock: (PrintStateDetails) -> PrintStateDetails) {
        var shouldUpdate: Boolean
        do {
            val currentState = printingStatus.value
            val newState = updateBlock(currentState)
            shouldUpdate = currentState != newState
            if (shouldUpdate) {
                logger.i("$TAG | updating state to: $newState")
                sendPrintAnalytics(newState)
            }
        } while (!printingStatus.compareAndSet(currentState, newState))
    }

    override fun subscribe(listener: PrintingStatusSubscription.Listener): PrintingStatusDispatcher {
        // The original listener is used as the tag, so unsubscribe can find and remove this
        // wrapper using the same listener object.
        printingStatus.subscribeToChanges(object : StateFlowSubscription.ChangeListener<PrintStateDetails> {
            override val tag: PrintingStatusSubscription.Listener = listener

            override fun onChange(value: PrintStateDetails) {
                listener.onPrintingStateChanged(value)
            }

            override fun onUnsubscribe() {
                // no need to handle
            }
        })
        // Returns the dispatcher itself, so calls can be chained.
        return this
    }

    override fun unsubscribe(listener: PrintingStatusSubscription.Listener) {
        logger.i("$TAG | unsubscribe called " + listener)
        printingStatus.unsubscribeWithTag(listener)
    }

    override fun unsubscribeAll() {
        printingStatus.unsubscribeAll()
    }

    private fun sendPrintAnalytics(value: PrintStateDetails) {
        // Only the Printed and Failed statuses are reported to analytics; intermediate statuses
        // send nothing.
        when (value.status) {
            PrintStateDetails.PrintStatus.Pending,
            PrintStateDetails.PrintStatus.ConnectingToPrinter,
            PrintStateDetails.PrintStatus.Printing -> {
                // do nothing
            }

            PrintStateDetails.PrintStatus.Printed -> {
                analytics.customPrintSuccessful(
                    receiptId = value.receiptId ?: "",
                    printType = printType
                )
            }

            PrintStateDetails.PrintStatus.Failed -> {
                // A Failed state without a printFailure is reported as Other.
                analytics.customPrintFailed(
                    receiptId = value.receiptId,
                    failure = value.printFailure ?: PrintStateDetails.PrintFailure.Other,
                    errorMessage = value.errorMessage,
                    printType = printType
                )
            }
        }
    }

    companion object {
        private const val TAG = "PrintingStatusDispatcher"
    }
}
