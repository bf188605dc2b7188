/*
 * Builds the basic settings screen from the basic_preferences XML and wires up three controls: a
 * PIN field that only accepts digits, a button that removes saved logins after a confirmation
 * popup, and a button that asks the hosting activity to clear its WebView cache after
 * confirmation. The preferences, the message popup and the popup manager are all created in
 * onCreatePreferences, so deleteLogins and both click handlers depend on that method having run
 * first.
 */
package com.lanvozo.sfsidebarapplication.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
import com.lanvozo.sfsidebarapplication.ui.popup.SFPopUpManager;

import java.util.Map;

public class BasicSettingsFragment extends PreferenceFragmentCompat {

    SharedPreferences preferences;
    SFMessagePopup messagePopup;
    SFPopUpManager popUpManager;

    @Override
    public void onCreatePreferences(@androidx.annotation.Nullable Bundle savedInstanceState, @androidx.annotation.Nullable String rootKey) {
        setPreferencesFromResource(R.xml.basic_preferences,rootKey);
        Context context = getActivity();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        messagePopup = new SFMessagePopup();
        popUpManager = new SFPopUpManager(BasicSettingsFragment.this);

        // Csak szám jelenjen meg a PIN jelszónál
        EditTextPreference et = findPreference("settings_password");
        // The key must exist in basic_preferences, because the result of findPreference is used
        // here without a null check.
        et.setOnBindEditTextListener(
                new EditTextPreference.OnBindEditTextListener() {
                    @Override
                    public void onBindEditText(@NonNull EditText editText) {
                        // This runs each time the dialog binds its EditText, so the numeric
                        // keyboard is set every time the dialog opens.
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                });

        // Mentett bejelentkezési adatok törlésére szolgáló gomb
        Preference forget_logins = findPreference("settings_forget_logins");
        forget_logins.setOnPreferenceClickListener(preference -> {
            // deleteLogins is not called directly here; it runs only when the popup invokes the
            // listener passed to it.
            messagePopup.confirmDeleteLogins((dialogInterface, i) -> {deleteLogins();});
            return true;
        });

        // WebView cache törlésének gombja
        Preference clear_webview_cache = findPreference("settings_clear_webview_cache");
        clear_webview_cache.setOnPreferenceClickListener(preference -> {
            // The method reference is passed as the confirmation callback, so the cache is cleared
            // only through the popup manager.
            popUpManager.showConfirm("WebView cache törlése", "Biztosan szeretnéd törölni a webes felület gyorsítótárát és újratölteni az oldalt?",false,this::clearWebViewCache);
            return true;
        });

    }

    public void clearWebViewCache(){
        // The check is false when the fragment is detached, because getActivity is then null, or
        // when another activity hosts it; in both cases nothing happens.
        if(getActivity() instanceof MainActivity){
            ((MainActivity)getActivity()).clearWebViewCache();
        }
    }

    /**
     * Removes every key that starts with "sfuser_" and leaves all other settings untouched. For
     * example, "sfuser_1" is deleted but "settings_password" stays.
     */
    public void deleteLogins(){
        SharedPreferences.Editor editor = preferences.edit();
        Map<String, ?> allEntries = preferences.getAll();
        // The removals are staged in the editor, not in the map being iterated, so the loop does
        // not modify the collection it walks.
        for (Map.Entry<String, ?> entry : allEntries.entrySet()){
            if(entry.getKey().startsWith("sfuser_"))
                editor.remove(entry.getKey());
        }
        // All removals are applied together in one asynchronous batch. If no key matched, the edit
        // is empty and nothing changes.
        editor.apply();
    }

}
