/*
 * Reads the terminal ID from the focused Hellopay device and lets the user confirm or edit it
 * before creating the pending setup terminal. The read runs on a background thread, and the result
 * is shown in an editable field. Continue stores a setup terminal in SfStockWizardContext and
 * moves to CHECK_HELLOPAY_TERMINAL. If the focused vendor is not Hellopay, manual entry appears at
 * once. lookupGeneration discards reads that were replaced by a retry or that finish after the
 * view is gone.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.hellopay;

import android.view.View;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendor;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.hellopay.Hellopay;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;

public class ResolveHellopayTidStepFragment extends PassiveWizardStepFragment {

    /**
     * Incremented by each lookup and by onDestroyView; a read result is applied only if its
     * captured value still matches.
     */
    private int lookupGeneration;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wizardstep_otp_tid;
    }

    @Override
    protected void onPassiveStepReady() {
        setTitle(R.string.otp_wizard_tid_title);
        setInputHint(R.string.sp_wizard_tid_hint);
        beginTidLookup();
    }

    private void beginTidLookup() {
        int generation = ++lookupGeneration;
        // The input is hidden while reading so the user cannot submit a half-read value.
        setTidInputVisible(false);
        showProgress(R.string.otp_wizard_reading_tid);

        TerminalVendor vendor = TerminalVendorManager.getInstance(requireContext()).getFocusedVendor();
        if (!(vendor instanceof Hellopay)) {
            showManualEntry(R.string.otp_wizard_tid_read_failed);
            return;
        }

        Hellopay hellopay = (Hellopay) vendor;
        // The device read runs on its own named thread, and only the result handling is posted
        // back to the UI thread.
        new Thread(() -> {
            String tid = hellopay.getTIDFromDevice();
            // Checked before requireActivity, which would throw if the fragment has been detached
            // during the read.
            if (!isAdded() || generation != lookupGeneration) {
                return;
            }
            requireActivity().runOnUiThread(() -> {
                if (!isAdded() || getView() == null || generation != lookupGeneration) {
                    return;
                }
                handleTidResult(hellopay, tid);
            });
        }, "HellopayWizardReadTid").start();
    }

    private void handleTidResult(Hellopay hellopay, String tid) {
        showTidInput();
        // A null, blank or "ERROR"-prefixed result counts as a failed read; the field is left as
        // it was for manual entry.
        if (tid == null || tid.trim().isEmpty() || tid.startsWith("ERROR")) {
            setMessage(tidReadFailedMessage(hellopay, tid));
        } else {
            if (inputView != null) {
                // The trimmed TID is prefilled, and the user can still edit it before pressing
                // continue.
                inputView.setText(tid.trim());
            }
            setMessage(R.string.otp_wizard_tid_found);
        }
        bindDoAction(R.string.sp_wizard_continue, () -> submitTid(hellopay));
        bindTryAgain(R.string.sp_wizard_retry, this::beginTidLookup);
    }

    /**
     * Returns the generic failure text unless the raw value starts with "ERROR" and its mapped
     * reason is non-empty after trimming; in that case the reason is inserted into the text.
     */
    private String tidReadFailedMessage(Hellopay hellopay, String rawError) {
        if (rawError == null || !rawError.startsWith("ERROR")) {
            return getString(R.string.otp_wizard_tid_read_failed);
        }

        String reason = hellopay.mapErrorMessage(rawError).trim();
        if (reason.isEmpty()) {
            return getString(R.string.otp_wizard_tid_read_failed);
        }
        return getString(R.string.otp_wizard_tid_read_failed_with_reason, reason);
    }

    private void showManualEntry(int messageRes) {
        showTidInput();
        setMessage(messageRes);
        // The vendor is looked up again at submit time; if it is still not Hellopay, continue does
        // nothing.
        bindDoAction(R.string.sp_wizard_continue, this::submitTidFromFocusedVendor);
        bindTryAgain(R.string.sp_wizard_retry, this::beginTidLookup);
    }

    private void showTidInput() {
        setContentContainerVisible(false);
        setTidInputVisible(true);
    }

    private void setTidInputVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (inputLayout != null) {
            inputLayout.setVisibility(visibility);
        }
        if (inputClearButton != null) {
            inputClearButton.setVisibility(visibility);
        }
    }

    private void submitTidFromFocusedVendor() {
        TerminalVendor vendor = TerminalVendorManager.getInstance(requireContext()).getFocusedVendor();
        if (vendor instanceof Hellopay) {
            submitTid((Hellopay) vendor);
        }
    }

    private void submitTid(Hellopay hellopay) {
        String tid = textOf(inputView);
        // An empty entry only changes the hint to the missing-TID text and stays on this step.
        if (tid.isEmpty()) {
            setInputHint(R.string.sf_wizard_missing_tid);
            return;
        }

        // The next step reads this pending terminal from SfStockWizardContext.
        Terminal terminal = hellopay.createSetupTerminal(tid);
        SfStockWizardContext.setPendingTerminal(terminal);
        advanceTo("CHECK_HELLOPAY_TERMINAL");
    }

    private void advanceTo(String step) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.advanceTo(step);
        }
    }

    @Override
    public void onDestroyView() {
        lookupGeneration++;
        super.onDestroyView();
    }
}
