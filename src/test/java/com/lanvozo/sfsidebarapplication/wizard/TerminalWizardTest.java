/*
 * Walks the bank-card setup wizard for several vendors inside Robolectric. wizardFor starts the
 * main activity with card payment on and no TID, checks that it launches WizardActivity with the
 * bank-card type, and builds that activity from the same intent. Tests then read and press what
 * the wizard shows through collect, which gathers visible TextViews; await polls for a text and
 * press clicks a matching label. Cable terminals are attached through SerialLineShadow and network
 * ones listen locally, while the refusing stock server leads each walk that reaches it to the
 * terminal-disabled screen. resetSingletons clears static state before each test and again between
 * the vendors of one test.
 */
package com.lanvozo.sfsidebarapplication.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.SerialLineShadow;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.fiskalpro.FiskalPro;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.hellopay.Hellopay;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.novopayment.Novopayment;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.paynance.Paynance;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.simplepay.SimplepayWifi;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.otp.OTP;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayCable;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayConnection;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayWIFI;
import com.lanvozo.sfsidebarapplication.connections.usb.UsbHostConnection;
import com.lanvozo.sfsidebarapplication.misc.ServerGuard;
import com.lanvozo.stubs.stockserver.RefusingStockServer;
import com.lanvozo.stubs.terminals.FiskalProTerminal;
import com.lanvozo.stubs.terminals.HellopayCableTerminal;
import com.lanvozo.stubs.terminals.OtpCableTerminal;
import com.lanvozo.stubs.terminals.SimplepayWifiTerminal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The bank-card setup wizard as the running app opens it for a terminal with no saved TID, walked
 * through its steps against the terminal stand-in and the refusing stock server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = SerialLineShadow.class)
public class TerminalWizardTest {

    /**
     * Replaced by each resetSingletons call, so the multi-vendor test gets a new server per
     * vendor; the last one is closed in stopServer.
     */
    private RefusingStockServer stockServer;

