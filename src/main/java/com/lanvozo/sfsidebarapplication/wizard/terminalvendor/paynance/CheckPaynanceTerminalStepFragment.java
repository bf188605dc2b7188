/*
 * Decides where the Paynance setup wizard goes next by looking up the terminal ID from the wizard
 * context on the stock server. onPassiveStepReady reads the TID and jumps to ENTER_TID when there
 * is none. Otherwise it creates an SFStockConnection and starts the check. The check's callback is
 * moved onto the UI thread, where the result is mapped to the next step. Navigation goes through
 * getNavigator(), and each helper does nothing when that returns null.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.paynance;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.sfserver.SFStockConnection;
import com.lanvozo.sfsidebarapplication.misc.ServerGuard;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;

public class CheckPaynanceTerminalStepFragment extends PassiveWizardStepFragment {

    /**
     * Created only after a TID has been found, so it stays null on the early-return path to
     * ENTER_TID.
     */
    private SFStockConnection stockConnection;

    @Override
    protected void onPassiveStepReady() {
        setTitle(R.string.sf_wizard_step_terminal_title);

        // Without a TID there is nothing to check
        String tid = SfStockWizardContext.getTid(requireContext());
        if (tid == null) {
            advanceTo("ENTER_TID");
            return;
        }

        stockConnection = new SFStockConnection(requireContext());
        checkTerminal(tid);
    }

    private void checkTerminal(String tid) {
        showProgress(R.string.sf_wizard_checking_terminal);
        // The callback may arrive after the fragment is detached; the isAdded guard keeps
        // requireActivity from throwing then, and handleTerminalCheckResult is posted to the UI
        // thread because it drives navigation.
        stockConnection.checkTidOnStock(tid, result -> {
            if (!isAdded()) return;
            requireActivity().runOnUiThread(() -> handleTerminalCheckResult(result));
        });
    }

    private void handleTerminalCheckResult(SFStockConnection.TidCheckResult result) {
        switch (result) {
            case FOUND:
                advanceTo("FETCH_DATA");
                break;
            case NOT_FOUND:
                showRetryMessage(R.string.paynance_wizard_tid_not_found, "ENTER_TID");
                break;
            case DISABLED:
                // Terminal disabled on the server: mark the server status as expired.
                ServerGuard.getInstance(requireContext())
                        .setServerStatus(ServerGuard.ServerGuardStatus.EXPIRED);
                showWizardFailure(R.string.sf_wizard_terminal_disabled);
                break;
            // Any result other than FOUND, NOT_FOUND and DISABLED is shown as server unreachable,
            // and the retry reruns CHECK_TERMINAL rather than asking for a new TID.
            default:
                showRetryMessage(R.string.sf_wizard_server_unreachable, "CHECK_TERMINAL");
                break;
        }
    }

    /**
     * Opens the shared MESSAGE step with a retry target: NOT_FOUND points it back to ENTER_TID,
     * and the other failures point it to CHECK_TERMINAL.
     */
    private void showRetryMessage(int messageRes, String retryStep) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.advanceTo("MESSAGE",
                    MessageWizardStepFragment.args(messageRes, retryStep));
        }
    }

    /**
     * Builds its arguments with argsWizardFailure instead of giving the message step a retry
     * target.
     */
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
}
