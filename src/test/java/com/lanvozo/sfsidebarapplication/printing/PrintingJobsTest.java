package com.lanvozo.sfsidebarapplication.printing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceCopyPrint;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceDantsuPrint;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceKDS;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceLocalPrint;
import com.lanvozo.stubs.kds.KitchenDisplay;
import com.lanvozo.stubs.printers.NetworkReceiptPrinter;
import com.lanvozo.stubs.stockserver.RefusingStockServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Print jobs from the page's bridges and the local print server to a network printer stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = RenderingWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintingJobsTest {
    /**
     * The receipt HTML shared by the bridge, server and queue tests; the jobs are checked for its
     * rendered dots.
     */
    private static final String RECEIPT = "<p>Asztal 4</p><p>2 x Espresso</p><p>Összesen: 1200 Ft</p>";

    /** The receipt layout switches that the page always sends. */
    private static final String FLAGS = "printBlokkTitle:true,printBlokkSimpleTitle:true,printTable:true,printUsers:true,"
            + "printblokkNumber:true,printblokkNumberBig:false,printService:false,printPrices:false,printProdComment:false,"
            + "printProdCommentBold:false,productFirstWordBold:false,printCurrencyRates:false,printVAT:false,printCompany:false,"
            + "printCustomerName:false,printAddress:false,printComment:false,printOrderTimedate:false,printMoreToPay:false,"
            + "printPaymentMethod:false,printLabels:false,printLabelsAdv:false";

    private RefusingStockServer stockServer;
    private NetworkReceiptPrinter printer;
    private MainActivity activity;

    /**
     * Returns the main web view, whose registered bridges the tests call directly.
     */
    private WebView startApp(Map<String, Object> settings) throws Exception {
        stockServer = new RefusingStockServer(0);
        printer = new NetworkReceiptPrinter(9100);
        android.content.SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort())
                .putString("printer_address", "127.0.0.1")
                .putString("printer_connection_type", "wifi")
                .putInt("print_delay", 0);
        // Booleans are saved as booleans and every other value is cast to String, so a value of
        // any other type throws ClassCastException here.
        settings.forEach((key, value) -> {
            if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
            else editor.putString(key, (String) value);
        });
        editor.commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity.findViewById(R.id.webview);
    }

    @After
    public void stop() throws Exception {
        if (activity != null) activity.getSFServer().stop(); // the next test's app listens on the same port
        if (printer != null) printer.close();
        if (stockServer != null) stockServer.close();
    }

    /** Runs the main looper until the printer has a job, so the printing thread's renders go on. */
    private byte[] awaitPrintedJob() throws Exception {
        for (int i = 0; i < 300; i++) { // up to 15 s: the first render in a JVM is slow
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            byte[] job = printer.awaitJob(50);
            if (job != null) return job;
        }
        throw new AssertionError("the printer received no job");
    }

    /** Opens a settings screen and gives its fragment. */
    private PreferenceFragmentCompat openSettings(int screen) {
        // Idling the main looper after navigating lets the fragment transaction run, so the
        // fragment read next is the new screen.
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(screen);
        ShadowLooper.idleMainLooper();
        return (PreferenceFragmentCompat) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main)).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void pagePrintsHtmlOnTheMainWifiPrinter() throws Exception {
        // The Map.of values mix String and Boolean, as the branch in startApp expects.
        WebView page = startApp(Map.of("printer_driver", "dantsu", "printer_internal", true));
        WebView hidden = activity.findViewById(R.id.hiddenwebviewMain);
        shadowOf(hidden).performSuccessfulPageLoadClientCallbacks();
        WebInterfaceDantsuPrint bridge = (WebInterfaceDantsuPrint) shadowOf(page).getJavascriptInterface("dantsuPrintInterface");
        bridge.print(RECEIPT);
        byte[] job = awaitPrintedJob();
        // ESC @ takes job[0] and job[1], and GS v 0 with its mode takes job[2] to job[5]. So
        // job[6] is the low byte of the row width in bytes: 48 × 8 = 384 dots.
        assertEquals(0x1B, job[0]); // ESC @ first, then the receipt as a 384-dot raster image
        assertEquals(48, job[6]);
        assertTrue(NetworkReceiptPrinter.blackDots(job) > 100);

        // The hoin driver, as the settings switch to it, keeps its connection open between jobs.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("printer_driver", "hoin").commit();
        MainApplication.MAIN_APPLICATION.reinitPeripherals();
        Thread.sleep(500); // it connects on its own thread
        ShadowLooper.idleMainLooper();
        bridge.print(RECEIPT);
        assertTrue(NetworkReceiptPrinter.blackDots(awaitPrintedJob()) > 100);
    }

    @Test
    public void copyPrintGoesThroughTheQueueToTheSimpleDriverPrinter() throws Exception {
        WebView page = startApp(Map.of("printer_driver", "simpledriver", "printer_size", "80"));
        WebInterfaceCopyPrint copyPrint = (WebInterfaceCopyPrint) shadowOf(page).getJavascriptInterface("copyPrintInterface");
        // The copy print goes through activity.getPrintingQueue(), whose success counter the test
        // polls below.
        copyPrint.print(RECEIPT);

        byte[] job = awaitPrintedJob();
        // The simpledriver job opens with the status request byte 0x10, before the image.
        assertEquals(0x10, job[0]); // status request first
        assertTrue(NetworkReceiptPrinter.blackDots(job) > 100);
        long until = System.currentTimeMillis() + 5000; // counted once the driver closes the link
        // Polled in real time, not looper time, for up to 5 s.
        while (activity.getPrintingQueue().getTotalSuccessfulJobCount() == 0 && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        assertEquals(1, activity.getPrintingQueue().getTotalSuccessfulJobCount());

        // The page's own print has no main printer with this driver.
        ((WebInterfaceDantsuPrint) shadowOf(page).getJavascriptInterface("dantsuPrintInterface")).print(RECEIPT);
        assertEquals("Nem található nyomtató!", shownMessage());

        // A printer that can't be reached is named so after the queue's three tries.
        printer.close();
        // With the printer closed, nothing listens on 9100, so every connection try fails.
        copyPrint.print(RECEIPT);
        // The dialog from the previous step is still the latest, so shownMessage has a dialog to
        // read until the new message replaces it. The loop runs up to 200 rounds of 100 ms looper
        // time and a 20 ms sleep.
        for (int i = 0; i < 200 && !shownMessage().endsWith("nyomtatóval!"); i++) { // the tries are 1 s apart
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(shownMessage(), shownMessage().endsWith(":\nNem sikerült a kapcsolat létesítése a nyomtatóval!"));
    }

    private static String shownMessage() {
        ShadowLooper.idleMainLooper();
        // Needs at least one shown dialog; if getLatestDialog is null, this line throws.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Same shape as PrintServerTest's request, but the body is always JSON and no Origin header is
     * sent.
     */
    private static HttpURLConnection request(String method, String path, String json) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:5000" + path).openConnection();
        http.setRequestMethod(method);
        http.setRequestProperty("Connection", "close"); // no pooled link to an earlier test's server
        if (json != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            http.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Sends the request and waits for the status, so callers can read the body afterwards.
        http.getResponseCode();
        return http;
    }

    @Test
    public void kitchenTicketsSentToTheLocalPrintServerReachTheNamedPrinter() throws Exception {
        startApp(Map.of("printer_internal", true));
        // The printer settings' switch starts the server; their multi-printer page saves the kitchen printer as slot 1.
        PreferenceFragmentCompat printerSettings = openSettings(R.id.nav_printerSettings);
        printerSettings.findPreference("printer_enable_server").performClick();
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.multiPrinterSettings);
        ShadowLooper.idleMainLooper();
        TableRow row = (TableRow) ((TableLayout) activity.findViewById(R.id.printer_table_layout)).getChildAt(0);
        ((EditText) row.getChildAt(1)).setText("Konyha");
        ((EditText) row.getChildAt(2)).setText("127.0.0.1");
        ((Spinner) row.getChildAt(3)).setSelection(1);
        // Saving turns the edited row into the slot 1 printer that the server then looks up by
        // name.
        activity.findViewById(R.id.save_button).performClick();

        assertEquals("alive!", new String(request("GET", "/alive", null).getInputStream().readAllBytes()));
        HttpURLConnection options = request("OPTIONS", "/", null);
        assertEquals(204, options.getResponseCode());
        assertEquals("*", options.getHeaderField("Access-Control-Allow-Origin"));

        // htmlCodes and printerNames share the key "1", which pairs this HTML with the printer
        // named Konyha.
        assertEquals(200, request("POST", "/", "{\"htmlCodes\":{\"1\":\"" + RECEIPT + "\"},"
                + "\"printerNames\":{\"1\":\"Konyha\"}}").getResponseCode());
        assertTrue(NetworkReceiptPrinter.blackDots(awaitPrintedJob()) > 100);
        // The GET form takes the printer name as the query key and the URL-encoded HTML as its
        // value.
        assertEquals(200, request("GET", "/get?Konyha=" + URLEncoder.encode(RECEIPT, "UTF-8"), null).getResponseCode());
        assertTrue(NetworkReceiptPrinter.blackDots(awaitPrintedJob()) > 100);

        // "Pult" names no configured printer. The response isn't checked, only the dialog that
        // names the missing printer.
        request("GET", "/get?Pult=x", null);
        assertTrue(shownMessage(), shownMessage().contains("Nincs beállítva \"Pult\" nevű nyomtató"));
    }

    @Test
    public void tableOrderPrintsTheReceiptAndSendsTheKitchenTicketToThePrintServer() throws Exception {
        // Slot 1 holds an 80 mm kitchen printer at the same address as the main printer, and the
        // server switch is on, so both outputs reach the one NetworkReceiptPrinter.
        WebView page = startApp(Map.of("printer_driver", "dantsu", "printer_internal", true, "printer_enable_server", true,
                "multi_1_printer_name", "Konyha", "multi_1_printer_address", "127.0.0.1",
                "multi_1_printer_connection_type", "wifi", "multi_1_printer_size", "80"));
        shadowOf((WebView) activity.findViewById(R.id.hiddenwebviewMain)).performSuccessfulPageLoadClientCallbacks();
        WebInterfaceLocalPrint localPrint = (WebInterfaceLocalPrint) shadowOf(page).getJavascriptInterface("localPrintInterface");
        // An order in the relaxed object syntax the page sends: 2 × 1500 of Pizza and 1 × 900 of
        // drink, 3900 in all, matching totalSum.
        String order = "{type:1,title:'Order',totalSum:3900,payingAmount:0,courier:'-',orderToGo:false,labels:'',user:'Anna',"
                + "blokkNumber:'12',table:{name:'4'},customer:{name:'',address:'',phone:''},serviceFeeTable:{},vatTable:{},"
                + "savedObjects:{f1:{category:'Pizza',name:'Margherita',quantity:2,price:1500,currency:'HUF',serviceFeeAmount:0,comment:''},"
                + "d1:{category:'Sör',name:'Sör',quantity:1,price:900,currency:'HUF',serviceFeeAmount:0,comment:''}}}";
        String receipt = "{enum_table:4,printNoBlokk:1,bodyStyle:'',blokkHeader:'',blokkComment:'Köszönjük!',"
                + "printFood:true,printDrink:true," + FLAGS + "}";
        // The kitchen print takes the Pizza category only, goes to the local server at
        // printCommand, and is addressed to the Konyha printer.
        String kitchen = "{k:{printCategories:['Pizza'],printNoBlokk:1,printCommand:'http://127.0.0.1:5000/',"
                + "printerName:'Konyha',bodyStyle:'',blokkComment:'',printFood:false,printDrink:false," + FLAGS + "}}";
        localPrint.print(order, receipt, kitchen, "{defaultCurrency:'HUF',language:'hu-HU'}");

        // The receipt on the 58 mm main printer (48 bytes a raster row), the ticket on the 80 mm kitchen printer (72).
        java.util.Set<Integer> rowBytes = new java.util.HashSet<>();
        // The two jobs may come in either order, so their row widths are collected into a set.
        for (int i = 0; i < 2; i++) {
            byte[] job = awaitPrintedJob();
            assertTrue(NetworkReceiptPrinter.blackDots(job) > 100);
            int at = 0;
            while (job[at] != 0x1D || job[at + 1] != 0x76) at++;
            // The scan above stops at GS v (0x1D 0x76). Four bytes on is the low byte of the
            // raster row width: 48 for 384 dots, 72 for 576.
            rowBytes.add((int) job[at + 4]);
        }
        assertEquals(java.util.Set.of(48, 72), rowBytes);

        // With printCommand emptied, the kitchen print has no destination, and a dialog must say
        // so.
        localPrint.print(order, receipt.replace("enum_table:4", "enum_table:2"), kitchen.replace("http://127.0.0.1:5000/", ""),
                "{defaultCurrency:'HUF',language:'hu-HU'}");
        assertEquals("Nincs megadva nyomtatási parancs!", shownMessage());

        // Without the drinks only part of the order is listed, so no discount is derived from its total.
        localPrint.print(order, receipt.replace("printDrink:true", "printDrink:false"), "{}", "{defaultCurrency:'HUF',language:'hu-HU'}");
        // The kitchen settings are "{}", so the one job awaited here is the receipt.
        awaitPrintedJob();
        // Checks the HTML last loaded into the hidden main web view, not the printed bitmap.
        String html = shadowOf((WebView) activity.findViewById(R.id.hiddenwebviewMain)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Margherita") && !html.contains("Sör") && !html.contains("Kedvezmény"));
    }

    @Test
    public void kitchenDisplaysReceiveTheOrder() throws Exception {
        // try-with-resources closes the display even when an assertion fails.
        try (KitchenDisplay display = new KitchenDisplay(9437)) {
            // Two newline-separated addresses that both reach the display on 9437, so the same
            // order must arrive twice.
            WebView page = startApp(Map.of("kitchendisplay_ips", "127.0.0.1\nlocalhost"));
            ((WebInterfaceKDS) shadowOf(page).getJavascriptInterface("kdsInterface")).sendOrder("{\"table\":\"4\",\"items\":[\"Margherita\"]}");
            for (int i = 0; i < 2; i++) {
                String order = null;
                // Up to 50 rounds of 100 ms looper time and a 50 ms wait for each expected order.
                for (int wait = 0; wait < 50 && order == null; wait++) {
                    ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                    order = display.awaitOrder(50);
                }
                assertEquals("{\"table\":\"4\",\"items\":[\"Margherita\"]}", order);
            }
        }
    }

    @Test
    public void testPageReachesEachWifiDriversPrinter() throws Exception {
        startApp(Map.of("printer_driver", "dantsu"));
        PreferenceFragmentCompat settings = openSettings(R.id.nav_printerSettings);
        Preference testPage = settings.findPreference("printer_test_page");
        // Every driver prints to the same wifi printer. The preference is enabled again before
        // each click because performClick ignores it while disabled.
        for (String driver : new String[] {"dantsu", "simpledriver", "jumper", "escposcoffee"}) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("printer_driver", driver).commit();
            testPage.setEnabled(true);
            testPage.performClick();
            byte[] job = awaitPrintedJob();
            // 300 × 600 / 8 = 22500 bytes for the image alone, so the job must be longer than
            // that.
            assertTrue(driver, job.length > 300 * 600 / 8); // the 300 x 600 test image, one bit a dot
        }
        // The driver is still escposcoffee from the last loop pass, so this click must only show
        // the dialog.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("printer_connection_type", "usb").commit();
        testPage.setEnabled(true);
        testPage.performClick();
        assertEquals("A kiválasztott illesztőprogram (escposcoffee) nem támogatja a kiválasztott kapcsolati módot (usb)", shownMessage());
    }

    @Test
    public void developerPrinterCommandsReachThePrinter() throws Exception {
        startApp(Map.of("printer_driver", "simpledriver"));
        PreferenceFragmentCompat settings = openSettings(R.id.nav_developerSettings);

        settings.findPreference("developer_printer_beep_test").performClick();
        // The beep test must send exactly these four bytes and nothing more.
        assertArrayEquals(new byte[] {0x1B, 0x42, 3, 2}, awaitPrintedJob());

        settings.findPreference("developer_printer_status_query").performClick();
        // DLE EOT 2, a status query; the dialog below must report a one-byte answer.
        assertArrayEquals(new byte[] {0x10, 0x04, 0x02}, awaitPrintedJob());
        ShadowLooper.idleMainLooper();
        boolean answerShown = false;
        // The answer is matched by its message among all shown dialogs, so a dialog opened after
        // it doesn't hide it.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            answerShown |= dialog instanceof AlertDialog
                    && "Válasz (1 byte): 12".equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
        }
        assertTrue(answerShown);

        settings.findPreference("developer_printer_custom_command").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("1b 40, 0x0A");
        // The text set above mixes bare hex, a 0x prefix and a comma, and must still become the
        // three bytes checked below.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertArrayEquals(new byte[] {0x1B, 0x40, 0x0A}, awaitPrintedJob());
    }
}
