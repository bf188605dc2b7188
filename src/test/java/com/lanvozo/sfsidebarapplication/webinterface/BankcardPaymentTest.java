/*
 * Runs card payments end to end inside a Robolectric-built main activity. setUp clears the vendor
 * and guard singletons and points the app at a local stock server. startApp builds the activity,
 * waits out the licence check, forces the guard active and returns the JavaScript bridge the home
 * WebView registered as bankcardInterface. Each test calls that bridge and a terminal or cloud
 * stub answers, over the network or through intents. Results are read from the scripts the app
 * evaluates on the WebView, which RecordingWebView collects, and from the dialogs Robolectric
 * tracks. Most tests pair one payment expected to succeed with one above the 50_000 given to the
 * stub, which is expected to fail.
 */
package com.lanvozo.sfsidebarapplication.webinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.fiskalpro.FiskalPro;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.novopayment.Novopayment;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.paynance.Paynance;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.simplepay.SimplepayWifi;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayConnection;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayIntent;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayWIFI;
import com.lanvozo.sfsidebarapplication.misc.ServerGuard;
import com.lanvozo.sfsidebarapplication.ui.bankservices.BankFunctionItem;
import com.lanvozo.stubs.stockserver.RefusingStockServer;
import com.lanvozo.stubs.terminals.FiskalProTerminal;
import com.lanvozo.stubs.terminals.NovopaymentTerminal;
import com.lanvozo.stubs.terminals.PaynanceCloud;
import com.lanvozo.stubs.terminals.SimplepayWifiTerminal;
import com.lanvozo.stubs.terminals.StajerPayLocalApp;
import com.lanvozo.stubs.terminals.StajerPayWifiTerminal;
import com.lanvozo.stubs.terminals.TeyaCloud;
import com.lanvozo.stubs.terminals.TeyaWebSocketTerminal;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Card payments started from the page's bankcardInterface on the home WebView of the running app,
 * against each network terminal's stand-in; the outcome is read from the popups and the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = BankcardPaymentTest.RecordingWebView.class)
public class BankcardPaymentTest {

    /** Keeps every script the app runs on a WebView, not only the last one. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static, so it outlives every WebView and activity; setUp clears it before each test.
         * Being copy-on-write, it can be iterated in pageRan without a
         * ConcurrentModificationException even if a script is added meanwhile.
         */
        static final List<String> scripts = new CopyOnWriteArrayList<>();

