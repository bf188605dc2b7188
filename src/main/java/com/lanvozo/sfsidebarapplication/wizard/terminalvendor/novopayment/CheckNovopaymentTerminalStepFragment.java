/*
 * Checks the TID saved in the stock wizard context against the stock server and moves the wizard
 * on according to the answer. With no saved TID it jumps straight to ENTER_TID; otherwise it opens
 * a stock connection, shows progress and waits for an asynchronous check whose callback is moved
 * onto the UI thread before branching. FOUND continues to FETCH_DATA. NOT_FOUND and unrecognised
 * results open the MESSAGE step with a retry target. DISABLED marks the server guard expired and
 * ends the wizard with a failure message.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.novopayment;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.sfserver.SFStockConnection;
import com.lanvozo.sfsidebarapplication.misc.ServerGuard;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;

public class CheckNovopaymentTerminalStepFragment extends PassiveWizardStepFragment {
    private SFStockConnection stockConnection;

    @Override
    protected void onPassiveStepReady() {
        setTitle(R.string.sf_wizard_step_terminal_title);
        String tid = SfStockWizardContext.getTid(requireContext());
        // A null TID means there is nothing to check, and returning here keeps the connection from
        // ever being created.
        if (tid == null) {
            advanceTo("ENTER_TID");
            return;
        }
        stockConnection = new SFStockConnection(requireContext());
        checkTerminal(tid);
    }

    private void checkTerminal(String tid) {
        showProgress(R.string.sf_wizard_checking_terminal);
        stockConnection.checkTidOnStock(tid, result -> {
            // The answer can arrive after the fragment has left its activity, where
            // requireActivity would throw, so late results are dropped.
            if (!isAdded()) return;
            // The callback thread is not assumed to be the UI thread, and navigation and views
            // must be touched there.
            requireActivity().runOnUiThread(() -> handleTerminalCheckResult(result));
        });
    }

    private void handleTerminalCheckResult(SFStockConnection.TidCheckResult result) {
        switch (result) {
            case FOUND:
                advanceTo("FETCH_DATA");
                break;
            case NOT_FOUND:
                showRetryMessage(R.string.novopayment_wizard_tid_not_found, "ENTER_TID");
                break;
            case DISABLED:
                // The server status is set before the failure is shown, so it changes even when no
                // navigator is attached.
                ServerGuard.getInstance(requireContext()).setServerStatus(ServerGuard.ServerGuardStatus.EXPIRED);
                showWizardFailure(R.string.sf_wizard_terminal_disabled);
                break;
            // Any other result is treated as an unreachable server, and the retry target
            // CHECK_TERMINAL points back at the terminal check rather than at TID entry.
            default:
                showRetryMessage(R.string.sf_wizard_server_unreachable, "CHECK_TERMINAL");
                break;
        }
    }

    /**
     * Without a navigator each helper below does nothing, so a detached step stays where it is.
     */
    private void showRetryMessage(int messageRes, String retryStep) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) navigator.advanceTo("MESSAGE", MessageWizardStepFragment.args(messageRes, retryStep));
    }

    private void showWizardFailure(int messageRes) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) navigator.advanceTo("MESSAGE", MessageWizardStepFragment.argsWizardFailure(messageRes));
    }

    private void advanceTo(String key) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) navigator.advanceTo(key);
    }
}
