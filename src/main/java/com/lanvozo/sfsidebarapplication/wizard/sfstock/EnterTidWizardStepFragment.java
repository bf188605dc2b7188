/*
 * Lets the user type a TID, stores it in preferences and sends the wizard on to CHECK_SERVER;
 * submitTid runs when the bound action button is pressed.
 */
package com.lanvozo.sfsidebarapplication.wizard.sfstock;

import androidx.annotation.NonNull;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.ActiveWizardStepFragment;

public class EnterTidWizardStepFragment extends ActiveWizardStepFragment {

    @Override
    protected void onInputStepReady() {
        setTitle(R.string.sf_wizard_enter_tid_title);
        setMessage(null);
        setInputHint(R.string.sp_wizard_tid_hint);
        bindDoAction(R.string.sp_wizard_continue, this::submitTid);
    }

    private void submitTid() {
        String tid = textOf(inputView);
        // Empty input keeps the user on this step and swaps the hint for a missing-TID prompt.
        if (tid.isEmpty()) {
            setInputHint(R.string.sf_wizard_missing_tid);
            return;
        }
        // getTid still prefers a pending terminal's TID, so this saved value is used only when
        // none is set.
        SfStockWizardContext.saveTid(requireContext(), tid);
        advanceTo("CHECK_SERVER");
    }

    private void advanceTo(@NonNull String stepName) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.advanceTo(stepName);
        }
    }
}
