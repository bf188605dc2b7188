/*
 * Sends requests through the page's cashRegInterface bridge for many code types and checks, in
 * order, the messages the register receives over Bluetooth, TCP or a USB serial line. request
 * builds the settings object the bridge expects, with a fixed VAT-rate index map, and appends
 * field pairs. message waits for the test's count-th message. Sales reuse the base class's sample
 * sale. Some tests also check the success popup or the JavaScript the page is asked to run.
 */
package com.lanvozo.sfsidebarapplication.connections.cashregisters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.SerialLineShadow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * The code types that the sale and function tests beside this one leave out: the other Jalvelia
 * registers (SIMPLE, WIFI, V5), the SAM4S and SAM4S2 functions, and the connection test of the
 * barcode registers, each from the page's cashRegInterface bridge.
 */
public class CashRegisterCodeTypesTest extends CashRegisterAppTest {

    private static final String AEE = "http://www.jalvelia.com/AEE|";

    /**
     * fields must alternate name and value. An odd count makes fields[i + 1] run past the end and
     * throw. The index map sends rates 0, 5 and 27 to indexes 4, 2 and 1, which is the source of
     * the index fields in the expected messages.
     */
    private static String request(String codeType, Object... fields) throws Exception {
        JSONObject settings = new JSONObject().put("enum", codeType)
                .put("indexes", new JSONObject().put("0", 4).put("5", 2).put("27", 1));
        JSONObject request = new JSONObject().put("settings", settings);
        for (int i = 0; i < fields.length; i += 2) request.put((String) fields[i], fields[i + 1]);
        return request.toString();
    }

    /** The register's count-th message, once it has arrived. */
    private String message(int count) throws InterruptedException {
        // Waits up to 10 s. At least count messages must have arrived, since a request can send
        // more than one and later ones may already be in.
        List<String> received = register.await(count, 10000);
        assertTrue(received.toString(), received.size() >= count);
        return received.get(count - 1);
    }

    @Test
    public void simpleSaleOverBluetooth() throws Exception {
        bluetoothRegister();
        bridge.sendToCashRegister(sale("SIMPLE"));
        // The espresso reads index 1, price 450, quantity 2, and the cake reads index 2, price
        // 800, quantity 1. Both follow the sale's map of rate 27 to 1 and rate 5 to 2.
        assertEquals(AEE + "SLD||||||2|Kávé|1|450|2|Torta|2|800|1|P", message(1));
        assertPopup("Sikeres átküldés!");
    }

    @Test
    public void wifiSaleOverTcp() throws Exception {
        // startTcp gives the port on which the register listens, and it is stored as the
        // connection address.
        connection("aeeprinter_sam4s_windows", "127.0.0.1:" + register.startTcp());
        bridge.sendToCashRegister(sale("WIFI"));
        // Same items as the SIMPLE sale, with one more empty field before them and a trailing
        // separator.
        assertEquals(AEE + "SLD|||||||2|Kávé|1|450|2|Torta|2|800|1|P|", message(1));
        assertPopup("Sikeres átküldés!");
    }

    @Test
    public void v5SalePrintsTheReceiptNumberInLargeDigits() throws Exception {
        bluetoothRegister();
        bridge.sendToCashRegister(sale("V5"));
        // The receipt number 12 is sent as four lines of large digits, the same lines
        // AsciiArtGenerator gives for 12, after a field holding that line count.
        assertEquals(AEE + "SLD|||4| #  ###|##    #| #  #  |### ###||||2|Kávé|1|450|2||Torta|2|800|1||P|", message(1));
        assertPopup("Sikeres átküldés!");
    }

    @Test
    public void v8SaleWaitsForTheRegistersAnswerWhenSetTo() throws Exception {
        bluetoothRegister();
        // With waiting turned on, the sale goes out as SLT instead of SLD.
        preferences.edit().putBoolean("cashregister_wait_for_response", true).commit();
        bridge.sendToCashRegister(sale("V8"));
        assertTrue(message(1).startsWith(AEE + "SLT|"));
        assertPopup("Sikeres átküldés!");
    }

    @Test
    public void jalveliaDayOpeningCashMovementsAndDayClosing() throws Exception {
        bluetoothRegister();
        bridge.sendDayOpen(request("V5", "forint", "20000", "euro", "100"));
        // 20000 forints and 100 euros appear in separate fields of the opening message.
        assertEquals(AEE + "OP|LOCA||20000|CY00||100", message(1));
        bridge.sendPayIn(request("V5", "forint", "5000", "reason", "7", "paymentMethod", "0"));
        assertEquals(AEE + "RA|7||||LOCA|5000", message(2));
        bridge.sendPayOut(request("V5", "forint", "3000", "reason", "2", "paymentMethod", "0"));
        assertEquals(AEE + "PO|2||||LOCA|3000", message(3));
        bridge.sendDayClose(request("V5"));
        // Each call is answered with the next message, so message(n) matches the n-th bridge call.
        assertEquals(AEE + "DC||||1", message(4));
    }

