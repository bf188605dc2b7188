/*
 * Builds the developer preference screen from an XML resource and attaches click and change
 * handlers to its entries. Four printer tools send raw byte commands on a background thread, but
 * only while the printer_driver preference is "simpledriver", and they post their results back
 * through runOnUiThreadSafe. Other entries open dialogs that pass a collector choice or
 * advertisement text to SFCashRegBasic, record a timestamp when baseURLDirect is switched on, open
 * a delay popup, log the notification manager in or out, and send a refund-enable command through
 * MileCashServiceProvider. A listener registered in onResume and removed in onPause makes the Mile
 * entry's visibility follow cashlink_enabled and cashlink_vendor.
 */
package com.lanvozo.sfsidebarapplication.ui.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.SFCashRegBasic;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.MileCashServiceProvider;
import com.lanvozo.sfsidebarapplication.connections.notifications.SFNotificationManager;
import com.lanvozo.sfsidebarapplication.misc.SFDeviceUtils;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
import com.lanvozo.sfsidebarapplication.printing.PrinterException;
import com.lanvozo.sfsidebarapplication.printing.SFBlockingPrinter;
import com.lanvozo.sfsidebarapplication.printing.SFPrinter;

/**
 * # DeveloperSettingsFragment
 *
 * A fejlesztői beállítási képernyő irányító osztálya.
 * Ezen a képernyőn a programozók és technikusok bármit
 * bekonfigurálhatnak, a szolgáltatásbiztonság kockáztatása magas,
 * hacsak nem tudod pontosan mit állítasz, ne piszkáld!!!
 */
public class DeveloperSettingsFragment extends PreferenceFragmentCompat {

    /**
     * Default shared preferences, assigned in onCreatePreferences. It is null before that, which
     * is why onResume, onPause and sendMileAllowRefundCommand check it.
     */
    private SharedPreferences preferences;
    /**
     * Popup shared by the handlers created in onCreatePreferences. The send and parse helpers
     * create their own popups instead.
     */
    private SFMessagePopup messagePopup;

    private Preference timeDelayPreference;
    private SwitchPreferenceCompat onesignalPreference;
    /**
     * Mile refund entry. It stays null if the XML has no such key, and then
     * updateMileAllowRefundVisibility returns without doing anything.
     */
    private Preference mileAllowRefundPreference;

