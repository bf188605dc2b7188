/*
 * Opens the developer settings screen of a started MainActivity before each test, with the base
 * URL on a local stub server, and checks two preferences through clicks and dialogs. The
 * direct-backend switch makes DeviceInfo.getBaseUrl return the direct address only while its
 * stored time is within a week. The time-delay popup edits a minutes:seconds value, saves it as an
 * ISO-8601 duration and rejects other text.
 */
package com.lanvozo.sfsidebarapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.misc.DeviceInfo;
import com.lanvozo.stubs.stockserver.RefusingStockServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Developer settings: the direct backend switch that lapses after a week, the time-window popup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DeveloperSettingsTest {

    private RefusingStockServer stockServer;
    private SharedPreferences preferences;
    private PreferenceFragmentCompat settings;

    @Before
    public void openDeveloperSettings() throws Exception {
        stockServer = new RefusingStockServer(0);
        preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        preferences.edit().putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort()).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_developerSettings);
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        // The settings fragment is looked up here and used by both tests.
        settings = (PreferenceFragmentCompat) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @After
    public void stopServer() throws Exception {
        stockServer.close();
    }

    @Test
    public void directBackendHoldsForOneWeek() {
        // Clicking the switch turns it on; the stored base URL is then removed, so getBaseUrl
        // chooses between its defaults.
        settings.findPreference("baseURLDirect").performClick();
        ShadowLooper.idleMainLooper();
        preferences.edit().remove("baseURLstr").commit();
        assertEquals("https://app-direct.example", DeviceInfo.getBaseUrl(preferences));

        // Eight days in milliseconds: 8 × 24 × 60 × 60 × 1000 = 691,200,000, past the one-week
        // limit.
        long eightDays = 8L * 24 * 60 * 60 * 1000;
        // Moving the stored switch time back eight days makes the switch lapse.
        preferences.edit().putLong("baseURLDirectTime", System.currentTimeMillis() - eightDays).commit();
        assertEquals("https://app-hu.example", DeviceInfo.getBaseUrl(preferences));
        // The default true is passed so the check proves a stored false: the lapse also turns the
        // switch off.
        assertFalse(preferences.getBoolean("baseURLDirect", true));
    }

    @Test
    public void timeDelayPopupSavesMinutesAndSeconds() {
        settings.findPreference("time_delay_preference").performClick();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(popup).getView();
        // The field shows minutes:seconds, here 0:30 before any edit.
        assertEquals("0:30", input.getText().toString());
        input.setText("1:50");
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // 1:50 is stored as Duration text for 1 minute 50 seconds.
        assertEquals("PT1M50S", preferences.getString("dev_tools_timeout", ""));

        settings.findPreference("time_delay_preference").performClick();
        popup = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(popup).getView()).setText("másfél perc");
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("PT1M50S", preferences.getString("dev_tools_timeout", ""));
        assertEquals("Hiba", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