    @Test
    public void jalveliaReprintQueryAndStorno() throws Exception {
        bluetoothRegister();
        bridge.sendReprint(request("V8", "daynumber", "4", "blokknumber", "31"));
        // Day 4 and receipt 31 are packed into one field as 0004 followed by 00031.
        assertEquals(AEE + "PEJ|5|1|000400031", message(1));
        bridge.sendInquiry(request("V8", "type", "5", "daynumber", "7"));
        assertEquals(AEE + "PEJ|3|00001000|00070007", message(2));
        bridge.sendStorno(request("V8", "daynumber", "4", "blokknumber", "31", "reason", "2"));
        assertEquals(AEE + "STORNO|4|31|2|||||", message(3));
    }

    @Test
    public void v8BottleBackAndConnectionTest() throws Exception {
        bluetoothRegister();
        bridge.sendBottle(request("V8", "db50", "3", "ft0", "0", "ft5", "0", "ft18", "0", "ft27", "120"));
        // db50 of 3 and ft27 of 120 each give one line. The zero amounts give none.
        assertEquals(AEE + "BOTTLE|3|2|1|Göngyöleg|4|50|3|1|Göngyöleg|1|120|1", message(1));
        bridge.sendTest(request("V8"));
        assertEquals(AEE + "EDN||Sikeres osszekottetes||SampleVendor", message(2));
    }