    /**
     * Reacts only to the two keys that decide the Mile entry's visibility. It is held in a field
     * so that onPause unregisters the same instance that onResume registered.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener cashlinkPrefListener =
            (prefs, key) -> {
                if ("cashlink_enabled".equals(key) || "cashlink_vendor".equals(key)) {
                    updateMileAllowRefundVisibility(prefs);
                }
            };

    /**
     * Inflates the XML and wires every handler. The prefs local is captured by the lambdas, and
     * the same object is stored in the preferences field.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must run before any findPreference call, because the lookups below find nothing until
        // the hierarchy exists.
        setPreferencesFromResource(R.xml.developer_preferences, rootKey);
        Context context = getActivity();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        preferences = prefs;
        messagePopup = new SFMessagePopup();

        Preference beepTest = findPreference("developer_printer_beep_test");
        Preference feedbackSetup = findPreference("developer_printer_feedback_setup");
        Preference statusQuery = findPreference("developer_printer_status_query");
        Preference customCommand = findPreference("developer_printer_custom_command");
        timeDelayPreference = findPreference("time_delay_preference");
        onesignalPreference = (SwitchPreferenceCompat) this.findPreference("onesignal_pref");
        // Enablement is computed once here. Each click handler calls isRawCommandSupported again
        // at click time, so a driver changed after the screen was built is still caught.
        boolean simpleDriverAvailable = isRawCommandSupported(prefs);
        final String unsupportedMessage = "Ez a funkció csak a simpledriver nyomtató driverrel támogatott.";

        // Each printer tool is null-checked in case the XML omits it. While disabled, the entry
        // shows the unsupported message as its summary.
        if (beepTest != null) {
            beepTest.setEnabled(simpleDriverAvailable);
            if (!simpleDriverAvailable) {
                beepTest.setSummary(unsupportedMessage);
            }
            beepTest.setOnPreferenceClickListener(preference -> {
                if (!isRawCommandSupported(prefs)) {
                    messagePopup.show("Hiba!", unsupportedMessage);
                    return true;
                }
                // The three-argument overload passes showResponse false, so any reply is ignored
                // and only the success popup appears.
                sendRawCommand(prefs, new byte[]{0x1B, 0x42, 3, 2}, "Beep parancs sikeresen elküldve.");
                return true;
            });
        }

        if (feedbackSetup != null) {
            feedbackSetup.setEnabled(simpleDriverAvailable);
            if (!simpleDriverAvailable) {
                feedbackSetup.setSummary(unsupportedMessage);
            }
            feedbackSetup.setOnPreferenceClickListener(preference -> {
                if (!isRawCommandSupported(prefs)) {
                    messagePopup.show("Hiba!", unsupportedMessage);
                    return true;
                }
                // The command is not sent here. Only the positive button of the warning dialog
                // sends it.
                showFeedbackSetupWarningDialog(prefs);
                return true;
            });
        }

        if (statusQuery != null) {
            statusQuery.setEnabled(simpleDriverAvailable);
            if (!simpleDriverAvailable) {
                statusQuery.setSummary(unsupportedMessage);
            }
            statusQuery.setOnPreferenceClickListener(preference -> {
                if (!isRawCommandSupported(prefs)) {
                    messagePopup.show("Hiba!", unsupportedMessage);
                    return true;
                }
                // showResponse is true, so the printer's reply is shown in hex, or a no-reply
                // notice appears when the reply is empty.
                sendRawCommand(prefs, new byte[]{0x10, 0x04, 0x02}, "Státusz lekérdezés elküldve.", true);
                return true;
            });
        }

        if (customCommand != null) {
            customCommand.setEnabled(simpleDriverAvailable);
            if (!simpleDriverAvailable) {
                customCommand.setSummary(unsupportedMessage);
            }
            customCommand.setOnPreferenceClickListener(preference -> {
                if (!isRawCommandSupported(prefs)) {
                    messagePopup.show("Hiba!", unsupportedMessage);
                    return true;
                }
                // The typed hex is parsed and sent only when the dialog's send button is pressed.
                showCustomRawCommandDialog(prefs);
                return true;
            });
        }

        // Opens a single-choice list and, on confirmation, passes the chosen index (0, 1 or 2, in
        // the order of items) to sendCollectorsToJalvelia.
        findPreference("jalvelia_collector_setter").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Dialog elemenek betöltése
                String[] items = {"Minden gyűjtő (A00–E01) az 1–8. helyre", "0%-os gyűjtők (E00, E01) a 7–8. helyre", "0%-os gyűjtők (E00, E01) a 11–12. helyre"};
                // A one-element array lets the item-click lambda write the choice. It starts at 0,
                // matching the row checked below, so confirming without tapping sends 0.
                final int[] selected = {0}; // alapból az első elem

                LayoutInflater inflater = LayoutInflater.from(requireContext());
                View dialogView = inflater.inflate(R.layout.collector_dialog, null);
                ListView listView = dialogView.findViewById(R.id.dialog_list);

                ArrayAdapter<String> adapter = new ArrayAdapter<>(
                        requireContext(),
                        android.R.layout.simple_list_item_single_choice,
                        items
                );
                listView.setAdapter(adapter);
                listView.setItemChecked(0, true); // Alapból az első elem

                // The position indexes items. For example, tapping the third row stores 2.
                listView.setOnItemClickListener((parent, view, position, id) -> selected[0] = position);

                // Dialog megjelenítése
                new AlertDialog.Builder(requireContext())
                        .setTitle("Gyűjtők beállítása")
                        .setView(dialogView)
                        .setPositiveButton("Igen", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A fresh SFCashRegBasic with its own popup is built each time the
                                // dialog is confirmed, using preferences read at that moment.
                                Context context = requireContext();
                                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                                SFMessagePopup messagePopup = new SFMessagePopup();
                                SFCashRegBasic cashreg = new SFCashRegBasic(context, prefs, null, messagePopup);
                                cashreg.sendCollectorsToJalvelia(selected[0]);
                            }
                        })
                        .setNegativeButton("Mégse", null)
                        .show();
                return true;
            }
        });

        // Collects a footer text and an advertisement text in a dialog and passes both to
        // sendAdvertisementToJalvelia on confirmation.
        findPreference("jalvelia_advertisement_setter").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                LayoutInflater inflater = LayoutInflater.from(requireContext());
                View dialogView = inflater.inflate(R.layout.dialog_jalvelia_advertisement, null);

                EditText footerInput = dialogView.findViewById(R.id.footer_input);
                EditText advInput = dialogView.findViewById(R.id.adv_input);

                // Dialog megjelenítése
                new AlertDialog.Builder(requireContext())
                        .setTitle("")
                        .setView(dialogView)
                        .setPositiveButton("Igen", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The fields are read when the button is pressed and trimmed. For
                                // example, "  Sale " is sent as "Sale", and an empty field is sent
                                // as an empty string.
                                String footer = footerInput.getText().toString().trim();
                                String adv = advInput.getText().toString().trim();
                                Context context = requireContext();
                                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                                SFMessagePopup messagePopup = new SFMessagePopup();
                                SFCashRegBasic cashreg = new SFCashRegBasic(context, prefs, null, messagePopup);
                                cashreg.sendAdvertisementToJalvelia(footer, adv);
                            }
                        })
                        .setNegativeButton("Mégse", null)
                        .show();
                return true;
            }
        });

        // Switching baseURLDirect on stores the current epoch milliseconds under
        // baseURLDirectTime. Switching it off leaves the stored time unchanged.
        Preference dlb = this.findPreference("baseURLDirect");
        dlb.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                boolean isOn = (Boolean) newValue;
                if (isOn) {
                    long timestamp = System.currentTimeMillis();
                    prefs.edit().putLong("baseURLDirectTime", timestamp).apply();
                }
                // Returning true lets the preference save its new value in both cases.
                return true;
            }
        } );

        // Show time delay dialog on simple tap
        if (timeDelayPreference != null) {
            timeDelayPreference.setOnPreferenceClickListener(pref -> {
                messagePopup.showDelayPopup(requireContext(), prefs, null, 0);
                return true;
            });
        }
        // Only attaches the change listener to the notification switch. It does not read or apply
        // the stored value.
        readOnesignalSettings();

        mileAllowRefundPreference = findPreference("developer_mile_allow_refund");
        // Sets the initial visibility right after lookup. onResume refreshes it again, and the
        // listener keeps it current.
        updateMileAllowRefundVisibility(prefs);
        if (mileAllowRefundPreference != null) {
            mileAllowRefundPreference.setOnPreferenceClickListener(preference -> {
                // The command is sent only after confirmation, through sendMileAllowRefundCommand
                // on the positive button.
                new AlertDialog.Builder(requireContext())
                        .setTitle("Mile visszafizetés engedélyezése")
                        .setMessage("A parancs a gépen bekapcsolja az allow_refund beállítást (tipo 91).\n\n"
                                + "A protokoll szerint szoftverkonfiguráció módosítás után a gépet egyszer újra kell indítani, "
                                + "hogy a beállítás életbe lépjen.\n\nBiztosan elküldöd?")
                        .setPositiveButton("Igen", (dialog, which) -> sendMileAllowRefundCommand())
                        .setNegativeButton("", null)
                        .show();
                return true;
            });
        }
    }


    /**
     * Registers the listener and refreshes visibility, because the cashlink keys may have changed
     * while the screen was paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (preferences != null) {
            preferences.registerOnSharedPreferenceChangeListener(cashlinkPrefListener);
            updateMileAllowRefundVisibility(preferences);
        }
    }

    /**
     * Unregisters the listener before super.onPause, so a paused screen gets no callbacks and each
     * onResume registration is balanced.
     */
    @Override
    public void onPause() {
        if (preferences != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(cashlinkPrefListener);
        }
        super.onPause();
    }

