/*
 * Decides whether a saved terminal address still answers. With no saved address it goes to IP
 * entry. Otherwise it queries that address on a background thread. Back on the UI thread, a reply
 * stores the address and the fetched terminal in SfStockWizardContext and moves to the terminal
 * check. Any exception instead clears the pending terminal, keeps the address and goes to IP
 * entry.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.fiskalpro;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.fiskalpro.FiskalPro;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;

public class CheckFiskalProConfigStepFragment extends PassiveWizardStepFragment {

    @Override
    protected void onPassiveStepReady() {
        setTitle(R.string.fiskalpro_wizard_check_config_title);
        Terminal terminal = FiskalPro.getInstance(requireContext()).getTerminal();
        String storedAddress = terminal == null ? null : terminal.getIpAddress();
        // A whitespace-only address counts as missing, so " " goes straight to IP entry with no
        // network call.
        if(storedAddress == null || storedAddress.trim().isEmpty()){
            advanceTo("ENTER_FISKALPRO_IP");
            return;
        }
        final String address = storedAddress.trim();
        showProgress(R.string.fiskalpro_wizard_checking_saved_connection);
        // The query runs off the main thread; both outcomes return through runOnUiThread before
        // touching the context or navigation.
        new Thread(() -> {
            try {
                Terminal fetchedTerminal = FiskalPro.getInstance(requireContext())
                        .getTerminalData(address);
                // If the fragment was detached while the request ran, the result is dropped and no
                // step change happens, since requireActivity would fail on a detached fragment.
                if(!isAdded()) return;
                requireActivity().runOnUiThread(() -> {
                    SfStockWizardContext.setPendingConnectionAddress(address);
                    SfStockWizardContext.setPendingTerminal(fetchedTerminal);
                    advanceTo("CHECK_FISKALPRO_TERMINAL");
                });
            }catch (Exception ignored){
                if(!isAdded()) return;
                requireActivity().runOnUiThread(() -> {
                    SfStockWizardContext.setPendingTerminal(null);
                    // The address is kept even on failure so the IP entry step can prefill it for
                    // correction.
                    SfStockWizardContext.setPendingConnectionAddress(address);
                    advanceTo("ENTER_FISKALPRO_IP");
                });
            }
        }, "FiskalProWizardConfigProbe").start();
    }

    private void advanceTo(String stepName) {
        WizardStepNavigator navigator = getNavigator();
        if(navigator != null) navigator.advanceTo(stepName);
    }
}
