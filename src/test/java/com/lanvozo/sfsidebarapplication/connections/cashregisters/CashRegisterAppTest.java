/*
 * Base class for tests that start the app with the cash register turned on. Before each test it
 * stores settings that enable the register, show a popup after success and remove the send delays.
 * It then lets a subclass add settings through beforeStart, starts MainActivity and takes the
 * page's cashRegInterface bridge. The socket and serial shadows in the Config annotation carry the
 * app's traffic to the FiscalRegister field, whose received messages subclasses assert. Helpers
 * build a sample sale, choose a connection, wait on the main looper for popups or messages, and
 * drive the cash register screen's dialogs.
 */
package com.lanvozo.sfsidebarapplication.connections.cashregisters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.SerialLineShadow;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceCashReg;
import com.lanvozo.stubs.cashregisters.FiscalRegister;
import com.lanvozo.stubs.stockserver.RefusingStockServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

/** Starts the app with the cash register on, and a stand-in register for its jobs to reach. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {RegisterSocketShadow.class, SerialLineShadow.class})
public abstract class CashRegisterAppTest {

    RefusingStockServer stockServer;
    // JUnit makes a new instance for each test, so each test gets its own register. stop closes
    // it.
    final FiscalRegister register = new FiscalRegister();
    SharedPreferences preferences;
    WebInterfaceCashReg bridge;
    MainActivity activity;

    @Before
    public void startApp() throws Exception {
        stockServer = new RefusingStockServer(0);
        preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        preferences.edit()
                .putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort())
                .putBoolean("cashregister_enabled", true)
                .putString("cashregister_after_success", "message-popup")
                .putInt("cashregister_delay", 0)
                .putInt("cashregister_delay_between_messages", 0)
                .commit();
        // Runs after the base settings are committed and before the activity is built, so
        // overrides made there are in place when the app starts.
        beforeStart();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        WebView webView = activity.findViewById(R.id.webview);
        // The cast holds only if the app registered a WebInterfaceCashReg under this name.
        bridge = (WebInterfaceCashReg) shadowOf(webView).getJavascriptInterface("cashRegInterface");
    }

    /** Settings that the app reads as it starts. */
    void beforeStart() throws Exception {
    }

    @After
    public void stop() throws Exception {
        // Closed in the reverse order of their use, register first. The stock server opened in
        // startApp is closed last.
        register.close();
        stockServer.close();
    }

    /** One espresso and one cake at 27% and 5%, paid in cash. */
    static String sale(String codeType) throws Exception {
        // Worked totals: 2 × 450 = 900 for the espresso at 27% and 1 × 800 = 800 for the cake at
        // 5%. These match the vatTable entries and the 1700 cash payment.
        JSONObject cart = new JSONObject()
                .put("1", new JSONObject().put("name", "Kávé").put("quantity", 2).put("discountedPrice", 450)
                        .put("serviceFeeAmount", 0).put("vat", 27))
                .put("2", new JSONObject().put("name", "Torta").put("quantity", 1).put("discountedPrice", 800)
                        .put("serviceFeeAmount", 0).put("vat", 5));
        // indexes maps the VAT rate 27 to index 1 and 5 to index 2, which subclasses see in the
        // item fields of the expected messages. codeType chooses which register format the sale is
        // built for.
        JSONObject settings = new JSONObject().put("enum", codeType).put("groupByVat", false)
                .put("multiplyPrice", false).put("indexes", new JSONObject().put("27", 1).put("5", 2));
        return new JSONObject().put("settings", settings).put("cart", cart).put("orderToGo", false)
                .put("payments", new JSONObject().put("cash", 1700)).put("receiptNumber", "12")
                .put("vatTable", new JSONObject().put("27", 900).put("5", 800))
                .put("serviceFeeTable", new JSONObject()).toString();
    }

    // Writes the same address under the IP and the serial keys, so one call serves TCP, serial and
    // Bluetooth types alike.
    void connection(String type, String address) {
        preferences.edit().putString("cashregister_connection_type", type)
                .putString("cashregister_ip_address", address)
                .putString("cashregister_serial_address", address).commit();
    }

    /** A paired Bluetooth register named PTG, selected as the connection. */
    void bluetoothRegister() {
        // The permission is granted before the bonded set is filled, so the app can list the
        // device by name.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("PTG");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        // The shadow's register field is static. Assigning it here joins sockets opened in this
        // test to this test's register.
        RegisterSocketShadow.register = register;
        connection("bluetooth", "");
        // The register is picked by its device name PTG, not by hardware address.
        preferences.edit().putString("cashregister_address", "PTG").commit();
    }

    /** Waits up to 5 s (running the main looper) for a popup, and checks its title. */
    static void assertPopup(String title) throws InterruptedException {
        // Up to 100 rounds of 50 ms, so about 5 s, stopping at the first dialog of any kind. One
        // more idle lets the dialog's content be set before its title is read.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestDialog() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
    }

    /** Waits for count messages while the main looper runs (HTTP replies and popups are delivered there). */
    List<String> awaitWhileIdling(int count) throws InterruptedException {
        // Stops early once count messages are in. It then waits 200 ms and idles again, so late
        // extra messages are included too. The returned list can hold more or fewer than count.
        for (int i = 0; i < 100 && register.received().size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        return register.received();
    }

    /** Opens the screen, taps the tile and returns the dialog it shows. */
    View open(int tile) {
        // Navigates to the cash register screen on every call, then taps the tile. The latest
        // dialog's decor view is returned so that type and tap can find fields by id.
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_cashRegister);
        ShadowLooper.idleMainLooper();
        activity.findViewById(tile).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    // Sets the text directly. No key events or focus changes are simulated.
    static void type(View dialog, int field, String text) {
        ((EditText) dialog.findViewById(field)).setText(text);
    }

    static void tap(View dialog, int button) {
        // Idling after the click runs whatever the click posted to the main looper before the next
        // step.
        dialog.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }
}
