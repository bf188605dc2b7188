/*
 * Builds the printer settings screen from an XML preference resource and wires its entries. Two
 * entries open sub-screens, one prints a generated test bitmap on the main printer, and one lists
 * the attached USB devices. The beeper switch is enabled only for a supported driver combined with
 * the local option, and the multi-print beeper switch follows the print server switch. Both
 * switches are set once from stored values when the screen is created, and again from each change
 * listener using the incoming value. The server is started and stopped through the hosting
 * activity.
 */
package com.lanvozo.sfsidebarapplication.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.misc.SFDeviceUtils;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
import com.lanvozo.sfsidebarapplication.printing.SFPrinter;
import com.lanvozo.sfsidebarapplication.printing.SFServer;

import java.util.HashMap;
import java.util.Map;

public class PrinterSettingsFragment extends PreferenceFragmentCompat {

    /**
     * Set in onCreatePreferences; every click and change listener below reads these fields.
     */
    private Context context = null;
    private SFMessagePopup messagePopup = null;
    private SharedPreferences preferences = null;
    private SwitchPreferenceCompat beeperPref;
    private SwitchPreferenceCompat multiBeeperPref;
    private SwitchPreferenceCompat printerServerPref;
    private ListPreference driverPref;
    private SwitchPreferenceCompat localPref;