    /**
     * Visible only when cashlink_enabled is true and the vendor equals "mile" ignoring case. The
     * default vendor "cashmatic" hides the entry when no vendor is stored. For example,
     * enabled=true with "MILE" shows it, and enabled=false hides it whatever the vendor.
     */
    private void updateMileAllowRefundVisibility(SharedPreferences prefs) {
        if (mileAllowRefundPreference == null) {
            return;
        }
        boolean visible = prefs.getBoolean("cashlink_enabled", false)
                && "mile".equalsIgnoreCase(prefs.getString("cashlink_vendor", "cashmatic"));
        mileAllowRefundPreference.setVisible(visible);
    }

    /**
     * Uses the main activity held by MainApplication. If that activity is absent, or preferences
     * is not set yet, it shows an error and sends nothing. Each call builds a new provider.
     */
    private void sendMileAllowRefundCommand() {
        MainActivity mainActivity = MainApplication.MAIN_APPLICATION.getMainActivity();
        if (mainActivity == null || preferences == null) {
            new SFMessagePopup().show("Hiba!", "Az alkalmazás főképernyője nem elérhető.");
            return;
        }
        (new MileCashServiceProvider(mainActivity, preferences)).enableRefundAllowance();
    }

    /**
     * The match is exact and case-sensitive. With no stored driver the default "dantsu" applies,
     * so the raw tools are unavailable.
     */
    private boolean isRawCommandSupported(SharedPreferences preferences) {
        String printerDriver = preferences.getString("printer_driver", "dantsu");
        return "simpledriver".equals(printerDriver);
    }

