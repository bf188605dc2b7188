package com.lanvozo.sfsidebarapplication.ui.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

/**
 * Settings root (nav_settings): one link to each settings screen of the navigation graph. When a
 * settings PIN (settings_password) is set, the links show only after it is entered; a wrong PIN
 * leaves the screen.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    private static final int[] DESTINATIONS = {
            R.id.nav_basicSettings, R.id.nav_printerSettings, R.id.cashRegisterSettingsFragment,
            R.id.nav_bankcardSettings, R.id.nav_cashlinkSettings, R.id.nav_cheersSettings,
            R.id.nav_customerDisplaySettings, R.id.nav_kitchenDisplaySettings,
            R.id.nav_labelPrinterSettings, R.id.nav_revoCupSettings, R.id.nav_weightSettings,
            R.id.nav_developerSettings};
    private static final String[] TITLES = {
            "Általános", "Nyomtató", "Pénztárgép", "Bankkártya-terminál", "Készpénzkezelő", "Cheers",
            "Vevőkijelző", "Konyhai kijelző", "Címkenyomtató", "Revo pohárterminál", "Mérleg",
            "Fejlesztői beállítások"};

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(requireContext());
        for (int i = 0; i < DESTINATIONS.length; i++) {
            final int destination = DESTINATIONS[i];
            Preference link = new Preference(requireContext());
            link.setTitle(TITLES[i]);
            link.setIconSpaceReserved(false);
            link.setOnPreferenceClickListener(p -> {
                NavHostFragment.findNavController(this).navigate(destination);
                return true;
            });
            screen.addPreference(link);
        }
        setPreferenceScreen(screen);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        String pin = preferences.getString("settings_password", "");
        if (pin == null || pin.isEmpty()) return;

        getListView().setVisibility(View.INVISIBLE);
        EditText input = new EditText(requireContext());
        new SFMessagePopup().createPasswordDialog("Beállítások", "Add meg a beállítások PIN kódját!", input,
                (dialog, which) -> {
                    if (!isAdded()) return;
                    if (pin.equals(input.getText().toString())) {
                        getListView().setVisibility(View.VISIBLE);
                    } else {
                        NavHostFragment.findNavController(this).popBackStack();
                    }
                });
    }
}
