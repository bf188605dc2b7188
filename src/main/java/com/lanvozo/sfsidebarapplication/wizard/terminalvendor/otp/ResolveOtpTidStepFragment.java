/*
 * Reads the terminal's TID from the focused OTP vendor on a background thread and offers it for
 * editing before the terminal is checked on the server. If the focused vendor is not OTP, the step
 * goes straight to manual entry. A generation counter, bumped on each lookup and on view
 * destruction, discards stale results. Continuing builds a setup terminal from the typed TID,
 * stores it as the pending terminal in the wizard context and advances to CHECK_OTP_TERMINAL.
 * Retrying starts a fresh lookup.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.otp;

import android.view.View;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalTidResult;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendor;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.otp.OTP;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;

public class ResolveOtpTidStepFragment extends PassiveWizardStepFragment {
    /**
     * Stamp of the latest lookup; results tagged with an older value are ignored.
     */
    private int lookupGeneration = 0;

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
        // Each call, including a retry, invalidates any lookup still in progress.
        final int generation = ++lookupGeneration;
        setTidInputVisible(false);
        showProgress(R.string.otp_wizard_reading_tid);
        TerminalVendor vendor = TerminalVendorManager.getInstance(requireContext()).getFocusedVendor();
        // Without an OTP vendor nothing can be read, so the user types the TID by hand.
        if (!(vendor instanceof OTP)) {
            showManualEntry(R.string.otp_wizard_tid_read_failed);
            return;
        }
        final OTP otp = (OTP) vendor;
        // The read runs off the main thread, and the first guard skips posting when the result is
        // already stale.
        new Thread(() -> {
            final TerminalTidResult result = otp.readTerminalTid();
            if (!isAdded() || generation != lookupGeneration) return;
            requireActivity().runOnUiThread(() -> {
                // The view and generation are checked again because either may change while the
                // runnable waits on the UI thread.
                if (isAdded() && getView() != null && generation == lookupGeneration) handleTidResult(otp, result);
            });
        }, "OtpWizardReadTid").start();
    }

    private void handleTidResult(OTP otp, TerminalTidResult result) {
        // The input is shown on both outcomes, so a failed read still lets the user type the TID.
        showTidInput();
        if (result.isSuccess()) {
            if (inputView != null) inputView.setText(result.getTid());
            setMessage(R.string.otp_wizard_tid_found);
        } else {
            // A blank or whitespace-only error message falls back to the generic text; otherwise
            // the trimmed reason is put into the message.
            setMessage(result.getErrorMessage() == null || result.getErrorMessage().trim().isEmpty()
                    ? getString(R.string.otp_wizard_tid_read_failed)
                    : getString(R.string.otp_wizard_tid_read_failed_with_reason, result.getErrorMessage().trim()));
        }
        // The OTP instance from the lookup is reused for submitting, rather than looking up the
        // vendor again.
        bindDoAction(R.string.sp_wizard_continue, () -> submitTid(otp));
        bindTryAgain(R.string.sp_wizard_retry, this::beginTidLookup);
    }

    private void showManualEntry(int messageRes) {
        showTidInput();
        setMessage(messageRes);
        // Manual entry looks the vendor up again when the button is pressed, because no OTP
        // instance was available at the start.
        bindDoAction(R.string.sp_wizard_continue, this::submitTidFromFocusedVendor);
        bindTryAgain(R.string.sp_wizard_retry, this::beginTidLookup);
    }

    private void showTidInput() {
        // The progress content is hidden so that only the TID input remains visible.
        setContentContainerVisible(false);
        setTidInputVisible(true);
    }

    private void setTidInputVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (inputLayout != null) inputLayout.setVisibility(visibility);
        if (inputClearButton != null) inputClearButton.setVisibility(visibility);
    }

    private void submitTidFromFocusedVendor() {
        TerminalVendor vendor = TerminalVendorManager.getInstance(requireContext()).getFocusedVendor();
        // If the focused vendor is still not OTP, pressing continue does nothing.
        if (vendor instanceof OTP) submitTid((OTP) vendor);
    }

    private void submitTid(OTP otp) {
        String tid = textOf(inputView);
        // An empty TID is reported through the input hint, and nothing is stored or navigated.
        if (tid.isEmpty()) {
            setInputHint(R.string.sf_wizard_missing_tid);
            return;
        }
        Terminal terminal = otp.createSetupTerminal(tid);
        // The pending terminal is how the next step receives the TID; CheckOtpTerminalStepFragment
        // reads it back.
        SfStockWizardContext.setPendingTerminal(terminal);
        advanceTo("CHECK_OTP_TERMINAL");
    }

    private void advanceTo(String key) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) navigator.advanceTo(key);
    }

    @Override
    public void onDestroyView() {
        // The bump makes any lookup still running discard its result once the view is gone.
        lookupGeneration++;
        super.onDestroyView();
    }
}
