/*
 * Guides the user through docking the terminal, then tests the dock link on a worker thread.
 * Success ends the wizard. Failure shows a reason and a retry action. The screen has three states:
 * instructions, progress and failure. Retry leads back to the instructions, and the user then
 * starts the test again. The worker is shut down with the view, so a pending test is dropped.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.stajerpay;

import androidx.annotation.NonNull;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayConnection;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DockConnectStepFragment extends PassiveWizardStepFragment {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    protected void onPassiveStepReady() {
        showInstructions();
    }

    @Override
    public void onDestroyView() {
        executor.shutdownNow();
        super.onDestroyView();
    }

    private void showInstructions() {
        setTitle(R.string.sp_wizard_dock_title);
        setContentContainerVisible(false);
        setMessage(R.string.sp_wizard_dock_instructions);
        // The test starts only when the user taps this action, never on its own.
        bindDoAction(R.string.sp_wizard_test_connection, this::testDockConnection);
    }

    private void testDockConnection() {
        showProgress(R.string.sp_wizard_checking_connection);
        StajerPayConnection stajerPay = StajerPayConnection.getInstance(requireContext());
        // Resolved on the UI thread before going to the worker, since getString needs an attached
        // fragment.
        String noAccessMessage = getString(R.string.sp_wizard_wifi_failed);

        executor.execute(() -> {
            boolean reachable = false;
            // Shown when the probe returns false without throwing, or throws with no message.
            String reason = noAccessMessage;
            try {
                reachable = stajerPay.probeDockOnly();
            } catch (Exception e) {
                // A thrown message takes priority over the generic text. For example, an exception
                // with a null message still shows the generic text.
                reason = e.getMessage() != null ? e.getMessage() : reason;
            }
            // Copies that the compiler treats as final, so the UI lambda can capture them.
            boolean finalReachable = reachable;
            String finalReason = reason;
            // A detached fragment cannot reach its activity, so the result is dropped.
            if (!isAdded()) return;
            requireActivity().runOnUiThread(() -> {
                if (finalReachable) {
                    finishWizard();
                } else {
                    showRetryMessage(finalReason);
                }
            });
        });
    }

    private void showRetryMessage(@NonNull String message) {
        setContentContainerVisible(false);
        setMessage(message);
        // Retry shows the instructions again rather than probing at once, so the user can reseat
        // the terminal first.
        bindTryAgain(R.string.sp_wizard_retry, this::showInstructions);
    }

    private void finishWizard() {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.finishWizardSuccess();
        }
    }
}
