/*
 * Declares one analytics hook per tracked sign-in, store, card machine and setup screen action,
 * plus the start, status, cancellation, refund and custom-print outcomes. Each hook receives only
 * an event's identifying data, such as transaction ids, enum states and failure details, and
 * leaves how it is recorded to an implementation. Payment and cancellation hooks are keyed by
 * eposTransactionId and refund hooks by gtwTransactionId.
 */
package com.belrono.unifiedepossdk.poslink.internal.analytics

import com.belrono.unifiedepossdk.PaymentStateSubscription
import com.belrono.unifiedepossdk.PrintStateDetails
import com.belrono.unifiedepossdk.RefundResultSubscription
import com.belrono.unifiedepossdk.poslink.internal.printing.PrintingStatusDispatcher

internal interface PosLinkSDKAnalytics {
    fun signUpButtonClicked()
    fun loginCloseButtonClicked()
    fun loginButtonClicked()
    fun onQrCodeTabSelected()
    fun onRemoteLoginTabSelected()
    fun successfulAuth()
    fun canceledAuthScreen()
    fun authGetHelpClicked()
    fun storesRefreshClicked()
    fun storesBackClicked()
    fun storesNeedHelpClicked()
    /**
     * The query parameter is the search text for the card machine search event.
     */
    fun selectCardMachineSearchExecuted(query: String)
    fun selectCardMachineBackClicked()
    fun activateCardMachineCannotFindMachineClicked()
    fun activateCardMachineRefreshClicked()
    fun activateCardMachineBackClicked()
    fun integratedModeItsOnClicked()
    fun integratedModeShowMeHowClicked()
    fun allSetBackClicked()
    fun paymentStarted(eposTransactionId: String)
    /**
     * Only eposTransactionId and paymentState are required. The gateway id, the in-progress stage
     * and the reason accept null.
     */
    fun paymentStatusChanged(
        eposTransactionId: String,
        gtwTransactionId: String?,
        paymentState: PaymentStateSubscription.PaymentState,
        inProgressState: PaymentStateSubscription.InProgressState?,
        reason: PaymentStateSubscription.PaymentStateReason?,
    )

    fun paymentCancellationRequested(eposTransactionId: String)
    /**
     * Takes the CancellationResult so a failed cancellation can be told apart from the separate
     * successful-cancellation hook.
     */
    fun paymentCancellationRequestFailed(
        eposTransactionId: String,
        result: PaymentStateSubscription.CancellationResult,
    )

    fun paymentCancellationRequestSuccessful(eposTransactionId: String)
    fun paymentCancellationBottomSheetYesClicked(eposTransactionId: String)
    fun paymentCancellationBottomSheetNoClicked(eposTransactionId: String)
    /**
     * Refund hooks take the gateway transaction id, not the EPOS id used by the payment hooks.
     */
    fun refundRequested(gtwTransactionId: String)
    fun refundSuccessful(
        gtwRefundId: String,
        gtwTransactionId: String,
    )

    fun refundFailed(
        gtwTransactionId: String,
        reason: RefundResultSubscription.Result,
    )

    fun customPrintRequested(printType: PrintingStatusDispatcher.PrintType)
    /**
     * receiptId and errorMessage are nullable here, while customPrintSuccessful requires a
     * receiptId.
     */
    fun customPrintFailed(
        receiptId: String?,
        failure: PrintStateDetails.PrintFailure,
        errorMessage: String?,
        printType: PrintingStatusDispatcher.PrintType,
    )

    fun customPrintSuccessful(
        receiptId: String,
        printType: PrintingStatusDispatcher.PrintType,
    )
}