    @Before
    public void resetSingletons() throws Exception {
        for (Class<?> singleton : new Class<?>[]{TerminalVendorManager.class, OTP.class, Hellopay.class,
                StajerPayConnection.class, StajerPayCable.class, StajerPayWIFI.class, FiskalPro.class,
                Novopayment.class, Paynance.class, UsbHostConnection.class, ServerGuard.class}) {
            // These singletons are held in static fields; nulling them makes the next getInstance
            // start fresh, so no connection or guard status from one walk carries into the next.
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
        // This class keeps its singleton under the field name Instance, so it is cleared on its
        // own.
        ReflectionHelpers.setStaticField(SimplepayWifi.class, "Instance", null);
        // A wizard left open by an earlier test would keep the setup from opening another.
        ReflectionHelpers.setStaticField(WizardActivity.class, "showing", false);
        // The server is built with port 0, and wizardFor reads the port actually in use through
        // getPort.
        stockServer = new RefusingStockServer(0);
    }

    @After
    public void stopServer() throws Exception {
        stockServer.close();
    }

    /** Starts the app on the vendor and returns the wizard that its setup opens. */
    private Activity wizardFor(String vendor) {
        // No TID is written, so the main activity's startup has a reason to open the wizard.
        Context context = RuntimeEnvironment.getApplication();
        // The device is on a network that reaches the internet.
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capability is set on the active network, the one whose capabilities the app looks
        // up.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort())
                .putBoolean("cardpayment_enabled", true)
                .putString("cardpayment_vendor", vendor)
                .commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The main activity's setup started the wizard; the assertions fail if it started anything
        // else or used another wizard type.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WizardActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(WizardType.BANKCARD_WIZARD.name(), intent.getStringExtra(WizardActivity.EXTRA_WIZARD_TYPE));
        // Building from the same intent gives the wizard the type extra that the main activity
        // set.
        return Robolectric.buildActivity(WizardActivity.class, intent).setup().get();
    }

    /** Waits until the wizard shows the text; returns every text it shows. */
    private static List<String> await(Activity wizard, String text) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            texts.clear();
            collect(wizard.getWindow().getDecorView(), texts, null);
            if (texts.contains(text)) {
                break;
            }
            Thread.sleep(50);
        }
        return texts;
    }

    /**
     * Clicks the first visible, clickable TextView (buttons included) whose text equals the label
     * exactly, then drains the looper so the next step can show. It throws if there is none.
     */
    private static void press(Activity wizard, String label) {
        List<View> found = new ArrayList<>();
        collect(wizard.getWindow().getDecorView(), new ArrayList<>(), found);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(label) && view.isClickable()) {
                view.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /**
     * Depth-first walk over the view tree. A view that is not VISIBLE is skipped together with its
     * children, and a TextView is treated as a leaf. views may be null when only texts are wanted.
     */
    private static void collect(View view, List<String> texts, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
            if (views != null) {
                views.add(view);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, views);
            }
        }
    }

    @Test
    public void aWizardDestroyedAfterTheNextOneOpenedLeavesThatOneShowing() throws Exception {
        // wizardFor has already opened one wizard; two more are built from its intent to test
        // which one isShowing reports.
        Intent intent = wizardFor("fiskalpro-websocket").getIntent();
        ActivityController<WizardActivity> closing = Robolectric.buildActivity(WizardActivity.class, intent).setup();
        WizardActivity current = Robolectric.buildActivity(WizardActivity.class, intent).setup().get();
        // The older wizard is destroyed after the newer one opened, so its teardown must not clear
        // the showing state the newer one set.
        closing.pause().stop().destroy();
        assertTrue(WizardActivity.isShowing());
        // Closing silently has to reach the newest wizard, so it is that one that ends up
        // finishing.
        WizardActivity.closeSilentlyIfShowing();
        assertTrue(current.isFinishing());
    }

    @Test
    public void otpWizardReadsTheTidAndMeetsTheRefusingStockServer() throws Exception {
        // The two hex numbers are the vendor and product ids under which the cable terminal is
        // attached.
        SerialLineShadow.attach(RuntimeEnvironment.getApplication(), new OtpCableTerminal("10002233", "M0001", 50_000), 0x0483, 0x5740);
        Activity wizard = wizardFor("otp-cable");

        List<String> texts = await(wizard, wizard.getString(R.string.otp_wizard_tid_found));
        assertTrue(texts.toString(), texts.contains("10002233"));
        // Continuing sends the read TID to the stock server, which refuses it.
        press(wizard, wizard.getString(R.string.sp_wizard_continue));

        texts = await(wizard, wizard.getString(R.string.sf_wizard_terminal_disabled));
        assertTrue(texts.toString(), texts.contains(wizard.getString(R.string.sf_wizard_terminal_disabled)));
        assertEquals(ServerGuard.ServerGuardStatus.EXPIRED, ServerGuard.getInstance(wizard).getServerStatus());
        // A refused terminal leaves no TID saved.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(wizard).getString("cardpayment_TID", ""));
    }

    @Test
    public void hellopayWizardPicksTheCableDeviceAndReadsTheTid() throws Exception {
        SerialLineShadow.attach(RuntimeEnvironment.getApplication(),
                new HellopayCableTerminal("20003344", 50_000, Collections.singleton("1234")), 0x0483, 0x5741);
        Activity wizard = wizardFor("hellopay-cable");

        await(wizard, wizard.getString(R.string.hellopay_wizard_device_message));
        press(wizard, wizard.getString(R.string.sp_wizard_continue));
        // Continuing without a device is refused.
        assertEquals(wizard.getString(R.string.hellopay_wizard_device_missing),
                ((TextInputLayout) wizard.findViewById(R.id.wizard_step_device_layout)).getError().toString());
        ((AutoCompleteTextView) wizard.findViewById(R.id.wizard_step_device_dropdown)).getOnItemClickListener().onItemClick(null, null, 0, 0);
        press(wizard, wizard.getString(R.string.sp_wizard_continue));

        List<String> texts = await(wizard, wizard.getString(R.string.otp_wizard_tid_found));
        assertTrue(texts.toString(), texts.contains("20003344"));
        press(wizard, wizard.getString(R.string.sp_wizard_continue));
        texts = await(wizard, wizard.getString(R.string.sf_wizard_terminal_disabled));
        assertTrue(texts.toString(), texts.contains(wizard.getString(R.string.sf_wizard_terminal_disabled)));
        // Worked example: vendor 0x0483 and product 0x5741 are saved as the address 0483:5741,
        // four hex digits each joined by a colon.
        assertEquals("0483:5741", PreferenceManager.getDefaultSharedPreferences(wizard).getString("cardpayment_address", ""));
    }

    @Test
    public void stajerPayWizardTakesTheDockAndItsTid() throws Exception {
        Activity wizard = wizardFor("stajerpay-terminal");

        // No local setup yet, so the wizard offers the ways to reach the terminal.
        long deadline = System.currentTimeMillis() + 20_000;
        // The transport option is found by its view id rather than by text, so this loop waits for
        // it instead of using await.
        while (wizard.findViewById(R.id.transport_dock_option) == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        wizard.findViewById(R.id.transport_dock_option).performClick();
        await(wizard, wizard.getString(R.string.sp_wizard_enter_tid_message));
        // Continuing with the TID field still empty brings up the missing-TID message.
        press(wizard, wizard.getString(R.string.sp_wizard_continue));
        assertTrue(await(wizard, wizard.getString(R.string.sf_wizard_missing_tid))
                .contains(wizard.getString(R.string.sf_wizard_missing_tid)));
        ((TextView) wizard.findViewById(R.id.wizard_step_input)).setText("40005566");
        press(wizard, wizard.getString(R.string.sp_wizard_continue));

        List<String> texts = await(wizard, wizard.getString(R.string.sf_wizard_terminal_disabled));
        assertTrue(texts.toString(), texts.contains(wizard.getString(R.string.sf_wizard_terminal_disabled)));
    }

    @Test
    public void fiskalProWizardReadsTheTerminalAtTheEnteredAddress() throws Exception {
        try (FiskalProTerminal terminal = new FiskalProTerminal("N86A0001", 50_000)) {
            Activity wizard = wizardFor("fiskalpro-websocket");

            // No saved address, so the wizard asks for one and reads the terminal there.
            await(wizard, wizard.getString(R.string.fiskalpro_wizard_ip_message));
            ((TextView) wizard.findViewById(R.id.wizard_step_input)).setText("127.0.0.1");
            // The entered address is where the wizard looks for the terminal.
            press(wizard, wizard.getString(R.string.sp_wizard_continue));

            List<String> texts = await(wizard, wizard.getString(R.string.sf_wizard_terminal_disabled));
            assertTrue(texts.toString(), texts.contains(wizard.getString(R.string.sf_wizard_terminal_disabled)));
            // The terminal must have been asked both commands, the ones whose names start with
            // FRINFO and FTGETPRN.
            assertTrue(terminal.received.toString(), terminal.received.stream().anyMatch(c -> c.startsWith("FRINFO")));
            assertTrue(terminal.received.toString(), terminal.received.stream().anyMatch(c -> c.startsWith("FTGETPRN")));
        }
    }

    @Test
    public void simplepayWifiWizardFindsAndPairsTheTerminalAndSavesIt() throws Exception {
        try (SimplepayWifiTerminal terminal = new SimplepayWifiTerminal("70008899", "482913", 50_000)) {
            Activity wizard = wizardFor("simplepay-wifi");

            // The discovery answer lists the terminal; choosing it asks for the pairing token.
            List<View> rows = new ArrayList<>();
            long deadline = System.currentTimeMillis() + 30_000;
            // Polls up to 30 s for a visible row whose text names the terminal. If none appears,
            // rows.get(0) below throws and the test fails.
            while (rows.isEmpty() && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
                collect(wizard.getWindow().getDecorView(), new ArrayList<>(), rows);
                rows.removeIf(view -> !((TextView) view).getText().toString().equals("SimplePay 70008899"));
            }
            View row = rows.get(0);
            // The label itself may not be clickable, so the walk climbs parents until it reaches
            // the clickable row.
            while (!row.isClickable()) {
                row = (View) row.getParent();
            }
            row.performClick();
            // Runs the main looper one second ahead so that tasks delayed after the choice are
            // executed.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            await(wizard, wizard.getString(R.string.simplepay_wizard_token_message));
            ((TextView) wizard.findViewById(R.id.wizard_step_input)).setText("482913");
            press(wizard, wizard.getString(R.string.sp_wizard_continue));

            List<String> texts = await(wizard, wizard.getString(R.string.sf_wizard_terminal_disabled));
            assertTrue(texts.toString(), texts.contains(wizard.getString(R.string.sf_wizard_terminal_disabled)));
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(wizard);
            assertEquals("70008899", preferences.getString("cardpayment_TID", ""));
            assertEquals("127.0.0.1", preferences.getString("cardpayment_address", ""));
            // The port the wizard saves is the one the terminal actually listens on, stored under
            // the hellopay_wifi_port key.
            assertEquals(String.valueOf(terminal.getPort()), preferences.getString("hellopay_wifi_port", ""));
            // Pairing must leave a non-empty session id saved.
            assertTrue(preferences.getString("hellopay_wifi_session_id", "").length() > 0);
        }
    }

    @Test
    public void novopaymentAndPaynanceWizardsTakeTheTidAndMeetTheRefusingStockServer() throws Exception {
        // Both vendors take a typed TID, so one loop walks each through the same steps.
        for (String vendor : new String[]{"novopayment-wifi", "paynance-http"}) {
            Activity wizard = wizardFor(vendor);
            await(wizard, wizard.getString(R.string.sf_wizard_enter_tid_title));
            ((TextView) wizard.findViewById(R.id.wizard_step_input)).setText("30004455");
            press(wizard, wizard.getString(R.string.sp_wizard_continue));

            List<String> texts = await(wizard, wizard.getString(R.string.sf_wizard_terminal_disabled));
            assertTrue(vendor + texts, texts.contains(wizard.getString(R.string.sf_wizard_terminal_disabled)));
            assertEquals(ServerGuard.ServerGuardStatus.EXPIRED, ServerGuard.getInstance(wizard).getServerStatus());
            // The next vendor starts as a fresh install would.
            PreferenceManager.getDefaultSharedPreferences(wizard).edit().remove("cardpayment_TID").commit();
            // The loop closes this vendor's server and resets the singletons itself, which also
            // builds a new server for the next pass, since @Before and @After run only once per
            // test.
            stopServer();
            resetSingletons();
        }
    }
}