    @Test
    public void jalveliaSaleThenPrintAsksThePageToPrint() throws Exception {
        bluetoothRegister();
        // With print as the after-success action, the page is asked to print instead of a popup
        // being shown.
        preferences.edit().putString("cashregister_after_success", "print").commit();
        bridge.sendToCashRegister(sale("V8"));
        register.await(1, 5000);
        // The sale message has arrived. Idling lets the app evaluate the script it posted to the
        // WebView.
        ShadowLooper.idleMainLooper();
        WebView webView = activity.findViewById(R.id.webview);
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("var action = 'print';"));
    }

    /**
     * A single item with a total of 903 and VAT code C00, shared by both storno tests.
     */
    private static JSONArray stornoItems() throws Exception {
        return new JSONArray().put(new JSONObject().put("name", "Kave").put("total", "903").put("afa", "C00"));
    }

    @Test
    public void sam4sCashMovementsOverTcp() throws Exception {
        connection("aeeprinter_sam4s_windows", "127.0.0.1:" + register.startTcp());
        bridge.sendPayIn(request("SAM4S", "forint", "5000", "reason", "7", "paymentMethod", "1"));
        assertEquals("PTG|1\\9|0|1|7|5000", message(1));
        bridge.sendPayOut(request("SAM4S", "forint", "3000", "reason", "2", "paymentMethod", "2"));
        assertEquals("PTG|1\\9|1|2|2|3000", message(2));
        assertPopup("Sikeres átküldés!");
    }

    @Test
    public void sam4sStornoBottleBackAndConnectionTestOverTcp() throws Exception {
        connection("aeeprinter_sam4s_windows", "127.0.0.1:" + register.startTcp());
        // Payment method 1 is paid in cash here, so the 903 total is settled as 905. The Bluetooth
        // storno test uses method 2 and keeps 903.
        bridge.sendStorno(request("SAM4S", "daynumber", "4", "blokknumber", "31", "reason", "2", "date", "2026-12-15",
                "time", "10:20", "cashregisternumber", "a21800001", "paymentMethod", "1", "items", stornoItems()));
        // Cash is rounded to 5 forints.
        assertEquals("PTG|1\\7|0| | | | | | | |2026.12.15.10:20|NY/A21800001/0004/00031|S2"
                + "\\1|Kave||903|1|db|903|C00||\\6|1|905", message(1));
        bridge.sendBottle(request("SAM4S", "db50", "3", "ft0", "0", "ft5", "0", "ft18", "0", "ft27", "120"));
        // 3 × 50 = 150 and 1 × 120 = 120, giving a total of 270.
        assertEquals("PTG|1\\8\\2|Göngyöleg||50|3|db|150|E02||\\2|Göngyöleg||120|1|db|120|C02||\\6|1|270", message(2));
        bridge.sendTest(request("SAM4S"));
        // The connection test sells one line at price 0, so the payment is 0 too.
        assertEquals("PTG|1\\1|sikeres összekötetés!||1|0|db|0|A00||\\6|1|0", message(3));
    }

    @Test
    public void sam4s2DayOpeningCashMovementsAndDayClosingWaitForTheRegister() throws Exception {
        bluetoothRegister();
        // An empty euro amount leaves only the forint value in the message.
        bridge.sendDayOpen(request("SAM4S2", "forint", "20000", "euro", ""));
        assertEquals("PTG|1\\10|20000", message(1));
        bridge.sendPayIn(request("SAM4S2", "forint", "5000", "reason", "7", "paymentMethod", "1"));
        assertEquals("PTG|1\\9|0|1|7|5000", message(2));
        bridge.sendPayOut(request("SAM4S2", "forint", "3000", "reason", "2", "paymentMethod", "1"));
        assertEquals("PTG|1\\9|1|1|2|3000", message(3));
        // Day closing is sent with the code type SAM4S3, and the short closing message is
        // expected.
        bridge.sendDayClose(request("SAM4S3"));
        assertEquals("PTG|1\\11", message(4));
    }

    @Test
    public void sam4s2StornoBottleBackAndConnectionTest() throws Exception {
        bluetoothRegister();
        bridge.sendStorno(request("SAM4S2", "daynumber", "4", "blokknumber", "31", "reason", "2", "date", "2026-12-15",
                "time", "10:20", "cashregisternumber", "A21800001", "paymentMethod", "2", "items", stornoItems()));
        assertEquals("PTG|1\\7|0| | | | | | | |2026.12.15.10:20|NY/A21800001/0004/00031|S2"
                + "\\1|Kave||903|1|db|903|C00||\\6|2|903", message(1));
        bridge.sendBottle(request("SAM4S2", "db50", "0", "ft0", "0", "ft5", "40", "ft18", "0", "ft27", "0"));
        // Only ft5 is non-zero, so a single 40-forint line is sent, with a payment of 40.
        assertEquals("PTG|1\\8\\2|Göngyöleg||40|1|db|40|A02||\\6|1|40", message(2));
        bridge.sendTest(request("SAM4S2"));
        assertEquals("PTG|1\\1|sikeres összekötetés!||1|0|db|0|A00||\\6|1|0", message(3));
    }

    @Test
    public void barcodeRegistersSellTheTestPluForOneForint() throws Exception {
        bluetoothRegister();
        // Expected start of each type's barcode for PLU 3. Every barcode must be exactly one digit
        // longer than its prefix.
        String[][] expected = {{"ELCOM", "240003000001"}, {"JOTA", "230003000001"}, {"OPTIMA", "260003000001"},
                {"FISCAL", "290300000100"}, {"SENTO", "2000000000000300000010000000000001"}};
        int count = 0;
        for (String[] type : expected) {
            bridge.sendTest(request(type[0], "plu", "3"));
            String barcode = message(++count);
            assertTrue(type[0] + ": " + barcode, barcode.startsWith(type[1]) && barcode.length() == type[1].length() + 1);
        }
        // After the five barcodes a sixth message follows without another request.
        assertEquals("#b080", message(++count));
        bridge.sendTest(request("CC"));
        // CC sends an XML receipt behind a QR prefix instead of a barcode.
        assertTrue(message(++count).startsWith("QR0<c><dt>PRINTRECEIPT</dt><d>"));
    }

    @Test
    public void elcom2AndJotaConnectionTestsOverProlificUsb() throws Exception {
        // The serial line reports the given vendor and product ids and is joined to this test's
        // register.
        SerialLineShadow.attach(RuntimeEnvironment.getApplication(), register.serialLine(), 0x067b, 0x2303);
        connection("serial_prolific", "/dev/bus/usb");
        bridge.sendTest(request("ELCOM2"));
        // The ELCOM2 test sends at least six messages: the third must be the sale item, the fifth
        // the payment and the sixth the disconnect.
        assertEquals("DISCONNECT\tREQ", message(6));
        assertTrue(register.received().get(2), register.received().get(2).startsWith("SALEITEM\tREQ\tlanvozo_teszt\t1\t"));
        assertEquals("PAYMENT\tREQ\t0\tC", register.received().get(4));
        assertPopup("Sikeres átküldés!");
        bridge.sendTest(request("JOTAE", "plu", "3"));
        // The JOTAE barcode is the seventh message of the test.
        assertTrue(message(7).startsWith("230003000001"));
        // JOTAK10 sends the barcode, clears the input with three key presses and closes the receipt with three.
        bridge.sendTest(request("JOTAK10", "plu", "3"));
        assertTrue(message(8).startsWith("230003000001"));
        // Waits for up to 20 messages. Indexes 8 and 18 must hold the key frames named in the
        // assertions.
        List<String> received = register.await(20, 10000);
        // Each press is a touch-key frame with control characters between its fields.
        assertTrue(received.get(8), received.get(8).replaceAll("\\p{Cntrl}", "").contains("VKOGA50B170C1"));
        assertTrue(received.get(18), received.get(18).replaceAll("\\p{Cntrl}", "").contains("VKOGA190B440C1"));
    }
}
