/*
 * Checks the current TID against the stock server and branches on the answer. With no TID known it
 * goes to the identifier-entry step from its arguments. Otherwise it calls checkTidOnStock and,
 * back on the UI thread, maps FOUND to FETCH_DATA and NETWORK_ERROR to a message that retries
 * CHECK_SERVER. DISABLED leads to a wizard-failure message after ServerGuard is marked as expired.
 * NOT_FOUND, or any other value, leads to a message that offers both a retry of this step and a
 * way to enter another TID. Every navigation call goes through the navigator and is skipped when
 * it is null.
 */
package com.lanvozo.sfsidebarapplication.wizard.sfstock;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.sfserver.SFStockConnection;
import com.lanvozo.sfsidebarapplication.misc.ServerGuard;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;

public class CheckTerminalWizardStepFragment extends PassiveWizardStepFragment {

    private static final String ARG_ENTER_IDENTIFIER_STEP = "enter_identifier_step";
    private static final String DEFAULT_ENTER_IDENTIFIER_STEP = "ENTER_TID";

    private SFStockConnection stockConnection;

    public static Bundle argsEnterIdentifierStep(String stepName) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_ENTER_IDENTIFIER_STEP, stepName);
        return bundle;
    }

    @Override
    protected void onPassiveStepReady() {
        setTitle(R.string.sf_wizard_step_terminal_title);
        stockConnection = new SFStockConnection(requireContext());

        // getTid returns null for a blank TID, so no network call is made without a usable
        // identifier.
        String tid = SfStockWizardContext.getTid(requireContext());
        if (tid == null) {
            advanceTo(getEnterIdentifierStep());
            return;
        }

        showProgress(R.string.sf_wizard_checking_terminal);
        stockConnection.checkTidOnStock(tid, result -> {
            // Drops results that arrive after the fragment is detached, since requireActivity
            // would throw.
            if (!isAdded()) {
                return;
            }
            requireActivity().runOnUiThread(() -> handleTerminalCheckResult(result));
        });
    }

    private void handleTerminalCheckResult(@NonNull SFStockConnection.TidCheckResult result) {
        switch (result) {
            case FOUND:
                advanceTo("FETCH_DATA");
                break;
            case DISABLED:
                // The expired status is set before navigation, so it holds even if no navigator is
                // attached.
                ServerGuard.getInstance(requireContext())
                        .setServerStatus(ServerGuard.ServerGuardStatus.EXPIRED);
                showTerminalDisabledMessage();
                break;
            case NOT_FOUND:
                showTerminalNotFoundMessage();
                break;
            case NETWORK_ERROR:
                showMessage(R.string.sf_wizard_server_unreachable, "CHECK_SERVER");
                break;
            // Catches any enum constant not listed above and treats it like NOT_FOUND.
            default:
                showTerminalNotFoundMessage();
                break;
        }
    }

    private void showTerminalNotFoundMessage() {
        WizardStepNavigator navigator = getNavigator();
        if (navigator == null) {
            return;
        }
        // The message step gets CHECK_TERMINAL as the retry step, plus the identifier-entry step
        // and its button text, so the user can either retry or type a different TID.
        navigator.advanceTo(
                "MESSAGE",
                MessageWizardStepFragment.args(
                        R.string.sf_wizard_terminal_not_found,
                        "CHECK_TERMINAL",
                        getEnterIdentifierStep(),
                        getString(R.string.sf_wizard_enter_other_tid)
                )
        );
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

    private String getEnterIdentifierStep() {
        Bundle args = getArguments();
        if (args == null) {
            return DEFAULT_ENTER_IDENTIFIER_STEP;
        }
        String stepName = args.getString(ARG_ENTER_IDENTIFIER_STEP);
        // Here an empty string also falls back to ENTER_TID, unlike the argument readers of the
        // internet and local-TID checks.
        return stepName != null && !stepName.isEmpty() ? stepName : DEFAULT_ENTER_IDENTIFIER_STEP;
    }

}
