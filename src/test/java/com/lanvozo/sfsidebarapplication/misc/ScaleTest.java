/*
 * Drives the USB scale end to end: a stub scale is attached as a serial device, and the app starts
 * with scale support on and a stock server that refuses requests. The page's JavaScript bridge is
 * read first, then the weight settings monitor dialog. The load is changed between the two reads,
 * so the monitor has to show a new reading and not a cached one.
 */
package com.lanvozo.sfsidebarapplication.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.SerialLineShadow;
import com.lanvozo.stubs.scale.UsbScale;
import com.lanvozo.stubs.stockserver.RefusingStockServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;

/** The USB scale: the page reads the weight, and the weight settings' USB monitor logs it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = SerialLineShadow.class)
public class ScaleTest {

    /**
     * Created per test and released in stop(); the stock server only gives the app a reachable
     * base URL.
     */
    private RefusingStockServer stockServer;
    private UsbScale scale;

    /**
     * Stops the scale before closing the server, so no reading is in flight once the test ends.
     */
    @After
    public void stop() throws Exception {
        scale.stop();
        stockServer.close();
    }

    @Test
    public void pageReadsTheWeightAndTheMonitorLogsIt() throws Exception {
        // The port actually bound is read back with getPort() when the base URL is built.
        stockServer = new RefusingStockServer(0);
        scale = new UsbScale();
        scale.load(12.34);
        // Registers the stub as a USB serial device with these vendor and product IDs and this
        // description, so the app's device scan finds the scale.
        SerialLineShadow.attach(RuntimeEnvironment.getApplication(), scale, 0x04D9, 0xE000, "HOLTEK USB-serial");
        // Committed synchronously before the activity is built, so startup already sees the server
        // URL and the enabled scale.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort())
                .putBoolean("scale_enabled", true)
                .commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work that startup posted to the main looper, including whatever hooks the scale
        // up to the page.
        ShadowLooper.idleMainLooper();

        // The bridge is looked up by the name the page uses, and getWeight is called through
        // reflection because the bridge's class is not referenced directly here.
        Object bridge = shadowOf((WebView) activity.findViewById(R.id.webview)).getJavascriptInterface("scaleInterface");
        Method getWeight = bridge.getClass().getMethod("getWeight");
        getWeight.setAccessible(true);
        assertEquals(12.34, (double) getWeight.invoke(bridge), 1e-9);

        // A different load from the first read, so finding 3.5 in the monitor proves it took a
        // fresh reading.
        scale.load(3.5);
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_weightSettings);
        ShadowLooper.idleMainLooper();
        // The settings screen is the primary navigation fragment inside the nav host's child
        // fragment manager, which is where the monitor preference is found.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        ((PreferenceFragmentCompat) host.getChildFragmentManager().getPrimaryNavigationFragment())
                .findPreference("scale_usb_monitor").performClick();
        // Clicking the monitor preference opens this dialog; its output view collects the
        // readings.
        AlertDialog monitor = ShadowAlertDialog.getLatestAlertDialog();
        TextView log = monitor.findViewById(R.id.scale_usb_monitor_output);
        // Readings reach the log from another thread, so the loop idles the main looper every 20
        // ms until "3.5 kg" shows up or 10 seconds have passed.
        long end = System.currentTimeMillis() + 10_000;
        while (!log.getText().toString().contains("3.5 kg") && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(log.getText().toString(), log.getText().toString().contains("3.5 kg"));
        // Dismisses the dialog and drains the looper so the monitor closes before stop() shuts
        // down the scale.
        monitor.dismiss();
        ShadowLooper.idleMainLooper();
    }
}
