/*
 * Drives the cash-services screen of the running app through its grid tiles and dialogs, and
 * checks what reaches the local cash machines served over HTTP and how their note and coin levels
 * change. Each test starts from openScreen, which commits the connection preferences before the
 * activity is built and then navigates to the screen. Every action follows the same order: tile
 * picks the function, click answers an option dialog, confirm presses the done button, and finish
 * runs the queued work, reads the dialog text and dismisses every dialog. Tests for the second
 * vendor reopen the screen against a MileVneMachine through openMile. The sent helper reads the
 * request log that the machine keeps.
 */
package com.lanvozo.sfsidebarapplication.ui.cashservices;

import static com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.CashPaymentTest.clickButton;
import static com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.CashPaymentTest.dialogText;
import static com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.CashPaymentTest.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.CashPaymentTest;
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

import java.time.Duration;
import java.util.List;

/** The nav_cashlink screen's tiles, against the Cashmatic stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CashlinkScreenTest {

    /**
     * Answers the app's stock-server address so that its startup calls get a reply; it is closed
     * after each test together with the machine.
     */
    private RefusingStockServer stockServer;
    /**
     * Default machine for every test, preloaded in openScreen() with 10 coins of 200 Ft and 8
     * notes of 1 000 Ft, in amounts of hundredths of a forint.
     */
    private CashmaticMachine machine;
    private MainActivity activity;
    private GridView grid;

    /**
     * Both servers are built with port 0 and asked for their real port afterwards, which goes into
     * the URLs stored in the preferences.
     */
    @Before
    public void openScreen() throws Exception {
        stockServer = new RefusingStockServer(0);
        machine = new CashmaticMachine(0, "pos1", "secret");
        // Amounts are in hundredths: 20000 is a 200 Ft coin and 100000 is a 1 000 Ft note,
        // matching the 1200 Ft withdrawal that is sent as 120000.
        machine.load(20000, 10);
        machine.load(100000, 8);
        openScreen("cashmatic", "http://127.0.0.1:" + machine.getPort());
    }

    private void openScreen(String vendor, String baseUrl) {
        // The preferences are committed synchronously before the activity is built, so the app
        // reads this vendor, URL and login at startup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort())
                .putBoolean("cashlink_enabled", true)
                .putString("cashlink_vendor", vendor)
                .putString("cashlink_base_url", baseUrl)
                .putString("cashlink_username", "pos1")
                .putString("cashlink_password", "secret")
                .commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_cashlink);
        // Runs the navigation on the main looper so that the grid exists before findViewById looks
        // it up.
        ShadowLooper.idleMainLooper();
        grid = activity.findViewById(R.id.gridLayout);
    }

    @After
    public void stop() throws Exception {
        machine.close();
        stockServer.close();
    }

    /**
     * Finds the tile by its action id, not by its position, and clicks it through the adapter with
     * a null view; it fails with an AssertionError when no tile has that id.
     */
    private void tile(String action) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (action.equals(((CashServiceFunctionItem) grid.getAdapter().getItem(i)).getActionId())) {
                grid.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no tile " + action);
    }

    private void click(String label) {
        // Looks for the label among the buttons of the newest dialog and fails with the label as
        // the message when no button matches.
        assertTrue(label, clickButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
        ShadowLooper.idleMainLooper();
    }

    private void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.done_button).performClick();
        // Advances the main looper clock by one second, so work that the done button posts with a
        // delay also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the queued work, then closes every dialog, as the operator would. */
    private String finish() throws Exception {
        // The text is read before the dialogs are dismissed, because dismissing removes the result
        // that the test checks.
        drain();
        String shown = dialogText();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shown;
    }

    /** The last request the machine received on the path. */
    private String sent(String path) {
        // Scans from the newest entry back, so a path that was requested more than once yields its
        // latest request; entries have the form "path body".
        List<String> received = machine.received();
        for (int i = received.size() - 1; i >= 0; i--) {
            // The trailing space keeps one path from matching a longer path that begins with it.
            if (received.get(i).startsWith(path + " ")) {
                return received.get(i);
            }
        }
        throw new AssertionError("not sent: " + path);
    }

    @Test
    public void floatEmptyCashboxAndLevelsMoveTheMachinesCash() throws Exception {
        // Float on notes: 8 notes end up split between FLOAT in the recycler (level index 0) and 3
        // in the cashbox (index 1).
        tile("start_float_menu");
        click(activity.getString(R.string.tv_cashlink_option_notes));
        confirm();
        finish();
        assertEquals(CashmaticMachine.FLOAT, machine.level(100000, 0));
        assertEquals(3, machine.level(100000, 1));

        // Emptying coins moves all 10 coins of 200 Ft from the recycler into the coin cashbox.
        tile("start_empty_menu");
        click(activity.getString(R.string.tv_cashlink_option_coins));
        confirm();
        finish();
        assertEquals(0, machine.level(20000, 0));
        assertEquals(10, machine.level(20000, 1));

        // Emptying the note cashbox clears only the notes, so the 10 coins stay in the coin
        // cashbox.
        tile("start_empty_cashbox_menu");
        click(activity.getString(R.string.tv_cashlink_option_notes));
        confirm();
        finish();
        assertEquals(0, machine.level(100000, 1));
        assertEquals(10, machine.level(20000, 1));

        tile("show_levels");
        String levels = finish();
        // 7 000 is the 5 notes of 1 000 Ft left in the recycler (8 minus the 3 moved) plus the 10
        // coins of 200 Ft in the coin cashbox.
        assertTrue(levels, levels.contains(activity.getString(R.string.tv_cashlink_levels_total_all, "7\u00a0000")));
    }

    @Test
    public void depositRefillWithdrawalAndRefundPayInAndOut() throws Exception {
        tile("start_deposit");
        confirm();
        // Lets the deposit start before the note goes in. The half-second idle then gives the
        // screen time to register the inserted note before the second confirm ends the deposit.
        drain();
        machine.insert(100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        confirm();
        finish();
        sent("/api/transaction/StopDeposit");
        // The inserted note raises the note recycler from 8 to 9.
        assertEquals(9, machine.level(100000, 0));

        tile("start_refill");
        confirm();
        drain();
        machine.insert(20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        confirm();
        assertTrue(finish().contains("Utántöltés befejezve."));
        // The refill coin raises the coin recycler from 10 to 11.
        assertEquals(11, machine.level(20000, 0));

        tile("start_withdrawal_menu");
        click(activity.getString(R.string.tv_cashlink_start_withdrawal_simple));
        Dialog amount = ShadowDialog.getLatestDialog();
        ((EditText) findEditText(amount.getWindow().getDecorView())).setText("1200");
        click(activity.getString(android.R.string.ok));
        finish();
        // 1200 Ft goes out as 120000 hundredths and is paid with one note and one coin, so notes
        // drop from 9 to 8 and coins from 11 to 10.
        assertTrue(sent("/api/transaction/StartWithdrawal").contains("\"amount\":120000"));
        assertEquals(8, machine.level(100000, 0));
        assertEquals(10, machine.level(20000, 0));

        tile("refund_last");
        drain();
        // Picks the requested-amount option, which names the 1200 Ft of the withdrawal above.
        click("Kért összeg (1200 Ft)");
        String shown = finish();
        assertTrue(shown, shown.contains("A kiválasztott összeg (1200 Ft) visszaadva."));
        // The refund takes one more note, leaving 7.
        assertEquals(7, machine.level(100000, 0));
    }

    @Test
    public void withdrawalByDenominationsOffersTheRecyclerAndPaysThePickedPieces() throws Exception {
        tile("start_withdrawal_menu");
        click(activity.getString(R.string.tv_cashlink_start_withdrawal_denoms));
        drain();
        String offered = dialogText();
        // The offered pieces show the preloaded recycler counts: 10 coins of 200 Ft and 8 notes of
        // 1 000 Ft.
        assertTrue(offered, offered.contains("200\u00a0Ft (10\u00a0db)") && offered.contains("1\u00a0000\u00a0Ft (8\u00a0db)"));
        List<EditText> counts = new java.util.ArrayList<>();
        editTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), counts);
        // Fields are taken in the depth-first order of the view tree, so indexes 5 and 7 are the
        // 200 Ft and 1 000 Ft rows of this dialog.
        counts.get(5).setText("3");
        counts.get(7).setText("2");
        // 3 × 200 + 2 × 1 000 = 2 600 Ft; the running total updates as the fields change, before
        // OK is pressed.
        assertTrue(dialogText().contains(activity.getString(R.string.tv_cashlink_withdrawal_total, "2\u00a0600")));
        click(activity.getString(android.R.string.ok));

        assertTrue(finish().contains("Kiadott összeg címletekben: 2600 Ft"));
        // The split drops the path in front of the first space and keeps the JSON body.
        JSONObject sent = new JSONObject(sent("/api/transaction/StartWithdrawalDenominations").split(" ", 2)[1]);
        assertEquals("[{\"value\":20000,\"currency\":\"HUF\",\"level\":3,\"type\":\"coin\"},"
                + "{\"value\":100000,\"currency\":\"HUF\",\"level\":2,\"type\":\"note\"}]",
                sent.getJSONArray("denominations").toString());
        // The recycler levels fall by the picked counts: coins from 10 to 7, notes from 8 to 6.
        assertEquals(7, machine.level(20000, 0));
        assertEquals(6, machine.level(100000, 0));
    }

    /**
     * Collects every EditText under the view, depth first and in child order, so the list order
     * matches the layout order.
     */
    private static void editTexts(android.view.View view, List<EditText> out) {
        if (view instanceof EditText) {
            out.add((EditText) view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                editTexts(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Returns the first EditText found depth first, or null when the view holds none.
     */
    private static android.view.View findEditText(android.view.View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void deviceInfoRebootPoweroffAndCancelReachTheMachine() throws Exception {
        tile("get_deviceinfo");
        assertTrue(finish().contains("Eszköz: Cashmatic stand-in"));

        tile("reboot");
        confirm();
        finish();
        sent("/api/utility/Reboot");

        tile("poweroff");
        confirm();
        finish();
        sent("/api/utility/Poweroff");

        // Cancelling with nothing in progress still sends the cancel request, and the reply is
        // shown as the no-active-operation message.
        tile("cancel_payment");
        String shown = finish();
        sent("/api/transaction/CancelPayment");
        assertTrue(shown, shown.contains("Nincs aktív művelet."));
    }

    @Test
    public void mileDeviceInfoClosingClosingsListRecyclerAndReboot() throws Exception {
        // try-with-resources closes this machine, and @After closes the default one as well.
        try (MileVneMachine mile = new MileVneMachine(0)) {
            mile.load(10000, 30);
            openMile(mile);
            // Starts a 995 Ft payment outside the screen. The test then waits for at least three
            // requests before paying with a 1 000 Ft note, so the note goes into a payment that is
            // already running.
            MainApplication.MAIN_APPLICATION.getCashlinkService().startCashPayment(995);
            CashPaymentTest.await(() -> mile.received().size() >= 3);
            mile.insert(100000);
            finish();

            tile("get_deviceinfo");
            String info = finish();
            // The content is 30 coins of 100 Ft plus the inserted 1 000 Ft note, 4000 Ft.
            assertTrue(info, info.contains("Szoftver verzió: stand-in 1.0\nAktuális tartalom: 4000 Ft"));

            tile("perform_cash_closing");
            confirm();
            String report = finish();
            assertTrue(report, report.contains("Fizetések összege: 995\u00a0Ft"));
            // The 5 Ft change is the 1 000 Ft note minus the 995 Ft payment.
            assertTrue(report, report.contains("Kiadott visszajáró: 5\u00a0Ft"));

            tile("query_cash_closings");
            // Picks today's period, which holds the closing just made.
            click("Ma");
            assertTrue(finish().contains("Fizetések összege: 995\u00a0Ft"));

            tile("start_empty_recycler_menu");
            click(activity.getString(R.string.tv_cashlink_option_coins));
            confirm();
            assertTrue(finish().contains("Az ajtó kinyitva."));
            // Emptying the coin recycler clears the 100 Ft coins but leaves the note paid in
            // above.
            assertEquals(0, mile.level(10000));
            assertEquals(1, mile.level(100000));
            assertTrue(mile.isDoorOpen());

            tile("reboot");
            confirm();
            assertTrue(finish().contains("A készpénzkezelő szoftver újraindítása elindult."));
            List<JSONObject> received = mile.received();
            // The restart flag sits in the second-to-last message, not the last one.
            assertEquals(1, received.get(received.size() - 2).getInt("restart"));
        }
    }

    /**
     * Closes the default-vendor activity, reopens the screen with this machine's URL, and then has
     * the application set up its peripherals again under the new settings.
     */
    private void openMile(MileVneMachine mile) {
        activity.finish();
        openScreen("mile", "http://127.0.0.1:" + mile.getPort());
        MainApplication.MAIN_APPLICATION.reinitPeripherals();
    }

    @Test
    public void mileRefundOfTheLastPaymentWithdrawalsAndLevels() throws Exception {
        try (MileVneMachine mile = new MileVneMachine(0)) {
            mile.load(10000, 30);
            openMile(mile);
            MainApplication.MAIN_APPLICATION.getCashlinkService().startCashPayment(1000);
            CashPaymentTest.await(() -> mile.received().size() >= 3);
            mile.insert(100000);
            finish();

            tile("refund_last");
            drain();
            click("Teljes összeg visszafizetése");
            // The full refund of the 1000 Ft payment takes back the single note, so the note level
            // falls to 0.
            assertTrue(finish().contains("Visszafizetett összeg: 1000 Ft."));
            assertEquals(0, mile.level(100000));

            tile("start_withdrawal_menu");
            click(activity.getString(R.string.tv_cashlink_start_withdrawal_simple));
            ((EditText) findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView())).setText("1200");
            click(activity.getString(android.R.string.ok));
            // With no notes left, the 1200 Ft is paid in 100 Ft coins, taking the coins from 30 to
            // 18.
            assertTrue(finish().contains("Kiadott összeg: 1200 Ft"));

            tile("start_withdrawal_menu");
            click(activity.getString(R.string.tv_cashlink_start_withdrawal_denoms));
            drain();
            List<EditText> counts = new java.util.ArrayList<>();
            editTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), counts);
            // Index 4 is the 100 Ft coin row in this dialog; 3 coins make the 300 Ft.
            counts.get(4).setText("3");
            click(activity.getString(android.R.string.ok));
            assertTrue(finish().contains("Kiadott összeg címletekben: 300 Ft"));
            // The denomination request is the fourth-newest message in the log. It carries the
            // coin type and 30000 hundredths, and the coins fall from 18 to 15.
            JSONObject denomination = mile.received().get(mile.received().size() - 4);
            assertEquals("monete_10000", denomination.getString("taglio"));
            assertEquals(30000, denomination.getInt("importo"));
            assertEquals(15, mile.level(10000));

            tile("show_levels");
            String levels = finish();
            // 15 coins of 100 Ft make the 1 500 total.
            assertTrue(levels, levels.contains(activity.getString(R.string.tv_cashlink_levels_total_all, "1\u00a0500")));
        }
    }

    @Test
    public void mileFloatEmptyCashboxDepositAndCancelWithNothingPending() throws Exception {
        try (MileVneMachine mile = new MileVneMachine(0)) {
            mile.load(10000, 30);
            mile.load(100000, 8);
            openMile(mile);

            tile("start_float_menu");
            click(activity.getString(R.string.tv_cashlink_option_notes));
            confirm();
            assertTrue(finish().contains("Bankjegy úszó szint igazítás kész"));
            assertEquals(MileVneMachine.FLOAT, mile.level(100000));
            // As with the default machine, 3 of the 8 notes move to the cashbox and the recycler
            // keeps FLOAT.
            assertEquals(3, mile.cashbox(100000));

            tile("start_empty_menu");
            click(activity.getString(R.string.tv_cashlink_option_coins));
            confirm();
            assertTrue(finish().contains("Érmeürítés kész\nAz ajtó kinyitva."));
            assertEquals(0, mile.level(10000));
            // Emptying coins moves all 30 coins into the coin cashbox.
            assertEquals(30, mile.cashbox(10000));

            tile("start_empty_cashbox_menu");
            click(activity.getString(R.string.tv_cashlink_option_coins));
            confirm();
            assertTrue(finish().contains("Pénzkazetta nullázva (érme)"));
            assertEquals(0, mile.cashbox(10000));
            // Clearing the coin cashbox leaves the 3 notes in the note cashbox.
            assertEquals(3, mile.cashbox(100000));

            tile("start_deposit");
            confirm();
            drain();
            mile.insert(100000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            confirm();
            assertTrue(finish().contains("Befizetés befejezve."));
            // FLOAT plus the one inserted note: 8 minus 3 leaves 5 notes, and the deposit brings
            // that to 6.
            assertEquals(6, mile.level(100000));

            tile("cancel_payment");
            assertTrue(finish().contains("Jelenleg nincs aktív fizetés"));
        }
    }

    @Test
    public void mileDemoClosingAndEmptyClosingsListFromThePickedScenarios() throws Exception {
        activity.finish();
        // With this base URL the screen offers scenario choices instead of calling a machine, and
        // each click below picks one of them.
        openScreen("mile", "https://demo");
        MainApplication.MAIN_APPLICATION.reinitPeripherals();

        tile("perform_cash_closing");
        click("Sikeres zárás – forgalmas nap");
        String report = finish();
        assertTrue(report, report.contains("Fizetések összege: 156\u00a0500\u00a0Ft"));

        tile("query_cash_closings");
        click("Nincs zárás az időszakban");
        // Idles briefly so that the period dialog opens after the scenario pick and before its
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click("Utolsó 7 nap");
        assertTrue(finish().contains("A kiválasztott időszakban nincs pénztárzárás."));
    }

    @Test
    public void settingsAskForTheLoginOfTheChosenVendor() {
        // Uses the activity from setup, whose vendor is the default one, so the first dialog
        // message is that vendor's.
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_cashlinkSettings);
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) host.getChildFragmentManager().getPrimaryNavigationFragment();
        EditTextPreference user = settings.findPreference("cashlink_username");
        assertEquals("pos1", user.getSummary().toString());
        assertEquals("Cashmatic: API bejelentkezési felhasználónév.", user.getDialogMessage().toString());

        ListPreference vendor = settings.findPreference("cashlink_vendor");
        // Calls the change listener by hand, as a user choice would, and then stores the value;
        // the dialog message and summary follow the vendor that was set.
        assertTrue(vendor.callChangeListener("mile"));
        vendor.setValue("mile");
        assertEquals("Mile (VNE): ez az opName mező értéke.", user.getDialogMessage().toString());
        user.setText("");
        // An empty username shows the not-set summary for the second vendor instead of an empty
        // line.
        assertEquals("Nincs beállítva (Mile opName)", user.getSummary().toString());
    }
}
