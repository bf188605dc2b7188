/*
 * Probes every StajerPay transport on a worker thread and stores the result on the shared
 * connection singleton. It then shows a summary with a pulsing icon. If any transport is live, the
 * user can finish the wizard. Otherwise the main action re-runs the probe. Both outcomes also
 * offer a return to transport choice. The view's teardown stops the animation and the worker, so
 * neither outlives the screen.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.stajerpay;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayConnection;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LiveConnectionStepFragment extends PassiveWizardStepFragment {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * At most one animator runs at a time. A non-null field means a pulse may be running.
     */
    private ValueAnimator iconPulseAnimator;

    @Override
    protected void onPassiveStepReady() {
        probeLiveConnections();
    }

    @Override
    public void onDestroyView() {
        // Cancelled before super tears down the view, so the update listener stops writing to the
        // icon.
        stopIconPulse();
        executor.shutdownNow();
        super.onDestroyView();
    }

    private void probeLiveConnections() {
        StajerPayConnection stajerPay = StajerPayConnection.getInstance(requireContext());
        setTitle(R.string.sp_wizard_step_connection_title);
        showProgress(R.string.sp_wizard_checking_connection);
        executor.execute(() -> {
            StajerPayConnection.TransportProbeResult result = stajerPay.probeAllTransports();
            // Stored on the singleton while still on the worker thread, so it is kept even if the
            // fragment is gone.
            stajerPay.setLastTransportProbeResult(result);
            if (!isAdded()) return;
            requireActivity().runOnUiThread(() -> {
                // Checked again because the fragment can be detached between posting this block
                // and running it.
                if (!isAdded()) return;
                renderLiveConnectionResult(result);
            });
        });
    }

    private void renderLiveConnectionResult(@NonNull StajerPayConnection.TransportProbeResult result) {
        if (!isAdded()) return;
        setContentContainerVisible(false);
        setTitle(R.string.sp_wizard_connection_result);
        setMessage(result.formatSummary());
        showResultIcon();
        // Both branches bind the same secondary action. Only the main action differs: finish when
        // a link works, re-probe when none does.
        if (result.hasAnyLiveConnection()) {
            bindDoAction(R.string.sp_wizard_finish, this::finishWizard);
            bindTryAgain(R.string.sp_wizard_choose_other_connection,
                    () -> advanceTo("TRANSPORT_CHOICE"));
        } else {
            bindDoAction(R.string.sp_wizard_retry, this::probeLiveConnections);
            bindTryAgain(R.string.sp_wizard_choose_other_connection,
                    () -> advanceTo("TRANSPORT_CHOICE"));
        }
    }

    // Pulses the icon tint between white and orange until stopped.
    private void showResultIcon() {
        if (iconView == null) return;
        setIcon(R.drawable.ic_data_transfer);
        // Stops any earlier pulse first, so repeated results or retries never stack animators on
        // the same icon.
        stopIconPulse();
        iconPulseAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                ContextCompat.getColor(requireContext(), R.color.white),
                ContextCompat.getColor(requireContext(), R.color.stajerpay_orange));
        // 1800 ms covers one direction. With REVERSE, white to orange and back takes 3600 ms, and
        // this repeats until it is cancelled.
        iconPulseAnimator.setDuration(1800);
        iconPulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        iconPulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        // ArgbEvaluator yields a packed colour int, which is boxed as Integer.
        iconPulseAnimator.addUpdateListener(animation -> iconView.setColorFilter((Integer) animation.getAnimatedValue()));
        iconPulseAnimator.start();
    }

    private void stopIconPulse() {
        if (iconPulseAnimator != null) {
            iconPulseAnimator.cancel();
            iconPulseAnimator = null;
        }
        if (iconView != null) {
            // Removes the last tint applied, which stays on the icon after cancel.
            iconView.clearColorFilter();
        }
    }

    private void finishWizard() {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.finishWizardSuccess();
        }
    }

    private void advanceTo(@NonNull String stepName) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.advanceTo(stepName);
        }
    }
}
