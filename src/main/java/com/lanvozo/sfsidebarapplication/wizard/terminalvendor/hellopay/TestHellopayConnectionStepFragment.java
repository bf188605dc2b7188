/*
 * Confirms that the focused Hellopay device reports the TID saved in SfStockWizardContext. On a
 * match it marks the setup verified and finishes the wizard. On a mismatch it goes to a message
 * step. The device read runs on a background thread, and testGeneration drops results that arrive
 * after onDestroyView or after a newer test.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.hellopay;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendor;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.hellopay.Hellopay;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;

public class TestHellopayConnectionStepFragment extends PassiveWizardStepFragment {

    private int testGeneration;

    @Override
    protected void onPassiveStepReady() {
        setTitle(R.string.otp_wizard_testing_title);
        showProgress(R.string.otp_wizard_testing_connection);

        TerminalVendor vendor = TerminalVendorManager.getInstance(requireContext()).getFocusedVendor();
        if (!(vendor instanceof Hellopay)) {
            showFailure();
            return;
        }

        Hellopay hellopay = (Hellopay) vendor;
        // The expected TID is read on the UI thread before the background read starts, so the
        // comparison uses this value.
        String expectedTid = SfStockWizardContext.getTid(requireContext());
        int generation = ++testGeneration;
        new Thread(() -> {
            String deviceTid = hellopay.getTIDFromDevice();
            if (!isAdded() || generation != testGeneration) {
                return;
            }
            requireActivity().runOnUiThread(() -> {
                if (!isAdded() || getView() == null || generation != testGeneration) {
                    return;
                }
                handleResult(expectedTid, deviceTid);
            });
        }, "HellopayWizardTest").start();
    }

    private void handleResult(String expectedTid, String deviceTid) {
        // Only the device value is trimmed; for example, a device "123 " matches an expected
        // "123", while null or any "ERROR"-prefixed value fails.
        boolean ok = deviceTid != null
                && !deviceTid.startsWith("ERROR")
                && expectedTid != null
                && expectedTid.equals(deviceTid.trim());
        if (!ok) {
            showFailure();
            return;
        }

        // The vendor is fetched again, and setup is marked verified only if it is still Hellopay;
        // the wizard finishes either way.
        TerminalVendor vendor = TerminalVendorManager.getInstance(requireContext()).getFocusedVendor();
        if (vendor instanceof Hellopay) {
            ((Hellopay) vendor).markSetupVerified();
        }

        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.finishWizardSuccess();
        }
    }

    /**
     * Retry re-runs this test, and the alternative goes to CHECK_TID under the "enter device"
     * label.
     */
    private void showFailure() {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.advanceTo("MESSAGE", MessageWizardStepFragment.args(
                    R.string.otp_wizard_connection_failed,
                    "TEST_HELLOPAY_CONNECTION",
                    "CHECK_TID",
                    getString(R.string.hellopay_wizard_enter_device)));
        }
    }

    @Override
    public void onDestroyView() {
        testGeneration++;
        super.onDestroyView();
    }
}
