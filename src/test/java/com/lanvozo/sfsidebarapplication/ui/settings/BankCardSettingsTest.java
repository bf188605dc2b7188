/*
 * Runs the bank-card settings screen inside the full app under Robolectric, with USB card
 * terminals simulated through SerialLineShadow. One test switches the cable vendor and then runs
 * the TID test, and the other sets a tip value on the screen and follows it onto the customer
 * display and into the payment sent to the terminal. Before each test the shared singletons are
 * reset, so no state leaks from an earlier test. Terminal replies arrive off the main thread, so
 * results are awaited through popupWith, which polls the shown dialogs.
 */
package com.lanvozo.sfsidebarapplication.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Display;
import android.webkit.WebView;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.CableTerminalPaymentTest;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.SerialLineShadow;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.otp.OTP;
import com.lanvozo.sfsidebarapplication.connections.usb.UsbHostConnection;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.hellopay.Hellopay;
import com.lanvozo.sfsidebarapplication.misc.ServerGuard;
import com.lanvozo.sfsidebarapplication.presentation.iMinPresentation;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceBankcard;
import com.lanvozo.sfsidebarapplication.wizard.WizardActivity;
import com.lanvozo.stubs.stockserver.RefusingStockServer;
import com.lanvozo.stubs.terminals.HellopayCableTerminal;
import com.lanvozo.stubs.terminals.OtpCableTerminal;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.internal.DisplayConfig;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * The bank-card settings screen of the running app: choosing the cable vendor, then its TID test;
 * the customer-display tip values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = SerialLineShadow.class)
public class BankCardSettingsTest {

    /**
     * Answers the app's stock-server address; it is started fresh for each test and closed
     * afterwards.
     */
    private RefusingStockServer stockServer;

