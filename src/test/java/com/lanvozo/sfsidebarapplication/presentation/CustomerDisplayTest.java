/*
 * Sends one order through the page's secondary display bridge and checks what each
 * customerdisplay_type does with it. startApp writes the preferences, starts the main activity and
 * returns the bridge registered for the page. The same bridge call ends up as a presentation on an
 * added external display, a JSON command to a terminal stub over Wi-Fi, a bitmap on the LCD or a
 * series of text commands to a terminal stub. Settings are changed through the real preference
 * screens: turning the display off must send a hide command, and a picked logo must be saved to
 * app storage.
 */
package com.lanvozo.sfsidebarapplication.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.Display;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import org.json.JSONObject;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.fiskalpro.FiskalPro;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayConnection;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayWIFI;
import com.lanvozo.sfsidebarapplication.webinterface.WebinterfaceSecondaryDisplay;
import com.fentavel.base.SmartPosJni;
import com.lanvozo.stubs.terminals.FiskalProTerminal;
import com.lanvozo.stubs.terminals.StajerPayWifiTerminal;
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
import org.robolectric.android.internal.DisplayConfig;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;

import javax.imageio.ImageIO;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/** The customer display fed from the page, for each customerdisplay_type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CustomerDisplayTest {

    /**
     * A single line keyed a1 with quantity 2 and price 1000. The tests pass the 1881 total
     * separately, and every display shows that figure, not a total worked out from these fields.
     */
    private static final String ORDER = "{\"a1\":{\"name\":\"Kávé\",\"quantity\":\"2\",\"price\":\"1000\","
            + "\"discount\":\"10\",\"serviceFee\":\"10\"}}";

    private RefusingStockServer stockServer;

    private MainActivity activity;

    /**
     * The preferences must be committed before the activity is built, because startup reads them
     * to pick the display. The activity is kept in a field for later navigation.
     */
    private WebinterfaceSecondaryDisplay startApp(String type) throws Exception {
        stockServer = new RefusingStockServer(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort())
                .putBoolean("customerdisplay_enabled", true)
                .putString("customerdisplay_type", type)
                .commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        WebView webView = activity.findViewById(R.id.webview);
        return (WebinterfaceSecondaryDisplay) shadowOf(webView).getJavascriptInterface("secondaryDisplayInterface");
    }

    @After
    public void stopServer() throws Exception {
        // Null when a test failed before startApp created the server.
        if (stockServer != null) stockServer.close();
    }

    @Test
    public void iminPresentationShowsTheOrderAndTheTipOverlay() throws Exception {
        // Adds a 480×800 dp display. changeDisplay is not public, so it is called through
        // reflection to mark the display as external and for presentations before the app starts
        // and looks for one.
        int id = ShadowDisplayManager.addDisplay("w480dp-h800dp");
        // An external presentation display, as the iMin's customer screen is (type 2 is TYPE_EXTERNAL).
        Method change = ShadowDisplayManager.class.getDeclaredMethod("changeDisplay", int.class, Consumer.class);
        change.setAccessible(true);
        change.invoke(null, id, (Consumer<DisplayConfig>) c -> { c.type = 2; c.flags = Display.FLAG_PRESENTATION; });
        WebinterfaceSecondaryDisplay bridge = startApp("imin");

        bridge.displayOnSecondaryScreen(ORDER, 1881f, 5f);
        ShadowLooper.idleMainLooper();

        Dialog presentation = null;
        // Keeps the last iMinPresentation among the shown dialogs; the assertions below also check
        // that it sits on the added display.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof iMinPresentation) presentation = d;
        assertTrue(presentation != null);
        assertEquals(id, ((android.app.Presentation) presentation).getDisplay().getDisplayId());
        ListView list = presentation.findViewById(R.id.customer_screen_listview);
        SFDisplayItem row = (SFDisplayItem) list.getAdapter().getItem(0);
        assertEquals(1, list.getAdapter().getCount());
        // The row joins quantity and name, and shows the passed total with two decimals as its
        // price. The footer sum has one decimal ("1881.0 Ft"), so the two fields are formatted
        // differently.
        assertEquals("2 x Kávé", row.name);
        assertEquals("1881.00 Ft", row.price);
        assertEquals("1881.0 Ft", ((TextView) presentation.findViewById(R.id.customer_sum_price)).getText().toString());

        // -1 means no callback came and -2 means cancelled, so each outcome can be told apart from
        // a chosen amount.
        AtomicInteger tip = new AtomicInteger(-1);
        MainApplication.MAIN_APPLICATION.getSecondaryDisplay().showTipOverlayOnSecondary(1234, new iMinPresentation.TipChosenListener() {
            @Override public void onTipChosen(int amount) { tip.set(amount); }
            @Override public void onTipCancelled() { tip.set(-2); }
        });
        ShadowLooper.idleMainLooper();
        assertTrue(bridge.isTipOverlayVisible());
        // Clicking the second tip button reports 123 for the 1234 base and must also hide the
        // overlay.
        presentation.findViewById(R.id.customer_display_tip_2).performClick();
        assertEquals(123, tip.get());
        assertFalse(bridge.isTipOverlayVisible());
    }

    @Test
    public void stajerPayTerminalShowsTheOrderUntilTheSettingsSwitchGoesOff() throws Exception {
        // Clears these singletons so they are rebuilt after the preferences below are written and
        // pick up the stub's address.
        for (Class<?> singleton : new Class<?>[] {TerminalVendorManager.class, StajerPayConnection.class, StajerPayWIFI.class}) {
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
        // try-with-resources shuts the terminal stub down even when an assertion fails.
        try (StajerPayWifiTerminal terminal = new StajerPayWifiTerminal("40005566", 50_000)) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putBoolean("cardpayment_enabled", true)
                    .putString("cardpayment_vendor", "stajerpay-terminal")
                    .putString("cardpayment_address", terminal.getAddress())
                    .commit();
            WebinterfaceSecondaryDisplay bridge = startApp("stajerpay");

            bridge.displayOnSecondaryScreen(ORDER, 1881f, 5f);
            // The terminal receives the order as JSON with an integer totalSum and the items under
            // their order keys.
            JSONObject shown = awaitDisplayCommand(terminal, "DISPLAY_PRODUCTS");
            assertEquals(1881, shown.getInt("totalSum"));
            assertEquals("Kávé", shown.getJSONObject("a1").getString("name"));

            Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_customerDisplaySettings);
            ShadowLooper.idleMainLooper();
            NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.nav_host_fragment_content_main);
            PreferenceFragmentCompat settings = (PreferenceFragmentCompat) host.getChildFragmentManager().getPrimaryNavigationFragment();
            // The switch was on, so this click turns the display off, and the terminal must then
            // get HIDE_DISPLAY.
            settings.findPreference("customerdisplay_enabled").performClick();
            awaitDisplayCommand(terminal, "HIDE_DISPLAY");
        }
    }

    /**
     * Polls the stub's last received command every 20 ms, idling the main looper in between, and
     * returns it once its command field matches. Only the latest command is visible, so one that
     * is overwritten before a poll is missed. Throws after 10 seconds.
     */
    private static JSONObject awaitDisplayCommand(StajerPayWifiTerminal terminal, String command) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            JSONObject last = terminal.lastDisplayCommand;
            if (last != null && command.equals(last.getString("command"))) return last;
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        throw new AssertionError("no " + command + " reached the terminal");
    }

    /**
     * True if any pixel in the inclusive rectangle has a red channel below 100, which counts as
     * ink on the LCD image.
     */
    private static boolean inked(Bitmap bitmap, int left, int top, int right, int bottom) {
        for (int x = left; x <= right; x++)
            for (int y = top; y <= bottom; y++)
                if (Color.red(bitmap.getPixel(x, y)) < 100) return true;
        return false;
    }

    /**
     * Native graphics, so text is really drawn into the bitmaps and the pixel checks mean
     * something.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void smartBoxLcdShowsTheLastItemInsteadOfTheAdvertisement() throws Exception {
        // Cleared first, so the bitmap read after startup is the one this test's startup sent (the
        // advertisement).
        SmartPosJni.lastLcdBitmap = null;
        WebinterfaceSecondaryDisplay bridge = startApp("smartbox");
        Bitmap advertisement = SmartPosJni.lastLcdBitmap;

        bridge.displayOnSecondaryScreen(ORDER, 1881f, 5f);
        Bitmap shown = SmartPosJni.lastLcdBitmap;
        // The LCD image is 128 pixels wide, so columns 96–127 are its right edge.
        assertEquals(128, shown.getWidth());
        // The unit price ("941 Ft") ends the second line at the right edge, where the
        // advertisement leaves the LCD blank.
        assertTrue(inked(shown, 96, 30, 127, 40));
        assertFalse(inked(advertisement, 96, 30, 127, 40));
    }

    @Test
    public void fiskalProDisplayGetsTheHeadersTheItemAndTheTotal() throws Exception {
        // Resets the singleton so it connects using the address written below.
        ReflectionHelpers.setStaticField(FiskalPro.class, "instance", null);
        try (FiskalProTerminal terminal = new FiskalProTerminal("N86A0001", 50_000)) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("cardpayment_address", "127.0.0.1").commit();
            WebinterfaceSecondaryDisplay bridge = startApp("fiskalpro");

            bridge.displayOnSecondaryScreen(ORDER, 1881f, 5f);
            long end = System.currentTimeMillis() + 10_000;
            while (terminal.received.size() < 10 && System.currentTimeMillis() < end) Thread.sleep(20);
            // The list is compared exactly, so a missing, extra or reordered command fails. The
            // item block sits between the header lines and the final total, and it ends with two
            // PRODE commands.
            assertEquals(Arrays.asList("FADVDISP DHPRL1DemoShop", "FADVDISP DHPRL2Megnevezés", "FADVDISP DHPRR2Ár",
                    "FADVDISP DHPAL1Összesen:", "FADVDISP PRODID1", "FADVDISP PRODN2 x Kávé",
                    "FADVDISP PRODTV1881.00 Ft", "FADVDISP PRODE", "FADVDISP PRODE", "FADVDISP DHPAR11881.0 Ft"),
                    terminal.received);
        }
    }

    @Test
    public void logoPickedInSettingsIsSavedForTheDisplay() throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        // A blank 300×200 PNG stands in for the image picked from the gallery.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", picked);
        startApp("imin");
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_customerDisplaySettings);
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        ((PreferenceFragmentCompat) host.getChildFragmentManager().getPrimaryNavigationFragment())
                .findPreference("customerdisplay_image_description").performClick();
        // Clicking the preference starts a picker for a result, and the test answers it with the
        // file's URI as if the user had chosen it.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        File saved = new File(activity.getFilesDir(), "sflogo.png");
        long end = System.currentTimeMillis() + 10_000;
        // Saving runs off the main thread and a toast is shown when it finishes, so the loop waits
        // for a toast for up to 10 seconds before checking the file.
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The logo must be saved as sflogo.png in the app's files directory and must not be empty.
        assertTrue(saved.length() > 0);
        assertEquals("Kép elmentve! A vevőkijelzőn az alkalmazás újraindítása után jelenik meg.", ShadowToast.getTextOfLatestToast());
    }
}
