/*
 * Final OTP step that confirms the connection by reading the TID from the focused OTP vendor and
 * comparing it with the TID saved in the wizard context. The read runs on a background thread and
 * is guarded by a generation counter, as in the other OTP steps. An exact match marks the vendor's
 * setup as verified and finishes the wizard. A failed read, a mismatch, a missing saved TID or a
 * non-OTP vendor leads to a MESSAGE step offering another test or another TID.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.otp;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalTidResult;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendor;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.otp.OTP;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;

public class TestOtpConnectionStepFragment extends PassiveWizardStepFragment {
    /**
     * Stamp of the latest test; bumped when the view is destroyed so pending results are dropped.
     */
    private int testGeneration = 0;

    @Override
    protected void onPassiveStepReady() {
        setTitle(R.string.otp_wizard_testing_title);
        showProgress(R.string.otp_wizard_testing_connection);
        TerminalVendor vendor = TerminalVendorManager.getInstance(requireContext()).getFocusedVendor();
        // With no OTP vendor in focus, no test can run and the step fails immediately.
        if (!(vendor instanceof OTP)) {
            showFailure();
            return;
        }
        final OTP otp = (OTP) vendor;
        // The expected TID is read on the main thread before the worker starts, so the comparison
        // uses the value current when the test began.
        final String expectedTid = SfStockWizardContext.getTid(requireContext());
        final int generation = ++testGeneration;
        new Thread(() -> {
            final TerminalTidResult result = otp.readTerminalTid();
            // Stale or detached results are dropped before they are posted, and dropped again on
            // the UI thread below.
            if (!isAdded() || generation != testGeneration) return;
            requireActivity().runOnUiThread(() -> {
                if (isAdded() && getView() != null && generation == testGeneration) handleResult(expectedTid, result);
            });
        }, "OtpWizardTest").start();
    }

    private void handleResult(String expectedTid, TerminalTidResult result) {
        // The connection only counts as working if the terminal reports the configured TID
        if (!result.isSuccess() || expectedTid == null || !expectedTid.equals(result.getTid())) {
            showFailure();
            return;
        }
        // The vendor is fetched again here rather than reusing the captured instance, so
        // verification is recorded on whichever OTP vendor is focused now.
        TerminalVendor vendor = TerminalVendorManager.getInstance(requireContext()).getFocusedVendor();
        if (vendor instanceof OTP) ((OTP) vendor).markSetupVerified();
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) navigator.finishWizardSuccess();
    }

    /**
     * The retry target reruns this test (TEST_OTP_CONNECTION), and the second choice returns to
     * CHECK_TID under the "enter other TID" label.
     */
    private void showFailure() {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) navigator.advanceTo("MESSAGE",
                MessageWizardStepFragment.args(
                        R.string.otp_wizard_connection_failed,
                        "TEST_OTP_CONNECTION",
                        "CHECK_TID",
                        getString(R.string.sf_wizard_enter_other_tid)));
    }

    @Override
    public void onDestroyView() {
        // Invalidating the generation keeps a read that finishes after the view is destroyed from
        // navigating.
        testGeneration++;
        super.onDestroyView();
    }
}
