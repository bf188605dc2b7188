/*
 * Runs the final check of the Paynance setup. On a background thread named PaynanceWizardTest it
 * calls test() and accepts only a reply starting with "Sikeres", then also fetches terminal data,
 * where any exception counts as failure. The outcome is posted to the UI thread. Success marks the
 * setup verified and finishes the wizard, and failure opens the MESSAGE step with a retry of
 * CHECK_TERMINAL.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.paynance;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.paynance.Paynance;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;

public class TestPaynanceConnectionStepFragment extends PassiveWizardStepFragment {

    @Override
    protected void onPassiveStepReady() {
        setTitle(R.string.paynance_wizard_testing_title);
        showProgress(R.string.paynance_wizard_testing_connection);

        Paynance paynance = Paynance.getInstance(requireContext());

        // The vendor calls run off the main thread, so the progress view shown above stays until
        // handleResult moves the wizard on.
        new Thread(() -> {
            boolean success = paynance.test().startsWith("Sikeres");

            // Also verify we can actually communicate with the terminal
            if (success) {
                try {
                    paynance.getTerminalData();
                } catch (Exception e) {
                    success = false;
                }
            }

            // Copied because success may be reassigned above, and a lambda can capture only
            // effectively final locals.
            boolean finalSuccess = success;
            if (!isAdded()) return;

            requireActivity().runOnUiThread(() -> handleResult(finalSuccess));
        }, "PaynanceWizardTest").start();
    }

    private void handleResult(boolean success) {
        // Checked again because the fragment can detach between posting this runnable and running
        // it.
        if (!isAdded()) return;
        if (success) {
            Paynance.getInstance(requireContext()).markSetupVerified();
            WizardStepNavigator navigator = getNavigator();
            if (navigator != null) {
                navigator.finishWizardSuccess();
            }
        } else {
            showFailure();
        }
    }

    private void showFailure() {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.advanceTo("MESSAGE",
                    MessageWizardStepFragment.args(R.string.paynance_wizard_connection_failed, "CHECK_TERMINAL"));
        }
    }
}
