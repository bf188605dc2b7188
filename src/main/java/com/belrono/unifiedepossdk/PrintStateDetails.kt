/*
 * Describes one receipt print attempt: its status and, on failure, an optional failure reason and
 * error message.
 */
package com.belrono.unifiedepossdk

data class PrintStateDetails(
    val receiptId: String?,
    val status: PrintStatus,
    val printFailure: PrintFailure?,
    val errorMessage: String?,
) {
    enum class PrintFailure {
        NetworkError, Busy, OutOfPaper, Overheated, CoverOpen, LowBattery, Other
    }
    /**
     * isFinal is true only for Printed and Failed; the other three statuses are intermediate
     * steps.
     */
    enum class PrintStatus(val isFinal: Boolean) {
        Pending(isFinal = false),
        ConnectingToPrinter(isFinal = false),
        Printing(isFinal = false),
        Printed(isFinal = true),
        Failed(isFinal = true),
    }
}
