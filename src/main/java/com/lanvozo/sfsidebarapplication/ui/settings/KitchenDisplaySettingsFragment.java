/*
 * Shows the kitchen display settings screen by inflating the kitchendisplay_preferences XML
 * resource, with no handlers of its own.
 */
package com.lanvozo.sfsidebarapplication.ui.settings;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.lanvozo.sfsidebarapplication.R;

public class KitchenDisplaySettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.kitchendisplay_preferences, rootKey);
    }

}