    @Before
    public void resetSingletons() throws Exception {
        // Clears each singleton's static instance field, so the next getInstance builds a new
        // object under this test's preferences and terminal.
        for (Class<?> singleton : new Class<?>[]{TerminalVendorManager.class, OTP.class, Hellopay.class,
                UsbHostConnection.class, ServerGuard.class}) {
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
        // Clears the static showing flag of WizardActivity, so a wizard opened in an earlier test
        // does not keep this one from starting.
        ReflectionHelpers.setStaticField(WizardActivity.class, "showing", false);
        stockServer = new RefusingStockServer(0);
    }

    @After
    public void stopServer() throws Exception {
        stockServer.close();
    }

    /** Waits for a showing dialog holding the text. */
    private static boolean popupWith(String text) throws InterruptedException {
        // Polls for up to 20 seconds. Each round runs the main looper and then checks every dialog
        // that is still showing; it returns false on timeout.
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                List<String> texts = new ArrayList<>();
                if (dialog.isShowing()) {
                    CableTerminalPaymentTest.collect(dialog.getWindow().getDecorView(), texts);
                    // The check is an exact match against one view's whole text, not a substring
                    // search.
                    if (texts.contains(text)) {
                        return true;
                    }
                }
            }
            // The pause gives the terminal threads time to answer between rounds.
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void choosingTheOtpCableVendorThenTestingItsTid() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Plugs in a simulated cable terminal that reports TID 10002233, under the given USB
        // vendor and product ids.
        SerialLineShadow.attach(context, new OtpCableTerminal("10002233", "M0001", 50_000), 0x0483, 0x5740);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The stored vendor, TID and address are set up beforehand so that the vendor switch can
        // be seen removing the old TID and clearing the address.
        preferences.edit()
                .putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort())
                .putBoolean("cardpayment_enabled", true)
                .putString("cardpayment_vendor", "none")
                .putString("cardpayment_TID", "55556666")
                .putString("cardpayment_address", "10.0.0.9")
                .commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_bankcardSettings);
        ShadowLooper.idleMainLooper();
        BankCardSettingsFragment settings = (BankCardSettingsFragment) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main)).getChildFragmentManager().getPrimaryNavigationFragment();

        // Choosing a vendor drops the old terminal's settings and sets the new vendor up, which
        // opens the wizard since it has no TID yet.
        ListPreference vendor = settings.findPreference("cardpayment_vendor");
        // Stores the value only when the listener accepts it, as the preference itself would on a
        // user choice.
        if (vendor.callChangeListener("otp-cable")) {
            vendor.setValue("otp-cable");
        }
        ShadowLooper.idleMainLooper();
        assertEquals("otp-cable", preferences.getString("cardpayment_vendor", ""));
        assertFalse(preferences.contains("cardpayment_TID"));
        assertEquals("", preferences.getString("cardpayment_address", ""));
        assertEquals("otp-cable", TerminalVendorManager.getInstance(activity).getFocusedVendor().getVendorName());
        // The wizard is the next activity the MainActivity started, because the new vendor has no
        // TID yet.
        assertEquals(WizardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The TID test compares the saved TID with the one that the terminal reports.
        preferences.edit().putString("cardpayment_TID", "10002233").commit();
        // A saved TID equal to the terminal's 10002233 passes; 99999999 differs and fails.
        settings.findPreference("cardpayment_test_label").performClick();
        assertTrue(popupWith("Sikeres teszt!"));
        preferences.edit().putString("cardpayment_TID", "99999999").commit();
        settings.findPreference("cardpayment_test_label").performClick();
        assertTrue(popupWith("Sikertelen teszt!"));
    }

    @Test
    public void tipValuesSetHereAreOfferedOnTheCustomerDisplayAndPaid() throws Exception {
        // An external presentation display, as the iMin's customer screen is (type 2 is TYPE_EXTERNAL).
        int display = ShadowDisplayManager.addDisplay("w480dp-h800dp");
        // changeDisplay is not public on ShadowDisplayManager, so it is reached through reflection
        // with a null receiver as a static call.
        Method change = ShadowDisplayManager.class.getDeclaredMethod("changeDisplay", int.class, Consumer.class);
        change.setAccessible(true);
        change.invoke(null, display, (Consumer<DisplayConfig>) c -> { c.type = 2; c.flags = Display.FLAG_PRESENTATION; });
        Context context = RuntimeEnvironment.getApplication();
        HellopayCableTerminal terminal = new HellopayCableTerminal("20003344", 50_000, Collections.singleton("1234"));
        // Plugs in a simulated cable terminal with TID 20003344, the same TID the preferences
        // store, so no wizard is needed.
        SerialLineShadow.attach(context, terminal, 0x0483, 0x5741);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit()
                .putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort())
                .putBoolean("cardpayment_enabled", true)
                .putString("cardpayment_vendor", "hellopay-cable")
                .putString("cardpayment_TID", "20003344")
                .putString("cardpayment_address", "0483:5741")
                .putBoolean("cardpayment_cus_display_tip", true)
                .commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_bankcardSettings);
        ShadowLooper.idleMainLooper();

        // Two presses on the first tip button's plus.
        BankCardSettingsFragment settings = (BankCardSettingsFragment) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main)).getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView list = settings.getListView();
        // The preference list is a RecyclerView, so the row is scrolled into view and the looper
        // run before its view holder can be found.
        int position = ((PreferenceGroupAdapter) list.getAdapter()).getPreferenceAdapterPosition("custom_tip_1_pref");
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        View plus = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.plus_button);
        plus.performClick();
        plus.performClick();
        // Each press of the plus button is written straight to the preference, and two presses
        // leave 7.
        assertEquals(7, preferences.getInt("custom_tip_1_pref", 0));

        // The customer display, switched on afterwards, offers the value and the payment carries the tip.
        preferences.edit().putBoolean("customerdisplay_enabled", true).commit();
        // A new activity is built because the customer display is enabled only after the first
        // activity started.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Dialog presentation = null;
        // Keeps the last shown dialog that is an iMinPresentation.
        for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown instanceof iMinPresentation) presentation = shown;
        assertEquals("7 %", ((TextView) presentation.findViewById(R.id.customer_display_tip_1)).getText().toString());
        // Marks the server guard active before the payment starts through the web view's
        // bankcardInterface.
        ServerGuard.getInstance(activity).setServerStatus(ServerGuard.ServerGuardStatus.ACTIVE);
        WebView webView = activity.findViewById(R.id.webview);
        ((WebInterfaceBankcard) shadowOf(webView).getJavascriptInterface("bankcardInterface")).startBankPayment(1000);
        ShadowLooper.idleMainLooper();
        // Picking the first tip button on the customer display lets the payment go ahead.
        presentation.findViewById(R.id.customer_display_tip_1).performClick();
        assertTrue(popupWith("Sikeres fizetés!"));
        JSONObject payment = terminal.received.stream().filter(r -> "payment".equals(r.optString("method"))).findFirst().get();
        // 7 % of the 1000 payment gives the tip of 70 in the terminal's payment payload.
        assertEquals(70, payment.getJSONObject("payload").getInt("tip"));
    }
}
