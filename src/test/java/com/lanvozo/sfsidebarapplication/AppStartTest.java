/*
 * Starts MainActivity under Robolectric, with its base URL on a local stub server and four feature
 * flags switched on, then checks what a fresh start shows. The home destination must load the
 * /rendeles path under the base URL and have every JavaScript bridge registered. Each drawer
 * destination must then open and create its fragment's view. The server is closed after each test.
 */
package com.lanvozo.sfsidebarapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;

import com.lanvozo.stubs.stockserver.RefusingStockServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AppStartTest {

    private RefusingStockServer stockServer;
    private MainActivity activity;

    @Before
    public void startApp() throws Exception {
        stockServer = new RefusingStockServer(0);
        // Committed before the activity is built, so its start already sees these values.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort())
                .putBoolean("cashregister_enabled", true)
                .putBoolean("cardpayment_enabled", true)
                .putBoolean("cashlink_enabled", true)
                .putBoolean("cheers_enabled", true)
                .commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stopServer() throws Exception {
        stockServer.close();
    }

    @Test
    public void homeShowsTheWebAppWithItsBridges() {
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        assertEquals(R.id.nav_app, nav.getCurrentDestination().getId());
        WebView webView = activity.findViewById(R.id.webview);
        // The start page is the /rendeles path under the stored base URL.
        assertEquals("http://127.0.0.1:" + stockServer.getPort() + "/rendeles", shadowOf(webView).getLastLoadedUrl());
        // All eleven bridge names must be registered; each name serves as its own failure message.
        for (String bridge : new String[] {"appInterface", "cashRegInterface", "cashRegisterInterface",
                "copyPrintInterface", "dantsuPrintInterface", "kdsInterface", "labelPrintInterface",
                "localPrintInterface", "loginInterface", "revoTerminalInterface", "bankcardInterface"}) {
            assertNotNull(bridge, shadowOf(webView).getJavascriptInterface(bridge));
        }
    }

    @Test
    public void eachDrawerDestinationOpens() {
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        // Seventeen destinations, each reached by navigating straight to its id from wherever the
        // previous step left off.
        for (int id : new int[] {R.id.nav_settings, R.id.nav_cashRegister, R.id.nav_bankcardFunctions,
                R.id.nav_cashlink, R.id.nav_cheers, R.id.nav_basicSettings, R.id.nav_printerSettings,
                R.id.cashRegisterSettingsFragment, R.id.nav_bankcardSettings, R.id.nav_cashlinkSettings,
                R.id.nav_cheersSettings, R.id.nav_customerDisplaySettings, R.id.nav_kitchenDisplaySettings,
                R.id.nav_labelPrinterSettings, R.id.nav_revoCupSettings, R.id.nav_weightSettings,
                R.id.nav_developerSettings}) {
            nav.navigate(id);
            ShadowLooper.idleMainLooper();
            // The resource entry name labels a failure with the destination that broke.
            assertEquals(activity.getResources().getResourceEntryName(id), id, nav.getCurrentDestination().getId());
            NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.nav_host_fragment_content_main);
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            // A non-null view shows the destination's fragment finished creating its view.
            assertNotNull(activity.getResources().getResourceEntryName(id), shown.getView());
        }
    }
}
