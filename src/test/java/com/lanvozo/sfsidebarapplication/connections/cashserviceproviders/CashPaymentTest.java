package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceCashService;
import com.lanvozo.stubs.cash.CashmaticMachine;
import com.lanvozo.stubs.cash.MileVneMachine;
import com.lanvozo.stubs.stockserver.RefusingStockServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Cash payments started by the page's cashServiceInterface, against the cash-machine stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CashPaymentTest {

    /**
     * Built with port 0 and read back through getPort, like the cash machines, so each test gets
     * its own listening port.
     */
    private RefusingStockServer stockServer;
    private MainActivity activity;

    @Before
    public void stockServer() throws Exception {
        stockServer = new RefusingStockServer(0);
    }

    @After
    public void stop() throws Exception {
        stockServer.close();
    }

    /**
     * The preferences are committed before the activity is built, so that setup already sees the
     * enabled cash link, its vendor and its credentials.
     */
    private WebInterfaceCashService startApp(String vendor, String baseUrl) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort())
                .putBoolean("cashlink_enabled", true)
                .putString("cashlink_vendor", vendor)
                .putString("cashlink_base_url", baseUrl)
                .putString("cashlink_username", "pos1")
                .putString("cashlink_password", "secret")
                .commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        WebView webView = activity.findViewById(R.id.webview);
        // This is the same object the page reaches under the name cashServiceInterface, so calling
        // it here stands in for the page's JavaScript.
        return (WebInterfaceCashService) shadowOf(webView).getJavascriptInterface("cashServiceInterface");
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * Waits until the app's work thread has run what was queued, and what that queued in turn,
     * then runs the UI posts.
     */
    public static void drain() throws InterruptedException {
        // Each round queues a countdown marker behind the work already queued on the work thread.
        // The second round also waits for tasks that the first round's tasks queued; work queued
        // at a third level is not waited for.
        for (int round = 0; round < 2; round++) {
            CountDownLatch done = new CountDownLatch(1);
            MainApplication.workThread(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
        // UI updates posted by the finished background work run only here.
        ShadowLooper.idleMainLooper();
    }

    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * Walks the view tree depth-first and collects only TextViews whose own visibility is VISIBLE,
     * one per line. Buttons are TextViews too, so their labels are included, and texts from
     * adjacent views can be matched as one block across newlines.
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void cashmaticPaymentLogsInTakesCashAndReportsTheChange() throws Exception {
        try (CashmaticMachine machine = new CashmaticMachine(0, "pos1", "secret")) {
            // Two units of the 50000 denomination are loaded, and the final level check expects
            // both of them to be gone.
            machine.load(50000, 2);
            WebInterfaceCashService cash = startApp("cashmatic", "http://127.0.0.1:" + machine.getPort());
            // 1002.4 Ft is requested, which becomes 1000 Ft: it is sent as amount 100000, in
            // hundredths, and shown as "Kért: 1000 Ft". Inserting 200000 then reads as 2000 Ft,
            // leaving 1000 Ft of change.
            cash.startCashPayment(1002.4);
            await(() -> "payment".equals(machine.operation()));
            machine.insert(200000);
            drain();

            List<String> received = machine.received();
            assertTrue(received.get(0), received.get(0).startsWith("/api/user/Login"));
            assertTrue(received.get(0), received.get(0).contains("\"password\":\"secret\""));
            assertTrue(received.get(1), received.get(1).startsWith("/api/transaction/StartPayment"));
            assertTrue(received.get(1), received.get(1).contains("\"amount\":100000"));
            String shown = dialogText();
            assertTrue(shown, shown.contains("Kért: 1000 Ft\nBehelyezett: 2000 Ft\nKiadott: 1000 Ft"));
            // Both loaded units, 2 × 500 Ft, make up the 1000 Ft of change, so none of that
            // denomination is left.
            assertEquals(0, machine.level(50000, 0));
        }
    }

    @Test
    public void backCancelsARunningCashmaticPayment() throws Exception {
        try (CashmaticMachine machine = new CashmaticMachine(0, "pos1", "secret")) {
            WebInterfaceCashService cash = startApp("cashmatic", "http://127.0.0.1:" + machine.getPort());
            cash.startCashPayment(500);
            await(() -> "payment".equals(machine.operation()));
            // The payment state is updated through a UI post, so the main looper must run before
            // isPaymentActive can be true.
            ShadowLooper.idleMainLooper();
            assertTrue(cash.isPaymentActive());

            activity.onBackPressed();
            drain();

            List<String> received = machine.received();
            // The expected entry ends in a space with nothing after it.
            assertEquals("/api/transaction/CancelPayment ", received.get(received.size() - 1));
            assertEquals("idle", machine.operation());
            assertTrue(dialogText().contains("Készpénzes fizetés megszakítva"));
        }
    }

    @Test
    public void milePaymentPollsUntilPaidAndLogsOut() throws Exception {
        try (MileVneMachine machine = new MileVneMachine(0)) {
            WebInterfaceCashService cash = startApp("mile", "http://127.0.0.1:" + machine.getPort());
            // 995 Ft is already a multiple of 5, so it goes out unchanged as importo 99500. The
            // inserted 100000 reads as 1000 Ft, leaving the 5 Ft of change shown below.
            cash.startCashPayment(995);
            await(() -> machine.received().size() >= 3);
            machine.insert(100000);
            drain();

            List<JSONObject> received = machine.received();
            assertEquals(40, received.get(0).getInt("tipo"));
            JSONObject payment = received.get(1);
            assertEquals(1, payment.getInt("tipo"));
            assertEquals(99500, payment.getInt("importo"));
            assertEquals("pos1", payment.getString("opName"));
            assertEquals(41, received.get(received.size() - 1).getInt("tipo"));
            String shown = dialogText();
            assertTrue(shown, shown.contains("Kért: 995 Ft\nBehelyezett: 1000 Ft\nVisszajáró: 5 Ft"));
        }
    }

    @Test
    public void demoAddressOffersScenariosAndPlaysThePickedOne() throws Exception {
        // With the demo address no machine is contacted; instead the dialog offers scenario
        // buttons, and one of them is picked by its label.
        WebInterfaceCashService cash = startApp("mile", "https://demo");
        cash.startCashPayment(1000);
        ShadowLooper.idleMainLooper();
        clickButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Részleges fizetés (elfogadva)");
        drain();
        String shown = dialogText();
        assertTrue(shown, shown.contains("(Részleges fizetésként elfogadva.)"));
    }

    @Test
    public void backCancelsARunningMilePaymentOnTheMachine() throws Exception {
        try (MileVneMachine machine = new MileVneMachine(0)) {
            WebInterfaceCashService cash = startApp("mile", "http://127.0.0.1:" + machine.getPort());
            cash.startCashPayment(1000);
            await(() -> machine.received().size() >= 3);
            machine.insert(50000);
            ShadowLooper.idleMainLooper();
            assertTrue(cash.isPaymentActive());

            activity.onBackPressed();
            drain();

            List<JSONObject> received = machine.received();
            // The cancel is the second-to-last request. Its id must equal the id in the third
            // received request, and its tipo_annullamento must be 2.
            JSONObject delete = received.get(received.size() - 2);
            assertEquals(3, delete.getInt("tipo"));
            assertEquals(received.get(2).getLong("id"), delete.getLong("id"));
            assertEquals(2, delete.getInt("tipo_annullamento"));
            assertTrue(dialogText().contains("Készpénzes fizetés megszakítva"));
            assertTrue(!cash.isPaymentActive());
        }
    }

    @Test
    public void cashmaticDemoScenariosPlayTheChangeRefundAndItsFailure() throws Exception {
        WebInterfaceCashService cash = startApp("cashmatic", "https://demo");
        cash.startCashPayment(1000);
        ShadowLooper.idleMainLooper();
        clickButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Visszajáró hiba – visszafizetés sikeres (Cashmatic)");
        drain();
        String shown = dialogText();
        assertTrue(shown, shown.contains("A behelyezett összeg (1100 Ft) visszaadva."));
        // Every dialog from the first run is dismissed before the second payment starts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }

        cash.startCashPayment(1000);
        // This idles with a one-second limit, so posts delayed by up to a second also run before
        // the scenario dialog is searched.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(clickButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Visszajáró hiba – visszafizetés sikertelen (Cashmatic)"));
        drain();
        shown = dialogText();
        assertTrue(shown, shown.contains("Visszafizetés hiba!") && shown.contains("Ismeretlen kérés."));
        assertTrue(!cash.isPaymentActive());
    }

    /**
     * Clicks the first view in depth-first order whose text equals the label and returns
     * performClick's result. A true result ends the search; false means no view matched, or the
     * matched view's click returned false.
     */
    public static boolean clickButton(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickButton(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        // No view in this subtree has the label.
        return false;
    }
}
