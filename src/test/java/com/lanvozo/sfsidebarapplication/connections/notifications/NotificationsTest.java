/*
 * Checks the OneSignal wiring of MainActivity against a refusing stock server backend. One test
 * enables onesignal_pref, starts the activity and waits for the SDK user to carry the generated
 * external id. It then turns the preference off from developer settings and waits for the id to
 * empty. The other builds and destroys an activity, creates OneSignal's opened-notification
 * activity from a tap intent, and starts MainActivity with the intent that activity started.
 */
package com.lanvozo.sfsidebarapplication.connections.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.stubs.stockserver.RefusingStockServer;
import com.onesignal.OneSignal;
import com.onesignal.notifications.activities.NotificationOpenedActivityHMS;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Supplier;

/**
 * Push notifications through the served OneSignal client (its service is not reachable: the hosts
 * file resolves nothing outside): login under the generated external id at start, logout from the
 * developer settings' switch; a command in a notification opened while the app is not in front
 * waits for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class NotificationsTest {

    /**
     * Created inside each test and closed in stop(); it is the backend written to baseURLstr.
     */
    private RefusingStockServer stockServer;

    @After
    public void stop() throws Exception {
        stockServer.close();
    }

    /**
     * Polls for up to ten seconds, running the main looper and sleeping 20 ms of real time per
     * round so the SDK's background work can progress; at the deadline it returns quietly, leaving
     * the following assertion to report the timeout.
     */
    private static void await(Supplier<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.get() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void loginAtStartLogoutFromDeveloperSettings() throws Exception {
        stockServer = new RefusingStockServer(0);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit() makes the values visible before the activity is built, and onesignal_pref set
        // to true enables the client at start.
        preferences.edit()
                .putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort())
                .putBoolean("onesignal_pref", true)
                .commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        // The app generates the id at start and stores it; the empty default would fail the prefix
        // check if nothing had been stored.
        String externalId = preferences.getString("onesignal_external_id", "");
        assertTrue(externalId, externalId.startsWith("sf-"));
        // Login through the SDK finishes asynchronously, so the test waits for the user's external
        // id to match.
        await(() -> externalId.equals(OneSignal.getUser().getExternalId()));
        assertEquals(externalId, OneSignal.getUser().getExternalId());

        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_developerSettings);
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        ((PreferenceFragmentCompat) host.getChildFragmentManager().getPrimaryNavigationFragment())
                .findPreference("onesignal_pref").performClick();
        // The click turns the switch off, and logout leaves the SDK user with an empty external
        // id.
        await(() -> OneSignal.getUser().getExternalId().isEmpty());
        assertEquals("", OneSignal.getUser().getExternalId());
        // false is checked against a default of true, so the stored value must really be false.
        assertEquals(false, preferences.getBoolean("onesignal_pref", true));
    }

    @Test
    public void commandOfANotificationTappedWhileTheAppIsClosedRunsOnceItIsInFront() throws Exception {
        stockServer = new RefusingStockServer(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort())
                .putBoolean("onesignal_pref", true)
                .commit();
        // Building and then destroying the activity leaves the app started once but with no
        // activity in front when the notification is tapped.
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        closed.pause().stop().destroy();

        // The tap reaches OneSignal's opened-notification activity with the push payload, as on the device.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), NotificationOpenedActivityHMS.class)
                .putExtra("custom", "{\"i\":\"n-1\",\"a\":{\"command\":\"outside_order\",\"active\":true}}");
        // Creating the opened-notification activity makes it start the next activity for the
        // payload; Robolectric records that intent rather than launching it.
        Robolectric.buildActivity(NotificationOpenedActivityHMS.class, tap).create();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        // MainActivity built from the recorded intent is now in front, so the payload's
        // outside_order command is expected to run and show the outside-order button.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.outsideOrderFab).getVisibility());
    }
}
