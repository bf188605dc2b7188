/*
 * Input step for the terminal IP address: it prefills the field, checks the entry against an IPv4
 * pattern, stores it in SfStockWizardContext and advances to the connect step.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.fiskalpro;

import android.text.InputType;
import android.util.Patterns;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.fiskalpro.FiskalPro;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.ActiveWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;

public class EnterFiskalProIpStepFragment extends ActiveWizardStepFragment {

    @Override
    protected void onInputStepReady() {
        setTitle(R.string.fiskalpro_wizard_ip_title);
        setMessage(R.string.fiskalpro_wizard_ip_message);
        setInputHint(R.string.fiskalpro_wizard_ip_hint);

        if(inputView != null){
            inputView.setInputType(InputType.TYPE_CLASS_PHONE);
            String address = SfStockWizardContext.getPendingConnectionAddress();
            // Prefill order: the address pending from this run, for example one kept after a
            // failed probe, else the vendor's saved terminal IP, else empty.
            if(address == null || address.isEmpty()){
                Terminal terminal = FiskalPro.getInstance(requireContext()).getTerminal();
                address = terminal == null ? "" : terminal.getIpAddress();
            }
            // getIpAddress can return null, and setSelection needs a real length, so null becomes
            // "".
            if(address == null) address = "";
            inputView.setText(address);
            // Puts the cursor at the end of the prefilled text.
            inputView.setSelection(address.length());
        }

        bindDoAction(R.string.sp_wizard_continue, this::continueWithIp);
    }

    private void continueWithIp() {
        String address = textOf(inputView);
        if(!Patterns.IP_ADDRESS.matcher(address).matches()){
            if(inputLayout != null) inputLayout.setError(getString(R.string.fiskalpro_wizard_invalid_ip));
            return;
        }
        // Clears an error left by an earlier failed attempt before moving on.
        if(inputLayout != null) inputLayout.setError(null);

        // Read by the connect step, which returns to this step when the address is missing.
        SfStockWizardContext.setPendingConnectionAddress(address);

        WizardStepNavigator navigator = getNavigator();
        if(navigator != null) navigator.advanceTo("CONNECT_FISKALPRO");
    }
}
