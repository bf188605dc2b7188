/*
 * Waits for a USB device to connect, then checks the USB link on a worker thread. Success ends the
 * wizard. Failure offers a retry. Connection events arrive through a static entry point that
 * forwards to whichever instance is resumed. The instance registers itself on resume and
 * unregisters on pause, so events are ignored while it is off screen. The worker is shut down with
 * the view.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.stajerpay;

import androidx.annotation.NonNull;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayConnection;
import com.lanvozo.sfsidebarapplication.connections.usb.UsbHostConnection;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UsbConnectStepFragment extends PassiveWizardStepFragment {

    /**
     * Set only between onResume and onPause. It is null while no instance is resumed.
     */
    private static UsbConnectStepFragment activeInstance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    // Forwards USB state changes to the currently resumed instance, if any.
    public static void notifyUsbStateChanged(@NonNull UsbHostConnection.USBDeviceState state) {
        // Read once into a local, so a pause in between cannot null it before the call.
        UsbConnectStepFragment instance = activeInstance;
        if (instance != null) {
            instance.handleUsbState(state);
        }
    }

    @Override
    protected void onPassiveStepReady() {
        showInstructions();
    }

    @Override
    public void onResume() {
        super.onResume();
        activeInstance = this;
    }

    @Override
    public void onPause() {
        // Cleared only if it still points here, so another instance that resumed first is not
        // unregistered.
        if (activeInstance == this) {
            activeInstance = null;
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        executor.shutdownNow();
        super.onDestroyView();
    }

    private void showInstructions() {
        setTitle(R.string.sp_wizard_usb_title);
        setContentContainerVisible(false);
        // No action button is bound here. The test starts only on a CONNECTED event.
        clearActions();
        setMessage(R.string.sp_wizard_usb_instructions);
    }

    private void handleUsbState(@NonNull UsbHostConnection.USBDeviceState state) {
        if (!isAdded()) return;
        // Every other state is ignored, including a disconnect while the test is running.
        if (state == UsbHostConnection.USBDeviceState.CONNECTED) {
            // The event may be delivered on any thread, and the test starts by updating the UI.
            requireActivity().runOnUiThread(this::testUsbConnectionAndFinish);
        }
    }

    private void testUsbConnectionAndFinish() {
        showProgress(R.string.sp_wizard_checking_connection);
        StajerPayConnection stajerPay = StajerPayConnection.getInstance(requireContext());
        // Resolved on the UI thread before the worker runs.
        String noAccessMessage = getString(R.string.sp_wizard_wifi_failed);

        executor.execute(() -> {
            boolean reachable = false;
            String reason = noAccessMessage;
            try {
                reachable = stajerPay.probeUsbOnly();
            } catch (Exception e) {
                // An exception message takes priority. A null message keeps the generic failure
                // text.
                reason = e.getMessage() != null ? e.getMessage() : reason;
            }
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
        // Retry probes again right away without waiting for a new connect event.
        bindTryAgain(R.string.sp_wizard_retry, this::testUsbConnectionAndFinish);
    }

    private void finishWizard() {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.finishWizardSuccess();
        }
    }
}
