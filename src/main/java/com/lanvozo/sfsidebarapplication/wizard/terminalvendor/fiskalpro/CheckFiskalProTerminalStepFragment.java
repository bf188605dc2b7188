/*
 * Checks that the pending terminal's TID exists on the stock server, creating it once if not.
 * FOUND goes on to data fetch. NOT_FOUND triggers one creation followed by a recheck. DISABLED
 * marks the server expired and fails the wizard. Any other result shows a retry message pointing
 * back to this step. The terminalCreationAttempted flag stops this instance from creating twice,
 * so creation cannot loop.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.fiskalpro;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.sfserver.SFStockConnection;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;
import com.lanvozo.sfsidebarapplication.misc.ServerGuard;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;

public class CheckFiskalProTerminalStepFragment extends PassiveWizardStepFragment {

    private SFStockConnection stockConnection;
    /**
     * False until createTerminal runs; it is never reset inside this fragment.
     */
    private boolean terminalCreationAttempted;

    @Override
    protected void onPassiveStepReady() {
        setTitle(R.string.sf_wizard_step_terminal_title);
        Terminal terminal = SfStockWizardContext.getPendingTerminal();
        // Without a TID there is nothing to look up, so the user is sent to IP entry to fetch
        // terminal data again.
        if(terminal == null || terminal.getTid() == null || terminal.getTid().trim().isEmpty()){
            advanceTo("ENTER_FISKALPRO_IP");
            return;
        }
        stockConnection = new SFStockConnection(requireContext());
        checkTerminal(terminal);
    }

    private void checkTerminal(Terminal terminal) {
        showProgress(R.string.sf_wizard_checking_terminal);
        // The result is posted to the UI thread before any view or navigation work, and dropped if
        // the fragment is no longer added.
        stockConnection.checkTidOnStock(terminal.getTid(), result -> {
            if(!isAdded()) return;
            requireActivity().runOnUiThread(() -> handleTerminalCheckResult(terminal, result));
        });
    }

    private void handleTerminalCheckResult(Terminal terminal, SFStockConnection.TidCheckResult result){
        switch (result){
            case FOUND:
                advanceTo("FETCH_DATA");
                break;
            case NOT_FOUND:
                // Trace: first NOT_FOUND, flag false, so createTerminal runs; on success
                // checkTerminal runs again; a second NOT_FOUND now sees the flag true and shows
                // the retry message instead.
                if(terminalCreationAttempted){
                    showRetryMessage(R.string.fiskalpro_wizard_creation_not_confirmed);
                }else{
                    createTerminal(terminal);
                }
                break;
            case DISABLED:
                // Server status is set to expired before the failure message is shown.
                ServerGuard.getInstance(requireContext()).setServerStatus(ServerGuard.ServerGuardStatus.EXPIRED);
                showWizardFailure(R.string.sf_wizard_terminal_disabled);
                break;
            // Covers every other result value, such as an unreachable server, with a message that
            // retries this step.
            default:
                showRetryMessage(R.string.sf_wizard_server_unreachable);
                break;
        }
    }

    private void createTerminal(Terminal terminal) {
        terminalCreationAttempted = true;
        showProgress(R.string.fiskalpro_wizard_creating_terminal);
        stockConnection.createTerminal(terminal, new SFStockConnection.TerminalCreationCallback() {
            @Override
            public void onSuccess() {
                if(!isAdded()) return;
                // After creation the TID is checked again rather than assumed, so only a FOUND on
                // the recheck moves on to data fetch.
                requireActivity().runOnUiThread(() -> checkTerminal(terminal));
            }

            @Override
            public void onFailure() {
                if(!isAdded()) return;
                requireActivity().runOnUiThread(() ->
                        showRetryMessage(R.string.fiskalpro_wizard_creation_failed));
            }
        });
    }

    private void showRetryMessage(int messageRes){
        WizardStepNavigator navigator = getNavigator();
        if(navigator != null){
            // Names this step as the retry target so the user can rerun the check from the message
            // screen.
            navigator.advanceTo("MESSAGE", MessageWizardStepFragment.args(messageRes, "CHECK_FISKALPRO_TERMINAL"));
        }
    }

    private void showWizardFailure(int messageRes){
        WizardStepNavigator navigator = getNavigator();
        if(navigator != null){
            // Unlike showRetryMessage, no retry step is given; the message ends the wizard as a
            // failure.
            navigator.advanceTo("MESSAGE", MessageWizardStepFragment.argsWizardFailure(messageRes));
        }
    }

    private void advanceTo(String stepName) {
        WizardStepNavigator navigator = getNavigator();
        if(navigator != null) navigator.advanceTo(stepName);
    }
}
