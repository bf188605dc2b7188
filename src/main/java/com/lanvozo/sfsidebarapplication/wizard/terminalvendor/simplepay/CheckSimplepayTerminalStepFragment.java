/*
 * Makes sure the SimplePay terminal held as the pending terminal in the wizard context exists on
 * the stock server. A missing terminal or a blank TID sends the user back to search. Otherwise the
 * TID is checked; NOT_FOUND either creates the terminal on the server or, when the arguments
 * forbid creation, shows a retry message. Both server calls raise operationGeneration and compare
 * it in their callbacks, before and after the hop to the UI thread, so results from a superseded
 * call or a destroyed view are dropped.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.simplepay;

import android.os.Bundle;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.sfserver.SFStockConnection;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;
import com.lanvozo.sfsidebarapplication.misc.ServerGuard;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;

public class CheckSimplepayTerminalStepFragment extends PassiveWizardStepFragment {

    public static final String STEP_NAME = "CHECK_SIMPLEPAY_TERMINAL";
    public static final String CONFIRM_STEP_NAME = "CONFIRM_SIMPLEPAY_TERMINAL";
    /**
     * Bundle key read by isCreationAllowed; when it is absent, creation counts as allowed.
     */
    private static final String ARG_ALLOW_CREATION = "allow_creation";

    /**
     * Builds the arguments a caller passes when navigating here, choosing whether a terminal
     * missing on the server may be created.
     */
    public static Bundle argsAllowCreation(boolean allowCreation) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_ALLOW_CREATION, allowCreation);
        return args;
    }

    /**
     * Created in onPassiveStepReady and shared by the check and the creation call.
     */
    private SFStockConnection stockConnection;
    // Incremented per operation so stale callbacks are ignored
    private int operationGeneration;

    @Override
    protected void onPassiveStepReady() {
        setTitle(R.string.sf_wizard_step_terminal_title);

        Terminal terminal = SfStockWizardContext.getPendingTerminal();
        // The trim rejects a TID made only of spaces, e.g. "  ", which would otherwise be sent to
        // the server.
        if (terminal == null || terminal.getTid() == null || terminal.getTid().trim().isEmpty()) {
            advanceTo(SearchSimplepayTerminalsStepFragment.STEP_NAME);
            return;
        }

        stockConnection = new SFStockConnection(requireContext());
        checkTerminal(terminal);
    }

    private void checkTerminal(Terminal terminal) {
        // Captures this call's number. For example, if createTerminal later raises the counter
        // from 1 to 2, a late check callback still holding 1 is ignored.
        int generation = ++operationGeneration;
        showProgress(R.string.sf_wizard_checking_terminal);
        stockConnection.checkTidOnStock(terminal.getTid(), result -> {
            // Checked before posting and again inside the runnable, since the view may be
            // destroyed or a newer operation started in between; getView() == null covers a
            // fragment that is still added but has lost its view.
            if (!isAdded() || generation != operationGeneration) return;
            requireActivity().runOnUiThread(() -> {
                if (!isAdded() || getView() == null || generation != operationGeneration) return;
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
                // With creation forbidden, showRetryMessage makes CONFIRM_STEP_NAME the retry
                // target instead of this step.
                if (!isCreationAllowed()) {
                    showRetryMessage(R.string.otp_wizard_creation_not_confirmed);
                    break;
                }
                createTerminal(terminal);
                break;
            case DISABLED:
                ServerGuard.getInstance(requireContext())
                        .setServerStatus(ServerGuard.ServerGuardStatus.EXPIRED);
                showWizardFailure(R.string.sf_wizard_terminal_disabled);
                break;
            default:
                showRetryMessage(R.string.sf_wizard_server_unreachable);
                break;
        }
    }

    /**
     * Registers the pending terminal on the stock server. Success moves to the confirm step and
     * failure shows a retry message, with the same generation guard as checkTerminal.
     */
    private void createTerminal(Terminal terminal) {
        int generation = ++operationGeneration;
        showProgress(R.string.otp_wizard_creating_terminal);
        stockConnection.createTerminal(terminal, new SFStockConnection.TerminalCreationCallback() {
            @Override
            public void onSuccess() {
                if (!isAdded() || generation != operationGeneration) return;
                requireActivity().runOnUiThread(() -> {
                    if (!isAdded() || getView() == null || generation != operationGeneration) return;
                    advanceTo(CONFIRM_STEP_NAME);
                });
            }

            @Override
            public void onFailure() {
                if (!isAdded() || generation != operationGeneration) return;
                requireActivity().runOnUiThread(() -> {
                    if (!isAdded() || getView() == null || generation != operationGeneration) return;
                    showRetryMessage(R.string.otp_wizard_creation_failed);
                });
            }
        });
    }

    /**
     * Each message from this step also passes the search step and the rescan label as a second
     * target. The retry target follows isCreationAllowed: this step when creation is allowed,
     * otherwise the confirm step.
     */
    private void showRetryMessage(int messageRes) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            String retryStep = isCreationAllowed()
                    ? STEP_NAME
                    : CONFIRM_STEP_NAME;
            navigator.advanceTo("MESSAGE",
                    MessageWizardStepFragment.args(messageRes, retryStep,
                            SearchSimplepayTerminalsStepFragment.STEP_NAME,
                            getString(R.string.simplepay_wizard_rescan)));
        }
    }

    /**
     * Missing arguments, or a bundle without the key, count as allowed; only an explicit false set
     * through argsAllowCreation disables creation.
     */
    private boolean isCreationAllowed() {
        Bundle args = getArguments();
        return args == null || args.getBoolean(ARG_ALLOW_CREATION, true);
    }

    private void showWizardFailure(int messageRes) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.advanceTo("MESSAGE",
                    MessageWizardStepFragment.argsWizardFailure(messageRes));
        }
    }

    private void advanceTo(String stepName) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.advanceTo(stepName);
        }
    }

    @Override
    public void onDestroyView() {
        // Raising the counter makes the captured generation of every pending callback stale, so
        // none of them navigates after the view is gone.
        operationGeneration++;
        super.onDestroyView();
    }
}
