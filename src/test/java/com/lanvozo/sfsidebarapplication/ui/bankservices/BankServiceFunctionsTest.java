/*
 * Drives the app's bank-card functions grid against test terminals and checks the popup text each
 * function produces. Each test resets the app's singletons. open() then writes the vendor's
 * preferences, builds MainActivity, makes one card payment through the page's JavaScript interface
 * with pay(), and navigates to the functions screen. run() taps one function's cell, fills the
 * dialog, presses its first visible button and polls the main looper until new popups appear.
 * Cable terminals are plugged in through SerialLineShadow, and network terminals listen on a local
 * port given as the card-payment address.
 */
package com.lanvozo.sfsidebarapplication.ui.bankservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.webkit.WebView;

import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.SerialLineShadow;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.hellopay.Hellopay;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.novopayment.Novopayment;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.simplepay.SimplepayCable;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.simplepay.SimplepayWifi;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.otp.OTP;
import com.lanvozo.sfsidebarapplication.connections.usb.UsbHostConnection;
import com.lanvozo.sfsidebarapplication.misc.ServerGuard;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceBankcard;
import com.lanvozo.stubs.stockserver.RefusingStockServer;
import com.lanvozo.stubs.terminals.HellopayCableTerminal;
import com.lanvozo.stubs.terminals.NovopaymentTerminal;
import com.lanvozo.stubs.terminals.OtpCableTerminal;
import com.lanvozo.stubs.terminals.SerialTerminal;
import com.lanvozo.stubs.terminals.SimplepayWifiTerminal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The bank-card functions screen of the running app: each function's cell opens its dialog, whose
 * button talks to the terminal's stand-in (on its cable or the network), and the terminal's answer
 * comes back in a popup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = SerialLineShadow.class)
public class BankServiceFunctionsTest {

    /**
     * Replaced in every test by resetSingletons and closed after it.
     */
    private RefusingStockServer stockServer;
    /**
     * Set by open(); pay() uses it, so open() must build the activity before paying.
     */
    private MainActivity activity;

    @Before
    public void resetSingletons() throws Exception {
        // Sets the static field named instance to null on each listed class, so a value held there
        // from an earlier test does not stay in place.
        for (Class<?> singleton : new Class<?>[]{TerminalVendorManager.class, OTP.class, Hellopay.class,
                SimplepayCable.class, Novopayment.class, UsbHostConnection.class, ServerGuard.class}) {
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
        // SimplepayWifi keeps its object in a field spelled Instance, and the lookup goes by exact
        // name, so it needs its own call.
        ReflectionHelpers.setStaticField(SimplepayWifi.class, "Instance", null);
        // The port given is 0; the port written into baseURLstr is read back with getPort().
        stockServer = new RefusingStockServer(0);
    }

    @After
    public void stopServer() throws Exception {
        // Runs after every test, failed ones included, so the server's port is released each time.
        stockServer.close();
    }

    /** Starts the app on the vendor's cable terminal, pays from the page, then opens the functions screen. */
    private GridView open(String vendor, SerialTerminal terminal, int productId, String address) throws InterruptedException {
        // The cable overload always uses vendor id 0x0483 and stores "10002233" as the TID
        // preference, whatever id the terminal object was built with.
        SerialLineShadow.attach(RuntimeEnvironment.getApplication(), terminal, 0x0483, productId);
        return open(vendor, "10002233", address);
    }

    private GridView open(String vendor, String tid, String address) throws InterruptedException {
        // commit() writes synchronously, so the activity built next reads these values.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort())
                .putBoolean("cardpayment_enabled", true)
                .putString("cardpayment_vendor", vendor)
                .putString("cardpayment_TID", tid)
                .putString("cardpayment_address", address)
                .commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets work posted during startup finish before the payment starts.
        ShadowLooper.idleMainLooper();
        // The 1500 paid here is what the last-transaction popup later shows as "Összeg: 1500.0".
        pay(1500);
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_bankcardFunctions);
        ShadowLooper.idleMainLooper();
        // Returns the grid whose cells run(grid, ...) searches by action id.
        return activity.findViewById(R.id.gridLayout);
    }

