/*
 * Sends custom receipts to a linked terminal through the remote PosLink API and reports progress
 * through a status dispatcher. Each print call records an analytics event and builds a
 * PrintingStatusDispatcher on its own supervised child scope. It then launches the network request
 * on the shared scope and returns the dispatcher at once, before the request finishes. The
 * request's outcome, either a value or a caught exception, is handed to the dispatcher's
 * onCreationCompleted. Template printing first converts rows, elements, table cells and alignments
 * into DTOs with the private extension functions, keeping list order.
 */
package com.belrono.unifiedepossdk.poslink.internal.printing

import com.github.michaelbull.result.coroutines.runSuspendCatching
import com.belrono.unifiedepossdk.Image
import com.belrono.unifiedepossdk.PrintingStatusSubscription
import com.belrono.unifiedepossdk.TeyaCommonPrintingApi
import com.belrono.unifiedepossdk.internal.InternalPlatformImage
import com.belrono.unifiedepossdk.models.Align
import com.belrono.unifiedepossdk.models.IntegrationType
import com.belrono.unifiedepossdk.models.ReceiptRow
import com.belrono.unifiedepossdk.models.RowElement
import com.belrono.unifiedepossdk.models.TableHeaderCell
import com.belrono.unifiedepossdk.models.TableRow
import com.belrono.unifiedepossdk.models.Template
import com.belrono.unifiedepossdk.poslink.internal.analytics.PosLinkSDKAnalytics
import com.belrono.unifiedepossdk.poslink.internal.network.PosLinkApi
import com.belrono.unifiedepossdk.poslink.internal.network.dto.AlignDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.ElementDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.ElementTypeDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.HeaderCellDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.PrintModelDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.PrintRequestDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.RowDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.RowTypeDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.TableRowDto
import com.belrono.unifiedepossdk.poslink.models.LinkedDeviceDetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Every request takes its store and terminal ids from linkedDeviceDetails. The scope runs the
 * request coroutines and is also the parent of each dispatcher scope.
 */
internal class PosLinkPrintingApiImpl(
    private val posLinkApi: PosLinkApi,
    val linkedDeviceDetails: LinkedDeviceDetails,
    private val scope: CoroutineScope,
    private val analytics: PosLinkSDKAnalytics,
) : TeyaCommonPrintingApi {
    val type: IntegrationType = IntegrationType.PosLink

    override fun printCustomTemplate(template: Template): PrintingStatusSubscription {
        analytics.customPrintRequested(PrintingStatusDispatcher.PrintType.TEMPLATE)
        // The SupervisorJob is a child of the shared scope's Job. Cancelling that scope therefore
        // also cancels the dispatcher's work, while a failing dispatcher coroutine does not cancel
        // the shared scope or other prints.
        val dispatcherScope = CoroutineScope(
            context = scope.coroutineContext + SupervisorJob(parent = scope.coroutineContext[Job]),
        )
        val dispatcher = PrintingStatusDispatcher(
            posLinkApi = posLinkApi,
            scope = dispatcherScope,
            analytics = analytics,
            printType = PrintingStatusDispatcher.PrintType.TEMPLATE,
        )
        // The DTO conversion runs inside runSuspendCatching. A failure while building the request,
        // such as an image element that is not an InternalPlatformImage, therefore reaches the
        // dispatcher as a failed result instead of escaping the coroutine.
        scope.launch {
            runSuspendCatching {
                val requestDto = PrintRequestDto(
                    terminalId = linkedDeviceDetails.terminal.id,
                    storeId = linkedDeviceDetails.store.id,
                    printModel = template.rows.toPrintModelDto(),
                )
                posLinkApi.printCustomReceipt(requestDto)
            }.let { result -> dispatcher.onCreationCompleted(result = result) }
        }
        // This returns before the launched request completes, so the caller learns the outcome
        // only through the subscription.
        return dispatcher
    }

    override fun printCustomImage(image: Image): PrintingStatusSubscription {
        analytics.customPrintRequested(PrintingStatusDispatcher.PrintType.IMAGE)
        val dispatcherScope = CoroutineScope(
            context = scope.coroutineContext + SupervisorJob(parent = scope.coroutineContext[Job]),
        )
        val dispatcher = PrintingStatusDispatcher(
            posLinkApi = posLinkApi,
            scope = dispatcherScope,
            analytics = analytics,
            printType = PrintingStatusDispatcher.PrintType.IMAGE,
        )
        scope.launch {
            runSuspendCatching {
                // The cast to InternalPlatformImage sits inside the catching block, so any other
                // Image implementation yields a failed result rather than an uncaught exception.
                posLinkApi.printImage(
                    storeId = linkedDeviceDetails.store.id,
                    terminalId = linkedDeviceDetails.terminal.id,
                    imageByteArray = (image as InternalPlatformImage).asByteArray(),
                )
            }.let { result -> dispatcher.onCreationCompleted(result = result) }
        }
        return dispatcher
    }

    private fun List<ReceiptRow>.toPrintModelDto(): PrintModelDto {
        return PrintModelDto(
            rows = map { row -> row.toDto() },
        )
    }

    /**
     * A single Item becomes an Items row with a one-element list, so the remote side sees one row
     * type for both. Divider and Spacer carry only their type.
     */
    private fun ReceiptRow.toDto(): RowDto {
        return when (this) {
            is ReceiptRow.Items -> RowDto(
                type = RowTypeDto.Items,
                items = items.map { element -> element.toDto() },
            )
            is ReceiptRow.Item -> RowDto(
                type = RowTypeDto.Items,
                items = listOf(item.toDto()),
            )
            is ReceiptRow.Divider -> RowDto(type = RowTypeDto.Divider)
            is ReceiptRow.Spacer -> RowDto(type = RowTypeDto.Spacer)
            is ReceiptRow.Table -> RowDto(
                type = RowTypeDto.Table,
                headerCells = headerCells.map { cell -> cell.toDto() },
                rows = rows.map { row -> row.toDto() },
            )
        }
    }

    /**
     * The header weight is converted to Double for the DTO, and its element follows the same
     * conversion rules as row elements.
     */
    private fun TableHeaderCell.toDto(): HeaderCellDto {
        return HeaderCellDto(
            element = element.toDto(),
            weight = weight.toDouble(),
        )
    }

    private fun TableRow.toDto(): TableRowDto {
        return TableRowDto(
            cells = cells.map { cell -> cell.toDto() },
        )
    }

    /**
     * Each element variant fills only its own payload: text with bold, an image as a Base64
     * string, or a QR code as a URL. All three carry the converted alignment.
     */
    private fun RowElement.toDto(): ElementDto {
        return when (this) {
            is RowElement.Text -> ElementDto(
                type = ElementTypeDto.Text,
                text = text,
                bold = bold,
                align = align.toDto(),
            )
            is RowElement.Image -> ElementDto(
                type = ElementTypeDto.Image,
                base64 = (imageToPrint as InternalPlatformImage).asBase64String(),
                align = align.toDto(),
            )
            is RowElement.QrCode -> ElementDto(
                type = ElementTypeDto.QrCode,
                url = url,
                align = align.toDto(),
            )
        }
    }

    /**
     * This is a one-to-one mapping, and the when must cover every Align value, so a new value
     * needs a branch here.
     */
    private fun Align.toDto(): AlignDto {
        return when (this) {
            Align.Left -> AlignDto.LEFT
            Align.Center -> AlignDto.CENTER
            Align.Right -> AlignDto.RIGHT
        }
    }
}
