/*
 * Turns each analytics hook into one logEvent call on the injected Analytics, keeping no state of
 * its own. Hooks without data log only a fixed snake_case event name. Payment, refund, print and
 * search hooks attach properties inside the logEvent builder block. Enum arguments are recorded by
 * their constant name, and a nullable argument adds its property only when it is non-null, so one
 * event can carry a different set of properties from call to call. Events about the same payment
 * share the epos_transaction_id key, and refund events share gateway_transaction_id.
 */
package com.belrono.unifiedepossdk.poslink.internal.analytics

import com.belrono.telemetry.analytics.api.Analytics
import com.belrono.unifiedepossdk.PaymentStateSubscription
import com.belrono.unifiedepossdk.PrintStateDetails
import com.belrono.unifiedepossdk.RefundResultSubscription
import com.belrono.unifiedepossdk.poslink.internal.printing.PrintingStatusDispatcher

/**
 * analytics is the only dependency, and each override calls logEvent on it exactly once.
 */
internal class PosLinkSDKAnalyticsImpl(
    private val analytics: Analytics,
) : PosLinkSDKAnalytics {
    override fun signUpButtonClicked() {
        analytics.logEvent("sign_up_button_clicked")
    }

    override fun loginCloseButtonClicked() {
        analytics.logEvent("login_close_button_clicked")
    }

    override fun loginButtonClicked() {
        analytics.logEvent("login_button_clicked")
    }

    /**
     * The logged names for both auth tab hooks end in tab_clicked, so reports must search for
     * these strings rather than the method names.
     */
    override fun onQrCodeTabSelected() {
        analytics.logEvent("auth_qr_code_tab_clicked")
    }

    override fun onRemoteLoginTabSelected() {
        analytics.logEvent("auth_remote_login_tab_clicked")
    }

    override fun successfulAuth() {
        analytics.logEvent("successful_auth")
    }

    override fun canceledAuthScreen() {
        analytics.logEvent("canceled_auth_screen")
    }

    override fun authGetHelpClicked() {
        analytics.logEvent("auth_get_help_clicked")
    }

    override fun storesRefreshClicked() {
        analytics.logEvent("stores_refresh_clicked")
    }

    override fun storesBackClicked() {
        analytics.logEvent("stores_back_clicked")
    }

    override fun storesNeedHelpClicked() {
        analytics.logEvent("stores_need_help_clicked")
    }

    /**
     * The query is logged unaltered under search_query.
     */
    override fun selectCardMachineSearchExecuted(query: String) {
        analytics.logEvent("select_card_machine_search_executed") {
            property("search_query", query)
        }
    }

    override fun selectCardMachineBackClicked() {
        analytics.logEvent("select_card_machine_back_clicked")
    }

    /**
     * This event name spells out cannot_find_card_machine, which is longer than the method name.
     */
    override fun activateCardMachineCannotFindMachineClicked() {
        analytics.logEvent("activate_card_machine_cannot_find_card_machine_clicked")
    }

    override fun activateCardMachineRefreshClicked() {
        analytics.logEvent("activate_card_machine_refresh_clicked")
    }

    override fun activateCardMachineBackClicked() {
        analytics.logEvent("activate_card_machine_back_clicked")
    }

    override fun integratedModeItsOnClicked() {
        analytics.logEvent("integrated_mode_its_on_clicked")
    }

    override fun integratedModeShowMeHowClicked() {
        analytics.logEvent("integrated_mode_show_me_how_clicked")
    }

    override fun allSetBackClicked() {
        analytics.logEvent("all_set_back_clicked")
    }

    override fun paymentStarted(eposTransactionId: String) {
        analytics.logEvent("payment_started") {
            property("epos_transaction_id", eposTransactionId)
        }
    }

    override fun paymentStatusChanged(
        eposTransactionId: String,
        gtwTransactionId: String?,
        paymentState: PaymentStateSubscription.PaymentState,
        inProgressState: PaymentStateSubscription.InProgressState?,
        reason: PaymentStateSubscription.PaymentStateReason?,
    ) {
        // If all three nullable arguments are null, the event holds only epos_transaction_id and
        // payment_state. A non-null gateway id adds gateway_transaction_id as well.
        analytics.logEvent("payment_status_changed") {
            property("epos_transaction_id", eposTransactionId)
            gtwTransactionId?.let {
                property("gateway_transaction_id", it)
            }
            // .name records the enum constant's identifier, so renaming a PaymentState constant
            // changes the logged value.
            property("payment_state", paymentState.name)
            inProgressState?.let {
                property("in_progress_state", it.name)
            }
            reason?.let {
                property("reason", it.name)
            }
        }
    }

    override fun paymentCancellationRequested(eposTransactionId: String) {
        analytics.logEvent("payment_cancellation_requested") {
            property("epos_transaction_id", eposTransactionId)
        }
    }

    override fun paymentCancellationRequestFailed(
        eposTransactionId: String,
        result: PaymentStateSubscription.CancellationResult,
    ) {
        // Both properties are always set, and the CancellationResult is recorded by its constant
        // name.
        analytics.logEvent("payment_cancellation_request_failed") {
            property("epos_transaction_id", eposTransactionId)
            property("cancellation_result", result.name)
        }
    }

    /**
     * This event carries only the EPOS id, since no result is passed on success.
     */
    override fun paymentCancellationRequestSuccessful(eposTransactionId: String) {
        analytics.logEvent("payment_cancellation_request_successful") {
            property("epos_transaction_id", eposTransactionId)
        }
    }

    /**
     * The yes and no bottom sheet events differ only in their event name and share the same single
     * property.
     */
    override fun paymentCancellationBottomSheetYesClicked(eposTransactionId: String) {
        analytics.logEvent("payment_cancellation_bottom_sheet_yes_clicked") {
            property("epos_transaction_id", eposTransactionId)
        }
    }

    override fun paymentCancellationBottomSheetNoClicked(eposTransactionId: String) {
        analytics.logEvent("payment_cancellation_bottom_sheet_no_clicked") {
            property("epos_transaction_id", eposTransactionId)
        }
    }

    override fun refundRequested(gtwTransactionId: String) {
        analytics.logEvent("refund_requested") {
            property("gateway_transaction_id", gtwTransactionId)
        }
    }

    override fun refundSuccessful(
        gtwRefundId: String,
        gtwTransactionId: String,
    ) {
        // Carries both the new refund id and the original gateway transaction id, so a refund can
        // be linked to its payment's gateway id.
        analytics.logEvent("refund_successful") {
            property("gateway_refund_id", gtwRefundId)
            property("gateway_transaction_id", gtwTransactionId)
        }
    }

    override fun refundFailed(
        gtwTransactionId: String,
        reason: RefundResultSubscription.Result,
    ) {
        analytics.logEvent("refund_failed") {
            property("gateway_transaction_id", gtwTransactionId)
            // The reason key is also used by payment_status_changed, but here it holds a
            // RefundResultSubscription.Result name.
            property("reason", reason.name)
        }
    }

    override fun customPrintRequested(printType: PrintingStatusDispatcher.PrintType) {
        analytics.logEvent("custom_print_requested") {
            property("print_type", printType.name)
        }
    }

    override fun customPrintFailed(
        receiptId: String?,
        failure: PrintStateDetails.PrintFailure,
        errorMessage: String?,
        printType: PrintingStatusDispatcher.PrintType,
    ) {
        // With a null receiptId and a null errorMessage, the event holds only print_failure and
        // print_type.
        analytics.logEvent("custom_print_failed") {
            receiptId?.let {
                property("receipt_id", it)
            }
            property("print_failure", failure.name)
            errorMessage?.let {
                property("error_message", it)
            }
            property("print_type", printType.name)
        }
    }

    override fun customPrintSuccessful(
        receiptId: String,
        printType: PrintingStatusDispatcher.PrintType,
    ) {
        // Unlike the failure event, receipt_id is always present here because receiptId cannot be
        // null.
        analytics.logEvent("custom_print_successful") {
            property("receipt_id", receiptId)
            property("print_type", printType.name)
        }
    }
}
