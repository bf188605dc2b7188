/*
 * Collects a six-digit pairing token and hands it to the pairing step. The field starts empty with
 * a numeric keyboard. On continue the token is checked: a bad value shows an error on the input
 * layout, and a good one makes the navigator open PAIR_TERMINAL with the token in its arguments.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.simplepay;

import android.text.InputType;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.ActiveWizardStepFragment;

public class EnterSimplepayPairingTokenStepFragment extends ActiveWizardStepFragment {

    public static final String STEP_NAME = "ENTER_PAIRING_TOKEN";

    @Override
    protected void onInputStepReady() {
        setTitle(R.string.simplepay_wizard_token_title);
        setMessage(R.string.simplepay_wizard_token_message);
        setInputHint(R.string.simplepay_wizard_token_hint);

        if (inputView != null) {
            inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Cleared each time the step is shown, so a token from an earlier attempt is not kept.
            inputView.setText("");
        }

        bindDoAction(R.string.sp_wizard_continue, this::continueWithToken);
    }

    private void continueWithToken() {
        String token = textOf(inputView);
        // For example, "012345" passes, while "12345" or "12a456" shows the invalid-token error
        // and keeps the user here.
        if (token.length() != 6 || !token.matches("\\d{6}")) {
            if (inputLayout != null) {
                inputLayout.setError(getString(R.string.simplepay_wizard_invalid_token));
            }
            return;
        }

        if (inputLayout != null) {
            inputLayout.setError(null);
        }
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.advanceTo(PairSimplepayTerminalStepFragment.STEP_NAME,
                    PairSimplepayTerminalStepFragment.argsToken(token));
        }
    }
}
