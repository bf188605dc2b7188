package com.lanvozo.sfsidebarapplication.connections.cashregisters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.AEEServerManagerJalveliaV7A;
import com.lanvozo.stubs.cashregisters.AeePrinter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import www.jalvelia.aeedriverlib.AEEService;

/** The Jalvelia V7A fiscal printer, reached through the AEE driver service and its native driver. */
@Config(instrumentedPackages = "www.jalvelia.aeedriverlib",
        shadows = {AeeDriverShadow.class, DriverServerSocketShadow.class})
public class V7ARegisterTest extends CashRegisterAppTest {

    final AeePrinter printer = new AeePrinter();
    ServiceController<AEEService> driverService;

    /** The V7A connection, and the driver service as Android hands it to whoever binds it. */
    @Override
    void beforeStart() {
        AeeDriverShadow.printer = printer;
        connection("aeeprinter_jalvelia_v7a", "");
        Application app = RuntimeEnvironment.getApplication();
        driverService = Robolectric.buildService(AEEService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AEEService.class),
                driverService.get().onBind(new Intent(app, AEEService.class)));
    }

    /** The app starts the driver as it does on start with this connection; it is ready once its ping is answered. */
    private void startDriver(boolean paired) throws Exception {
        new AEEServerManagerJalveliaV7A(activity, preferences).startIfNeeded();
        ShadowLooper.idleMainLooper();
        assertEquals("rd", printer.await("rd", 5000));
        if (paired) {
            assertTrue(new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "AEEPairedData.dat").createNewFile());
        }
    }

    @After
    public void stopDriver() {
        new AEEServerManagerJalveliaV7A(activity, preferences).stop();
        driverService.destroy();
    }

    /** Runs the main looper until check gives true, for up to 5 s. */
    private static void await(Callable<Boolean> check) throws Exception {
        for (int i = 0; i < 100 && !check.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(check.call());
    }

    /** Whether the latest dialog is the success popup with this title. */
    private static boolean successShown(String title) {
        TextView shown = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.successTitle);
        return shown != null && title.contentEquals(shown.getText());
    }

    private static String latestDialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getTitle().toString();
    }

    /** Sends one request from the page and returns the command it became at the printer. */
    private String sent(Consumer<String> bridgeCall, String request, String prefix) throws Exception {
        bridgeCall.accept(request);
        String command = printer.await(prefix, 5000);
        ShadowLooper.idleMainLooper();
        return command;
    }

    private static String request(Object... fields) throws Exception {
        JSONObject request = new JSONObject().put("settings", new JSONObject().put("enum", "V7A"));
        for (int i = 0; i < fields.length; i += 2) request.put((String) fields[i], fields[i + 1]);
        return request.toString();
    }

    private void openSettingsEntry(String key) {
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.cashRegisterSettingsFragment);
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        ((PreferenceFragmentCompat) host.getChildFragmentManager().getPrimaryNavigationFragment())
                .findPreference(key).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void saleReachesThePrinterAndItsReceiptNumberThePageBeforePrinting() throws Exception {
        preferences.edit().putString("cashregister_after_success", "print").commit();
        startDriver(true);
        bridge.sendToCashRegister(sale("V7A"));
        String command = printer.received().get(1);
        assertTrue(command, command.startsWith("ofr\t0\t0\t0\t\u0001\u0001"
                + "sbt\t\tKávé\t\tdb\t\t\tC\t00\t450\t2\t01,0\u0001\u0001sbt\t\tTorta\t\tdb\t\t\tA\t00\t800\t1\t01,0\u0001\u0001"
                + "pmt\t\t\tP\t1700\u0001\u0001pcd\tT\t\u0082\rSORSZAM: 12\n"));
        assertTrue(command, command.endsWith("\u0001\u0001cfr"));

        ShadowLooper.idleMainLooper();
        WebView webView = activity.findViewById(R.id.webview);
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript(), shadowOf(webView).getLastEvaluatedJavascript()
                .endsWith("currentOrder.meta.fiscalReceipt = {\"apNumber\":\"" + AeePrinter.AP_NUMBER + "\",\"receiptNo\":\"00001\"}; }"));
        // The page has taken the receipt number: only now is the order printed.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("var action = 'print';"));
    }

    @Test
    public void dayFunctionsFromThePageGoToThePrinter() throws Exception {
        startDriver(true);
        assertEquals("fod\tP,20000", sent(bridge::sendDayOpen, request("forint", "20000", "euro", ""), "fod"));
        assertEquals("ra\t1\tP,5000", sent(bridge::sendPayIn, request("forint", "5000", "reason", "2", "paymentMethod", "0"), "ra"));
        assertEquals("po\t1\tN,3000", sent(bridge::sendPayOut, request("forint", "3000", "reason", "32", "paymentMethod", "2"), "po"));
        assertEquals("pzrej\t1\t1\t000300012", sent(bridge::sendReprint, request("daynumber", "3", "blokknumber", "12"), "pzrej"));
        assertEquals("pztzejd\t1\t16\t00030003", sent(bridge::sendInquiry, request("type", "5", "daynumber", "3"), "pztzejd"));
        assertEquals("sfr\t" + AeePrinter.AP_NUMBER + "\t151226\tF\t3\t12\t1\t\t\t\t\t\t\t\t\tP\t",
                sent(bridge::sendStorno, request("daynumber", "3", "blokknumber", "12", "reason", "1",
                        "date", "2026-12-15", "cashregisternumber", AeePrinter.AP_NUMBER, "paymentMethod", "1"), "sfr"));
        assertEquals("ofr\t0\t0\t0\tR\t3\t\u0001\u0001sbt\t\tgongyoleg\t\tdb\t\t\tE\t00\t50\t2\t01,0\u0001\u0001crr\t1\tP",
                sent(bridge::sendBottle, request("db50", "2", "ft0", "0", "ft5", "0", "ft18", "0", "ft27", "0"), "ofr"));
        assertEquals("pgr\t1\t19", sent(bridge::sendDayClose, request(), "pgr"));
        await(() -> successShown("Sikeres átküldés!"));

        bridge.sendTest(request());
        await(() -> successShown("Sikeres összeköttetés! AP: " + AeePrinter.AP_NUMBER));
    }

    /** Taps a tile of the cash register screen and returns the dialog it opens. */
    private View openTile(int tile) {
        activity.findViewById(tile).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void screenFunctionsReachThePrinterAndTheStornoKnowsTheApNumber() throws Exception {
        preferences.edit().putString("ORDER_PAGE_SETTINGS", "{\"enum\":\"V7A\"}").commit();
        startDriver(true);
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_cashRegister);
        // The page's QR bridge has no V7A transport: its Bluetooth fallback reports no device first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        openTile(R.id.test_button).findViewById(R.id.test_button).performClick();
        await(() -> successShown("Sikeres összeköttetés! AP: " + AeePrinter.AP_NUMBER));

        View storno = openTile(R.id.storno_button);
        assertEquals(AeePrinter.AP_NUMBER, ((TextView) storno.findViewById(R.id.cashregEditText)).getText().toString());
        ((EditText) storno.findViewById(R.id.daynumber_edit)).setText("3");
        ((EditText) storno.findViewById(R.id.receiptnumber_edit)).setText("12");
        ((EditText) storno.findViewById(R.id.dateEditText)).setText("2026-12-15");
        storno.findViewById(R.id.storno_button).performClick();
        String command = printer.await("sfr", 5000);
        assertTrue(command, command.startsWith("sfr\t" + AeePrinter.AP_NUMBER + "\t151226\tF\t3\t12\t"));
        await(() -> successShown("Sikeres átküldés!"));

        openTile(R.id.receipt_cancel_button).findViewById(R.id.receipt_cancel_confirm_button).performClick();
        assertEquals("celfr", printer.await("celfr", 5000));
    }

    @Test
    public void simplifiedInvoiceTellsThePageItsReceiptNumber() throws Exception {
        startDriver(true);
        JSONObject customer = new JSONObject().put("name", "Minta Kft").put("postCode", "1111").put("city", "Budapest")
                .put("address", "Fő utca 1").put("vatNumber", "12345678-2-42").put("paymentMethod", "cash");
        JSONArray items = new JSONArray().put(new JSONObject().put("name", "Kave").put("price", 450).put("vat", 27).put("quantity", 2));
        bridge.sendSimplifiedInvoice(new JSONObject().put("settings", new JSONObject().put("enum", "V7A")).put("orderId", 41)
                .put("invoiceData", new JSONObject().put("customer", customer).put("items", items)).toString());
        assertEquals("ofr\t0\t0\t0\tI\t12345678242\tMinta Kft\t1111\tBudapest\tFo utca 1\t\t\u0001\u0001"
                + "sbt\t\tKave\t\tdb\t\t\tC\t00\t450\t2\t01,0\u0001\u0001pmt\t\t\tP\t900\u0001\u0001cfr", printer.received().get(1));
        ShadowLooper.idleMainLooper();
        WebView webView = activity.findViewById(R.id.webview);
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript(), shadowOf(webView).getLastEvaluatedJavascript()
                .contains("onSimplifiedInvoiceFiscalSuccess({\"apNumber\":\"" + AeePrinter.AP_NUMBER + "\",\"receiptNo\":\"00001\"})"));
    }

    @Test
    public void pairingFromTheSettingsShowsTheApNumber() throws Exception {
        startDriver(false);
        openSettingsEntry("cashregister_pair_aee");
        AlertDialog passwordDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(passwordDialog).getView()).setText("0");
        passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Sikerült a csatlakozás".equals(latestDialogTitle()));
        assertEquals("AP szám: " + AeePrinter.AP_NUMBER, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("pdbypsw\t0", printer.received().get(1));
        // The pairing lets sales through.
        bridge.sendToCashRegister(sale("V7A"));
        assertTrue(printer.await("ofr", 5000).endsWith("cfr"));
    }

    @Test
    public void advertisementLinesAreSentFromTheSettings() throws Exception {
        startDriver(true);
        openSettingsEntry("cashregister_v7a_advertisement");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.advert_text1_input)).setText("Friss kávé");
        ((EditText) dialog.findViewById(R.id.advert_text2_input)).setText("Viszontlátásra");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("wadvert\t1\nFriss kave\n1\nViszontlatasra", printer.await("wadvert", 5000));
        await(() -> "Hirdetés beállítva!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void footerLinesSavedInTheSettingsArePrintedUnderTheNextReceipt() throws Exception {
        startDriver(true);
        openSettingsEntry("cashregister_v7a_footer_lines");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.footer_line1_input)).setText("Köszönjük!");
        ((SwitchCompat) dialog.findViewById(R.id.footer_line1_center_switch)).setChecked(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Lábléc sorok mentve!", ShadowToast.getTextOfLatestToast());
        bridge.sendToCashRegister(sale("V7A"));
        String command = printer.await("ofr", 5000);
        assertTrue(command, command.endsWith("\n \r" + String.format("%-50s", "Koszonjuk!") + "\u0001\u0001cfr"));
    }
}