    private void sendRawCommand(SharedPreferences preferences, byte[] payload, String successMessage) {
        sendRawCommand(preferences, payload, successMessage, false);
    }

    /**
     * The printer work runs on a new thread, and every UI update goes through runOnUiThreadSafe.
     * requireContext is called before the thread starts, on the calling thread.
     */
    private void sendRawCommand(SharedPreferences preferences, byte[] payload, String successMessage,
                                boolean showResponse) {
        Context context = requireContext();
        SFMessagePopup messagePopup = new SFMessagePopup();
        new Thread(() -> {
            try {
                SFPrinter printer = SFDeviceUtils.createMainSFPrinterFromPreferences(context, messagePopup, preferences);
                // Only an SFBlockingPrinter offers connectAndGetResponseTo. For any other printer
                // type an error is shown and nothing is sent.
                if (!(printer instanceof SFBlockingPrinter)) {
                    runOnUiThreadSafe(() -> messagePopup.show("Hiba!", "A kiválasztott nyomtató driver nem támogatja ezt a funkciót."));
                    return;
                }
                ((SFBlockingPrinter) printer).connectAndGetResponseTo(payload, response -> {
                    // When showResponse is false the reply is received but discarded.
                    if (!showResponse) {
                        return;
                    }
                    String responseHex = toHex(response);
                    // For a one-byte reply 0x12 this builds "Válasz (1 byte): 12". An empty reply
                    // produces the no-reply text instead.
                    String responseMessage = response.length == 0
                            ? "Nincs válasz a nyomtatótól 500 ms alatt."
                            : "Válasz (" + response.length + " byte): " + responseHex;
                    runOnUiThreadSafe(() -> messagePopup.show("Nyomtató válasza", responseMessage));
                });
                // Posted once connectAndGetResponseTo returns without throwing, whether or not a
                // reply popup was posted.
                runOnUiThreadSafe(() -> messagePopup.showPositiveIcon("Siker", successMessage));
            } catch (PrinterException e) {
                runOnUiThreadSafe(() -> messagePopup.show("Hiba!", e.getMessage()));
            } catch (Exception e) {
                runOnUiThreadSafe(() -> messagePopup.show("Hiba!", "A parancs küldése sikertelen."));
            }
        }).start();
    }