    /**
     * Returns a w by (h + padding_y) ARGB bitmap with a white background, a 3-pixel black frame
     * around the top w by h area, and the fixed message repeated every 50 pixels down that area.
     * The padding strip below the frame stays plain white. For the test print call (300, 600, 120)
     * the bitmap is 300 by 720, with text baselines at y = 0, 50, ..., 550, which is twelve rows.
     */
    private static Bitmap createTestBitmap(int w, int h, int padding_y) {
        String message = "Mintacég teszt oldal";

        Bitmap image = Bitmap.createBitmap(w, h + padding_y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        int borderWidth = 3;

        canvas.drawColor(Color.WHITE);
        canvas.save();
        // Clipping to the frame area minus an inset rectangle makes the next drawColor paint only
        // a border ring. restore drops the clip so the text is not confined to it.
        canvas.clipRect(0, 0, w, h);
        canvas.clipOutRect(borderWidth, borderWidth, w - borderWidth, h - borderWidth);
        canvas.drawColor(Color.BLACK);
        canvas.restore();

        Paint textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(25);
        Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        textPaint.setTypeface(typeface);
        for (int y = 0; y < h; y += 50) {
            canvas.drawText(message, 25, y, textPaint);
        }

        return image;
    }


    /**
     * Inflates printer_preferences and caches the context, popup helper and default shared
     * preferences that the listeners use. It then attaches the click handlers, looks up the switch
     * and list preferences, and syncs the beeper switches with stored values before registering
     * the change listeners.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.printer_preferences, rootKey);

        context = getActivity();
        messagePopup = new SFMessagePopup();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        Preference multiPrinterPref = findPreference("settings_printer_multiprinter");
        assert multiPrinterPref != null;
        // Navigates through the main NavHostFragment's controller using this screen's action.
        // Returning true marks the click as consumed.
        multiPrinterPref.setOnPreferenceClickListener(preference -> {
            NavHostFragment navHostFragment = (NavHostFragment) requireActivity().getSupportFragmentManager()
                    .findFragmentById(R.id.nav_host_fragment_content_main);
            assert navHostFragment != null;
            NavController navController = navHostFragment.getNavController();
            navController.navigate(R.id.action_nav_printerSettings_to_multiPrinterSettings);
            return true;
        });

        Preference networkConfigPref = findPreference("settings_printer_network_config");
        assert networkConfigPref != null;
        networkConfigPref.setOnPreferenceClickListener(preference -> {
            NavHostFragment navHostFragment = (NavHostFragment) requireActivity().getSupportFragmentManager()
                    .findFragmentById(R.id.nav_host_fragment_content_main);
            assert navHostFragment != null;
            NavController navController = navHostFragment.getNavController();
            navController.navigate(R.id.action_nav_printerSettings_to_receiptPrinterNetworkConfig);
            return true;
        });

        Preference testPrintPref = findPreference("printer_test_page");
        assert testPrintPref != null;
        // The printer is built from the saved preferences on each click. Any exception from
        // building it or from printing is shown in a popup and leaves the entry enabled.
        testPrintPref.setOnPreferenceClickListener(preference -> {
            try {
                SFPrinter printer = SFDeviceUtils.createMainSFPrinterFromPreferences(context, messagePopup, preferences);
                Bitmap bitmap = createTestBitmap(300, 600, 120);
                printer.printBitmap(bitmap);

                // After a print is sent, the entry is disabled and re-enabled 3000 ms later on
                // this thread's looper, so test prints cannot be repeated in quick succession.
                preference.setEnabled(false);
                Handler handler = new Handler();
                handler.postDelayed(() -> preference.setEnabled(true), 3000);
            } catch (Exception e) {
                messagePopup.show("Hiba!", e.getMessage());
            }
            return true;
        });

        Preference usbDevicesPref = findPreference("info_usb_devices");
        assert usbDevicesPref != null;
        // Adds one CR LF-terminated line per attached device. With no devices the popup body is
        // empty.
        usbDevicesPref.setOnPreferenceClickListener(preference -> {
            UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();

            String popupString = "";
            for (Map.Entry<String, UsbDevice> set : deviceList.entrySet()) {
                UsbDevice usbDevice = set.getValue();
                String deviceName = SFDeviceUtils.getDeviceNameSafe(usbDevice);
                popupString += deviceName + "\r\n";
            }
            messagePopup.show("USB eszközök:", popupString);
            return true;
        });


        beeperPref = findPreference("print_beeping");
        multiBeeperPref = findPreference("multiprint_beeping");
        printerServerPref = findPreference("printer_enable_server");
        driverPref = findPreference("printer_driver");
        localPref = findPreference("printer_local");

        updateBeeperAvailability();
        updateMultiBeeperAvailability();

        if (driverPref != null) {
            // The change listener runs before the new value is stored, so the incoming driver is
            // passed in rather than read from driverPref. Returning true lets the change persist,
            // and the restart dialog appears on every driver change.
            driverPref.setOnPreferenceChangeListener((preference, newValue) -> {
                updateBeeperAvailability((String) newValue, localPref.isChecked());
                new AlertDialog.Builder(context)
                        .setTitle("Újraindítás szükséges!")
                        .setMessage("A nyomtató driver módosult. Kérjük, indítsa újra az alkalmazást vagy a készüléket a változások életbe lépéséhez!")
                        .setPositiveButton("OK", null)
                        .show();
                return true;
            });
        }

        if (localPref != null) {
            localPref.setOnPreferenceChangeListener((preference, newValue) -> {
                // The same ordering applies here: the new local flag comes from newValue, while
                // the driver is its stored value.
                updateBeeperAvailability(driverPref.getValue(), (Boolean) newValue);
                return true;
            });
        }

        if (printerServerPref != null) {
            printerServerPref.setOnPreferenceChangeListener((preference, newValue) -> {
                // The host activity must be MainActivity. Enabling calls start(5000) on its
                // server, disabling calls stop, and the multi-print beeper switch then follows the
                // new value.
                SFServer server = ((MainActivity) context).getSFServer();
                if (newValue.equals(true)) server.start(5000);
                else server.stop();
                updateMultiBeeperAvailability((Boolean) newValue);
                return true;
            });
        }
    }

    private void updateBeeperAvailability() {
        if (driverPref != null && localPref != null) {
            updateBeeperAvailability(driverPref.getValue(), localPref.isChecked());
        }
    }

    private void updateMultiBeeperAvailability() {
        if (printerServerPref != null) {
            updateMultiBeeperAvailability(printerServerPref.isChecked());
        }
    }


    /**
     * The beeper is available only when the driver is jumper, simpledriver or dantsu and the local
     * option is on. A null driver counts as unsupported. Example: driver dantsu with local off
     * gives false, so the switch is disabled.
     */
    private void updateBeeperAvailability(String currentDriver, boolean local) {

        boolean beeperSupportedByDriver = false;
        if (currentDriver != null) {
            beeperSupportedByDriver = (currentDriver.equals("jumper") ||
                    currentDriver.equals("simpledriver") ||
                    (currentDriver.equals("dantsu")));
        }

        if (beeperPref != null) {
            boolean beeperAvailable = beeperSupportedByDriver && local;
            // The checked state is read before the switch is disabled, so the warning appears only
            // when a switch that was on is forced off. A switch that is already off is disabled
            // silently.
            boolean wasEnabled = beeperPref.isChecked();
            beeperPref.setEnabled(beeperAvailable);
            if (!beeperAvailable && wasEnabled) {
                beeperPref.setChecked(beeperAvailable);
                new AlertDialog.Builder(context)
                        .setTitle("Figyelmeztetés!")
                        .setMessage("A Beeper funkció nem elérhető az aktuális driverrel vagy beállítással. A kapcsoló automatikusan kikapcsolásra került!")
                        .setPositiveButton("OK", null)
                        .show();
            }
        }

    }

    /**
     * Turning the server off both disables and unchecks the multi-print beeper. Turning it on only
     * re-enables the switch and leaves it unchecked.
     */
    private void updateMultiBeeperAvailability(boolean localServer) {
        if (multiBeeperPref != null) {
            multiBeeperPref.setEnabled(localServer);
            if (!localServer) multiBeeperPref.setChecked(false);
        }
    }

}
