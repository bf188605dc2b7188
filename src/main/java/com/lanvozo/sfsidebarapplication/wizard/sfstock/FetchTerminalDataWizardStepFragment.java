/*
 * Downloads terminal details for the current TID and hands them to the save step through
 * SfStockWizardContext. Without a TID it goes back to ENTER_TID; otherwise fetchTerminalDetails
 * reports through a callback, and both of its paths switch to the UI thread. A response counts
 * only when its status field equals success. It is then stored, and the wizard moves to the step
 * from the arguments or to SAVE_DATA. Errors become either a wizard-failure message for a disabled
 * terminal or a fetch-failed message that retries FETCH_DATA.
 */
package com.lanvozo.sfsidebarapplication.wizard.sfstock;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.sfserver.SFStockConnection;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;

import org.json.JSONObject;

public class FetchTerminalDataWizardStepFragment extends PassiveWizardStepFragment {

    public static final String ARG_NEXT_STEP = "next_step";

    private SFStockConnection stockConnection;

    public static Bundle argsNextStep(String nextStepName) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_NEXT_STEP, nextStepName);
        return bundle;
    }

    @Override
    protected void onPassiveStepReady() {
        setTitle(R.string.sf_wizard_step_fetch_title);
        stockConnection = new SFStockConnection(requireContext());

        String tid = SfStockWizardContext.getTid(requireContext());
        if (tid == null) {
            advanceTo("ENTER_TID");
            return;
        }

        showProgress(R.string.sf_wizard_fetching_data);
        stockConnection.fetchTerminalDetails(tid, new SFStockConnection.TerminalDetailsCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Both callback paths drop the result once the fragment is detached, because
                // requireActivity would throw.
                if (!isAdded()) {
                    return;
                }
                requireActivity().runOnUiThread(() -> handleFetchSuccess(response));
            }

            @Override
            public void onError(SFStockConnection.TidCheckResult result) {
                if (!isAdded()) {
                    return;
                }
                requireActivity().runOnUiThread(() -> handleFetchError(result));
            }
        });
    }

    private void handleFetchSuccess(@NonNull JSONObject response) {
        try {
            // A missing status reads as the empty default, and the comparison is case-sensitive,
            // so anything but exactly success is a failure.
            if (!"success".equals(response.optString("status", ""))) {
                showFetchFailedMessage();
                return;
            }
            // The response is kept in a static field, so it outlives this fragment until it is
            // replaced or clear runs.
            SfStockWizardContext.setLastTerminalResponse(response);
            String nextStep = getNextStepName();
            advanceTo(nextStep != null ? nextStep : "SAVE_DATA");
        } catch (Exception e) {
            showFetchFailedMessage();
        }
    }

    private void handleFetchError(@NonNull SFStockConnection.TidCheckResult result) {
        // Unlike the terminal check, this path does not change the ServerGuard status.
        if (result == SFStockConnection.TidCheckResult.DISABLED) {
            showTerminalDisabledMessage();
            return;
        }
        showFetchFailedMessage();
    }

    private void showTerminalDisabledMessage() {
        WizardStepNavigator navigator = getNavigator();
        if (navigator == null) {
            return;
        }
        navigator.advanceTo(
                "MESSAGE",
                MessageWizardStepFragment.argsWizardFailure(R.string.sf_wizard_terminal_disabled)
        );
    }

    private void showFetchFailedMessage() {
        WizardStepNavigator navigator = getNavigator();
        if (navigator == null) {
            return;
        }
        navigator.advanceTo(
                "MESSAGE",
                MessageWizardStepFragment.args(R.string.sf_wizard_fetch_failed, "FETCH_DATA")
        );
    }

    private void advanceTo(@NonNull String stepName) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.advanceTo(stepName);
        }
    }

    private String getNextStepName() {
        Bundle args = getArguments();
        return args == null ? null : args.getString(ARG_NEXT_STEP);
    }
}
