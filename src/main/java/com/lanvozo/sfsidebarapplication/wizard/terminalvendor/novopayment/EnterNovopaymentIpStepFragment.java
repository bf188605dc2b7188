/*
 * Input step for the card terminal's IP address. The field is prefilled from the
 * cardpayment_address preference. On continue, the text must fully match Patterns.IP_ADDRESS, and
 * only then is it saved back and the wizard moved to TEST_NOVOPAYMENT_CONNECTION.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.novopayment;

import android.text.InputType;
import android.util.Patterns;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.ActiveWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;

public class EnterNovopaymentIpStepFragment extends ActiveWizardStepFragment {
    @Override
    protected void onInputStepReady() {
        setTitle(R.string.novopayment_wizard_ip_title);
        setMessage(R.string.novopayment_wizard_ip_message);
        setInputHint(R.string.novopayment_wizard_ip_hint);
        if (inputView != null) {
            // A phone-class keyboard brings up a digit pad instead of the full text keyboard.
            inputView.setInputType(InputType.TYPE_CLASS_PHONE);
            String address = SfStockWizardContext.preferences(requireContext()).getString("cardpayment_address", "");
            inputView.setText(address);
            // The caret goes to the end of the prefilled text; with the empty default it sits at
            // 0.
            inputView.setSelection(address.length());
        }
        bindDoAction(R.string.sp_wizard_continue, this::continueWithIp);
    }

    private void continueWithIp() {
        String address = textOf(inputView);
        if (!Patterns.IP_ADDRESS.matcher(address).matches()) {
            if (inputLayout != null) inputLayout.setError(getString(R.string.novopayment_wizard_invalid_ip));
            return;
        }
        // The error from an earlier invalid attempt is cleared once the input is accepted.
        if (inputLayout != null) inputLayout.setError(null);
        // The address is stored before advancing, so later visits to this step prefill the last
        // accepted value.
        SfStockWizardContext.preferences(requireContext()).edit().putString("cardpayment_address", address).apply();
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) navigator.advanceTo("TEST_NOVOPAYMENT_CONNECTION");
    }
}
