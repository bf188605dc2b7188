/*
 * Drives receipt printing through the all-in-one terminal and publishes each print's progress as a
 * stream of PrintStateDetails. There are three entry points, each run in a coroutine on the
 * injected scope: printing a stored transaction receipt, printing a row template, and printing a
 * single bitmap. Each builds an EPOS request model, sends it through AioLibRequestSender, and maps
 * the response into a new printing state. Bitmaps are first saved as temporary files under the
 * handler app's package, and the request refers to them by URI. Those files are deleted after the
 * response arrives and before the final state is published, so listeners see the final status only
 * after cleanup.
 */
package com.belrono.unifiedepossdk.aio.internal

import android.net.Uri

import co.braveno.epos.models.common.PaymentType
import co.braveno.epos.models.request.PrintReceipt
import co.braveno.epos.models.request.PrintReceiptImage
import co.braveno.epos.models.request.PrintReceiptTemplate
import co.braveno.epos.models.response.PrintReceiptResponse
import co.braveno.epos.models.response.PrintReceiptResponse.Failure.Reason
import co.braveno.epos.models.response.ResponseModel

import com.belrono.unifiedepossdk.Image
import com.belrono.unifiedepossdk.PrintStateDetails
import com.belrono.unifiedepossdk.PrintStateDetails.PrintFailure
import com.belrono.unifiedepossdk.PrintStateDetails.PrintStatus
import com.belrono.unifiedepossdk.PrintStateDetails.PrintStatus.Failed
import com.belrono.unifiedepossdk.PrintStateDetails.PrintStatus.Printed
import com.belrono.unifiedepossdk.PrintStateDetails.PrintStatus.Printing
import com.belrono.unifiedepossdk.PrintingStatusSubscription
import com.belrono.unifiedepossdk.aio.AioReceiptPrintingApi.ReceiptType
import com.belrono.unifiedepossdk.aio.TeyaAllInOneSDK
import com.belrono.unifiedepossdk.commons.utils.StateFlowSubscription
import com.belrono.unifiedepossdk.commons.utils.StateFlowSubscription.ChangeListener
import com.belrono.unifiedepossdk.internal.AndroidBitmapImage
import com.belrono.unifiedepossdk.models.Align
import com.belrono.unifiedepossdk.models.GatewayPaymentId
import com.belrono.unifiedepossdk.models.GatewayRefundId
import com.belrono.unifiedepossdk.models.GatewayTransactionId
import com.belrono.unifiedepossdk.models.ReceiptRow
import com.belrono.unifiedepossdk.models.RowElement
import com.belrono.unifiedepossdk.models.Template

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import co.braveno.epos.models.request.Align as EposAlign
import co.braveno.epos.models.request.ReceiptRow as EposReceiptRow
import co.braveno.epos.models.request.RowElement as EposRowElement
import co.braveno.epos.models.request.TableHeaderCell as EposTableHeaderCell
import co.braveno.epos.models.request.TableRow as EposTableRow

/**
 * Holds a single printing state shared by all three print calls, so listeners see whichever
 * request updated the state last.
 */
