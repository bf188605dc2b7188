/*
 * Asks for the SimplePay terminal's IP address, prefilled from the "cardpayment_address"
 * preference with the cursor at its end. On continue the text must match Patterns.IP_ADDRESS. An
 * invalid value shows an error on the input layout and stays on the step. A valid one clears the
 * error and opens the search step with this address in its arguments, in place of the broadcast
 * address.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.simplepay;

import android.text.InputType;
import android.util.Patterns;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.ActiveWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;

public class EnterSimplepayIpStepFragment extends ActiveWizardStepFragment {

    public static final String STEP_NAME = "ENTER_TERMINAL_IP";

    @Override
    protected void onInputStepReady() {
        setTitle(R.string.simplepay_wizard_ip_title);
        setMessage(R.string.simplepay_wizard_ip_message);
        setInputHint(R.string.simplepay_wizard_ip_hint);

        if (inputView != null) {
            inputView.setInputType(InputType.TYPE_CLASS_PHONE);
            String currentAddress = SfStockWizardContext.preferences(requireContext())
                    .getString("cardpayment_address", "");
            inputView.setText(currentAddress);
            inputView.setSelection(currentAddress.length());
        }

        bindDoAction(R.string.sp_wizard_continue, this::continueWithIp);
    }

    private void continueWithIp() {
        String address = textOf(inputView);
        if (!Patterns.IP_ADDRESS.matcher(address).matches()) {
            if (inputLayout != null) {
                inputLayout.setError(getString(R.string.simplepay_wizard_invalid_ip));
            }
            return;
        }

        if (inputLayout != null) {
            inputLayout.setError(null);
        }
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.advanceTo(SearchSimplepayTerminalsStepFragment.STEP_NAME,
                    SearchSimplepayTerminalsStepFragment.argsAddress(address));
        }
    }
}