    /**
     * Drops the runnable when the fragment is no longer attached to an activity, for example when
     * the user left before the thread finished. The result is then lost without notice.
     */
    private void runOnUiThreadSafe(Runnable runnable) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(runnable);
    }

    /**
     * A parse error is shown in a popup and nothing is sent. A valid payload is sent with its
     * reply displayed.
     */
    private void showCustomRawCommandDialog(SharedPreferences preferences) {
        EditText input = new EditText(requireContext());
        input.setHint("");
        input.setSingleLine(false);
        input.setMinLines(2);
        input.setInputType(InputType.TYPE_CLASS_TEXT);

        new AlertDialog.Builder(requireContext())
                .setTitle("Egyedi nyomtató parancs")
                .setMessage("Hex byte-ok szóközzel vagy vesszővel elválasztva.")
                .setView(input)
                .setPositiveButton("Küldés", (dialog, which) -> {
                    byte[] payload;
                    try {
                        payload = parseHexPayload(input.getText().toString());
                    } catch (IllegalArgumentException e) {
                        new SFMessagePopup().show("Hiba!", e.getMessage());
                        return;
                    }
                    sendRawCommand(preferences, payload, "Egyedi parancs elküldve.", true);
                })
                .setNegativeButton("Mégse", null)
                .show();
    }

    /**
     * The command is sent only from this dialog's positive button, after the warning text has been
     * shown.
     */
    private void showFeedbackSetupWarningDialog(SharedPreferences preferences) {
        new AlertDialog.Builder(requireContext())
                .setTitle("Figyelmeztetés")
                .setMessage("HMR-CHV-ER5808 firmware-hez szabad csak használni! Használat előtt bizonyosodj meg róla, hogy a nyomtatón ez van e! Küldés után nyomtató ki- és bekapcsolása szükséges!")
                .setPositiveButton("", (dialog, which) ->
                        sendRawCommand(preferences, new byte[]{}, "Visszajelzés beállító parancs elküldve."))
                .setNegativeButton("Mégse", null)
                .show();
    }

    /**
     * Masking with 0xFF makes negative bytes print as two uppercase hex digits, separated by
     * spaces. For example, {0x0A, -1} gives "0A FF". Null or empty input gives "".
     */
    private String toHex(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(String.format("%02X", data[i] & 0xFF));
        }
        return builder.toString();
    }

    /**
     * Turns commas, newlines and tabs into spaces and splits on runs of whitespace. Each token may
     * carry a 0x or 0X prefix and must then be one or two hex digits. For example, "0x1b, 42\n3"
     * gives {0x1B, 0x42, 0x03}. A single bad token rejects the whole input, with the original
     * token named in the message. Blank input is rejected up front.
     */
    private byte[] parseHexPayload(String rawInput) {
        if (rawInput == null || rawInput.trim().isEmpty()) {
            throw new IllegalArgumentException("Add meg a küldendő parancsot hex formátumban.");
        }

        String[] tokens = rawInput
                .replace(",", " ")
                .replace("\n", " ")
                .replace("\t", " ")
                .trim()
                .split("\\s+");

        byte[] payload = new byte[tokens.length];
        for (int i = 0; i < tokens.length; i++) {
            String token = tokens[i].trim();
            if (token.startsWith("0x") || token.startsWith("0X")) {
                token = token.substring(2);
            }
            // After the prefix is stripped, a bare "0x" is empty and "123" is too long, so both
            // are rejected before parsing.
            if (token.isEmpty() || token.length() > 2) {
                throw new IllegalArgumentException("Érvénytelen hex byte: " + tokens[i]);
            }
            try {
                int value = Integer.parseInt(token, 16);
                // Integer.parseInt accepts a sign, so a two-character token such as "-1" parses to
                // -1. This range check is what rejects it.
                if (value < 0 || value > 0xFF) {
                    throw new IllegalArgumentException("Érvénytelen hex byte: " + tokens[i]);
                }
                payload[i] = (byte) value;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Érvénytelen hex byte: " + tokens[i]);
            }
        }
        return payload;
    }

    /**
     * Switching on generates an external id and logs the notification manager in with it.
     * Switching off logs out. A Toast confirms either result.
     */
    private void readOnesignalSettings() {
        if (onesignalPreference != null) {
            onesignalPreference.setOnPreferenceChangeListener((preference, newValue) -> {
                Context context = getActivity();
                try {
                    boolean enabled = (boolean) newValue;

                    if (enabled) {
                        // Turn on notifications
                        String randomString = null;
                        // If id generation fails, an error is shown and false is returned, so the
                        // switch keeps its old state and login is not attempted.
                        try {
                            randomString = SFNotificationManager.genetateExternalId(requireContext());
                        } catch (Exception e) {
                            messagePopup.showNegativeIcon("Hiba", e.getMessage());
                            return false;
                        }

                        SFNotificationManager.getInstance(context).login(randomString);

                        Toast.makeText(context, "Az értesítési rendszer aktív", Toast.LENGTH_SHORT).show();
                    } else {
                        // Turn off notifications
                        SFNotificationManager.getInstance(context).logout();
                        Toast.makeText(context, "Az értesítési rendszer inaktív", Toast.LENGTH_SHORT).show();
                    }

                    // Returning true lets the switch save the new value. Any exception above
                    // returns false and leaves the switch unchanged.
                    return true; // Allow the switch to update its state
                } catch (Exception e) {
                    messagePopup.showNegativeIcon("Hiba", e.getMessage());
                    return false;
                }
            });
        }
    }


}
