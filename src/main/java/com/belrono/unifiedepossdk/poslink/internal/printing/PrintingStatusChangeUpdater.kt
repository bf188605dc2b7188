/*
 * Converts one network print-status event into the SDK's print state and declares how a stream of
 * such states is obtained for a receipt. updateState copies the given state and replaces only its
 * status and failure, so a sequence of events can be folded onto a starting state.
 */
package com.belrono.unifiedepossdk.poslink.internal.printing

import com.belrono.unifiedepossdk.PrintStateDetails
import com.belrono.unifiedepossdk.poslink.internal.network.dto.PrintStatusDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.PrintStatusEventDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.PrintStatusReasonDto
import kotlinx.coroutines.flow.Flow

internal fun PrintStateDetails.updateState(event: PrintStatusEventDto): PrintStateDetails {
    return copy(
        status = when (event.status) {
            // NOT_PRINTED and ENQUEUED both map to ConnectingToPrinter, so callers cannot tell
            // them apart.
            PrintStatusDto.NOT_PRINTED -> PrintStateDetails.PrintStatus.ConnectingToPrinter
            PrintStatusDto.ENQUEUED -> PrintStateDetails.PrintStatus.ConnectingToPrinter
            PrintStatusDto.PRINTING -> PrintStateDetails.PrintStatus.Printing
            PrintStatusDto.PRINTED -> PrintStateDetails.PrintStatus.Printed
            PrintStatusDto.FAILED -> PrintStateDetails.PrintStatus.Failed
        },
        printFailure = when (event.statusReason) {
            PrintStatusReasonDto.OTHER -> PrintStateDetails.PrintFailure.Other
            PrintStatusReasonDto.BUSY -> PrintStateDetails.PrintFailure.Busy
            PrintStatusReasonDto.COVER_OPEN -> PrintStateDetails.PrintFailure.CoverOpen
            PrintStatusReasonDto.LOW_BATTERY -> PrintStateDetails.PrintFailure.LowBattery
            PrintStatusReasonDto.OUT_OF_PAPER -> PrintStateDetails.PrintFailure.OutOfPaper
            PrintStatusReasonDto.OVERHEATED -> PrintStateDetails.PrintFailure.Overheated
            // A timeout is reported as a network error, not a printer fault.
            PrintStatusReasonDto.TIMEOUT -> PrintStateDetails.PrintFailure.NetworkError
            // A missing reason clears any earlier failure rather than keeping it.
            null -> null
        }
    )
}

interface PrintingStatusChangeUpdater {
    fun printingStatusFlow(
        initialState: PrintStateDetails,
        receiptId: String
    ): Flow<PrintStateDetails>
}
