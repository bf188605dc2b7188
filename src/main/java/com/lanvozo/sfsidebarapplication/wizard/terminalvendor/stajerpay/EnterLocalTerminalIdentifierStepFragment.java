/*
 * Collects a terminal identifier from one text field. It stores the identifier in the shared
 * wizard context and moves to the terminal check. An empty entry stops there and leaves the user
 * on this step.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.stajerpay;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.ActiveWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;

public class EnterLocalTerminalIdentifierStepFragment extends ActiveWizardStepFragment {

    @Override
    protected void onInputStepReady() {
        setTitle(R.string.sp_local_wizard_identifier_title);
        setMessage(R.string.sp_local_wizard_identifier_message);
        setInputHint(R.string.sp_local_wizard_identifier_hint);
        bindDoAction(R.string.sp_wizard_continue, this::submitIdentifier);
    }

    private void submitIdentifier() {
        String id = this.textOf(inputView);
        // On empty input the hint text changes to the "missing" prompt, and nothing is saved.
        if (id.isEmpty()) {
            setInputHint(R.string.sp_local_wizard_identifier_missing);
            return;
        }
        // Saved before navigating, so the check step sees the new value.
        SfStockWizardContext.saveTid(requireContext(), id);
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.advanceTo("CHECK_TERMINAL");
        }
    }
}