    /** Taps the function's cell, lets fill enter the dialog's fields, presses its button; returns the popup. */
    private String run(GridView grid, String actionId, Consumer<View> fill) throws InterruptedException {
        // Every cell with a matching action id is clicked, not just the first; if none matches,
        // nothing is clicked and the dialog below is whichever alert was shown last.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((BankFunctionItem) grid.getAdapter().getItem(i)).getActionId().equals(actionId)) {
                // Uses a freshly built cell view from the adapter, with position i as both
                // position and id.
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
        }
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The decor view covers the whole dialog window, so both the fields that fill sets and the
        // dialog's buttons are reachable from it.
        View content = dialog.getWindow().getDecorView();
        fill.accept(content);
        // Dialogs shown from this index on are the ones this action produced.
        int shown = ShadowDialog.getShownDialogs().size();
        firstButton(content).performClick();
        // Waits at most 20 seconds; the sleep gives time to work done off the main looper, and
        // each idle delivers whatever it posted back.
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline && ShadowDialog.getShownDialogs().size() == shown) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // After the first new popup, a short wait and another idle also collect a popup that
        // follows it closely.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        List<String> popups = new ArrayList<>();
        for (Dialog popup : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
            // Each popup becomes "title: message", for example "OTP: Sikeres sztornó!"; every new
            // dialog must be an AlertDialog or the cast fails.
            popups.add(shadowOf((AlertDialog) popup).getTitle() + ": " + shadowOf((AlertDialog) popup).getMessage());
        }
        // Several popups are joined with " | "; if none appeared within 20 seconds the result is
        // the empty string.
        return String.join(" | ", popups);
    }

    /**
     * Depth-first, in child order, returning the first Button that is visible; groups are searched
     * even when hidden, and null comes back when there is no such button, which makes the
     * performClick in run throw.
     */
    private static Button firstButton(View view) {
        if (view instanceof Button && view.getVisibility() == View.VISIBLE) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = firstButton(((ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    /** A card payment from the page, so that the terminal has a last transaction. */
    private void pay(double amount) throws InterruptedException {
        // Marks the server guard active before paying through the JavaScript interface registered
        // as "bankcardInterface".
        ServerGuard.getInstance(activity).setServerStatus(ServerGuard.ServerGuardStatus.ACTIVE);
        WebView webView = activity.findViewById(R.id.webview);
        // Like run, this waits up to 20 seconds for one new dialog, but it does not fail when none
        // appears.
        int shown = ShadowDialog.getShownDialogs().size();
        ((WebInterfaceBankcard) shadowOf(webView).getJavascriptInterface("bankcardInterface")).startBankPayment(amount);
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline && ShadowDialog.getShownDialogs().size() == shown) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /**
     * Fills the refund amount and user-code fields; amount("", "") leaves both empty.
     */
    private static Consumer<View> amount(String amount, String userCode) {
        return content -> {
            ((EditText) content.findViewById(R.id.returnpayment_amount)).setText(amount);
            ((EditText) content.findViewById(R.id.userCode_edit)).setText(userCode);
        };
    }

    @Test
    public void otpCableFunctions() throws Exception {
        // OTP over cable uses product id 0x5740 and an empty address.
        GridView grid = open("otp-cable", new OtpCableTerminal("10002233", "M0001", 50_000), 0x5740, "");
        Consumer<View> none = content -> { };
        StringBuilder results = new StringBuilder();
        // Each action runs on the same grid in this order, one after another.
        for (String action : new String[]{"login", "test", "refresh", "reprint", "storno", "resend", "logout"}) {
            results.append(action).append(" -> ").append(run(grid, action, none)).append('\n');
        }
        // Refund of 500 with no user code.
        results.append("return -> ").append(run(grid, "return", amount("500", ""))).append('\n');
        assertEquals("login -> OTP: Sikeres bejelentkezés!\n"
                + "test -> OTP: Sikeres próbahívás!\n"
                + "refresh -> OTP: Sikeres frissítés!\n"
                + "reprint -> OTP: Sikeres újranyomtatás!\n"
                + "storno -> OTP: Sikeres sztornó!\n"
                + "resend -> OTP: Sikeres üzenetismétlés!\n"
                + "logout -> OTP: Sikeres napzárás!\n"
                + "return -> OTP: Sikeres visszatérítés!\n", results.toString());
        // A refund without an amount is rejected before anything reaches the terminal.
        assertTrue(run(grid, "return", amount("", "")).startsWith(
                "Hibás összeg: Kérlek, adj meg egy érvényes összeget, PIN-t!"));
    }

    @Test
    public void hellopayCableFunctions() throws Exception {
        // The terminal accepts the user code "1234", which the refund below enters.
        GridView grid = open("hellopay-cable", new HellopayCableTerminal("20003344", 50_000, Collections.singleton("1234")),
                0x5741, "0483:5741");
        Consumer<View> none = content -> { };
        StringBuilder results = new StringBuilder();
        for (String action : new String[]{"test", "storno", "logout"}) {
            results.append(action).append(" -> ").append(run(grid, action, none)).append('\n');
        }
        results.append("return -> ").append(run(grid, "return", amount("500", "1234"))).append('\n');
        assertEquals("test -> Hellopay: Sikeres próbahívás\n"
                + "storno -> OTP: Sikeres sztornó!\n"
                + "logout -> Hellopay: Sikeres zárás!\n"
                + "return -> Hellopay: Sikeres visszatérítés!\n", results.toString());
    }

    @Test
    public void simplepayCableFunctions() throws Exception {
        // The same terminal class and product id as the OTP test; only the vendor preference
        // differs, and the expected titles read "SimplePay".
        OtpCableTerminal terminal = new OtpCableTerminal("10002233", "M0001", 50_000);
        GridView grid = open("simplepay-cable", terminal, 0x5740, "");
        Consumer<View> none = content -> { };
        StringBuilder results = new StringBuilder();
        for (String action : new String[]{"login", "test", "refresh", "reprint", "storno", "resend", "logout"}) {
            results.append(action).append(" -> ").append(run(grid, action, none)).append('\n');
        }
        results.append("return -> ").append(run(grid, "return", amount("500", ""))).append('\n');
        assertEquals("login -> SimplePay: Sikeres bejelentkezés!\n"
                + "test -> SimplePay: Sikeres próbahívás!\n"
                + "refresh -> SimplePay: Sikeres frissítés!\n"
                + "reprint -> SimplePay: Sikeres újranyomtatás!\n"
                + "storno -> SimplePay: Sikeres sztornó!\n"
                + "resend -> SimplePay: Sikeres üzenetismétlés!\n"
                + "logout -> SimplePay: Sikeres napzárás!\n"
                + "return -> SimplePay: Sikeres visszatérítés!\n", results.toString());
    }

    @Test
    public void novopaymentTestAndReprint() throws Exception {
        // try-with-resources closes the terminal's listener even when an assertion fails.
        try (NovopaymentTerminal terminal = new NovopaymentTerminal("30004455", 50_000)) {
            GridView grid = open("novopayment-wifi", "30004455", "127.0.0.1:" + terminal.getPort());
            Consumer<View> none = content -> { };
            String results = "test -> " + run(grid, "test", none) + "\nreprint -> " + run(grid, "reprint", none);
            assertEquals("test -> Novopayment: Sikeres kapcsolat! TID: 30004455\n"
                    + "reprint -> Novopayment: Sikeres újranyomtatás!", results);
            List<String> commands = new ArrayList<>();
            terminal.received.forEach(request -> commands.add(request.optString("command")));
            // Only the last two commands are checked, so requests from the payment in open() do
            // not affect the result.
            assertEquals("[INFO, REPRINT]", commands.subList(commands.size() - 2, commands.size()).toString());
        }
    }

    @Test
    public void simplepayWifiTidLastTransactionAndTest() throws Exception {
        // The third argument matches the pairing code sent below.
        try (SimplepayWifiTerminal terminal = new SimplepayWifiTerminal("70008899", "482913", 50_000)) {
            // The terminal is paired as the setup wizard pairs it, after its discovery.
            SimplepayWifi pos = SimplepayWifi.getInstance(RuntimeEnvironment.getApplication());
            Terminal found = new Terminal();
            found.setTid("70008899");
            found.setDeviceName("SimplePay 70008899");
            found.setIpAddress("127.0.0.1");
            found.setPort(String.valueOf(terminal.getPort()));
            // Sets the terminal as found, in place of the setup wizard's discovery, before the
            // pairing request.
            pos.setFoundTerminal(found);
            AtomicReference<String> paired = new AtomicReference<>();
            pos.sendPairingRequest("482913", new SimplepayWifi.TerminalPairListener() {
                @Override
                public void onSuccess() {
                    paired.set("paired");
                }

                @Override
                public void onError() {
                    paired.set("refused");
                }
            });
            long deadline = System.currentTimeMillis() + 20_000;
            // Polls until a listener method sets the result or 20 seconds pass; null here makes
            // the next assertion fail.
            while (paired.get() == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
            assertEquals("paired", paired.get());
            // Clears the paired object again, so open() and the new activity get a fresh instance
            // built from the preferences.
            ReflectionHelpers.setStaticField(SimplepayWifi.class, "Instance", null);

            GridView grid = open("simplepay-wifi", "70008899", "127.0.0.1");
            Consumer<View> none = content -> { };
            String results = "get_tid -> " + run(grid, "get_tid", none)
                    + "\nlast_transaction -> " + run(grid, "last_transaction", none)
                    + "\ntest -> " + run(grid, "test", none);
            // The transaction id "70008899-1" and the amount 1500.0 come from the pay(1500) in
            // open().
            assertEquals("get_tid -> Simplepay: Sikeres 70008899\n"
                    + "last_transaction -> Simplepay – utolsó tranzakció: Tranzakció ID: 70008899-1\n"
                    + "Típus: —\nStátusz: SUCCESS\nÖsszeg: 1500.0\nFeldolgozó: —\nKülső ref.: 70008899-1\nIdőbélyeg: —\n"
                    + "test -> SimplePay: Sikeres próbahívás", results);
            List<String> methods = new ArrayList<>();
            // Keeps each request's text up to its first space, its method name.
            terminal.received.forEach(request -> methods.add(request.substring(0, request.indexOf(' '))));
            // Only the last four names are checked, after the pairing and payment requests.
            assertEquals("[getTerminalId, getLastTransaction, getTerminalStatus, otpHandshake]",
                    methods.subList(methods.size() - 4, methods.size()).toString());
        }
    }
}
