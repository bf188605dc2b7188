/*
 * Checks whether the pending terminal's TID is known to the stock server and moves the wizard on
 * based on the answer. When the step becomes ready it reads the pending terminal from
 * SfStockWizardContext, and a missing or blank TID sends the user back to RESOLVE_TID. A found TID
 * leads to FETCH_DATA. A TID that is not found is created when creation is allowed, which leads to
 * CONFIRM_HELLOPAY_TERMINAL; otherwise a retry message is shown. A disabled terminal ends the
 * wizard with a failure, and any other answer offers a retry. The shared operationGeneration
 * counter lets late callbacks from replaced requests or destroyed views do nothing.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.hellopay;

import android.os.Bundle;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.sfserver.SFStockConnection;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;
import com.lanvozo.sfsidebarapplication.misc.ServerGuard;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;

public class CheckHellopayTerminalStepFragment extends PassiveWizardStepFragment {

    /**
     * Bundle key read by isCreationAllowed; if the key or the whole bundle is absent, creation
     * counts as allowed.
     */
    private static final String ARG_ALLOW_CREATION = "allow_creation";

    private SFStockConnection stockConnection;
    /**
     * Each async request captures the value it incremented and applies its result only if the
     * field still holds that value, so a newer request or onDestroyView cancels older results.
     */
    private int operationGeneration;

    /**
     * Passing false makes a NOT_FOUND answer show a retry message instead of creating the terminal
     * on the server.
     */
    public static Bundle argsAllowCreation(boolean allowCreation) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_ALLOW_CREATION, allowCreation);
        return args;
    }

    @Override
    protected void onPassiveStepReady() {
        setTitle(R.string.sf_wizard_step_terminal_title);
        Terminal terminal = SfStockWizardContext.getPendingTerminal();
        // The trim makes a whitespace-only TID such as "  " count as missing, the same as null.
        if (terminal == null || terminal.getTid() == null || terminal.getTid().trim().isEmpty()) {
            advanceTo("RESOLVE_TID");
            return;
        }

        // The connection is created here, before checkTerminal, because checkTerminal and
        // createTerminal both call through this field.
        stockConnection = new SFStockConnection(requireContext());
        checkTerminal(terminal);
    }

    private void checkTerminal(Terminal terminal) {
        int generation = ++operationGeneration;
        showProgress(R.string.sf_wizard_checking_terminal);
        stockConnection.checkTidOnStock(terminal.getTid(), result -> {
            // This first check runs on the callback's thread before requireActivity, which throws
            // once the fragment is detached.
            if (!isAdded() || generation != operationGeneration) {
                return;
            }
            requireActivity().runOnUiThread(() -> {
                // The checks are repeated on the UI thread because the view can be destroyed
                // between posting the runnable and running it.
                if (!isAdded() || getView() == null || generation != operationGeneration) {
                    return;
                }
                handleResult(terminal, result);
            });
        });
    }

    private void handleResult(Terminal terminal, SFStockConnection.TidCheckResult result) {
        switch (result) {
            case FOUND:
                advanceTo("FETCH_DATA");
                break;
            case NOT_FOUND:
                // With creation disallowed, the retry message's retry target becomes
                // CONFIRM_HELLOPAY_TERMINAL rather than this step.
                if (!isCreationAllowed()) {
                    showRetryMessage(R.string.otp_wizard_creation_not_confirmed);
                    return;
                }
                createTerminal(terminal);
                break;
            case DISABLED:
                // The server guard is set to EXPIRED before the failure message is shown.
                ServerGuard.getInstance(requireContext()).setServerStatus(ServerGuard.ServerGuardStatus.EXPIRED);
                showWizardFailure(R.string.sf_wizard_terminal_disabled);
                break;
            // Any result other than FOUND, NOT_FOUND or DISABLED is treated as an unreachable
            // server.
            default:
                showRetryMessage(R.string.sf_wizard_server_unreachable);
                break;
        }
    }

    private void createTerminal(Terminal terminal) {
        // Taking a new generation also discards anything still pending from the check that led
        // here.
        int generation = ++operationGeneration;
        showProgress(R.string.otp_wizard_creating_terminal);
        stockConnection.createTerminal(terminal, new SFStockConnection.TerminalCreationCallback() {
            @Override
            public void onSuccess() {
                if (!isAdded() || generation != operationGeneration) {
                    return;
                }
                requireActivity().runOnUiThread(() -> {
                    if (!isAdded() || getView() == null || generation != operationGeneration) {
                        return;
                    }
                    advanceTo("CONFIRM_HELLOPAY_TERMINAL");
                });
            }

            @Override
            public void onFailure() {
                if (!isAdded() || generation != operationGeneration) {
                    return;
                }
                requireActivity().runOnUiThread(() -> {
                    if (!isAdded() || getView() == null || generation != operationGeneration) {
                        return;
                    }
                    showRetryMessage(R.string.otp_wizard_creation_failed);
                });
            }
        });
    }

    /**
     * Goes to the MESSAGE step, with RESOLVE_TID as the alternative target under the "enter other
     * TID" label. Retry re-runs this step when creation is allowed and otherwise goes to
     * CONFIRM_HELLOPAY_TERMINAL. Nothing happens without a navigator.
     */
    private void showRetryMessage(int textRes) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            String retryStep = isCreationAllowed() ? "CHECK_HELLOPAY_TERMINAL" : "CONFIRM_HELLOPAY_TERMINAL";
            navigator.advanceTo("MESSAGE", MessageWizardStepFragment.args(
                    textRes,
                    retryStep,
                    "RESOLVE_TID",
                    getString(R.string.sf_wizard_enter_other_tid)));
        }
    }

    private boolean isCreationAllowed() {
        Bundle args = getArguments();
        return args == null || args.getBoolean(ARG_ALLOW_CREATION, true);
    }

    private void showWizardFailure(int textRes) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.advanceTo("MESSAGE", MessageWizardStepFragment.argsWizardFailure(textRes));
        }
    }

    private void advanceTo(String step) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.advanceTo(step);
        }
    }

    @Override
    public void onDestroyView() {
        operationGeneration++;
        super.onDestroyView();
    }
}
