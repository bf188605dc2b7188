/*
 * Edits the stored TID, pre-filled from the wizard context, and saves it back on submit. It then
 * records which connect step should follow the data fetch and advances to that fetch. Callers
 * build the arguments with the two factory methods. The transport string read from them picks the
 * follow-up step.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.stajerpay;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.ActiveWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;

/**
 * Wizard step: enter the StajerPay TID. The selected transport (USB or
 * Dock) rides in the fragment arguments and decides which connect step
 * follows once the data has been fetched.
 */
public class IdentityFormStepFragment extends ActiveWizardStepFragment {

    /**
     * Argument key. The two transport values below are the only ones the factories write.
     */
    public static final String ARG_TRANSPORT  = "transport";
    public static final String TRANSPORT_USB  = "usb";
    public static final String TRANSPORT_DOCK = "dock";

    @NonNull
    public static Bundle argsForUsb() {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TRANSPORT, TRANSPORT_USB);
        return bundle;
    }

    @NonNull
    public static Bundle argsForDock() {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TRANSPORT, TRANSPORT_DOCK);
        return bundle;
    }

    @Override
    protected void onInputStepReady() {
        setTitle(R.string.sf_wizard_enter_tid_title);
        setMessage(R.string.sp_wizard_enter_tid_message);
        setInputHint(R.string.sp_wizard_tid_hint);

        String existing = SfStockWizardContext.getTid(requireContext());
        // Only a stored value is copied in. Otherwise the field keeps its default content.
        if (existing != null && inputView != null) {
            inputView.setText(existing);
        }

        bindDoAction(R.string.sp_wizard_continue, this::submitTid);
    }

    private void submitTid() {
        String enteredTid = this.textOf(inputView);
        if (enteredTid.isEmpty()) {
            setMessage(R.string.sf_wizard_missing_tid);
            return;
        }
        SfStockWizardContext.saveTid(requireContext(), enteredTid);
        String transport = getTransport();
        // Only an exact "usb" picks USB. Any other string, such as "dock", leads to DOCK_CONNECT.
        String postIdentityStep = TRANSPORT_USB.equals(transport)
                ? "USB_CONNECT"
                : "DOCK_CONNECT";
        // Must be set before advancing, because it names where the flow goes after FETCH_DATA.
        SfStockWizardContext.setSaveNextStepOverride(postIdentityStep);
        advanceTo("FETCH_DATA");
    }

    @NonNull
    private String getTransport() {
        Bundle arguments = getArguments();
        // With no arguments at all, the default is USB. For example, a fragment built without
        // argsForDock reads "usb" and goes to USB_CONNECT.
        if (arguments == null) {
            return TRANSPORT_USB;
        }
        String transport = arguments.getString(ARG_TRANSPORT, TRANSPORT_USB);
        return transport != null ? transport : TRANSPORT_USB;
    }

    private void advanceTo(@NonNull String stepName) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.advanceTo(stepName);
        }
    }
}
