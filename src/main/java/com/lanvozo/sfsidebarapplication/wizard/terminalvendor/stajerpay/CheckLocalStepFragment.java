/*
 * Decides, off the main thread, which StajerPay step comes next by checking the locally stored
 * connection settings. The check runs on a single worker thread owned by the fragment. The result
 * is handed back to the UI thread, where the navigator is told the next step name. Destroying the
 * view stops the worker, so a slow check cannot navigate from a dead screen.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.stajerpay;

import androidx.annotation.NonNull;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayConfigHelper;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayConnection;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CheckLocalStepFragment extends PassiveWizardStepFragment {

    /**
     * One worker per fragment, which keeps checks in submission order. It lives until
     * onDestroyView.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    protected void onPassiveStepReady() {
        setTitle(R.string.sp_wizard_step_local_title);
        showProgress(R.string.sp_wizard_checking_local);
        beginLocalDataCheck();
    }

    @Override
    public void onDestroyView() {
        // Interrupts a check still running, so its result is dropped rather than acted on.
        executor.shutdownNow();
        super.onDestroyView();
    }

    // A complete local config goes straight to the live check, otherwise the user picks a transport.
    private void beginLocalDataCheck() {
        StajerPayConnection stajerPay = StajerPayConnection.getInstance(requireContext());
        executor.execute(() -> {
            // A null return means no issue was found.
            String localIssue = StajerPayConfigHelper.getLocalConfigIssue(stajerPay.getPreferences(), false);
            // requireActivity throws once the fragment is detached, so a late result is discarded
            // here.
            if (!isAdded()) return;
            requireActivity().runOnUiThread(() -> {
                if (localIssue == null) {
                    advanceTo("LIVE_CONNECTION");
                } else {
                    advanceTo("TRANSPORT_CHOICE");
                }
            });
        });
    }

    private void advanceTo(@NonNull String stepName) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.advanceTo(stepName);
        }
    }
}
