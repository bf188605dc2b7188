/*
 * Sets up the cash device settings screen. It masks the password summary and changes the dialog
 * messages and the username summary to match the selected vendor. updateAuthFieldHints runs once
 * at creation with the stored vendor, which defaults to "cashmatic", and runs again on every
 * vendor change, so the hints always follow the current selection.
 */
package com.lanvozo.sfsidebarapplication.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;

import androidx.annotation.Nullable;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.R;

public class CashlinkSettingsFragment extends PreferenceFragmentCompat {

    SharedPreferences preferences;
    Context context;

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        setPreferencesFromResource(R.xml.cashlink_preferences, rootKey);
        context = getActivity();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        EditTextPreference passPref = findPreference("cashlink_password");
        if(passPref != null) {
            // The password input type hides typed characters in the edit dialog.
            passPref.setOnBindEditTextListener(editText ->
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
            passPref.setSummaryProvider(new Preference.SummaryProvider<EditTextPreference>() {
                @Override
                public CharSequence provideSummary(EditTextPreference preference) {
                    String v = preference.getText();
                    // The summary never shows the password itself. It shows the same fixed mask
                    // for any non-empty value, and a not-set text when the value is null or empty.
                    return (v != null && !v.isEmpty()) ? "••••" : "Nincs beállítva";
                }
            });
        }

        ListPreference vendorPref = findPreference("cashlink_vendor");
        if (vendorPref != null) {
            // The new value is passed straight to the hint update instead of being read back from
            // preferences. Returning true lets the change be saved.
            vendorPref.setOnPreferenceChangeListener((pref, newValue) -> {
                updateAuthFieldHints(String.valueOf(newValue));
                return true;
            });
        }

        // This sets the hints for the stored vendor at creation. When no vendor is stored,
        // "cashmatic" is used, which takes the non-Mile branch.
        updateAuthFieldHints(preferences.getString("cashlink_vendor", "cashmatic"));
    }

    private void updateAuthFieldHints(String vendorKey) {
        EditTextPreference userPref = findPreference("cashlink_username");
        EditTextPreference passPref = findPreference("cashlink_password");
        // The method returns silently if either field is missing from the XML.
        if (userPref == null || passPref == null) {
            return;
        }

        // Only "mile", in any letter case, selects the Mile texts. For example, "MILE" counts as
        // Mile, while "cashmatic" or any unknown key gets the Cashmatic texts.
        boolean isMile = "mile".equalsIgnoreCase(vendorKey);
        if (isMile) {
            userPref.setDialogMessage("Mile (VNE): ez az opName mező értéke.");
            // For Mile, the summary shows the raw username, or a Mile-specific not-set text when
            // the value is empty.
            userPref.setSummaryProvider(new Preference.SummaryProvider<EditTextPreference>() {
                @Override
                public CharSequence provideSummary(EditTextPreference preference) {
                    String value = preference.getText();
                    return (value != null && !value.isEmpty()) ? value : "Nincs beállítva (Mile opName)";
                }
            });
            passPref.setDialogMessage("Mile (VNE): a jelszó mező jelenleg nem használt.");
        } else {
            userPref.setDialogMessage("Cashmatic: API bejelentkezési felhasználónév.");
            // Setting the simple provider replaces the custom Mile summary, so switching back to
            // Cashmatic restores the default summary. The password summary provider is the same in
            // both branches.
            userPref.setSummaryProvider(EditTextPreference.SimpleSummaryProvider.getInstance());
            passPref.setDialogMessage("Cashmatic: API bejelentkezési jelszó.");
        }
    }
}
