/*
 * Builds the label printer settings screen. A test-page entry renders a small HTML label into a
 * bitmap and prints it over USB on a background thread. A size entry opens a dialog to pick or
 * type a size, stored as "WxH" in millimetres under label_size. The hosting activity is cast to
 * MainActivity to get the bitmap creator, so this screen works only inside that activity.
 */
package com.lanvozo.sfsidebarapplication.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.misc.SFBitmapCreator;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
import com.lanvozo.sfsidebarapplication.printing.PrinterException;
import com.lanvozo.sfsidebarapplication.printing.SFLabelPrinterUSB;

/**
 * # LabelPrinterSettings
 *
 * Címke nyomtató beállítások konfigurálását irányító osztály.
 */
public class LabelPrinterSettingsFragment extends PreferenceFragmentCompat {

    /**
     * Set in onCreatePreferences and shared by the print thread and the size dialog.
     */
    private Context context = null;
    private SharedPreferences preferences = null;
    private SFMessagePopup messagePopup = null;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.labelprinter_preferences, rootKey);
        context = getActivity();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        messagePopup = new SFMessagePopup();

        // Címke tesztoldal nyomtatása (test print)
        Preference testpage = findPreference("label_test_page");
        // The outer catch covers only starting the thread. Inside the thread, only a
        // PrinterException is reported, as a Toast posted to the UI thread.
        testpage.setOnPreferenceClickListener(preference -> {
            try {
                // Nyomtatás háttérszálon
                Thread thread = new Thread(() -> {
                    try {

                        SFBitmapCreator bmc = ((MainActivity)context).getBitmapCreator();
                        // The print width in dots is the first number of label_size times 8. For
                        // example, "55x35" gives 55 * 8 = 440 dots.
                        int widthdots = Integer.parseInt(preferences.getString("label_size", "55x35").split("x")[0])*8;

                        // Benyomni a bitképbe
                        Bitmap label = bmc.makeBitmapFromHtmlBlocking("<h2>Tesztcímke</h2>",widthdots,false,false);
                        SFLabelPrinterUSB p = new SFLabelPrinterUSB(context);

                        // Kinyomni a labelprinterre
                        p.print(label);

                    } catch (PrinterException e) {
                        ((Activity)context).runOnUiThread(() -> Toast.makeText(context, e.getMessage(),Toast.LENGTH_LONG).show());
                    }
                });
                thread.start();
            } catch (Exception e) {
                messagePopup.show("Hiba!", e.getMessage());
            }
            return true;
        });

            // Címke méret beállítás
            Preference labelSizeCombined = findPreference("label_size");

            // Aktuális érték kiolvasása a SharedPreferences-ből
            labelSizeCombined.setSummary("Címke szélessége: " + preferences.getString("label_size", ""));

            labelSizeCombined.setOnPreferenceClickListener(preference -> {
                showLabelSizeDialog();
                return true;
            });
        }

    /**
     * The text field starts with the stored size. Picking a preset fills it with that preset and
     * locks it, while picking "Egyéb" unlocks it for typing. Saving validates whatever the field
     * holds.
     */
    private void showLabelSizeDialog() {
        EditText input = new EditText(context);
        input.setHint("Írja be a címke szélességét");
        // The field stays locked until "Egyéb" is tapped, even when that option is preselected for
        // a custom size.
        input.setEnabled(false); // Mindig le van tiltva, csak engedélyezi ha az "Egyéb" van kiválasztva

        String currentSize = preferences.getString("label_size", "");
        input.setText(currentSize);

        String[] options = {"55x35", "58x43", "Egyéb"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Címke szélessége (mm)");

        builder.setSingleChoiceItems(options, getCurrentLabelSizeIndex(currentSize), (dialog, which) -> {
            if (which == 2) { // "Egyéb" van kiválasztva
                input.setEnabled(true);
            } else {
                input.setEnabled(false);
                input.setText(options[which]); // Előre kitölti az EditText-et
            }
        });

        builder.setView(input);
        builder.setPositiveButton("Mentés", (dialog, which) -> {
            String selectedSize = input.getText().toString();
            // Only digits, an "x", then digits are saved, for example "60x40". Input such as "60"
            // or "60 x 40" shows a Toast and changes nothing.
            if (selectedSize.matches("\\d+x\\d+")) {
                preferences.edit().putString("label_size", selectedSize).apply();
                Toast.makeText(context, "Címke szélesség mentve: " + selectedSize, Toast.LENGTH_SHORT).show();
                // Refreshes the summary so the screen shows the new size without being rebuilt.
                findPreference("label_size").setSummary("Címke szélessége: " + selectedSize);
            } else {
                Toast.makeText(context, "Érvénytelen formátum! Pl.: 55x35", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton("Mégsem", null);
        builder.create().show();
    }

    /**
     * Maps a stored size to the preselected radio row. Any other value, including an empty string,
     * selects row 2, the "Egyéb" option.
     */
    private int getCurrentLabelSizeIndex(String currentSize) {
        switch (currentSize) {
            case "55x35":
                return 0;
            case "58x43":
                return 1;
            default:
                return 2; // "Egyéb" index
        }
    }

}
