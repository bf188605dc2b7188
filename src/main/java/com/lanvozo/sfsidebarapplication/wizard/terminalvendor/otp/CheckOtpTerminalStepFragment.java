/*
 * Checks the pending terminal's TID on the stock server and, when the server does not know it, can
 * register the terminal there first. The flow is check, then optional creation. Each network call
 * is tagged with a generation number, and each callback re-checks that number and the fragment's
 * attachment, both before and after moving to the UI thread. A boolean argument, true by default,
 * decides whether a missing TID leads to creation or to a retry message. It also decides which
 * step the retry message returns to. A disabled terminal expires the server guard and ends the
 * wizard.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.otp;

import android.os.Bundle;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.sfserver.SFStockConnection;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;
import com.lanvozo.sfsidebarapplication.misc.ServerGuard;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;

public class CheckOtpTerminalStepFragment extends PassiveWizardStepFragment {
    /**
     * Bundle key read by isCreationAllowed; an absent key counts as true.
     */
    private static final String ARG_ALLOW_CREATION = "allow_creation";

    private SFStockConnection stockConnection;
    // Bumped per request and on view destruction so stale callbacks are ignored
    private int operationGeneration = 0;

    /**
     * Builds the arguments for this step; passing false turns a NOT_FOUND answer into a retry
     * message instead of a creation attempt.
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
        // A missing, null or whitespace-only TID sends the user back to CHECK_TID before any
        // connection is made.
        if (terminal == null || terminal.getTid() == null || terminal.getTid().trim().isEmpty()) {
            advanceTo("CHECK_TID");
            return;
        }
        stockConnection = new SFStockConnection(requireContext());
        checkTerminal(terminal);
    }

    private void checkTerminal(final Terminal terminal) {
        // Bumping before the request makes every earlier callback stale. For example, a check
        // started as generation 1 and then a destroyed view (generation 2) means the late answer
        // sees 1 ≠ 2 and is dropped.
        final int generation = ++operationGeneration;
        showProgress(R.string.sf_wizard_checking_terminal);
        stockConnection.checkTidOnStock(terminal.getTid(), result -> {
            if (!isAdded()) return;
            // The test happens here to avoid queuing work on the UI thread for an answer that is
            // already stale.
            if (generation != operationGeneration) return;
            requireActivity().runOnUiThread(() -> {
                // This is checked again on the UI thread because the view may have been destroyed,
                // and the generation bumped, while the runnable was queued.
                if (!isAdded() || getView() == null) return;
                if (generation != operationGeneration) return;
                handleResult(terminal, result);
            });
        });
    }

    private void handleResult(final Terminal terminal, SFStockConnection.TidCheckResult result) {
        switch (result) {
            case FOUND:
                advanceTo("FETCH_DATA");
                break;
            case NOT_FOUND:
                // With creation disallowed, an unknown TID is reported rather than registered.
                if (!isCreationAllowed()) {
                    showRetryMessage(R.string.otp_wizard_creation_not_confirmed);
                } else {
                    // Creation reuses the same Terminal object that was checked, so the server
                    // receives the TID that was just looked up.
                    createTerminal(terminal);
                }
                break;
            case DISABLED:
                // The server guard is marked expired before the wizard is failed.
                ServerGuard.getInstance(requireContext()).setServerStatus(ServerGuard.ServerGuardStatus.EXPIRED);
                showWizardFailure(R.string.sf_wizard_terminal_disabled);
                break;
            // Every other result is shown as an unreachable server with the usual retry choices.
            default:
                showRetryMessage(R.string.sf_wizard_server_unreachable);
                break;
        }
    }

    private void createTerminal(final Terminal terminal) {
        // Creation takes a new generation, so only this request's callbacks stay valid from here
        // on.
        final int generation = ++operationGeneration;
        showProgress(R.string.otp_wizard_creating_terminal);
        stockConnection.createTerminal(terminal, new SFStockConnection.TerminalCreationCallback() {
            @Override
            public void onSuccess() {
                if (!isAdded()) return;
                if (generation != operationGeneration) return;
                requireActivity().runOnUiThread(() -> {
                    if (!isAdded() || getView() == null) return;
                    if (generation != operationGeneration) return;
                    // After a successful creation the user is sent to CONFIRM_OTP_TERMINAL instead
                    // of straight to FETCH_DATA.
                    advanceTo("CONFIRM_OTP_TERMINAL");
                });
            }

            @Override
            public void onFailure() {
                if (!isAdded()) return;
                if (generation != operationGeneration) return;
                requireActivity().runOnUiThread(() -> {
                    if (!isAdded() || getView() == null) return;
                    if (generation != operationGeneration) return;
                    showRetryMessage(R.string.otp_wizard_creation_failed);
                });
            }
        });
    }

    /**
     * The first target retries: with creation allowed it reruns this check (CHECK_OTP_TERMINAL),
     * otherwise it goes back to CONFIRM_OTP_TERMINAL. The second target, CHECK_TID, is labelled as
     * entering another TID.
     */
    private void showRetryMessage(int messageRes) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) navigator.advanceTo("MESSAGE",
                MessageWizardStepFragment.args(
                        messageRes,
                        isCreationAllowed() ? "CHECK_OTP_TERMINAL" : "CONFIRM_OTP_TERMINAL",
                        "CHECK_TID",
                        getString(R.string.sf_wizard_enter_other_tid)));
    }

    private boolean isCreationAllowed() {
        Bundle args = getArguments();
        // Missing arguments or a missing key both allow creation; only an explicit false forbids
        // it.
        return args == null || args.getBoolean(ARG_ALLOW_CREATION, true);
    }

    private void showWizardFailure(int messageRes) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) navigator.advanceTo("MESSAGE",
                MessageWizardStepFragment.argsWizardFailure(messageRes));
    }

    private void advanceTo(String key) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) navigator.advanceTo(key);
    }

    @Override
    public void onDestroyView() {
        // Invalidating the generation here makes any callback still in flight a no-op once the
        // view is gone.
        operationGeneration++;
        super.onDestroyView();
    }
}
