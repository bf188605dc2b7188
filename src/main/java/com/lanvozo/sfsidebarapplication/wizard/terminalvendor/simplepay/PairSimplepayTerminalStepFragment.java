/*
 * Sends the pairing token from its arguments to the SimplePay vendor and reacts to the reply. On
 * success it takes the vendor's current terminal, blanks the hid, hardware type, company and
 * address, and sets the provider to SimplePay. It then stores that terminal as the wizard's
 * pending terminal and moves to CHECK_SIMPLEPAY_TERMINAL, which reads it. On error it opens the
 * MESSAGE step, whose retry goes back to token entry.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.simplepay;

import android.os.Bundle;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.simplepay.SimplepayWifi;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;

public class PairSimplepayTerminalStepFragment extends PassiveWizardStepFragment {

    public static final String STEP_NAME = "PAIR_TERMINAL";
    public static final String ARG_TOKEN = "pairing_token";

    /**
     * Used by the token entry step to pass the six digits here under ARG_TOKEN.
     */
    public static Bundle argsToken(String token) {
        Bundle args = new Bundle();
        args.putString(ARG_TOKEN, token);
        return args;
    }

    @Override
    protected void onPassiveStepReady() {
        setTitle(R.string.simplepay_wizard_token_title);
        showProgress(R.string.simplepay_wizard_pairing);

        Bundle args = getArguments();
        // Missing arguments or a missing key fall back to an empty token instead of skipping the
        // request.
        String token = args != null ? args.getString(ARG_TOKEN, "") : "";
        SimplepayWifi vendor = SimplepayWifi.getInstance(requireContext());
        vendor.sendPairingRequest(token, new SimplepayWifi.TerminalPairListener() {
            @Override
            public void onSuccess() {
                // The detach check stops a late reply from navigating a wizard the user has
                // already left.
                if (!isAdded()) return;
                Terminal paired = vendor.getTerminal();
                // Clear the identifying fields and mark the terminal as a SimplePay one
                // before it is checked on the stock server.
                paired.setHid("");
                paired.setHwType("");
                paired.setCompany("");
                paired.setAddress("");
                paired.setProvider("SimplePay");
                // Stored before navigating because the check step reads the pending terminal as
                // soon as it is ready and returns to search when it finds none or a blank TID.
                SfStockWizardContext.setPendingTerminal(paired);
                WizardStepNavigator navigator = getNavigator();
                if (navigator != null) {
                    navigator.advanceTo(CheckSimplepayTerminalStepFragment.STEP_NAME);
                }
            }

            @Override
            public void onError() {
                if (!isAdded()) return;
                WizardStepNavigator navigator = getNavigator();
                if (navigator != null) {
                    navigator.advanceTo("MESSAGE",
                            MessageWizardStepFragment.args(R.string.simplepay_wizard_pairing_failed,
                                    EnterSimplepayPairingTokenStepFragment.STEP_NAME));
                }
            }
        });
    }
}
