/*
 * Probes whether the stock server is reachable by asking it about a fixed probe TID and routing on
 * the result. Only NETWORK_ERROR counts as failure, and it opens the MESSAGE step with
 * CHECK_SERVER as the retry step. Any other answer, whether the TID is found or not, advances to
 * CHECK_TID. The connection answers through a callback that is passed to the UI thread before any
 * navigation.
 */
package com.lanvozo.sfsidebarapplication.wizard.sfstock;

import androidx.annotation.NonNull;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.sfserver.SFStockConnection;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;

public class CheckSFServerWizardStepFragment extends PassiveWizardStepFragment {

    private SFStockConnection stockConnection;

    @Override
    protected void onPassiveStepReady() {
        setTitle(R.string.sf_wizard_step_server_title);
        stockConnection = new SFStockConnection(requireContext());
        showProgress(R.string.sf_wizard_checking_server);

        stockConnection.checkTidOnStock(SERVER_PROBE_TID, result -> {
            // requireActivity throws once the fragment is detached, so late callbacks are dropped
            // here.
            if (!isAdded()) {
                return;
            }
            requireActivity().runOnUiThread(() -> handleServerProbeResult(result));
        });
    }

    private void handleServerProbeResult(@NonNull SFStockConnection.TidCheckResult result) {
        if (result == SFStockConnection.TidCheckResult.NETWORK_ERROR) {
            showMessage(R.string.sf_wizard_server_unreachable, "CHECK_SERVER");
            return;
        }
        advanceTo("CHECK_TID");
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

    /**
     * Only whether the server answers for this value matters, not what it answers.
     */
    private static final String SERVER_PROBE_TID = "0";
}