        @Override
        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // Recording happens before delegating, so the script is kept whatever the default
            // shadow then does with it.
            scripts.add(script);
            // Delegating keeps the default shadow's own handling of the script and callback for
            // any code that depends on it.
            super.evaluateJavascript(script, callback);
        }
    }

    /**
     * The local stock server the app's base URL points at; it is opened in setUp and closed in
     * tearDown.
     */
    private RefusingStockServer stockServer;
    private SharedPreferences preferences;
    /**
     * Kept so a test can deliver new intents to the same activity that startApp built.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // These singletons live in static fields across tests. Nulling each instance field makes
        // the next getInstance build fresh state, so a connection, session or guard status from
        // one test cannot carry into the next.
        for (Class<?> singleton : new Class<?>[]{TerminalVendorManager.class, ServerGuard.class, Novopayment.class,
                StajerPayConnection.class, StajerPayWIFI.class, StajerPayIntent.class, Paynance.class, FiskalPro.class}) {
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
        // This class keeps its singleton under the field name Instance, so it is cleared on its
        // own.
        ReflectionHelpers.setStaticField(SimplepayWifi.class, "Instance", null);
        // Without this clear, pageRan could match a save script left over from an earlier test.
        RecordingWebView.scripts.clear();
        // The server is built with port 0, and the port it actually uses is read back with getPort
        // for the base URL below.
        stockServer = new RefusingStockServer(0);
        preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so these values are in place before any activity is built.
        // The after-success action save produces the var action = 'save' script that the tests
        // wait for.
        preferences.edit()
                .putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort())
                .putBoolean("cardpayment_enabled", true)
                .putString("cardpayment_after_success", "save")
                .commit();
    }

    @After
    public void tearDown() throws Exception {
        stockServer.close();
    }

    /** Starts the app with the given vendor settings and hands back the page's bank-card bridge. */
    private WebInterfaceBankcard startApp(String vendor, String address, String tid) {
        // Written before the activity is built, because its setup reads the vendor settings while
        // starting.
        preferences.edit().putString("cardpayment_vendor", vendor).putString("cardpayment_address", address)
                .putString("cardpayment_TID", tid).commit();
        // setup runs create, start and resume, so the home WebView and its bridges exist when it
        // returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The stock-server stand-in refuses every licence, so each payment begins behind the guard.
        ServerGuard guard = ServerGuard.getInstance(activity);
        // The wait ends once the check has produced any status. Forcing ACTIVE only after that
        // means the check's own result is already in place and is then replaced, not written over
        // the forced value later.
        await("the licence check", () -> guard.getServerStatus() != ServerGuard.ServerGuardStatus.NULL);
        guard.setServerStatus(ServerGuard.ServerGuardStatus.ACTIVE);
        WebView webView = activity.findViewById(R.id.webview);
        // The shadow returns the object the activity registered with addJavascriptInterface under
        // this name. The cast fails if an object of another type was registered.
        return (WebInterfaceBankcard) shadowOf(webView).getJavascriptInterface("bankcardInterface");
    }

    /**
     * Writes the TID together with the merchant id, password, source code and source name that
     * account-based vendors read. Call it before startApp, which rewrites only the TID.
     */
    private void account(String tid) {
        preferences.edit().putString("cardpayment_TID", tid).putString("cardpayment_merchantId", "M1")
                .putString("cardpayment_password", "secret").putString("cardpayment_sourceCode", "S1")
                .putString("cardpayment_sourceName", "Shop").commit();
    }

    /**
     * Polls for up to 30 s. Each round drains the main looper so that callbacks posted by
     * background work run on the test thread, then sleeps 20 ms so that work can progress. A
     * timeout or an interrupt both end as an AssertionError naming the awaited step.
     */
    private static void await(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline)
                throw new AssertionError("timed out waiting for " + what);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the view with this id in the latest shown dialog that has one, or null. */
    private static String shownText(int id) {
        // Searches from the end of the shown-dialog list backwards and skips any dialog no longer
        // showing, so a closed popup from an earlier payment is not read again.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            TextView view = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
            // The first showing dialog that has a view with this id wins; a dialog without it does
            // not end the search.
            if (view != null)
                return view.getText().toString();
        }
        return null;
    }

    /**
     * A plain substring match over every script recorded since setUp or the last clear, so a match
     * from an earlier payment in the same test still counts.
     */
    private static boolean pageRan(String fragment) {
        for (String script : RecordingWebView.scripts)
            if (script.contains(fragment))
                return true;
        return false;
    }

    @Test
    public void expiredLicenceShowsDialogExpiredAndStartsNoPayment() throws Exception {
        try (TeyaWebSocketTerminal terminal = new TeyaWebSocketTerminal(9000, 50_000)) {
            WebInterfaceBankcard bridge = startApp("teya-websocket", "127.0.0.1", "");
            // startApp has left the guard ACTIVE, so expiry is set afterwards on the same
            // singleton instance.
            ServerGuard.getInstance(activity).setServerStatus(ServerGuard.ServerGuardStatus.EXPIRED);

            bridge.startBankPayment(1500);
            ShadowLooper.idleMainLooper();
            // Nothing is awaited here because nothing should arrive. The short sleep gives any
            // connection time to reach the terminal before its inbox is checked as empty.
            Thread.sleep(300);

            assertTrue(shownText(R.id.dialog_message).startsWith("A terminál nem elérhető"));
            assertTrue(terminal.received.isEmpty());
        }
    }

    @Test
    public void teyaWebsocketSaleIsPaidAndDeclineShowsError() throws Exception {
        try (TeyaWebSocketTerminal terminal = new TeyaWebSocketTerminal(9000, 50_000)) {
            // The terminal listens on 9000 while the address passed has no port, so the test
            // relies on the app picking that port for this vendor.
            WebInterfaceBankcard bridge = startApp("teya-websocket", "127.0.0.1", "");

            // Worked example: 1499.6 reaches the terminal as a Sale of 1500, rounded to a whole
            // amount before it is sent.
            bridge.startBankPayment(1499.6);
            await("the save after success", () -> pageRan("var action = 'save'"));
            assertEquals("{\"messageType\":\"Sale\",\"amount\":1500}", terminal.received.get(0));

            // 60_000 is above the 50_000 the terminal was built with. A received count of 2 shows
            // the declined request still reached the terminal and was not stopped in the app.
            bridge.startBankPayment(60_000);
            await("the error popup", () -> "Sikertelen fizetés!".equals(shownText(R.id.errorMessage)));
            assertEquals(2, terminal.received.size());
        }
    }

    @Test
    public void novopaymentSaleWritesCardDataAndDeclineShowsBankMessage() throws Exception {
        try (NovopaymentTerminal terminal = new NovopaymentTerminal("30004455", 50_000)) {
            WebInterfaceBankcard bridge = startApp("novopayment-wifi", "127.0.0.1:" + terminal.getPort(), "30004455");

            bridge.startBankPayment(990);
            await("the save after success", () -> pageRan("var action = 'save'"));
            // The save script carries the amount as a string, the tip field and the TID taken from
            // settings.
            assertTrue(pageRan("amount: \"990\", tipAmount: \"null\", TID: \"30004455\""));

            bridge.startBankPayment(70_000);
            // A decline shows the text the terminal returned, not a generic failure message.
            await("the bank's message", () -> "Elutasítva: limit túllépés".equals(shownText(R.id.errorMessage)));
        }
    }

    @Test
    public void stajerPayWifiSzepSaleIsPaidAndDeclineShowsBankMessage() throws Exception {
        try (StajerPayWifiTerminal terminal = new StajerPayWifiTerminal("40005566", 50_000)) {
            // The account must be stored before startApp so the activity starts with it.
            account("40005566");
            WebInterfaceBankcard bridge = startApp("stajerpay-terminal", terminal.getAddress(), "40005566");

            bridge.startSzepcardPayment(1200, "szep");
            await("the save after success", () -> pageRan("var action = 'save'"));
            bridge.startSzepcardPayment(60_000, "szep");
            // For this vendor the popup joins the generic failure text and the bank's reason.
            await("the bank's message", () -> "Sikertelen fizetés! Elutasítva: limit túllépés".equals(shownText(R.id.errorMessage)));
        }
    }

    @Test
    public void teyaTokenLoginInSettingsRefreshAtStartThenSaleAndFailure() throws Exception {
        try (TeyaCloud cloud = new TeyaCloud("YOUR_TEYA_CLIENT_ID", "YOUR_TEYA_CLIENT_SECRET", 50_000)) {
            // Both the identity URL and the API URL point at the same cloud, which serves login
            // and payments.
            preferences.edit().putString("teya_id_url", cloud.getUrl()).putString("teya_api_url", cloud.getUrl()).commit();
            WebInterfaceBankcard bridge = startApp("teya-token", "", "");

            NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
            // Opens the bank-card settings inside the running activity's own nav host.
            nav.navigate(R.id.nav_bankcardSettings);
            ShadowLooper.idleMainLooper();
            NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.nav_host_fragment_content_main);
            // After navigation settles, the settings page is the primary navigation fragment of
            // the host's child manager.
            PreferenceFragmentCompat settings = (PreferenceFragmentCompat) host.getChildFragmentManager().getPrimaryNavigationFragment();
            settings.findPreference("cardpayment_teya_get_access_token").performClick();
            await("the login code", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            // The login code arrives in the alert's message text, after the Kód: label.
            String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
            // Beside the code, the dialog shows the login QR image that the cloud sent as a data URL.
            Bitmap qr = ((BitmapDrawable) ((ImageView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView())
                    .getDrawable()).getBitmap();
            // Width and height are compared as one string, so a failure shows both values.
            assertEquals("420x40", qr.getWidth() + "x" + qr.getHeight());
            // Kód: is four characters long, so the +4 offset takes everything after the colon; a
            // message ending in Kód:AB12 yields AB12. Approving that code lets the pending login
            // finish.
            cloud.approve(message.substring(message.indexOf("Kód:") + 4));
            Preference token = settings.findPreference("cardpayment_teya_access_token");
            // The summary is null until the login has stored a token.
            await("the signed-in token", () -> token.getSummary() != null);
            String loginToken = preferences.getString("TeyaAccessToken", "");
            // The summary shows the first six characters of the stored token followed by three
            // dots.
            assertEquals(loginToken.substring(0, 6) + "...", token.getSummary().toString());

            nav.popBackStack();
            // The next start renews the access token with the stored refresh token.
            Robolectric.buildActivity(MainActivity.class).setup();
            // loginToken is passed as the default, so an absent value counts as unchanged rather
            // than as renewed.
            await("the renewed token", () -> !loginToken.equals(preferences.getString("TeyaAccessToken", loginToken)));

            bridge.startBankPayment(1500);
            await("the save after success", () -> pageRan("var action = 'save'"));
            bridge.startBankPayment(60_000);
            await("the error popup", () -> "Sikertelen fizetés!".equals(shownText(R.id.errorMessage)));
        }
    }

    @Test
    public void stajerPayLocalSaleGoesToTheVendorAppAndItsAnswerComesBackThroughNewIntent() throws Exception {
        // Here the vendor side is an app reached by intents, so there is no socket to close; pay
        // turns a sale URI into the answer URI.
        StajerPayLocalApp vendorApp = new StajerPayLocalApp("50006677", 50_000);
        account("50006677");
        WebInterfaceBankcard bridge = startApp("stajerpay-local", "", "50006677");

        bridge.startBankPayment(2500);
        // The sale leaves the app as an activity intent, and its data URI is what the vendor app
        // reads.
        Intent sale = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Delivering the answer through newIntent on the same controller reaches the existing
        // activity the way a callback link would.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, vendorApp.pay(sale.getData())));
        await("the save after success", () -> pageRan("var action = 'save'"));
        // Cleared so the check below sees only scripts run for the foreign link.
        RecordingWebView.scripts.clear();
        // A success link that answers no payment this app started is not taken.
        controller.newIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("sfspcallbackscheme://result?success=true&eventId=0&amount=250000&sessionId=other")));
        ShadowLooper.idleMainLooper();
        assertFalse(pageRan("var action = 'save'"));
        // Worked example: the payment of 2500 is sent as 250000, the amount in hundredths, along
        // with the configured TID.
        assertEquals("250000", vendorApp.received.get(0).getQueryParameter("amount"));
        assertEquals("50006677", vendorApp.received.get(0).getQueryParameter("terminalId"));

        bridge.startBankPayment(60_000);
        sale = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, vendorApp.pay(sale.getData())));
        // Here a decline above 50_000 is reported as the customer refusing the transaction.
        await("the decline popup", () -> "A tranzakciót a vásárló elutasította!".equals(shownText(R.id.errorMessage)));
    }

    @Test
    public void novopaymentRefundAndDayCloseFromTheBankcardFunctionsScreen() throws Exception {
        try (NovopaymentTerminal terminal = new NovopaymentTerminal("30004455", 50_000)) {
            startApp("novopayment-wifi", "127.0.0.1:" + terminal.getPort(), "30004455");
            // The refund and day-close actions live on the bank-card functions screen, not on the
            // page bridge.
            Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_bankcardFunctions);
            ShadowLooper.idleMainLooper();
            GridView functions = activity.findViewById(R.id.gridLayout);

            tap(functions, "return");
            AlertDialog refund = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) refund.findViewById(R.id.returnpayment_amount)).setText("1200");
            ((EditText) refund.findViewById(R.id.pinfor_returnpayment)).setText("1234");
            // The refund amount and PIN are typed into the dialog's fields before its button is
            // pressed.
            refund.findViewById(R.id.dialog_refund_button).performClick();
            await("the refund result", () -> "Sikeres visszatérítés!".equals(latestAlertMessage()));

            tap(functions, "logout");
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_terminal_logout).performClick();
            await("the day close result", () -> "Sikeres napzárás!".equals(latestAlertMessage()));

            // Day close was the last request, so the refund is the second-to-last entry in the
            // terminal's list.
            JSONObject refundRequest = terminal.received.get(terminal.received.size() - 2);
            // Joining command, amount and PIN into one string reports all three values in a single
            // failure.
            assertEquals("REFUND 1200 1234", refundRequest.getString("command") + " " + refundRequest.getInt("amount")
                    + " " + refundRequest.getString("pin"));
            assertEquals("CLOSE", terminal.received.get(terminal.received.size() - 1).getString("command"));
        }
    }

    /**
     * Finds the grid entry whose action id matches and clicks it. It throws if no entry matches.
     */
    private static void tap(GridView grid, String action) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (action.equals(((BankFunctionItem) grid.getAdapter().getItem(i)).getActionId())) {
                // The row view comes from the adapter itself, so this works even if the grid has
                // not laid out its children. The position is passed as both position and id.
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                // Draining the looper lets the dialog that the click opens be shown before the
                // caller reads it.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError(action + " is not offered");
    }

    private static String latestAlertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no alert has been shown or the latest one has no message, so callers
        // can compare against it without a null check.
        return dialog == null || shadowOf(dialog).getMessage() == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void paynanceSaleIsPolledToApprovalAndCustomerCancelIsShown() throws Exception {
        try (PaynanceCloud cloud = new PaynanceCloud("M1", "secret", 50_000)) {
            // paynance_url is set before startApp so the app reaches this cloud.
            preferences.edit().putString("paynance_url", cloud.getUrl()).commit();
            account("60007788");
            WebInterfaceBankcard bridge = startApp("paynance-http", "", "60007788");

            bridge.startBankPayment(1799.5);
            await("the save after success", () -> pageRan("var action = 'save'"));
            // Worked example: 1799.5 rounds to 1800 and is written as 180000 in hundredths, both
            // in the save script and in the sale body.
            assertTrue(pageRan("amount: \"180000\", tipAmount: \"null\", TID: \"60007788\""));
            // The cloud's second recorded request is the sale. Each entry is method, path and a
            // space before the body, so stripping that prefix leaves the JSON.
            JSONObject sale = new JSONObject(cloud.received.get(1).substring("POST /transactions/sale ".length()));
            assertEquals(180000, sale.getInt("amount"));

            bridge.startBankPayment(60_000);
            // This cloud reports the amount above its limit as a customer cancel, and the app
            // shows that as its own message.
            await("the cancel popup", () -> "Az ügyfél elutasította a fizetést!".equals(shownText(R.id.errorMessage)));
        }
    }

    @Test
    public void fiskalProSaleWritesCardDataAndDeclineIsShown() throws Exception {
        try (FiskalProTerminal terminal = new FiskalProTerminal("N86A0001", 50_000)) {
            WebInterfaceBankcard bridge = startApp("fiskalpro-websocket", "127.0.0.1", "N86A0001");

            bridge.startBankPayment(2499.5);
            await("the save after success", () -> pageRan("var action = 'save'"));
            // The save script carries the card number in masked form as the terminal returned it.
            assertTrue(pageRan("cardNumber: \"5169 **** **** 4421\", amount: \"2500\""));
            // Worked example: 2499.5 is sent to the terminal as the command FTCARDSTART 2500.
            assertTrue(terminal.received.contains("FTCARDSTART 2500"));

            bridge.startBankPayment(60_000);
            await("the decline popup", () -> "Sikertelen fizetés!".equals(shownText(R.id.errorMessage)));
        }
    }

    @Test
    public void simplepayWifiDiscoveryAndPairingThenSaleStornoRefundDayCloseAndDecline() throws Exception {
        try (SimplepayWifiTerminal terminal = new SimplepayWifiTerminal("70008899", "482913", 50_000)) {
            // Discovery and pairing as the bank-card wizard runs them.
            SimplepayWifi pos = SimplepayWifi.getInstance(RuntimeEnvironment.getApplication());
            // One queue serves both listeners. poll removes each answer, so the second wait needs
            // a new entry.
            BlockingQueue<Object> answers = new LinkedBlockingQueue<>();
            pos.search("127.0.0.1", new SimplepayWifi.TerminalDiscoveryListener() {
                @Override
                public void onDevicesFound(List<Terminal> devices) {
                    // Only the first device found is taken.
                    answers.add(devices.get(0));
                }

                @Override
                public void onError(Exception e) {
                    answers.add(e);
                }
            });
            await("the discovered terminal", () -> !answers.isEmpty());
            // If discovery reported an error, the queued exception makes this cast fail and the
            // test stops there.
            pos.setFoundTerminal((Terminal) answers.poll());
            // The pairing token is the one the terminal was built with.
            pos.sendPairingRequest("482913", new SimplepayWifi.TerminalPairListener() {
                @Override
                public void onSuccess() {
                    answers.add("paired");
                }

                @Override
                public void onError() {
                    answers.add("refused");
                }
            });
            await("the pairing", () -> !answers.isEmpty());
            assertEquals("paired", answers.poll());
            // Cleared so that startApp builds its own instance instead of reusing the one that ran
            // the pairing.
            ReflectionHelpers.setStaticField(SimplepayWifi.class, "Instance", null);

            WebInterfaceBankcard bridge = startApp("simplepay-wifi", "127.0.0.1", "70008899");
            bridge.startBankPayment(3100);
            await("the save after success", () -> pageRan("var action = 'save'"));

            Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_bankcardFunctions);
            ShadowLooper.idleMainLooper();
            tap(activity.findViewById(R.id.gridLayout), "storno");
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_storno_button).performClick();
            await("the storno result", () -> "Sikeres sztornó!".equals(latestAlertMessage()));
            // The storno names the first sale's transaction, which this terminal numbers as its
            // TID followed by -1.
            assertTrue(terminal.received.stream().anyMatch(r -> r.startsWith("storno ") && r.contains("\"lastTransactionId\":\"70008899-1\"")));

            tap(activity.findViewById(R.id.gridLayout), "return");
            AlertDialog refund = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) refund.findViewById(R.id.returnpayment_amount)).setText("500");
            ((EditText) refund.findViewById(R.id.userCode_edit)).setText("1111");
            refund.findViewById(R.id.dialog_refund_button).performClick();
            await("the refund result", () -> "Sikeres visszatérítés!".equals(latestAlertMessage()));
            // The refund must carry the amount and the user code as typed into the dialog.
            assertTrue(terminal.received.stream().anyMatch(r -> r.startsWith("refund ") && r.contains("\"amount\":500") && r.contains("\"userCode\":\"1111\"")));

            tap(activity.findViewById(R.id.gridLayout), "logout");
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_terminal_logout).performClick();
            await("the day close result", () -> "Sikeres zárás!".equals(latestAlertMessage()));
            // Returns to the home page before the final payment through the bridge.
            Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).popBackStack();
            ShadowLooper.idleMainLooper();

            bridge.startBankPayment(60_000);
            // Compared with the app's own string resource for a failed payment rather than with a
            // literal.
            await("the decline popup", () -> activity.getString(R.string.payment_failed).equals(shownText(R.id.errorMessage)));
        }
    }
}
