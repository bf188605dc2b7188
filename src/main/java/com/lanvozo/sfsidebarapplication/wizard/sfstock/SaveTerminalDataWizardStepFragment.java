/*
 * Writes the terminal data fetched earlier into preferences and then decides where the wizard
 * goes. It takes the terminal object from the response stored in SfStockWizardContext and passes
 * it to the registered terminal applier. A missing response, a missing terminal key, no registered
 * applier or a thrown exception each lead to the fetch-failed message that retries SAVE_DATA.
 * After a successful save, a one-shot override from the context takes priority over the next step
 * in the arguments.
 */
package com.lanvozo.sfsidebarapplication.wizard.sfstock;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;

import org.json.JSONObject;

public class SaveTerminalDataWizardStepFragment extends PassiveWizardStepFragment {

    public static final String ARG_NEXT_STEP = "next_step";

    public static Bundle argsNextStep(String nextStepName) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_NEXT_STEP, nextStepName);
        return bundle;
    }

    @Override
    protected void onPassiveStepReady() {
        setTitle(R.string.sf_wizard_step_save_title);
        showProgress(R.string.sf_wizard_saving_data);

        JSONObject response = SfStockWizardContext.getLastTerminalResponse();
        if (response == null) {
            showFetchFailedAndRetrySave();
            return;
        }

        try {
            // getJSONObject throws when the key is missing or is not an object, and the catch
            // below turns that into the fetch-failed message.
            JSONObject terminal = response.getJSONObject("terminal");
            if (!SfStockWizardContext.applyTerminalFromStock(terminal, SfStockWizardContext.preferences(requireContext()))) {
                showFetchFailedAndRetrySave();
                return;
            }
            advanceToNextVendorStep();
        } catch (Exception e) {
            showFetchFailedAndRetrySave();
        }
    }

    private void showFetchFailedAndRetrySave() {
        WizardStepNavigator navigator = getNavigator();
        if (navigator == null) {
            return;
        }
        navigator.advanceTo(
                "MESSAGE",
                MessageWizardStepFragment.args(R.string.sf_wizard_fetch_failed, "SAVE_DATA")
        );
    }

    private void advanceToNextVendorStep() {
        // Consuming resets the override to null, so it steers only this one save.
        String override = SfStockWizardContext.consumeSaveNextStepOverride();
        if (override != null) {
            // An empty override finishes the wizard successfully, while a non-empty one names the
            // next step.
            if (override.isEmpty()) {
                WizardStepNavigator navigator = getNavigator();
                if (navigator != null) {
                    navigator.finishWizardSuccess();
                }
            } else {
                advanceTo(override);
            }
            return;
        }

        String nextStep = getNextStepName();
        // With neither an override nor a next-step argument, the wizard finishes successfully.
        if (nextStep == null) {
            WizardStepNavigator navigator = getNavigator();
            if (navigator != null) {
                navigator.finishWizardSuccess();
            }
            return;
        }
        advanceTo(nextStep);
    }

    private String getNextStepName() {
        Bundle args = getArguments();
        if (args == null) {
            return null;
        }
        return args.getString(ARG_NEXT_STEP);
    }

    private void advanceTo(@NonNull String stepName) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.advanceTo(stepName);
        }
    }
}
