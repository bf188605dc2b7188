/*
 * Defines the contract for every card-terminal vendor: setup and its wizard story, terminal data
 * from preferences, listeners and spinner, and the terminal operations. makePayment reports
 * through the PaymentStatusListener. Refund, storno, day close, test and openDay instead return a
 * text for the user. The defaults call getPreferences directly, so an implementation that relies
 * on them must return non-null preferences.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors;

import android.content.SharedPreferences;

import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.TerminalSetupStory;

/**
 * A card-terminal vendor, selected by the "cardpayment_vendor" setting through TerminalVendorManager.
 */
public interface TerminalVendor {

    String getVendorName();

    void setup(TerminalVendorSetupListener listener);

    boolean hasWorkingSetup();

    void initSetupStory();

    TerminalSetupStory getTerminalSetupStory();

    void applyTerminalFromPreferences();

    Terminal getTerminal();

    SharedPreferences getPreferences();

    void setPaymentStatusListener(PaymentStatusListener paymentStatusListener);

    void setRefundStatusListener(RefundStatusListener refundStatusListener);

    void setSpinnerController(SpinnerController spinnerController);

    void showSpinner();

    void hideSpinner();

    void cancelPaymentIfRunning();

    void makePayment(double amountToPay, String currency, int tip) throws Exception;

    void makePayment(double amountToPay, String currency, int tip, String method) throws Exception;

    String refundPayment(double amount, String userCode);

    String storno() throws Exception;

    String closeDay() throws Exception;

    String test();

    void afterSuccess();

    /**
     * No vendor opens a bank day on its own, so there is nothing to report.
     */
    default String openDay() throws Exception {
        return "";
    }

    default boolean requiresRefundUserCode() {
        return false;
    }

    default boolean supportsTipHandling() {
        return false;
    }

    default boolean getShowBankMessages() {
        // The setting counts as true when it was never stored.
        return getPreferences().getBoolean("cardpayment_show_result", true);
    }

    default boolean hasAfterSuccessAction() {
        // Any stored value other than "nothing" counts as an action, and so does the
        // "message-popup" default when nothing is stored.
        return !"nothing".equals(getPreferences().getString("cardpayment_after_success", "message-popup"));
    }
}
