/*
 * Shows and manages the cash register settings screen: it loads the preference XML, attaches
 * listeners, and keeps related keys in the default SharedPreferences consistent with each other.
 * Changing the enable flag, the local generation flag or the code override runs
 * changePortSettings. That method takes a platform name from the ORDER_PAGE_SETTINGS JSON or from
 * the override, sets parity, connection type and serial address from it, and lists any changes in
 * a dialog. Changing the connection type starts or stops the V7A AEE connection, and shows or
 * hides the V7A-only entries and the wait-for-response switch. The V7A dialogs do pairing and
 * advertisement on background threads and post results back to the UI thread. The fields are set
 * in onCreatePreferences, so every later handler depends on it having run.
 */
package com.lanvozo.sfsidebarapplication.ui.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.AEEServerManagerJalveliaV7A;
import com.lanvozo.sfsidebarapplication.connections.SFJalveliaAEEConnection;
import com.lanvozo.sfsidebarapplication.misc.SFDeviceUtils;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Settings fragment whose fields are filled once in onCreatePreferences and then read by every
 * listener, dialog and helper below.
 */
public class CashRegisterSettingsFragment extends PreferenceFragmentCompat {

    /**
     * Argument key naming a preference to scroll to and flash; schedulePreferenceHighlight removes
     * it after reading, so the flash happens once per arguments bundle.
     */
    public static final String ARG_HIGHLIGHT_PREFERENCE_KEY = "highlight_preference_key";
    /**
     * Host activity, used as the context for dialogs, toasts, the USB system service and the AEE
     * connection singleton.
     */
    private Context context = null;
    private SFMessagePopup messagePopup = null;
    /**
     * Default SharedPreferences, the same store the preference widgets persist to, so reads here
     * see values set through setValue or setChecked.
     */
    private SharedPreferences preferences = null;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Load preferences from XML resource
        context = getActivity();
        // Assigned before any preference lookup because the summaries and listeners below read it.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Must run before the findPreference calls; until the XML is inflated they have nothing to
        // find.
        setPreferencesFromResource(R.xml.cashregister_preferences, rootKey);
        SwitchPreferenceCompat enabledPreference = (SwitchPreferenceCompat)
                findPreference("cashregister_enabled");
        SwitchPreferenceCompat crServerPreference = (SwitchPreferenceCompat)
                findPreference("cash_register_enable_server");
        SwitchPreferenceCompat cashregisterLocalGen = (SwitchPreferenceCompat)
                findPreference("cashregister_localGen");
        ListPreference cashregisterCodeOverride = (ListPreference) findPreference("cashregister_code_override");
        Preference cashregisterSerialAddress = findPreference("cashregister_serial_address");
        messagePopup = new SFMessagePopup();
        Preference infoUsbDevices = findPreference("info_usb_devices");


        // Listen for changes and refresh the navigation menu
        enabledPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // A SwitchPreferenceCompat passes its proposed state as a Boolean.
                Boolean isEnabled = (Boolean) newValue;
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("cashregister_enabled", isEnabled);
                // The change listener runs before the switch persists its own value, so the
                // explicit write makes the new state visible to refreshNavigationMenu and
                // changePortSettings right away.
                editor.apply();

