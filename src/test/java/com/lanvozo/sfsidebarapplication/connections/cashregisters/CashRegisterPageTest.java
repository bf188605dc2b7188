/*
 * Covers jobs that reach the register without the sale bridge: an HTTP POST to the activity's
 * local server, the page's cashRegisterInterface bridge for QR text and barcodes, and the
 * simplified invoice. It also covers the after-success save setting. Each test checks what the
 * register stub receives and what the page is shown, or is told through evaluated JavaScript.
 */
package com.lanvozo.sfsidebarapplication.connections.cashregisters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceCashRegister;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Jobs that start elsewhere than the sale bridge: the local server, the QR/barcode bridge, the invoice. */
public class CashRegisterPageTest extends CashRegisterAppTest {

    @Override
    void beforeStart() throws Exception {
        // The TCP register is configured in the base class's beforeStart hook rather than in a
        // @Before method.
        connection("aeeprinter_sam4s_windows", "127.0.0.1:" + register.startTcp());
    }

    @Test
    public void saleFromTheLocalServerReachesTheRegister() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port. The socket is closed again so that the
        // local server can bind that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        activity.getSFServer().start(port);
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/sendcashreg").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream body = post.getOutputStream()) {
            body.write(sale("SAM4S").getBytes(StandardCharsets.UTF_8));
        }
        // The server must answer the POST with 200. The sale's message is then awaited while the
        // main looper is idled.
        assertEquals(200, post.getResponseCode());
        List<String> received = awaitWhileIdling(1);
        // The server is stopped before the assertions, so a failed assertion does not leave it
        // listening.
        activity.getSFServer().stop();
        // Kv at 450.0 times 2.0 gives the 900 line total.
        assertTrue(received.toString(), received.get(0).startsWith("PTG|1\\1|Kv||450.0|2.0|db|900|C00||"));
        assertPopup("Sikeres átküldés!");
    }

    @Test
    public void saleThenSaveAsksThePageToSaveTheOrder() throws Exception {
        // commit() stores the setting synchronously, so it is in place before the sale is sent.
        preferences.edit().putString("cashregister_after_success", "save").commit();
        bridge.sendToCashRegister(sale("SAM4S"));
        register.await(1, 5000);
        // Idling the main looper lets queued main-thread work run before the last evaluated script
        // is checked.
        ShadowLooper.idleMainLooper();
        WebView webView = activity.findViewById(R.id.webview);
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("var action = 'save';"));
    }

    @Test
    public void qrTextAndBarcodesGoToTheRegister() throws Exception {
        WebView webView = activity.findViewById(R.id.webview);
        // The QR/barcode bridge is the object registered on the WebView under the name
        // cashRegisterInterface.
        WebInterfaceCashRegister qrBridge =
                (WebInterfaceCashRegister) shadowOf(webView).getJavascriptInterface("cashRegisterInterface");
        qrBridge.sendQR("QR0<c><dt>TEST</dt></c>");
        qrBridge.sendBarcodes(new String[]{"2300010009009", "2300020008009"});
        // The QR text and each barcode arrive as separate messages, unchanged and in call order.
        assertEquals(List.of("QR0<c><dt>TEST</dt></c>", "2300010009009", "2300020008009"), register.await(3, 5000));
    }

    @Test
    public void simplifiedInvoiceIsPrintedAndThePageToldSo() throws Exception {
        bluetoothRegister();
        JSONObject customer = new JSONObject().put("name", "Minta Kft").put("postCode", "1111")
                .put("city", "Budapest").put("address", "Fo utca 1").put("vatNumber", "12345678-2-42")
                .put("paymentMethod", "cash");
        JSONArray items = new JSONArray().put(new JSONObject().put("name", "Kave").put("price", 617)
                .put("vat", 27).put("quantity", 2));
        bridge.sendSimplifiedInvoice(new JSONObject().put("settings", new JSONObject().put("enum", "SAM4S3"))
                .put("invoiceData", new JSONObject().put("customer", customer).put("items", items)).toString());
        String message = register.received().get(0);
        // The header carries the name, post code, city and address, then two blank fields, then
        // the VAT number. The Kave line totals 617 × 2 = 1234.
        assertTrue(message, message.startsWith("PTG|1\\14|Minta Kft|1111|Budapest|Fo utca 1| | |12345678-2-42\\1|Kave||617.0|2.0|db|1234|C00||"));
        // The cash payment line carries 1235 against the 1234 total.
        assertTrue(message, message.contains("\\6|1|1235")); // cash is rounded to the nearest 5
        WebView webView = activity.findViewById(R.id.webview);
        // Waiting for one message while idling lets the page callback be evaluated before the last
        // script is checked.
        awaitWhileIdling(1);
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("onSimplifiedInvoiceComplete(true)"));
    }
}
