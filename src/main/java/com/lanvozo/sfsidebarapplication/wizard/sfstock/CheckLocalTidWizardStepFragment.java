/*
 * Decides where the wizard goes after looking for a known TID. If SfStockWizardContext finds one,
 * on the pending terminal or in preferences, it advances straight to CHECK_TERMINAL. Otherwise it
 * advances to the step named in its arguments, ENTER_TID by default.
 */
package com.lanvozo.sfsidebarapplication.wizard.sfstock;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;

public class CheckLocalTidWizardStepFragment extends PassiveWizardStepFragment {

    /**
     * Public so callers can read the key; argsNoTidNext builds a bundle with it.
     */
    public static final String ARG_NO_TID_NEXT_STEP = "no_tid_next_step";
    private static final String DEFAULT_NO_TID_NEXT_STEP = "ENTER_TID";

    public static Bundle argsNoTidNext(String nextStepName) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_NO_TID_NEXT_STEP, nextStepName);
        return bundle;
    }

    @Override
    protected void onPassiveStepReady() {
        setTitle(R.string.sf_wizard_step_tid_title);
        showProgress(R.string.sf_wizard_checking_tid);

        if (SfStockWizardContext.hasTid(requireContext())) {
            advanceTo("CHECK_TERMINAL");
            return;
        }

        advanceTo(getNoTidNextStep());
    }

    private String getNoTidNextStep() {
        Bundle args = getArguments();
        if (args == null) {
            return DEFAULT_NO_TID_NEXT_STEP;
        }
        String value = args.getString(ARG_NO_TID_NEXT_STEP);
        // Only a missing key or a null value falls back to ENTER_TID; an empty string is returned
        // as is.
        return value != null ? value : DEFAULT_NO_TID_NEXT_STEP;
    }

    private void advanceTo(@NonNull String stepName) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.advanceTo(stepName);
        }
    }
}
