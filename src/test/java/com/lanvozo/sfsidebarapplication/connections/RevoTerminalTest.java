/*
 * Tests the cup-terminal bridge that the page reaches as revoTerminalInterface, and the test entry
 * on the terminal's settings screen. Before each test, the address and password are stored, a
 * RevoCupTerminal is built from a keystore resource, and the app is started. After each test, the
 * terminal and the stock server are closed. Replies arrive through the main looper, so a bridge
 * call runs on a worker thread while the test keeps that looper turning. The settings test instead
 * polls for a dialog while idling.
 */
package com.lanvozo.sfsidebarapplication.connections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceRevoTerminal;
import com.lanvozo.stubs.stockserver.RefusingStockServer;
import com.lanvozo.stubs.terminals.RevoCupTerminal;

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

import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

/** The Revo cup terminal: tokens printed from the page, and the settings screen's test entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RevoTerminalTest {

    /**
     * All three are created in startApp and the first two are closed in stop, so no terminal or
     * server state carries from one test to the next.
     */
    private RefusingStockServer stockServer;
    private RevoCupTerminal terminal;
    private MainActivity activity;

    @Before
    public void startApp() throws Exception {
        stockServer = new RefusingStockServer(0);
        // The last argument equals the revocup_password stored below. pagePrintsCupTokens later
        // overwrites that preference to make the terminal refuse.
        terminal = new RevoCupTerminal(getClass().getResourceAsStream("/tls/revocup.p12"), "standin".toCharArray(), "titok");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort())
                .putString("revocup_address", "127.0.0.1")
                .putString("revocup_password", "titok")
                .commit();
        // setup() takes the activity through create, start and resume before the looper is idled.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() throws Exception {
        terminal.close();
        stockServer.close();
    }

    /** Runs the job off the main thread (Volley answers through the main looper) while that looper turns. */
    private static void runTurningMainLooper(Runnable job) throws Exception {
        Thread worker = new Thread(job);
        worker.start();
        // Checks every 10 ms until the worker ends. There is no time limit, so a job that never
        // returns keeps this loop running.
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void pagePrintsCupTokens() throws Exception {
        WebView webView = activity.findViewById(R.id.webview);
        // The shadow hands back the object the app registered on the WebView under that name, so
        // the test calls it as the page would.
        WebInterfaceRevoTerminal bridge = (WebInterfaceRevoTerminal) shadowOf(webView).getJavascriptInterface("revoTerminalInterface");
        AtomicReference<String> answer = new AtomicReference<>();
        // appDefault rejects every host. It is installed as the process-wide default, and the
        // default is read back after the print to show whether the bridge replaced it. saved is
        // restored before any assertion, so a failure leaves the global verifier as it was.
        HostnameVerifier saved = HttpsURLConnection.getDefaultHostnameVerifier(), appDefault = (host, session) -> false;
        HttpsURLConnection.setDefaultHostnameVerifier(appDefault);
        runTurningMainLooper(() -> answer.set(bridge.print(3)));
        HostnameVerifier after = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultHostnameVerifier(saved);
        assertEquals("OK", answer.get());
        // Exactly one print, with the value 3, reached the terminal.
        assertEquals(java.util.List.of(3), terminal.printed);
        // Only the terminal's own connections skip the certificate checks.
        assertSame(appDefault, after);

        // The password is changed without restarting the app. The refusal that follows shows that
        // the bridge reads the preference on each call.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("revocup_password", "rossz").commit();
        runTurningMainLooper(() -> answer.set(bridge.print(1)));
        assertEquals("A terminál elutasította a kapcsolatot!\r\nBiztos jó a terminál jelszava?", answer.get());
        // The size is still 1, so the refused call printed nothing.
        assertEquals(1, terminal.printed.size());
    }

    @Test
    public void settingsTestLabelPingsTheTerminal() throws Exception {
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_revoCupSettings);
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        // The primary navigation fragment of the host is the destination just opened, which is a
        // preference screen.
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        ((PreferenceFragmentCompat) shown).findPreference("revocup_test_label").performClick();
        // Waits up to 10 s, idling the main looper every 10 ms, for the ping's result dialog. If
        // none appears, dialog stays null and the title assertion cannot pass.
        long end = System.currentTimeMillis() + 10000;
        AlertDialog dialog = null;
        while (dialog == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertEquals("Sikeres teszt!", shadowOf(dialog).getTitle().toString());
    }
}