                // The menu is refreshed only when hosted by MainActivity; other hosts just get the
                // stored value.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).refreshNavigationMenu();
                }

                changePortSettings();
                return true;
            }
        });

        // Store the local generation flag; turning it off resets the code override
        cashregisterLocalGen.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                Boolean isEnabled = (Boolean) newValue;
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("cashregister_localGen", isEnabled);
                editor.apply();
                // Turning local generation off clears the override and re-derives port settings
                // from the JSON platform name; turning it on leaves the override and port settings
                // as they are.
                if (!isEnabled) {
                    // setValue persists the value, so the following changePortSettings reads
                    // "noOverRiding" and falls back to the platform name in ORDER_PAGE_SETTINGS.
                    cashregisterCodeOverride.setValue("noOverRiding"); // Reset to default
                    changePortSettings();
                }
                return true;
            }
        });


        cashregisterCodeOverride.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Written before changePortSettings because the listener fires before the
                // ListPreference persists; choosing "ELCOM2", for example, leads to parity "0",
                // connection serial_prolific and address "elcom".
                editor.putString("cashregister_code_override", newValue.toString());
                editor.apply();
                changePortSettings();
                return true;
            }
        });

        // At startup the summary is the bare stored path; the later updates in this class prefix
        // it with "Soros port: ".
        cashregisterSerialAddress.setSummary(preferences.getString("cashregister_serial_address", "/dev/ttyS7"));
        cashregisterSerialAddress.setOnPreferenceClickListener(preference -> {
            showSerialPortPathDialog();
            return true;
        });

        // The switch value is persisted by the framework once true is returned; the listener only
        // warns that a restart is needed for it to take effect.
        crServerPreference.setOnPreferenceChangeListener((preference, newValue) -> {
            new AlertDialog.Builder(context).setTitle("Újraindítás szükséges!")
                    .setMessage("A pénztárgép szerver beállítás módosult. Kérjük, indítsa újra az alkalmazást vagy a készüléket a változások életbe lépéséhez!")
                    .setPositiveButton("OK", null).show();
            return true;
        });


        infoUsbDevices.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){
            @Override
            public boolean onPreferenceClick(Preference preference) {
                UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
                // Builds one line per attached device joined with "\r\n"; with no devices the
                // popup body is an empty string.
                HashMap<String, UsbDevice> usbDevices = manager.getDeviceList();
                String popupString = "";
                for (Map.Entry<String, UsbDevice> set : usbDevices.entrySet()) {
                    UsbDevice usbDevice = set.getValue() ;
                    String devName = SFDeviceUtils.getDeviceNameSafe(usbDevice);
                    popupString = popupString + devName + "\r\n";
                }

                messagePopup.show("USB eszközök:",popupString);
                return true;
            }
        });

        // These three entries are looked up with null checks and are visible only for the V7A
        // connection type, see updateJalveliaV7aPreferenceVisibility.
        Preference pairAeePreference = findPreference("cashregister_pair_aee");
        if (pairAeePreference != null) {
            pairAeePreference.setOnPreferenceClickListener(preference -> {
                showPairAeeDialog();
                return true;
            });
        }

        Preference advertPreference = findPreference("cashregister_v7a_advertisement");
        if (advertPreference != null) {
            advertPreference.setOnPreferenceClickListener(preference -> {
                showWadvertDialog();
                return true;
            });
        }

        Preference footerLinesPreference = findPreference("cashregister_v7a_footer_lines");
        if (footerLinesPreference != null) {
            footerLinesPreference.setOnPreferenceClickListener(preference -> {
                showFooterLinesDialog();
                return true;
            });
        }

        // The connection-type listener is attached first, then the wait-for-response switch and
        // the V7A entries are synced to the stored values; onResume repeats both syncs.
        setupPcDataLinkPreferenceListeners();
        updatePcDataLinkPreferenceState();
        updateJalveliaV7aPreferenceVisibility();
    }

    /**
     * True for any type with the "aeeprinter_" prefix, e.g. "aeeprinter_jalvelia_v7a"; null gives
     * false.
     */
    private boolean isAeeConnection(String connectionType) {
        return connectionType != null && connectionType.startsWith("aeeprinter_");
    }

    /**
     * AEE printer connections require local generation, so selecting any such type forces the
     * local generation switch on; other types leave it untouched.
     */
    private void ensureLocalGenForAeeConnection(String connectionType) {
        if (!isAeeConnection(connectionType)) {
            return;
        }

        if (!preferences.getBoolean("cashregister_localGen", false)) {
            SwitchPreferenceCompat localGenPref = (SwitchPreferenceCompat) findPreference("cashregister_localGen");
            if (localGenPref != null) {
                // setChecked updates the visible switch, and the explicit write below also covers
                // the case where the switch is not found.
                localGenPref.setChecked(true);
            }
            preferences.edit().putBoolean("cashregister_localGen", true).apply();
        }
    }

    /**
     * Pairing is allowed only when the stored connection type is V7A; otherwise only an error
     * dialog is shown. The entered password is passed unchanged to pairAee.
     */
    private void showPairAeeDialog() {
        if (!isV7aConnection()) {
            new android.app.AlertDialog.Builder(context).setTitle("Hiba").setMessage("Kérlek válaszd ki a megfelelő csatlakozási módot: Adóügyi nyomtató Jalvelia V7A!").setPositiveButton("OK", null).show();
            return;
        }

        EditText input = new EditText(context);
        input.setHint("Jelszó");

        new android.app.AlertDialog.Builder(context).setTitle("Jelszó").setMessage("Kérlek írd be a 0-s jelszót!").setView(input).setPositiveButton("Párosítás", (dialog, which) -> {
            String password = input.getText().toString();
            pairAee(password);
        }).setNegativeButton("Mégsem", null).show();
    }

    /**
     * Runs pairing off the UI thread behind a non-cancelable progress dialog, which is dismissed
     * in the runOnUiThread block when the result is shown.
     */
    private void pairAee(String password) {
        android.app.AlertDialog progress = new android.app.AlertDialog.Builder(context).setTitle("Párosítás").setMessage("Párosítás folyamatban...").setCancelable(false).create();
        progress.show();

        new Thread(() -> {
            // Stored pairing files are deleted before the singleton connection is started, so
            // pairing does not reuse earlier pairing data.
            SFJalveliaAEEConnection.deletePairingFiles(context);

            SFJalveliaAEEConnection connection = SFJalveliaAEEConnection.getInstance(context);
            connection.start();
            SFJalveliaAEEConnection.AEEResult result = connection.pair(password);
            // Success is judged only by "F000" appearing in the raw response; a null response
            // counts as failure.
            boolean success = result.rawResponse != null && result.rawResponse.contains("F000");

            String apNumber = null;
            if (success) {
                SFJalveliaAEEConnection.AEEResult syncResult = connection.syncAEEData();
                // A stored fiscatv7a_apnumber takes precedence; the ApNum element of the sync
                // response is used only when that is missing or empty.
                apNumber = preferences.getString("fiscatv7a_apnumber", null);
                if (apNumber == null || apNumber.isEmpty()) {
                    apNumber = SFJalveliaAEEConnection.getMessageFromXML(syncResult.rawResponse, "ApNum");
                }
            }

            // The result is shown only while the fragment is still attached to an activity.
            if (getActivity() != null) {
                String finalApNumber = apNumber;
                getActivity().runOnUiThread(() -> {
                    progress.dismiss();
                    if (success) {
                        String message = (finalApNumber != null && !finalApNumber.isEmpty()) ? "AP szám: " + finalApNumber : "";
                        messagePopup.showPositiveIcon("Sikerült a csatlakozás", message);
                    } else {
                        // Failure detail falls back from result.message to the raw response to a
                        // fixed text, then has the device's Data element appended on a new line
                        // when present.
                        String detail = (result.message != null && !result.message.isEmpty()) ? result.message : result.rawResponse;
                        if (detail == null || detail.isEmpty()) detail = "Ismeretlen hiba.";
                        String deviceData = SFJalveliaAEEConnection.getMessageFromXML(result.rawResponse, "Data");
                        if (deviceData != null && !deviceData.isEmpty()) {
                            detail = detail + "\n" + deviceData;
                        }
                        messagePopup.showNegativeIcon("Nem sikerült a párosítás! Javasolt: újraindítani az eszközöket!", detail);
                    }
                });
            }
        }).start();
    }

    /**
     * An unset connection type reads as "bluetooth", so an unset value never counts as V7A.
     */
    private boolean isV7aConnection() {
        return "aeeprinter_jalvelia_v7a".equals(preferences.getString("cashregister_connection_type", "bluetooth"));
    }

    private void showWadvertDialog() {
        if (!isV7aConnection()) {
            new android.app.AlertDialog.Builder(context).setTitle("Hiba").setMessage("Kérlek válaszd ki a megfelelő csatlakozási módot: Adóügyi nyomtató Jalvelia V7A!").setPositiveButton("OK", null).show();
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_v7a_advertisement, null);

        SwitchCompat display1Switch = dialogView.findViewById(R.id.advert_display1_switch);
        EditText text1Input = dialogView.findViewById(R.id.advert_text1_input);
        SwitchCompat display2Switch = dialogView.findViewById(R.id.advert_display2_switch);
        EditText text2Input = dialogView.findViewById(R.id.advert_text2_input);

        display1Switch.setChecked(preferences.getBoolean("cashregister_v7a_advert_show1", true));
        text1Input.setText(preferences.getString("cashregister_v7a_advert_text1", "ExampleBistro"));

        display2Switch.setChecked(preferences.getBoolean("cashregister_v7a_advert_show2", true));
        text2Input.setText(preferences.getString("cashregister_v7a_advert_text2", ""));

        new android.app.AlertDialog.Builder(context).setTitle("Hirdetés beállítása").setView(dialogView).setPositiveButton("Küldés", (dialog, which) -> {
            boolean show1 = display1Switch.isChecked();
            String text1 = text1Input.getText().toString().trim();
            boolean show2 = display2Switch.isChecked();
            String text2 = text2Input.getText().toString().trim();

            // Values are stored before sending, so the dialog reopens with them even if sending
            // fails.
            preferences.edit().putBoolean("cashregister_v7a_advert_show1", show1).putString("cashregister_v7a_advert_text1", text1).putBoolean("cashregister_v7a_advert_show2", show2).putString("cashregister_v7a_advert_text2", text2).apply();

            sendWadvert(show1, text1, show2, text2);
        }).setNegativeButton("Mégsem", null).show();
    }

    /**
     * Same threading and result pattern as pairAee, but without clearing pairing data or syncing.
     */
    private void sendWadvert(boolean showLine1, String textLine1, boolean showLine2, String textLine2) {
        android.app.AlertDialog progress = new android.app.AlertDialog.Builder(context).setTitle("Hirdetés beállítása").setMessage("Küldés folyamatban...").setCancelable(false).create();
        progress.show();

        new Thread(() -> {
            SFJalveliaAEEConnection connection = SFJalveliaAEEConnection.getInstance(context);
            connection.start();
            SFJalveliaAEEConnection.AEEResult result = connection.writeAdvertisement(showLine1, textLine1, showLine2, textLine2);
            // Unlike pairing, either the result's success flag or "F000" in the raw response is
            // accepted as success.
            boolean success = result.success || (result.rawResponse != null && result.rawResponse.contains("F000"));

            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    progress.dismiss();
                    if (success) {
                        Toast.makeText(context, "Hirdetés beállítva!", Toast.LENGTH_SHORT).show();
                    } else {
                        String detail = (result.message != null && !result.message.isEmpty()) ? result.message : result.rawResponse;
                        if (detail == null || detail.isEmpty()) detail = "Ismeretlen hiba.";
                        String deviceData = SFJalveliaAEEConnection.getMessageFromXML(result.rawResponse, "Data");
                        if (deviceData != null && !deviceData.isEmpty()) {
                            detail = detail + "\n" + deviceData;
                        }
                        messagePopup.showNegativeIcon("Nem sikerült a hirdetés beállítása!", detail);
                    }
                });
            }
        }).start();
    }

    /**
     * Edits three receipt footer lines with a centering flag for each; Save only writes them to
     * preferences and sends nothing to the device here. Centering defaults to on.
     */
    private void showFooterLinesDialog() {
        if (!isV7aConnection()) {
            new android.app.AlertDialog.Builder(context).setTitle("Hiba").setMessage("Kérlek válaszd ki a megfelelő csatlakozási módot: Adóügyi nyomtató Jalvelia V7A!").setPositiveButton("OK", null).show();
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_v7a_footer_lines, null);

        EditText line1Input = dialogView.findViewById(R.id.footer_line1_input);
        SwitchCompat line1Center = dialogView.findViewById(R.id.footer_line1_center_switch);
        EditText line2Input = dialogView.findViewById(R.id.footer_line2_input);
        SwitchCompat line2Center = dialogView.findViewById(R.id.footer_line2_center_switch);
        EditText line3Input = dialogView.findViewById(R.id.footer_line3_input);
        SwitchCompat line3Center = dialogView.findViewById(R.id.footer_line3_center_switch);

        line1Input.setText(preferences.getString("cashregister_v7a_footer_line1", ""));
        line1Center.setChecked(preferences.getBoolean("cashregister_v7a_footer_line1_center", true));
        line2Input.setText(preferences.getString("cashregister_v7a_footer_line2", ""));
        line2Center.setChecked(preferences.getBoolean("cashregister_v7a_footer_line2_center", true));
        line3Input.setText(preferences.getString("cashregister_v7a_footer_line3", ""));
        line3Center.setChecked(preferences.getBoolean("cashregister_v7a_footer_line3_center", true));

        new android.app.AlertDialog.Builder(context).setTitle("Blokk lábléc sorok").setView(dialogView).setPositiveButton("Mentés", (dialog, which) -> {
            // Texts are trimmed before saving, so whitespace-only input is stored as an empty
            // line.
            preferences.edit().putString("cashregister_v7a_footer_line1", line1Input.getText().toString().trim()).putBoolean("cashregister_v7a_footer_line1_center", line1Center.isChecked()).putString("cashregister_v7a_footer_line2", line2Input.getText().toString().trim()).putBoolean("cashregister_v7a_footer_line2_center", line2Center.isChecked()).putString("cashregister_v7a_footer_line3", line3Input.getText().toString().trim()).putBoolean("cashregister_v7a_footer_line3_center", line3Center.isChecked()).apply();

            Toast.makeText(context, "Lábléc sorok mentve!", Toast.LENGTH_SHORT).show();
        }).setNegativeButton("Mégsem", null).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stored values may have changed while the screen was hidden, so the dependent states are
        // synced again before any requested highlight.
        updatePcDataLinkPreferenceState();
        updateJalveliaV7aPreferenceVisibility();
        schedulePreferenceHighlight();
    }

    private void updateJalveliaV7aPreferenceVisibility() {
        // Reads the stored type, defaulting to "bluetooth", which hides the V7A entries.
        updateJalveliaV7aPreferenceVisibility(preferences.getString("cashregister_connection_type", "bluetooth"));
    }

    private void updateJalveliaV7aPreferenceVisibility(String connectionType) {
        // Pairing, advertisement and footer entries are shown only for aeeprinter_jalvelia_v7a.
        boolean visible = "aeeprinter_jalvelia_v7a".equals(connectionType);
        setPreferenceVisible("cashregister_pair_aee", visible);
        setPreferenceVisible("cashregister_v7a_advertisement", visible);
        setPreferenceVisible("cashregister_v7a_footer_lines", visible);
    }

    /**
     * Missing keys are ignored, so the method works for entries absent from the XML.
     */
    private void setPreferenceVisible(String key, boolean visible) {
        Preference preference = findPreference(key);
        if (preference != null) {
            preference.setVisible(visible);
        }
    }

    /**
     * Acts only when the type crosses the V7A boundary: V7A to another type shuts the connection
     * down, another type to V7A starts the server manager, and any other change does nothing.
     */
    private void handleJalveliaV7aConnectionChange(String oldConnection, String newConnection) {
        boolean wasV7a = "aeeprinter_jalvelia_v7a".equals(oldConnection);
        boolean isV7a = "aeeprinter_jalvelia_v7a".equals(newConnection);
        if (wasV7a && !isV7a) {
            SFJalveliaAEEConnection.shutdownIfRunning();
        } else if (!wasV7a && isV7a) {
            new AEEServerManagerJalveliaV7A(requireContext(), preferences).startIfNeeded();
        }
    }

    /**
     * The key is removed before posting so later onResume calls do not flash again; the 250 ms
     * delay gives the list time to lay out.
     */
    private void schedulePreferenceHighlight() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        String highlightKey = arguments.getString(ARG_HIGHLIGHT_PREFERENCE_KEY);
        if (highlightKey == null || highlightKey.isEmpty()) {
            return;
        }
        arguments.remove(ARG_HIGHLIGHT_PREFERENCE_KEY);
        getListView().postDelayed(() -> highlightPreference(highlightKey), 250);
    }

    /**
     * Scrolls to the row, then after 200 ms looks up its adapter position and bound view holder,
     * retrying every 100 ms while the position is unknown or the row is not yet bound.
     */
    private void highlightPreference(String preferenceKey) {
        Preference preference = findPreference(preferenceKey);
        RecyclerView listView = getListView();
        if (preference == null || listView == null) {
            return;
        }

        scrollToPreference(preference);
        listView.postDelayed(() -> {
            RecyclerView.Adapter<?> adapter = listView.getAdapter();
            if (!(adapter instanceof PreferenceGroupAdapter)) {
                return;
            }
            int position = ((PreferenceGroupAdapter) adapter).getPreferenceAdapterPosition(preference);
            if (position == RecyclerView.NO_POSITION) {
                listView.postDelayed(() -> highlightPreference(preferenceKey), 100);
                return;
            }

            RecyclerView.ViewHolder holder = listView.findViewHolderForAdapterPosition(position);
            if (holder == null) {
                // An unbound holder means the row is off-screen, so the list is scrolled straight
                // to the position before retrying.
                listView.scrollToPosition(position);
                listView.postDelayed(() -> highlightPreference(preferenceKey), 100);
                return;
            }

            flashPreferenceRow(holder.itemView);
        }, 200);
    }

    /**
     * Fades the row background from transparent to sfprimaryVariant and back in 450 ms;
     * repeatCount 4 gives five cycles, about 2250 ms, after which the original background is
     * restored.
     */
    private void flashPreferenceRow(View itemView) {
        // Captured before animating because setBackgroundColor replaces the row's drawable on each
        // frame.
        Drawable originalBackground = itemView.getBackground();
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), Color.TRANSPARENT, ContextCompat.getColor(requireContext(), R.color.sfprimaryVariant), Color.TRANSPARENT);
        animator.setDuration(450);
        animator.setRepeatCount(4);
        animator.addUpdateListener(animation -> itemView.setBackgroundColor((int) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (originalBackground != null) {
                    itemView.setBackground(originalBackground);
                } else {
                    itemView.setBackground(new ColorDrawable(Color.TRANSPARENT));
                }
            }
        });
        animator.start();
    }

    /**
     * Attaches the connection-type listener only when both it and the wait-for-response switch
     * exist.
     */
    private void setupPcDataLinkPreferenceListeners() {
        ListPreference connectionTypePreference =
                (ListPreference) findPreference("cashregister_connection_type");
        SwitchPreferenceCompat waitForResponsePreference =
                (SwitchPreferenceCompat) findPreference("cashregister_wait_for_response");

        if (connectionTypePreference != null && waitForResponsePreference != null) {
            connectionTypePreference.setOnPreferenceChangeListener((preference, newValue) -> {
                // Read from preferences because the listener runs before the new value is
                // persisted, so this is still the previous type.
                String oldConnection = preferences.getString("cashregister_connection_type", "bluetooth");
                // A null new value is treated as keeping the old type.
                String newConnection = newValue != null ? newValue.toString() : oldConnection;

                handleJalveliaV7aConnectionChange(oldConnection, newConnection);
                updateJalveliaV7aPreferenceVisibility(newConnection);
                ensureLocalGenForAeeConnection(newConnection);
                // Bluetooth clears the wait-for-response flag and disables the switch; any other
                // type enables it and keeps its current value.
                if ("bluetooth".equals(newValue)) {
                    SwitchPreferenceCompat waitPref = (SwitchPreferenceCompat)
                            findPreference("cashregister_wait_for_response");
                    if (waitPref != null) {
                        waitPref.setChecked(false);
                        preferences.edit()
                                .putBoolean("cashregister_wait_for_response", false)
                                .apply();
                        waitPref.setEnabled(false);
                    }
                } else {
                    SwitchPreferenceCompat waitPref = (SwitchPreferenceCompat)
                            findPreference("cashregister_wait_for_response");
                    if (waitPref != null) {
                        waitPref.setEnabled(true);
                    }
                }
                return true;
            });
        }
    }

    /**
     * Applies the same bluetooth rule as the listener to the current value and writes false only
     * when the switch is checked.
     */
    private void updatePcDataLinkPreferenceState() {
        ListPreference connectionTypePreference =
                (ListPreference) findPreference("cashregister_connection_type");
        SwitchPreferenceCompat waitForResponsePreference =
                (SwitchPreferenceCompat) findPreference("cashregister_wait_for_response");

        if (connectionTypePreference != null && waitForResponsePreference != null) {
            boolean isBluetooth = "bluetooth".equals(connectionTypePreference.getValue());

            if (isBluetooth) {
                if (waitForResponsePreference.isChecked()) {
                    waitForResponsePreference.setChecked(false);
                    preferences.edit()
                            .putBoolean("cashregister_wait_for_response", false)
                            .apply();
                }
                waitForResponsePreference.setEnabled(false);
            } else {
                waitForResponsePreference.setEnabled(true);
            }
        }
    }

    /**
     * Derives serial settings from a platform name. For example, ORDER_PAGE_SETTINGS
     * {"enum":"jota"} gives "JOTA", which sets parity "2", serial_prolific and address "serial".
     * When no JSON is stored, nothing happens.
     */
    private void changePortSettings() {
        String orderPageSettings = preferences.getString("ORDER_PAGE_SETTINGS", null);
        if (orderPageSettings != null) {
            try {
                JSONObject orderPageSettingsJSON = new JSONObject(orderPageSettings);
                // The JSON name is upper-cased, but an override replaces it as stored, so override
                // values must match the branch names exactly.
                String codeOverrideDetectedPlatformName = orderPageSettingsJSON.getString("enum").toUpperCase();

                if (!"noOverRiding".equals(preferences.getString("cashregister_code_override", "noOverRiding"))) {
                    codeOverrideDetectedPlatformName = preferences.getString("cashregister_code_override", "noOverRiding");
                }

                ListPreference serialParityPreference = (ListPreference) findPreference("serial_parity");
                ListPreference cashregisterConnectionType = (ListPreference) findPreference("cashregister_connection_type");
                if (serialParityPreference != null) {
                    // Old values are read before the setValue calls below, which persist at once,
                    // so the two sets of values can be compared afterward.
                    String oldParity = preferences.getString("serial_parity", "0");
                    String oldConnection = preferences.getString("cashregister_connection_type", "bluetooth");
                    String oldSerialAddress = preferences.getString("cashregister_serial_address", "/dev/ttyS7");

                    if ("JOTA".equals(codeOverrideDetectedPlatformName) ||
                        "JOTAE".equals(codeOverrideDetectedPlatformName) ||
                        "JOTAK10".equals(codeOverrideDetectedPlatformName)) {
                        serialParityPreference.setValue("2");
                        cashregisterConnectionType.setValue("serial_prolific");
                        preferences.edit().putString("cashregister_serial_address", "serial").apply();
                        findPreference("cashregister_serial_address").setSummary("Soros port: serial");
                    } else if ("ELCOM2".equals(codeOverrideDetectedPlatformName)) {
                        serialParityPreference.setValue("0");
                        cashregisterConnectionType.setValue("serial_prolific");
                        preferences.edit().putString("cashregister_serial_address", "elcom").apply();
                        findPreference("cashregister_serial_address").setSummary("Soros port: elcom");
                    } else if ("V7A".equals(codeOverrideDetectedPlatformName)) {
                        serialParityPreference.setValue("0");
                        cashregisterConnectionType.setValue("aeeprinter_jalvelia_v7a");
                    } else {
                        serialParityPreference.setValue("0");
                        preferences.edit().putString("cashregister_serial_address", "/dev/ttyS7").apply();
                        findPreference("cashregister_serial_address").setSummary("Soros port: /dev/ttyS7");
                        cashregisterConnectionType.setValue("serial_imin");
                    }

                    // The new values are re-read from preferences, and a line is added only for a
                    // setting whose stored value actually changed; with no lines, no dialog is
                    // shown.
                    StringBuilder changes = new StringBuilder();
                    String newParity = preferences.getString("serial_parity", "0");
                    String newConnection = preferences.getString("cashregister_connection_type", "bluetooth");
                    String newSerialAddress = preferences.getString("cashregister_serial_address", "/dev/ttyS7");

                    if (!oldParity.equals(newParity)) {
                        changes.append("• Soros port paritás: ")
                                .append(getListPreferenceEntryLabel(serialParityPreference, oldParity))
                                .append(" -> ")
                                .append(getListPreferenceEntryLabel(serialParityPreference, newParity))
                                .append("\n");
                    }
                    if (!oldConnection.equals(newConnection)) {
                        // setValue does not fire the connection-type change listener, so starting
                        // or stopping the V7A connection is triggered here directly.
                        handleJalveliaV7aConnectionChange(oldConnection, newConnection);
                        changes.append("• Csatlakozás módja: ")
                                .append(getListPreferenceEntryLabel(cashregisterConnectionType, oldConnection))
                                .append(" -> ")
                                .append(getListPreferenceEntryLabel(cashregisterConnectionType, newConnection))
                                .append("\n");
                    }
                    if (!oldSerialAddress.equals(newSerialAddress)) {
                        changes.append("• Soros port neve: ")
                                .append(oldSerialAddress)
                                .append(" -> ")
                                .append(newSerialAddress)
                                .append("\n");
                    }

                    if (changes.length() > 0) {
                        String message = "A pénztárgép típus alapján (" + codeOverrideDetectedPlatformName +
                                ") a következő csatlakozási beállítások automatikusan módosultak:\n\n" +
                                changes.toString().trim();

                        new android.app.AlertDialog.Builder(context).setTitle("Pénztárgép beállítások frissítve").setMessage(message).setPositiveButton("OK", null).show();
                    }

                    // Re-reads the stored type so the V7A entries follow the type that was just
                    // set.
                    updateJalveliaV7aPreferenceVisibility();
                }
            } catch (Exception e) {
                // Ignore parsing errors
            }
        }
    }

    /**
     * Maps a stored value to its display label by matching index, e.g. "2" to the parity label at
     * that index; it returns the raw value when either array is missing or nothing matches.
     */
    private String getListPreferenceEntryLabel(ListPreference preference, String value) {
        CharSequence[] entryValues = preference.getEntryValues();
        CharSequence[] entries = preference.getEntries();
        if (entryValues == null || entries == null) {
            return value;
        }
        for (int i = 0; i < entryValues.length; i++) {
            if (value.equals(entryValues[i].toString())) {
                return entries[i].toString();
            }
        }
        return value;
    }

    /**
     * Offers fixed port paths plus a custom option; the text field is editable only for the custom
     * option and holds the value that will be saved.
     */
    private void showSerialPortPathDialog() {
        final EditText editText = new EditText(context);
        editText.setHint("Adja meg a soros port útvonalát");
        editText.setEnabled(false);
        String currentPath = preferences.getString("cashregister_serial_address", "/dev/ttyS7");
        editText.setText(currentPath);

        // storedPaths and displayPaths are parallel arrays, so index i of one labels index i of
        // the other, and "custom" must stay last.
        String[] storedPaths = {
            "/dev/ttyS9", "/dev/ttyS7", "/dev/ttyS3", "/dev/ttyS1",
            "serial", "custom"
        };
        String[] displayPaths = {
            "/dev/ttyS9 (Micra, FP (k))", "/dev/ttyS7 (Imin D2, FP (f))",
            "/dev/ttyS3 (Imin D3, Swan)", "/dev/ttyS1 (SmartBox)",
            "serial (USB-Serial)", "Egyedi útvonal"
        };

        // A stored path that is not in the list, such as "elcom", resolves to the custom index, so
        // the field opens editable with that path.
        if (getCurrentPathSizeIndex(currentPath, storedPaths) == storedPaths.length - 1) {
            editText.setEnabled(true);
        }

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle("Soros port esetén: Soros port neve");
        builder.setSingleChoiceItems(displayPaths,
            getCurrentPathSizeIndex(currentPath, storedPaths),
            (dialog, which) -> {
                // Choosing custom keeps the current text for editing; any other choice replaces it
                // with the fixed path.
                if ("custom".equals(storedPaths[which])) {
                    editText.setEnabled(true);
                } else {
                    editText.setEnabled(false);
                    editText.setText(storedPaths[which]);
                }
            });

        builder.setView(editText);
        builder.setPositiveButton("Mentés", (dialog, which) -> {
            // Saves whatever the field holds, without checking it, and shows it as the summary.
            String selectedPath = editText.getText().toString();
            preferences.edit().putString("cashregister_serial_address", selectedPath).apply();
            Toast.makeText(context, "Soros port mentve: " + selectedPath, Toast.LENGTH_SHORT).show();
            findPreference("cashregister_serial_address").setSummary("Soros port: " + selectedPath);
        });
        builder.setNegativeButton("Mégsem", null);

        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns the index of an exact match, or the last index (custom) when nothing matches,
     * including a null path.
     */
    private int getCurrentPathSizeIndex(String currentSize, String[] storedPaths) {
        for (int i = 0; i < storedPaths.length; i++) {
            if (storedPaths[i].equals(currentSize)) {
                return i;
            }
        }
        return storedPaths.length - 1;
    }
}
