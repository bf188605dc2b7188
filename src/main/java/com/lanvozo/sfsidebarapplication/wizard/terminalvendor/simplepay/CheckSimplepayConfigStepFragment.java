/*
 * Verifies a saved SimplePay Wi-Fi setup before finishing the wizard. With no working setup it
 * jumps to terminal search. Otherwise it loads the terminal from preferences into the vendor and
 * runs a health check. Both listener callbacks hop onto the UI thread: success finishes the
 * wizard, and an error opens the MESSAGE step with text built from the device name and the
 * exception message, retrying this step.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.simplepay;

import android.os.Bundle;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.simplepay.SimplepayWifi;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;

public class CheckSimplepayConfigStepFragment extends PassiveWizardStepFragment {

    /**
     * Used as the retry target of the error message, so a retry reruns the whole health check.
     */
    public static final String STEP_NAME = "CHECK_TID";

    @Override
    protected void onPassiveStepReady() {
        setTitle(R.string.simplepay_wizard_config_title);

        SimplepayWifi vendor = SimplepayWifi.getInstance(requireContext());
        if (!vendor.hasWorkingSetup()) {
            // No saved setup: go back to terminal search.
            advanceTo(SearchSimplepayTerminalsStepFragment.STEP_NAME);
            return;
        }

        showProgress(R.string.simplepay_wizard_testing_connection);
        // Runs before health so that the check targets the terminal saved in preferences.
        vendor.applyTerminalFromPreferences();
        vendor.health(new SimplepayWifi.TerminalTestListener() {
            @Override
            public void onSuccess(String status) {
                if (!isAdded()) return;
                requireActivity().runOnUiThread(() -> {
                    WizardStepNavigator navigator = getNavigator();
                    if (navigator != null) {
                        navigator.finishWizardSuccess();
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                if (!isAdded()) return;
                requireActivity().runOnUiThread(() -> {
                    WizardStepNavigator navigator = getNavigator();
                    if (navigator == null) return;

                    // A null exception or a null message gives an empty reason, so the formatted
                    // text never contains "null".
                    String reason = (e != null && e.getMessage() != null) ? e.getMessage() : "";
                    // Message resource 0 is passed, and the "message_text" entry carries the
                    // formatted text with the device name and reason.
                    Bundle args = MessageWizardStepFragment.args(0, STEP_NAME);
                    args.putString("message_text",
                            getString(R.string.simplepay_wizard_config_failed,
                                    vendor.getTerminal().getDeviceName(), reason));
                    navigator.advanceTo("MESSAGE", args);
                });
            }
        });
    }

    private void advanceTo(String stepName) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.advanceTo(stepName);
        }
    }
}