internal class AndroidAioPrintingStatusSubscription(
    private val requestSender: AioLibRequestSender,
    private val scope: CoroutineScope
) : PrintingStatusSubscription {
    /**
     * Starts as ConnectingToPrinter with a random receipt id, which is replaced by the response's
     * requestId once a template or image print completes; isFinal tells the subscription which
     * statuses end the print.
     */
    private val printingState: StateFlowSubscription<PrintStateDetails> = StateFlowSubscription(
        initialState = PrintStateDetails(
            receiptId = UUID.randomUUID().toString(),
            status = PrintStatus.ConnectingToPrinter,
            printFailure = null,
            errorMessage = null
        ),
        isFinal = { it.status.isFinal },
        scope = scope,
        logger = TeyaAllInOneSDK.logger,
        tag = "PrintingStatusSubscription"
    )
    /**
     * Wraps the caller's listener in a ChangeListener whose tag is the listener itself, so
     * unsubscribe can later find the wrapper by that same object. Returns this so calls can be
     * chained.
     */
    override fun subscribe(listener: PrintingStatusSubscription.Listener): PrintingStatusSubscription {
        printingState.subscribeToChanges(
            listener = object : ChangeListener<PrintStateDetails> {
                override val tag: PrintingStatusSubscription.Listener = listener

                override fun onChange(value: PrintStateDetails) {
                    listener.onPrintingStateChanged(value)
                }
            }
        )
        return this
    }

    /**
     * Matches by tag, so the exact listener instance passed to subscribe must be given here.
     */
    override fun unsubscribe(listener: PrintingStatusSubscription.Listener) {
        printingState.unsubscribeWithTag(listener)
    }

    override fun unsubscribeAll() {
        printingState.unsubscribeAll()
    }

    /**
     * Asks the terminal to reprint the receipt of an existing payment or refund. The transaction
     * subtype picks SALE or REFUND for both the request type and the request id, and the gateway
     * id is sent as the order id.
     */
    fun printTransaction(transactionId: GatewayTransactionId, receiptType: ReceiptType) {
        scope.launch {
            val response = requestSender.request(
                requestModel = PrintReceipt(
                    requestId = getRequestId(transactionId),
                    type = when (transactionId) {
                        is GatewayPaymentId -> PaymentType.SALE
                        is GatewayRefundId -> PaymentType.REFUND
                    },
                    orderId = transactionId.id,
                    receiptType = when (receiptType) {
                        ReceiptType.Merchant -> PrintReceipt.ReceiptType.MERCHANT
                        ReceiptType.Customer -> PrintReceipt.ReceiptType.CUSTOMER
                    }
                )
            )
            // Any response that is not a PrintReceiptResponse is treated as a generic failure,
            // keeping the rest of the current state, including its receiptId and errorMessage.
            if (response is PrintReceiptResponse) {
                printingState.update { response.toPrintResult() }
            } else {
                printingState.update {
                    it.copy(status = Failed, printFailure = PrintFailure.Other)
                }
            }
        }
    }

    /**
     * Converts every template row into its EPOS counterpart and sends it as one request. Image
     * elements create temporary files along the way, and onSent moves the status to Printing once
     * the request has been dispatched.
     */
    fun print(
        handlerAppPackageName: String,
        template: Template,
    ) {
        // Collects the URIs of every image saved while the rows are mapped, so they can all be
        // deleted after the response, whether it succeeded or failed.
        val tempFileUris = mutableListOf<String>()
        scope.launch {
            val response = requestSender.request(
                requestModel = PrintReceiptTemplate(
                    requestId = "${System.currentTimeMillis()}",
                    rows = template.rows.map { row ->
                        when (row) {
                            is ReceiptRow.Item -> {
                                // Only Item and Items rows can carry images; the temp URI, when
                                // there is one, is recorded before the row is wrapped.
                                val eposElementResult = row.item.toEposElement(handlerAppPackageName)
                                eposElementResult.tempFileUri?.let { tempFileUris.add(it.toString()) }
                                EposReceiptRow.Item(
                                    item = eposElementResult.element
                                )
                            }

                            is ReceiptRow.Items -> {
                                // Each element in the row may produce its own temp file, so all of
                                // their URIs are gathered.
                                val eposElementResult = row.items.map { it.toEposElement(handlerAppPackageName) }
                                eposElementResult.forEach { it.tempFileUri?.let { uri -> tempFileUris.add(uri.toString()) } }
                                EposReceiptRow.Items(
                                    items = eposElementResult.map { it.element }
                                )
                            }

                            is ReceiptRow.Divider -> EposReceiptRow.Divider
                            is ReceiptRow.Spacer -> EposReceiptRow.Spacer
                            is ReceiptRow.Table -> EposReceiptRow.Table(
                                headerCells = row.headerCells.map { tableHeaderCell ->
                                    EposTableHeaderCell(
                                        element = tableHeaderCell.element.toEposElement(),
                                        weight = tableHeaderCell.weight
                                    )
                                },
                                rows = row.rows.map { row ->
                                    EposTableRow(
                                        cells = row.cells.map { cell ->
                                            cell.toEposElement()
                                        }
                                    )
                                }
                            )
                        }
                    }
                ),
                onSent = {
                    printingState.update {
                        // Runs through the sender's onSent callback, so Printing appears between
                        // dispatch and response rather than at launch.
                        it.copy(status = Printing)
                    }
                }
            )
            // The final state is computed but not yet published, so the temporary files can be
            // removed first.
            val finalResult = if (response is PrintReceiptResponse) {
                response.toCustomPrintResult()
            } else {
                // Reads the current value, so the fallback keeps whatever receiptId and message
                // the state already held.
                printingState.value.copy(status = Failed, printFailure = PrintFailure.Other)
            }

            // Deletion is scoped to the handler app's package, the same one the bitmaps were saved
            // under.
            tempFileUris.forEach { fileUri ->
                Uri.parse(fileUri).deleteFile(handlerAppPackageName)
            }

            printingState.update { finalResult }
        }
    }

    /**
     * Prints one bitmap. The image must be an AndroidBitmapImage, or the cast throws
     * ClassCastException on the calling thread before any coroutine starts.
     */
    fun print(handlerAppPackageName: String, image: Image) {
        // The save happens synchronously, before launch, so the file exists by the time the
        // request refers to it.
        val tempFileUri = (image as AndroidBitmapImage).bitmap.save(
            handlerAppPackageName = handlerAppPackageName
        ).toString()
        scope.launch {
            val response: ResponseModel = requestSender.request(
                requestModel = PrintReceiptImage(
                    requestId = "${System.currentTimeMillis()}",
                    absolutePath = tempFileUri
                ),
                onSent = {
                    printingState.update {
                        it.copy(status = Printing)
                    }
                }
            )

            val finalResult = if (response is PrintReceiptResponse) {
                response.toCustomPrintResult()
            } else {
                printingState.value.copy(status = Failed, printFailure = PrintFailure.Other)
            }
            // The file is removed whatever the response was, and only then is the final state
            // published.
            Uri.parse(tempFileUri).deleteFile(handlerAppPackageName)
            printingState.update { finalResult }
        }
    }

    /**
     * Returns the converted element together with the file it created. Only the Image branch saves
     * a bitmap and sets tempFileUri; Text and QrCode return a null URI.
     */
    private fun RowElement.toEposElement(handlerAppPackageName: String): EposElementResult {
        var tempFileUri: Uri? = null
        val eposElement = when (this) {
            is RowElement.Text -> toEposElement()
            is RowElement.Image -> {
                // Requires an AndroidBitmapImage; the saved file's URI string becomes the EPOS
                // absolutePath.
                tempFileUri = (this.imageToPrint as AndroidBitmapImage).bitmap.save(
                    handlerAppPackageName = handlerAppPackageName
                )
                EposRowElement.Image(
                    absolutePath = tempFileUri.toString(),
                    align = when (this.align) {
                        Align.Left -> EposAlign.LEFT
                        Align.Center -> EposAlign.CENTER
                        Align.Right -> EposAlign.RIGHT
                    }
                )
            }

            is RowElement.QrCode -> EposRowElement.QrCode(
                url = url,
                align = when (this.align) {
                    Align.Left -> EposAlign.LEFT
                    Align.Center -> EposAlign.CENTER
                    Align.Right -> EposAlign.RIGHT
                }
            )
        }
        return EposElementResult(element = eposElement, tempFileUri = tempFileUri)
    }

    /**
     * Text-only conversion with no file side effects, which is also used for table header cells
     * and table cells.
     */
    private fun RowElement.Text.toEposElement() = EposRowElement.Text(
        text = text,
        bold = bold,
        align = when (align) {
            Align.Left -> EposAlign.LEFT
            Align.Center -> EposAlign.CENTER
            Align.Right -> EposAlign.RIGHT
        }
    )

    /**
     * Success maps to Printed with no failure. A Failure maps to Failed, and each EPOS failure
     * reason maps to one PrintFailure, for example OVERHEAT becomes Overheated and UNKNOWN becomes
     * Other.
     */
    private fun PrintReceiptResponse.toCustomPrintResult(): PrintStateDetails {
        val status = when (this) {
            is PrintReceiptResponse.Success -> Printed
            is PrintReceiptResponse.Failure -> Failed
        }
        val reason = if (this is PrintReceiptResponse.Failure) {
            when (this.reason) {
                Reason.SERVER_CONNECTION_ERROR -> PrintFailure.NetworkError
                Reason.OUT_OF_PAPER -> PrintFailure.OutOfPaper
                Reason.BUSY -> PrintFailure.Busy
                Reason.OVERHEAT -> PrintFailure.Overheated
                Reason.COVER_OPEN -> PrintFailure.CoverOpen
                Reason.UNKNOWN -> PrintFailure.Other
            }
        } else {
            null
        }
        // The receiptId becomes the request id of the response, and errorMessage is the failure's
        // name, or null on success.
        return PrintStateDetails(
            receiptId = this.requestId,
            status = status,
            printFailure = reason,
            errorMessage = reason?.name,
        )
    }

    private fun getRequestId(transactionId: GatewayTransactionId): String = buildString {
        append(transactionId.id)
        append("@@type:")
        append(
            when (transactionId) {
                is GatewayPaymentId -> PaymentType.SALE
                is GatewayRefundId -> PaymentType.REFUND
            }.name
        )
        append("@@at-")
        append(System.currentTimeMillis())
    }

    // Converted element plus the temporary image file to delete once the print request has completed.
    private data class EposElementResult(
        val element: EposRowElement,
        val tempFileUri: Uri?
    )
}
