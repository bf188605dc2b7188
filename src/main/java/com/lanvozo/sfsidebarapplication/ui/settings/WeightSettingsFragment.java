/*
 * Settings screen for the scale that loads the weight preferences, ties the USB monitor entry's
 * enabled state to the scale_enabled switch, and opens a dialog showing a live log of scale
 * readings. A single-thread executor runs monitorLoop, which polls the shared scale connection
 * every 400 ms. Each reading or error goes to appendMonitorLine, which posts to the UI thread to
 * number the line, trim the log and scroll down. The isMonitoring flag and executor shutdown stop
 * the loop when the dialog closes or the view is destroyed.
 */
package com.lanvozo.sfsidebarapplication.ui.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.misc.SFBusinessException;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
import com.lanvozo.sfsidebarapplication.misc.SFScaleConnection;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class WeightSettingsFragment extends PreferenceFragmentCompat {

    /**
     * Once more lines than this have been appended, each new line drops the oldest, so the log
     * keeps at most this many lines.
     */
    private static final int MAX_MONITOR_LINES = 500;
    /**
     * Pause between reads in monitorLoop; shutdownNow interrupts this sleep, so stopping does not
     * wait out the interval.
     */
    private static final long MONITOR_READ_INTERVAL_MS = 400L;

    private SharedPreferences preferences;
    private SFMessagePopup messagePopup;
    private SFScaleConnection scaleConnection;
    private Preference usbMonitorPreference;
    private AlertDialog monitorDialog;
    private TextView monitorOutputText;
    private ScrollView monitorScrollView;
    private ExecutorService monitorExecutor;
    /**
     * Read by the worker thread and set by the UI thread, so it is atomic; false makes monitorLoop
     * exit at its next check.
     */
    private final AtomicBoolean isMonitoring = new AtomicBoolean(false);
    /**
     * Running line number that trimming does not reset, so numbering continues past 500 while the
     * buffer holds only the latest lines; changed only on the UI thread.
     */
    private int monitorLineCounter = 0;
    private final StringBuilder monitorContent = new StringBuilder();

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.weight_preferences, rootKey);

        Context context = getContext();
        // Without a context, the preferences, popup and connection fields stay unset and no
        // listeners are attached.
        if (context == null) {
            return;
        }

        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.messagePopup = new SFMessagePopup();
        this.scaleConnection = MainApplication.MAIN_APPLICATION.getScaleConnection();

        SwitchPreferenceCompat scaleEnabledPreference = findPreference("scale_enabled");
        usbMonitorPreference = findPreference("scale_usb_monitor");

        // Listeners are wired only when both entries exist in the XML; the monitor entry first
        // takes its state from the switch's stored value.
        if (scaleEnabledPreference != null && usbMonitorPreference != null) {
            updateUsbMonitorState(scaleEnabledPreference.isChecked());

            scaleEnabledPreference.setOnPreferenceChangeListener((preference, newValue) -> {
                // The change listener runs before the new value is saved, so newValue is used
                // rather than the switch's state; returning true lets the change be stored.
                updateUsbMonitorState(Boolean.TRUE.equals(newValue));
                return true;
            });

            usbMonitorPreference.setOnPreferenceClickListener(preference -> {
                openUsbMonitorDialog();
                return true;
            });
        }
    }

    @Override
    public void onDestroyView() {
        stopMonitoring();
        if (monitorDialog != null && monitorDialog.isShowing()) {
            monitorDialog.dismiss();
        }
        monitorDialog = null;
        monitorOutputText = null;
        monitorScrollView = null;
        super.onDestroyView();
    }

    private void updateUsbMonitorState(boolean isUsbModeEnabled) {
        if (usbMonitorPreference == null) {
            return;
        }

        usbMonitorPreference.setEnabled(isUsbModeEnabled);
        usbMonitorPreference.setSummary(isUsbModeEnabled
                ? "Megnyit egy élő naplót a bejövő USB mérleg adatokhoz."
                : "Csak USB mérleg beállítás esetén használható.");
    }

    private void openUsbMonitorDialog() {
        // Checks the saved flag, not the switch widget, and shows a popup instead of the dialog
        // when USB mode is off.
        boolean isUsbModeEnabled = preferences.getBoolean("scale_enabled", false);
        if (!isUsbModeEnabled) {
            messagePopup.show("Mérleg USB mód nincs bekapcsolva!", "");
            return;
        }

        if (getContext() == null || getActivity() == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogView = inflater.inflate(R.layout.dialog_scale_usb_monitor, null);
        monitorOutputText = dialogView.findViewById(R.id.scale_usb_monitor_output);
        // The root of the dialog layout is the scroll container
        monitorScrollView = (ScrollView) dialogView;

        // Each opening starts a fresh log numbered from 1.
        monitorLineCounter = 0;
        monitorContent.setLength(0);
        monitorOutputText.setText("Várakozás USB mérleg adatra...");

        monitorDialog = new AlertDialog.Builder(getContext())
                .setTitle("USB-s eszköz figyelése")
                .setView(dialogView)
                .setCancelable(false)
                .setPositiveButton("Bezárás", (dialog, which) -> stopMonitoring())
                .create();

        // Closing through the button also dismisses the dialog, so stopMonitoring can run twice;
        // the second call finds the flag already false and the executor null and does nothing.
        monitorDialog.setOnDismissListener(dialog -> stopMonitoring());
        monitorDialog.show();
        monitorDialog.setCanceledOnTouchOutside(false);
        startMonitoring();
    }

    private void startMonitoring() {
        // Shuts down any earlier worker first, so only one loop polls the connection at a time.
        stopMonitoring();
        isMonitoring.set(true);
        monitorExecutor = Executors.newSingleThreadExecutor();
        monitorExecutor.execute(this::monitorLoop);
    }

    private void monitorLoop() {
        // A missing connection, a failed read or an interrupt returns for good; only a new
        // startMonitoring restarts polling.
        while (isMonitoring.get()) {
            try {
                if (scaleConnection == null) {
                    appendMonitorLine("HIBA: mérleg kapcsolat nem érhető el.");
                    return;
                }
                // A reading of 12.5 appears as "12.5 kg".
                double data = scaleConnection.getData();
                appendMonitorLine(data + " kg");
                Thread.sleep(MONITOR_READ_INTERVAL_MS);
            } catch (SFBusinessException e) {
                appendMonitorLine("HIBA: " + e.getMessage());
                return;
            } catch (InterruptedException e) {
                // Restores the interrupt flag cleared by sleep before leaving; this is the path by
                // which shutdownNow ends the loop without logging an error.
                Thread.currentThread().interrupt();
                return;
            } catch (Exception e) {
                appendMonitorLine("HIBA: " + (e.getMessage() == null ? "ismeretlen hiba" : e.getMessage()));
                return;
            }
        }
    }

    private void appendMonitorLine(String data) {
        // Called on the worker thread; once the fragment is detached, the line is dropped.
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            // The view may have been torn down by onDestroyView between posting and running.
            if (monitorOutputText == null) {
                return;
            }

            monitorLineCounter++;
            monitorContent.append(monitorLineCounter).append(". ").append(data).append("\n");
            trimMonitorContentIfNeeded();
            monitorOutputText.setText(monitorContent.toString());
            // Copied to a local so the posted scroll uses the same view even if the field is
            // cleared before it runs; posting lets the new text lay out before scrolling to the
            // bottom.
            ScrollView scrollView = monitorScrollView;
            if (scrollView != null) {
                scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
            }
        });
    }

    private void trimMonitorContentIfNeeded() {
        if (monitorLineCounter <= MAX_MONITOR_LINES) {
            return;
        }

        int firstLineEnd = monitorContent.indexOf("\n");
        if (firstLineEnd > -1) {
            monitorContent.delete(0, firstLineEnd + 1);
        }
    }

    private void stopMonitoring() {
        // Clearing the flag stops the loop at its next check; shutdownNow interrupts a sleeping
        // worker so it returns at once.
        isMonitoring.set(false);
        if (monitorExecutor != null) {
            monitorExecutor.shutdownNow();
            monitorExecutor = null;
        }
    }

}
