/*
 * Exercises the Cheers integration inside a Robolectric-built MainActivity. start() clears three
 * singletons, attaches a Hellopay cable terminal to SerialLineShadow, and opens a receipt printer,
 * a refusing stock server and a CheersService holding one product. It then points the JVM's
 * default HTTPS trust and proxy at that service and writes the preferences; the activity is built
 * last, after all of these are in place. Tests drive the settings screen, the cheersInterface and
 * cashRegInterface page bridges and the Cheers screen. They check the dialogs, the service's
 * recorded requests and cups-out counts, and the printed output, and stop() undoes the proxy and
 * trust and closes the servers.
 */
package com.lanvozo.sfsidebarapplication.connections.cheers;

import static com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.CashPaymentTest.dialogText;

import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.CashPaymentTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceCashReg;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceCheers;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.SerialLineShadow;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.hellopay.Hellopay;
import com.lanvozo.sfsidebarapplication.misc.ServerGuard;
import com.lanvozo.stubs.cheers.CheersService;
import com.lanvozo.stubs.printers.NetworkReceiptPrinter;
import com.lanvozo.stubs.terminals.HellopayCableTerminal;
import org.robolectric.util.ReflectionHelpers;
import com.lanvozo.stubs.stockserver.RefusingStockServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Cheers against its service's stand-in. The app's fixed HTTPS hosts are reached through the
 * stand-in as this JVM's HTTPS proxy, trusting only the stand-in's test certificate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = SerialLineShadow.class)
public class CheersTest {

    /**
     * Backend behind the baseURLstr preference; it is built in start() with 0, and the port it
     * reports through getPort() is the one written to preferences.
     */
    private RefusingStockServer stockServer;
    /**
     * Answers the app's Cheers HTTPS calls on its proxy port, exposes what it received as strings
     * such as GET me through received(), and counts cups out per receipt code and category through
     * cupsOut().
     */
    private CheersService service;
    /**
     * The JVM-wide default HTTPS socket factory from before start(), put back in stop() because
     * the replacement is static and would otherwise stay in force after this test.
     */
    private SSLSocketFactory defaultFactory;
    private MainActivity activity;
    /**
     * The default shared preferences, the same store the settings screen, CheersConnection and
     * CheersStorage use, so tests can assert on stored Cheers data directly.
     */
    private SharedPreferences prefs;

    /**
     * Receives print jobs on port 9100; awaitPrintedJob() takes them and blackDots() checks that
     * they carry visible print.
     */
    private NetworkReceiptPrinter printer;

