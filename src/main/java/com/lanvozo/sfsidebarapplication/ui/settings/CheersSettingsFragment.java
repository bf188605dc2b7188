/*
 * Builds the Cheers integration settings screen: an enable switch with a tinted logo, a masked API
 * key field, and three actions to test the integration, show the stored configuration and refresh
 * it. Turning the switch on or off refreshes the activity's navigation menu and reinitialises the
 * peripherals. The test and refresh actions each show a wait dialog, then run a blocking
 * CheersConnection call on a new thread. When the call finishes, they post back to the main looper
 * to close the dialog and show a positive or negative popup based on the result. All of these use
 * the default SharedPreferences that onCreatePreferences loads.
 */
package com.lanvozo.sfsidebarapplication.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.cheers.CheersConnection;
import com.lanvozo.sfsidebarapplication.connections.cheers.CheersStorage;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

public class CheersSettingsFragment extends PreferenceFragmentCompat {

    private SharedPreferences preferences;
    private SFMessagePopup messagePopup;

    @Override
    public void onCreatePreferences(@androidx.annotation.Nullable Bundle savedInstanceState, @androidx.annotation.Nullable String rootKey) {
        setPreferencesFromResource(R.xml.cheers_preferences, rootKey);
        Context context = getActivity();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        messagePopup = new SFMessagePopup();

        SwitchPreferenceCompat enabledPreference = findPreference("cheers_enabled");
        if (enabledPreference != null) {
            // getDrawable can return null, so the icon is set only when the resource resolves.
            Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_cheers_logo);

            if (icon != null) {
                // mutate gives this drawable its own state, so the tint does not change other
                // users of the same resource. wrap makes the tint work through DrawableCompat on
                // all API levels.
                icon = DrawableCompat.wrap(icon.mutate());
                DrawableCompat.setTint(icon, ContextCompat.getColor(context, R.color.sfsecondary));
                enabledPreference.setIcon(icon);
            }

            // The navigation menu is refreshed only when MainActivity hosts the fragment. The
            // peripherals are reinitialised in every case, and returning true lets the new value
            // be saved.
            enabledPreference.setOnPreferenceChangeListener((preference, newValue) -> {
                if(getActivity() instanceof MainActivity){
                    ((MainActivity)getActivity()).refreshNavigationMenu();
                }
                MainApplication.MAIN_APPLICATION.reinitPeripherals();
                return true;
            });
        }

        EditTextPreference apiKeyPref = findPreference("cheers_api_key");
        if (apiKeyPref != null) {
            // Password-style input hides the key while it is typed.
            apiKeyPref.setOnBindEditTextListener(editText ->
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
            apiKeyPref.setSummaryProvider(new Preference.SummaryProvider<EditTextPreference>() {
                @Override
                public CharSequence provideSummary(EditTextPreference preference) {
                    String value = preference.getText();
                    // The summary never shows the key. It shows a fixed mask when a key is set,
                    // and a not-set text when the key is null or empty.
                    return (value != null && !value.isEmpty()) ? "••••" : "Nincs beállítva";
                }
            });
        }

        Preference testPref = findPreference("cheers_test_integration");
        if (testPref != null) {
            testPref.setOnPreferenceClickListener(preference -> {
                startIntegrationTest();
                return true;
            });
        }

        Preference viewPref = findPreference("cheers_view_configuration");
        if (viewPref != null) {
            viewPref.setOnPreferenceClickListener(preference -> {
                showStoredConfiguration();
                return true;
            });
        }

        Preference refreshPref = findPreference("cheers_refresh_configuration");
        if (refreshPref != null) {
            refreshPref.setOnPreferenceClickListener(preference -> {
                startConfigurationRefresh();
                return true;
            });
        }
    }

    private void showStoredConfiguration() {
        // The message and the flag are both read from the same preferences. The flag only decides
        // whether the popup gets the positive or the negative icon.
        String message = CheersStorage.getStoredProductsDisplayMessage(preferences);
        boolean hasStoredProducts = CheersStorage.hasStoredProducts(preferences);

        if (hasStoredProducts) {
            messagePopup.showPositiveIcon("Mentett konfiguráció", message);
        } else {
            messagePopup.showNegativeIcon("Mentett konfiguráció", message);
        }
    }

    private void startConfigurationRefresh() {
        // The wait dialog opens on the main thread before the worker starts. The posted callback
        // below is what closes it.
        messagePopup.showTerminalTestDialogPopUp("Cheers konfiguráció", "Frissítés folyamatban, kérlek várj!");

        // The blocking connection call runs on its own thread so it does not hold up the UI
        // thread.
        new Thread(() -> {
            CheersConnection cheersConnection = new CheersConnection(preferences);
            CheersConnection.IntegrationTestResult result = cheersConnection.refreshHybridRevoConfiguration();

            // The result is handled through a main-looper Handler, because the popups have to be
            // shown and dismissed on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                messagePopup.dismissTerminalTestDialogPopUp();

                // The success flag picks the icon, and the message from the connection is shown
                // unchanged either way.
                if (result.success) {
                    messagePopup.showPositiveIcon("Cheers konfiguráció", result.message);
                } else {
                    messagePopup.showNegativeIcon("Cheers konfiguráció", result.message);
                }
            });
        }).start();
    }

    private void startIntegrationTest() {
        // This follows the same dialog, thread and main-looper steps as the configuration refresh,
        // but calls testIntegration instead.
        messagePopup.showTerminalTestDialogPopUp("Cheers", "Tesztelés folyamatban, kérlek várj!");

        new Thread(() -> {
            CheersConnection cheersConnection = new CheersConnection(preferences);
            CheersConnection.IntegrationTestResult result = cheersConnection.testIntegration();

            new Handler(Looper.getMainLooper()).post(() -> {
                messagePopup.dismissTerminalTestDialogPopUp();

                if (result.success) {
                    messagePopup.showPositiveIcon("Cheers", result.message);
                } else {
                    messagePopup.showNegativeIcon("Cheers", result.message);
                }
            });
        }).start();
    }
}
