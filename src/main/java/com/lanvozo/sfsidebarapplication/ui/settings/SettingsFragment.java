/*
 * Builds the settings root in code, one linked preference per destination, and shares that
 * destination list with askPinOnEntry. The static method adds a destination listener that tracks
 * whether the user is inside the settings; on each entry from outside, with a PIN set, it hides
 * the content, asks the PIN and, unless it matches, pops back out of the settings.
 */
package com.lanvozo.sfsidebarapplication.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

/**
 * Settings root (nav_settings): one link to each settings screen of the navigation graph.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    /**
     * DESTINATIONS and TITLES pair up by index: TITLES[i] labels the link to DESTINATIONS[i], and
     * the loop reads TITLES up to DESTINATIONS.length, so both must keep the same order and
     * length.
     */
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

    private static boolean isSettings(int destination) {
        // Besides the linked screens, the root and two inner printer screens count as settings, so
        // moving to them does not ask the PIN again.
        if (destination == R.id.nav_settings || destination == R.id.multiPrinterSettings
                || destination == R.id.receiptPrinterNetworkConfig) return true;
        for (int settings : DESTINATIONS) if (settings == destination) return true;
        return false;
    }

    /**
     * When a settings PIN (settings_password) is set, asks it each time a settings screen is entered
     * from outside the settings, with the content hidden until then; a wrong PIN or a cancel leaves
     * the settings.
     */
    public static void askPinOnEntry(NavController controller, View content) {
        // A one-element array is state the lambda can change; it carries over from one destination
        // change to the next.
        final boolean[] inSettings = {false};
        controller.addOnDestinationChangedListener((nav, destination, arguments) -> {
            boolean settings = isSettings(destination.getId());
            // Only a step from a non-settings screen into a settings one asks: home to
            // nav_settings asks, nav_settings to nav_printerSettings does not, and going back to
            // home resets the flag.
            boolean entering = settings && !inSettings[0];
            inSettings[0] = settings;
            if (!entering) return;
            String pin = PreferenceManager.getDefaultSharedPreferences(content.getContext()).getString("settings_password", "");
            // An empty or missing PIN turns the check off.
            if (pin == null || pin.isEmpty()) return;

            // INVISIBLE keeps the layout in place while the settings stay hidden until the dialog
            // closes.
            content.setVisibility(View.INVISIBLE);
            EditText input = new EditText(content.getContext());
            final boolean[] granted = {false};
            new SFMessagePopup().createPasswordDialog("Beállítások", "Add meg a beállítások PIN kódját!", input,
                    (dialog, which) -> granted[0] = pin.equals(input.getText().toString()))
                    .setOnDismissListener(dialog -> {
                        content.setVisibility(View.VISIBLE);
                        // Any dismissal without a matching PIN pops settings screens until a
                        // non-settings destination is current or popBackStack returns false
                        // because nothing is left.
                        if (granted[0]) return;
                        // Back to the screen that the settings were entered from.
                        boolean popped = true;
                        while (popped && isSettings(nav.getCurrentDestination().getId())) popped = nav.popBackStack();
                    });
        });
    }
}
