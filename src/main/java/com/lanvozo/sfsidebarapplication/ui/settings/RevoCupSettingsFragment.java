/*
 * Settings screen for the RevoCup terminal, loaded from an XML preference resource, whose test
 * entry checks that an address and a password are stored and then runs the terminal's test call
 * off the main thread. The result string is compared with "PONG" and reported through a positive
 * or negative popup, and showMessage routes every popup onto the UI thread.
 */
package com.lanvozo.sfsidebarapplication.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.RevoTerminal;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RevoCupSettingsFragment extends PreferenceFragmentCompat {
    Context context;
    SharedPreferences preferences;
    SFMessagePopup messagePopup;
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.revocup_preferences, rootKey);
        // The hosting activity is kept as context and later cast to Activity in showMessage.
        context = getActivity();
        messagePopup = new SFMessagePopup();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        findPreference("revocup_test_label").setOnPreferenceClickListener(preference -> {
            if (preferences.getString("revocup_address", "").isEmpty()) {
                showMessage("Sikertelen teszt!", "Nincs megadva a RevoCup terminál címe!", false);
            } else if (preferences.getString("revocup_password", "").isEmpty()) {
                showMessage("Sikertelen teszt!", "Nincs megadva a RevoCup terminál jelszava!", false);
            } else {
                // Keeps the terminal call off the main thread; this worker thread blocks on
                // future.get until testTerminal returns.
                new Thread(() -> {
                    RevoTerminal t = new RevoTerminal(context, preferences);
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    Future<String> future = executor.submit(t::testTerminal);
                    String response = "";
                    // If testTerminal throws, response stays empty, so the popup reports a failed
                    // test with an empty message.
                    try { response = future.get(); }
                    catch (Exception e) { e.printStackTrace(); }
                    finally { executor.shutdown(); }
                    String finalResponse = response;
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (finalResponse.equals("PONG")) showMessage("Sikeres teszt!", "", true);
                        else showMessage("Sikertelen teszt!", finalResponse, false);
                    });
                }).start();
            }
            // Returning true marks the click as handled.
            return true;
        });
    }

    private void showMessage(String title, String message, boolean positive) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (positive) messagePopup.showPositiveIcon(title, message);
                else messagePopup.showNegativeIcon(title, message);
            }
        });
    }
}
