/*
 * Connects to the address entered for this run on a background thread and reads the terminal data.
 * Success stores the terminal in SfStockWizardContext and goes to the terminal check. Failure goes
 * to the message step with the exception text appended and a retry that leads back to IP entry.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.fiskalpro;

import android.os.Bundle;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.fiskalpro.FiskalPro;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;

public class ConnectFiskalProStepFragment extends PassiveWizardStepFragment {

    @Override
    protected void onPassiveStepReady() {
        setTitle(R.string.fiskalpro_wizard_connection_title);
        String address = SfStockWizardContext.getPendingConnectionAddress();
        // Only a null or empty address routes back; the IP entry step stores only addresses that
        // passed its IP pattern check.
        if(address == null || address.isEmpty()){
            advanceTo("ENTER_FISKALPRO_IP");
            return;
        }

        showProgress(R.string.fiskalpro_wizard_connecting);
        new Thread(() -> {
            try {
                Terminal terminal = FiskalPro.getInstance(requireContext()).getTerminalData(address);
                if(!isAdded()) return;
                requireActivity().runOnUiThread(() -> {
                    SfStockWizardContext.setPendingTerminal(terminal);
                    advanceTo("CHECK_FISKALPRO_TERMINAL");
                });
            }catch (Exception e){
                if(!isAdded()) return;
                // The exception text is read on the background thread and captured in a local
                // variable for the UI lambda.
                String reason = e.getMessage();
                requireActivity().runOnUiThread(() -> showConnectionError(reason));
            }
        }, "FiskalProWizardConnect").start();
    }

    private void showConnectionError(String reason){
        WizardStepNavigator navigator = getNavigator();
        if(navigator == null) return;

        String message = getString(R.string.fiskalpro_wizard_connection_failed);
        // Example: reason " timeout " gives the base text, a blank line, then "timeout"; a null or
        // blank reason gives the base text alone.
        if(reason != null && !reason.trim().isEmpty()) message += "\n\n" + reason.trim();
        Bundle args = new Bundle();
        // Keys are written directly because the message is composed text, not a string resource
        // id.
        args.putString("message_text", message);
        args.putString("retry_step", "ENTER_FISKALPRO_IP");
        navigator.advanceTo("MESSAGE", args);
    }

    private void advanceTo(String stepName) {
        WizardStepNavigator navigator = getNavigator();
        if(navigator != null) navigator.advanceTo(stepName);
    }
}