    /**
     * Supplies the file that the manual-code test gives as the cash register's serial address;
     * JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The order matters: singletons and devices are set up first, then preferences and ServerGuard
     * status, and the activity last, since it is built from all of them.
     */
    @Before
    public void start() throws Exception {
        // Each of these classes keeps a static instance field; clearing it keeps one test from
        // seeing a singleton built against an earlier test's preferences or terminal.
        for (Class<?> singleton : new Class<?>[]{TerminalVendorManager.class, Hellopay.class, ServerGuard.class}) {
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
        // The terminal is registered under USB ids 0x0483 and 0x5741, the pair written below as
        // cardpayment_address 0483:5741, and it accepts the user code 1234 that the redemption
        // tests type in.
        SerialLineShadow.attach(RuntimeEnvironment.getApplication(),
                new HellopayCableTerminal("20003344", 50_000, Collections.singleton("1234")), 0x0483, 0x5741);
        printer = new NetworkReceiptPrinter(9100);
        stockServer = new RefusingStockServer(0);
        // One PKCS12 store supplies both the key the service presents and, below, the only
        // certificates the app's HTTPS connections will accept.
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = getClass().getResourceAsStream("/cheers/standin.p12")) {
            keys.load(in, "standin".toCharArray());
        }
        // Its API key equals the cheers_api_key preference written below, so the app's requests
        // carry the key the service expects.
        service = new CheersService("key-1", keys, "standin".toCharArray());
        // Mapping map-7 ties product P-CUP to category cat-1; the tests expect P-CUP to leave the
        // app as map-7 and the cups to be counted under cat-1.
        service.addProduct("map-7", "P-CUP", "cat-1", "Pohár", 500);
        // The trust managers come from the keystore alone and no key managers are given, so the
        // context checks the service's certificate but presents none of its own.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, tmf.getTrustManagers(), null);
        defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        // The default factory and the https.proxy properties are set together, so default
        // HttpsURLConnections go to the service's proxy port and the certificate met there is one
        // this factory accepts.
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(service.getProxyPort()));

        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit()
                .putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort())
                .putBoolean("cheers_enabled", true)
                .putString("cheers_api_key", "key-1")
                .putBoolean("cardpayment_enabled", true)
                .putString("cardpayment_vendor", "hellopay-cable")
                .putString("cardpayment_address", "0483:5741")
                .putString("cardpayment_TID", "20003344")
                .putString("printer_driver", "dantsu")
                .putBoolean("printer_internal", true)
                .putString("printer_address", "127.0.0.1")
                .putString("printer_connection_type", "wifi")
                .putInt("print_delay", 0)
                .commit();
        // Set before the activity is built, so the app starts with ServerGuard already ACTIVE.
        ServerGuard.getInstance(RuntimeEnvironment.getApplication()).setServerStatus(ServerGuard.ServerGuardStatus.ACTIVE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs whatever the activity posted during setup, so each test starts from an idle main
        // looper.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Each close is null-checked because start() may have failed part way and left later fields
     * unset; the proxy properties are cleared so this JVM no longer routes HTTPS to a port about
     * to close.
     */
    @After
    public void stop() throws Exception {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        if (defaultFactory != null) HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
        if (service != null) service.close();
        if (printer != null) printer.close();
        if (stockServer != null) stockServer.close();
    }

    /**
     * Polls for up to ten seconds. Each round advances the main looper by 50 ms, reads the latest
     * dialog's text (empty when none has been shown) and sleeps 20 ms of real time so background
     * requests can finish. It returns as soon as the text appears, or at the deadline with
     * whatever is shown, so the caller's assertion prints the text it actually got.
     */
    private String awaitDialog(String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            String shown = ShadowDialog.getLatestDialog() == null ? "" : dialogText();
            if (shown.contains(text) || System.currentTimeMillis() > end) {
                return shown;
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the printer has a job. */
    private byte[] awaitPrintedJob() throws Exception {
        // At most 100 rounds, each idling the looper by 100 ms and then asking the printer for a
        // job with an argument of 50; a null means none yet, and a job comes back as raw bytes.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            byte[] job = printer.awaitJob(50);
            if (job != null) return job;
        }
        throw new AssertionError("the printer received no job");
    }

    @Test
    public void settingsTestTheIntegrationRefreshAndShowTheConfiguration() throws Exception {
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_cheersSettings);
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        // The nav host's primary navigation fragment is the screen just navigated to; it is cast
        // to PreferenceFragmentCompat to reach its preferences by key.
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) shown;

        settings.findPreference("cheers_test_integration").performClick();
        String integration = awaitDialog("Szervezet: Stand-in Festival");
        assertTrue(integration, integration.contains("Szervezet: Stand-in Festival\nHely: Main Bar"));
        assertEquals("Main Bar", CheersStorage.getStoredPlaceName(prefs));

        settings.findPreference("cheers_refresh_configuration").performClick();
        String refreshed = awaitDialog("Mentett termékek (1):");
        assertTrue(refreshed, refreshed.contains("P-CUP: Pohár (hybrid)"));
        assertTrue(CheersStorage.isConfigEnabled(prefs));

        // Closes the refresh result before the view button opens its own dialog showing the same
        // product line.
        ShadowDialog.getLatestDialog().dismiss();
        settings.findPreference("cheers_view_configuration").performClick();
        assertTrue(awaitDialog("P-CUP: Pohár (hybrid)").contains("P-CUP: Pohár (hybrid)"));
        // The exact list shows that only the integration test and the refresh reached the service,
        // and that viewing the configuration sent no request.
        assertEquals(List.of("GET me", "GET revo-union-configurations"), service.received());
    }

    @Test
    public void pageChecksKeysAndCreatesADepositTransaction() throws Exception {
        // The refresh must run first; without stored products there is no P-CUP mapping for
        // checkKeys or the transaction to use.
        assertTrue(new CheersConnection(prefs).refreshHybridRevoConfiguration().success);
        WebView webView = activity.findViewById(R.id.webview);
        // Robolectric's WebView shadow returns the object registered under the given JavaScript
        // interface name.
        WebInterfaceCheers cheers = (WebInterfaceCheers) shadowOf(webView).getJavascriptInterface("cheersInterface");

        assertTrue(cheers.isHybridRevoConfigEnabled());
        assertTrue(cheers.getStoredProducts().contains("\"mappingId\":\"map-7\""));
        // Of the two requested product ids only P-CUP is configured, so the result holds one key,
        // mapped to its category cat-1; P-BEER is left out of the result.
        JSONObject keys = new JSONObject(cheers.checkKeys("[\"P-CUP\",\"P-BEER\"]"));
        assertEquals(1, keys.length());
        assertEquals("cat-1", keys.getJSONObject("P-CUP").getString("categoryId"));

        // The result 1 means success; the last logged request shows P-CUP replaced by its mapping
        // id map-7 with the quantity unchanged.
        assertEquals("1", cheers.createHybridRevoTokenTransaction("[{\"productId\":\"P-CUP\",\"quantity\":2}]"));
        List<String> received = service.received();
        assertEquals("POST hybrid-revo-token-transactions [{\"productId\":\"map-7\",\"quantity\":2}]",
                received.get(received.size() - 1));
        // 700001 is the receipt code the service issued, with both cups out under cat-1; the app
        // stores the same code as its last receipt and prints it.
        assertEquals(2, service.cupsOut("700001", "cat-1"));
        assertEquals("700001", CheersStorage.loadLastReceipt(prefs).code);
        assertTrue(NetworkReceiptPrinter.blackDots(awaitPrintedJob()) > 100);

        // A product missing from the stored configuration gives a text starting with Hiba: instead
        // of 1.
        String refused = cheers.createHybridRevoTokenTransaction("[{\"productId\":\"P-BEER\",\"quantity\":1}]");
        assertEquals("Hiba: Unknown product: P-BEER", refused);
    }

    @Test
    public void screenRedeemsAScannedCodeAfterTheCardRefund() throws Exception {
        assertTrue(new CheersConnection(prefs).refreshHybridRevoConfiguration().success);
        WebView webView = activity.findViewById(R.id.webview);
        WebInterfaceCheers cheers = (WebInterfaceCheers) shadowOf(webView).getJavascriptInterface("cheersInterface");
        assertEquals("1", cheers.createHybridRevoTokenTransaction("[{\"productId\":\"P-CUP\",\"quantity\":2}]"));

        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_cheers);
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        View screen = host.getChildFragmentManager().getPrimaryNavigationFragment().getView();
        assertFalse(screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))); // Back stays the system's
        // Types the code as key events; digit keycodes are consecutive, so the character 7 maps to
        // KEYCODE_0 + 7, which is KEYCODE_7.
        for (char c : "700001".toCharArray()) {
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + (c - '0')));
        }
        // TAB ends the typed code and starts the lookup.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_TAB));

        assertTrue(awaitDialog("Hány darabot váltsunk be?").contains("Hány darabot váltsunk be?"));
        // Confirming without changing the quantity keeps the full 2, as the next dialog shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertTrue(awaitDialog("felhasználókódot").contains("Beváltandó mennyiség: 2 db"));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.user_code_edittext)).setText("1234");
        // 1234 is the user code the Hellopay terminal was built to accept, so the terminal step
        // reports success.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        String shown = awaitDialog("Terminál:");
        assertTrue(shown, shown.contains("Beváltva: 2 db\nPohár: még 0 db\n\nTerminál: Sikeres"));
        // The service now counts 0 of the 2 cups out for receipt 700001.
        assertEquals(0, service.cupsOut("700001", "cat-1"));

        // Every shown dialog is closed so the reprint button on the screen underneath can be
        // clicked.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        // Takes the redemption's own print first, so the job awaited next can only be the reprint.
        awaitPrintedJob();
        screen.findViewById(R.id.cheers_reprint_button).performClick();
        assertTrue(NetworkReceiptPrinter.blackDots(awaitPrintedJob()) > 100);
    }

    @Test
    public void manualCodeFromTheRegistersReceiptPicksACategoryAndReprintsTheRegisterCopy() throws Exception {
        // A second product in category cat-2, so the receipt holds two categories to choose from.
        service.addProduct("map-8", "P-JUG", "cat-2", "Kancsó", 1000);
        // A plain temporary file is given as the register's serial address, so whatever the app
        // writes to the register can be read back from it.
        File register = folder.newFile("ttyS7");
        // The code override V8 matches the enum in the request's settings below, and the zero
        // delays leave no waits between register messages.
        prefs.edit().putBoolean("cashregister_enabled", true).putString("cashregister_code_override", "V8")
                .putString("cashregister_after_success", "message-popup")
                .putString("cashregister_connection_type", "serial_imin")
                .putString("cashregister_serial_address", register.getPath())
                .putInt("cashregister_delay", 0).putInt("cashregister_delay_between_messages", 0).commit();
        assertTrue(new CheersConnection(prefs).refreshHybridRevoConfiguration().success);
        WebView webView = activity.findViewById(R.id.webview);
        WebInterfaceCheers cheers = (WebInterfaceCheers) shadowOf(webView).getJavascriptInterface("cheersInterface");
        // One cup and two jugs in one transaction, under receipt code 700001, as the later
        // cups-out check shows.
        assertEquals("1", cheers.createHybridRevoTokenTransaction(
                "[{\"productId\":\"P-CUP\",\"quantity\":1},{\"productId\":\"P-JUG\",\"quantity\":2}]"));
        WebInterfaceCashReg cashReg = (WebInterfaceCashReg) shadowOf(webView).getJavascriptInterface("cashRegInterface");
        // A one-item cash sale of 2500 at 27 percent VAT; the register output is then expected to
        // carry the Cheers code line.
        cashReg.sendToCashRegister(new JSONObject()
                .put("settings", new JSONObject().put("enum", "V8").put("groupByVat", false).put("multiplyPrice", false)
                        .put("indexes", new JSONObject().put("27", 1)))
                .put("cart", new JSONObject().put("1", new JSONObject().put("name", "Sör").put("quantity", 1)
                        .put("discountedPrice", 2500).put("serviceFeeAmount", 0).put("vat", 27)))
                .put("orderToGo", false).put("payments", new JSONObject().put("cash", 2500)).put("receiptNumber", "3")
                .put("vatTable", new JSONObject().put("27", 2500)).put("serviceFeeTable", new JSONObject()).toString());
        assertTrue(awaitDialog("Sikeres átküldés!").contains("Sikeres átküldés!"));
        // The file holds everything the app wrote to the register.
        String printed = Files.readString(register.toPath());
        assertTrue(printed, printed.contains("|KOD: CHB 0K7|"));

        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_cheers);
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        View screen = host.getChildFragmentManager().getPrimaryNavigationFragment().getView();
        ((EditText) screen.findViewById(R.id.cheers_manual_code_input)).setText("chb ok7");
        // The code is typed in lower case with a space; the preview request logged below shows it
        // reached the service upper-cased with the space removed, as CHBOK7.
        screen.findViewById(R.id.cheers_manual_code_redeem_button).performClick();
        String categories = awaitDialog("Válassz kategóriát:");
        // Each category lists its active count: one cup and two jugs.
        assertTrue(categories, categories.contains("Pohár (1 aktív)\nKancsó (2 aktív)"));
        // Picking the cup category limits the redemption to its single cup.
        assertTrue(CashPaymentTest.clickButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Pohár (1 aktív)"));
        awaitDialog("felhasználókódot");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.user_code_edittext)).setText("1234");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        String shown = awaitDialog("Terminál:");
        assertTrue(shown, shown.contains("Beváltva: 1 db\nPohár: még 0 db\n\nTerminál: Sikeres"));
        // Only the cup was redeemed, so the two jugs under cat-2 are still out.
        assertEquals(2, service.cupsOut("700001", "cat-2"));
        assertTrue(service.received().contains("GET hybrid-revo-token-transactions/CHBOK7/preview"));

        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        // Empties the register file so the loop below sees only what the reprint writes.
        Files.write(register.toPath(), new byte[0]);
        screen.findViewById(R.id.cheers_manual_code_reprint_button).performClick();
        String copy = "";
        // Polls up to 100 times, 50 ms apart, while the marker appears at most once. With no
        // marker both lookups give -1, and with one they give the same index. With two, indexOf
        // falls below lastIndexOf and the loop stops.
        for (int i = 0; i < 100 && copy.indexOf("--- MASOLAT ---") == copy.lastIndexOf("--- MASOLAT ---"); i++) {
            Thread.sleep(50);
            copy = Files.readString(register.toPath());
        }
        // The copy must begin with the expected leading text, carry the code line and hold the
        // marker twice.
        assertTrue(copy, copy.startsWith("http://www.jalvelia.com/AEE|EDN|") && copy.contains("|KOD: CHB 0K7|")
                && copy.indexOf("--- MASOLAT ---") < copy.lastIndexOf("--- MASOLAT ---"));
    }
}
