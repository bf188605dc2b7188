/*
 * Checks the device's network connection and routes the wizard on the result. With a connection it
 * advances to the step named in its arguments; without one it opens the MESSAGE step with a
 * no-internet text and CHECK_INTERNET as the retry step. The check runs synchronously as soon as
 * the passive step is ready, so the progress text shows only until navigation happens.
 */
package com.lanvozo.sfsidebarapplication.wizard.sfstock;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.misc.DeviceInfo;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;

public class CheckInternetWizardStepFragment extends PassiveWizardStepFragment {

    private static final String ARG_NEXT_STEP = "next_step";

    public static Bundle argsNextStep(String nextStepName) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_NEXT_STEP, nextStepName);
        return bundle;
    }

    @Override
    protected void onPassiveStepReady() {
        setTitle(R.string.sf_wizard_step_internet_title);
        runInternetCheck();
    }

    private void runInternetCheck() {
        showProgress(R.string.sf_wizard_checking_internet);
        if (DeviceInfo.hasInternetConnection(requireContext())) {
            advanceTo(getNextStep());
        } else {
            showMessage(R.string.sf_wizard_no_internet, "CHECK_INTERNET");
        }
    }

    private void showMessage(int messageRes, @NonNull String retryStepName) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator == null) {
            return;
        }
        navigator.advanceTo(
                "MESSAGE",
                MessageWizardStepFragment.args(messageRes, retryStepName)
        );
    }

    private void advanceTo(@NonNull String stepName) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.advanceTo(stepName);
        }
    }

    @NonNull
    private String getNextStep() {
        Bundle args = getArguments();
        // Bundle.getString with a default falls back to CHECK_SERVER only when the key is absent
        // or null; an empty string is passed to the navigator unchanged.
        return args != null ? args.getString(ARG_NEXT_STEP, "CHECK_SERVER")
                : "CHECK_SERVER";
    }
}
