/*
 * Checks the local HTTP server on port 5000 that the app runs when the cash-register settings are
 * on, acting as a page from another origin would. start saves settings that point the register
 * connection at a FiscalRegister listening on TCP, then builds MainActivity. request sends one
 * HTTP call with an Origin header and returns the connection once the status has arrived. Every
 * test binds the same port, so stop must shut both the app's server and the shared AsyncServer
 * before the next test starts.
 */
package com.lanvozo.sfsidebarapplication.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.stubs.cashregisters.FiscalRegister;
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

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The local server as the cash-register setting alone starts it: what a page on another origin sends it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PrintServerTest {
    /**
     * Each test instance has its own register. startTcp returns the port it listens on, and start
     * writes that port into the register address.
     */
    private final FiscalRegister register = new FiscalRegister();
    private RefusingStockServer stockServer;
    private MainActivity activity;

    @After
    public void stop() throws Exception {
        // activity stays null if the test failed before start built it, hence the check.
        if (activity != null) activity.getSFServer().stop();
        com.koushikdutta.async.AsyncServer.getDefault().stop(); // as MainActivity.onDestroy: the next test listens on 5000 too
        register.close();
        stockServer.close();
    }

    /**
     * Returns only after getResponseCode, which sends the request and reads the status, so callers
     * can read headers, body or error stream straight away.
     */
    private static HttpURLConnection request(String method, String path, String contentType, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:5000" + path).openConnection();
        http.setRequestMethod(method);
        http.setRequestProperty("Connection", "close"); // no pooled link to an earlier test's server
        // An origin other than the server's own, so the answers are expected to carry the CORS
        // headers the tests check.
        http.setRequestProperty("Origin", "http://127.0.0.1:8080");
        if (body != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", contentType);
            // The body is written as UTF-8, so accented names such as Kávé go out as multi-byte
            // sequences.
            http.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        http.getResponseCode();
        return http;
    }

    /** Two coffees at 27%, paid in cash, as the page sends a sale for the given register type. */
    private static String sale(String codeType) {
        // One cart line of 2 × 450 = 900 at 27% VAT, mapped to register index 1. The same 900
        // appears in the cash payment and the VAT table, so the sale's totals agree.
        return "{\"settings\":{\"enum\":\"" + codeType + "\",\"groupByVat\":false,\"multiplyPrice\":false,\"indexes\":{\"27\":1}},"
                + "\"cart\":{\"1\":{\"name\":\"Kávé\",\"quantity\":2,\"discountedPrice\":450,\"serviceFeeAmount\":0,\"vat\":27}},"
                + "\"orderToGo\":false,\"payments\":{\"cash\":900},\"receiptNumber\":\"12\",\"vatTable\":{\"27\":900},\"serviceFeeTable\":{}}";
    }

    /** Starts the app with its cash-register server, and the register at port on TCP. */
    private void start(int port) throws Exception {
        stockServer = new RefusingStockServer(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort())
                .putBoolean("cashregister_enabled", true).putBoolean("cash_register_enable_server", true)
                .putString("cashregister_connection_type", "aeeprinter_sam4s_windows")
                .putString("cashregister_ip_address", "127.0.0.1:" + port)
                .putInt("cashregister_delay", 0).putInt("cashregister_delay_between_messages", 0).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void pageSendsTheSaleToTheRegisterThroughTheCashRegisterServer() throws Exception {
        start(register.startTcp());

        // This is the preflight a browser sends before a JSON POST. The server must answer 204
        // with open CORS headers that allow a Content-Type header.
        HttpURLConnection preflight = request("OPTIONS", "/sendcashreg", null, null);
        assertEquals(204, preflight.getResponseCode());
        assertEquals("*", preflight.getHeaderField("Access-Control-Allow-Origin"));
        assertEquals("Content-Type", preflight.getHeaderField("Access-Control-Allow-Headers"));

        HttpURLConnection post = request("POST", "/sendcashreg", "application/json", sale("SAM4S"));
        assertEquals(200, post.getResponseCode());
        assertEquals("*", post.getHeaderField("Access-Control-Allow-Origin"));
        // If the register has nothing yet, up to 100 rounds run the main looper and wait 50 ms for
        // the first message.
        List<String> received = register.received();
        for (int i = 0; i < 100 && received.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            received = register.await(1, 50);
        }
        // The first message must carry the cart's 450 unit price, quantity 2 and 900 line total.
        // The whole list goes into the failure text.
        assertTrue(received.toString(), received.get(0).startsWith("PTG|1\\1|Kv||450.0|2.0|db|900|C00||"));

        // A print request that is no JSON is refused.
        HttpURLConnection print = request("POST", "/", "text/plain", "Konyha");
        assertEquals(400, print.getResponseCode());
        assertEquals("Bad Request", new String(print.getErrorStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void unreachableRegisterShowsItsMessage() throws Exception {
        // Takes a free port, then closes the register so nothing listens there when the app tries
        // to connect.
        int port = register.startTcp();
        register.close();
        start(port);
        // The HTTP answer is still 200; the failure to reach the register only shows later as an
        // alert dialog, which the loop waits for.
        assertEquals(200, request("POST", "/sendcashreg", "application/json", sale("SAM4SA")).getResponseCode());
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertEquals("Hiba az adóügyi nyomtató kapcsolódásakor!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
