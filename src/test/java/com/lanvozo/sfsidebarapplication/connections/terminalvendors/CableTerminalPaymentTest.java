/*
 * Runs each cable terminal vendor's payment path through MainActivity. Before each test the
 * vendor, USB and ServerGuard singletons are cleared and a refusing stock server starts. start()
 * attaches a terminal to SerialLineShadow, writes the card payment preferences, builds the
 * activity, marks ServerGuard ACTIVE and returns the bankcardInterface object. A test calls
 * startBankPayment with an amount, and popupWith polls the latest dialog's texts, gathered by
 * collect(), for the expected outcome. The StajerPay tests also read the requests the terminal
 * recorded.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.hellopay.Hellopay;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.otp.OTP;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.simplepay.SimplepayCable;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayCable;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayConnection;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayWIFI;
import com.lanvozo.sfsidebarapplication.connections.usb.UsbHostConnection;
import com.lanvozo.sfsidebarapplication.connections.usb.UsbReadChannel;
import com.lanvozo.sfsidebarapplication.connections.usb.UsbWriteChannel;
import com.lanvozo.sfsidebarapplication.misc.ServerGuard;
import com.lanvozo.sfsidebarapplication.ui.bankservices.dialogs.DeviceConnectionBottomSheet;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceBankcard;
import com.lanvozo.stubs.stockserver.RefusingStockServer;
import com.lanvozo.stubs.terminals.HellopayCableTerminal;
import com.lanvozo.stubs.terminals.OtpCableTerminal;
import com.lanvozo.stubs.terminals.SerialTerminal;
import com.lanvozo.stubs.terminals.StajerPayCableTerminal;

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
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Card payments on the cable terminals, started by the page through the bankcardInterface bridge of
 * the running app, with the outcome shown in the app's popup; the accessory-link terminal once the user
 * approves it in the bottom sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = SerialLineShadow.class)
public class CableTerminalPaymentTest {

    /**
     * Backend behind baseURLstr, started before and closed after each test.
     */
    private RefusingStockServer stockServer;
    /**
     * The activity built by start(); bridge() and the accessory test read views and fragments from
     * it.
     */
    private MainActivity activity;

    @Before
    public void resetSingletons() throws Exception {
        // Each listed class keeps a static instance field; clearing them all keeps vendor, USB
        // channel and ServerGuard state from one test out of the next, such as the USB device
        // state the accessory test checks.
        for (Class<?> singleton : new Class<?>[]{TerminalVendorManager.class, OTP.class, SimplepayCable.class,
                Hellopay.class, StajerPayConnection.class, StajerPayCable.class, StajerPayWIFI.class,
                UsbHostConnection.class, UsbReadChannel.class, UsbWriteChannel.class, ServerGuard.class}) {
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
        stockServer = new RefusingStockServer(0);
    }

    @After
    public void stopServer() throws Exception {
        stockServer.close();
    }

    /** Starts the app with the vendor chosen and the terminal on its cable; returns the page's bridge. */
    private WebInterfaceBankcard start(String vendor, SerialTerminal terminal, int vendorId, int productId,
                                       String manufacturer, String product, String address) {
        Context context = RuntimeEnvironment.getApplication();
        // The last argument names the USB interface: Android Accessory Interface for vendor id
        // 0x18D1, which only the accessory-link test uses, and data for the others.
        SerialLineShadow.attach(context, terminal, vendorId, productId, manufacturer, product,
                vendorId == 0x18D1 ? "Android Accessory Interface" : "data");
        // cardpayment_after_success is set to nothing; the address is empty except for Hellopay,
        // which gets its USB ids as 0483:5741.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort())
                .putBoolean("cardpayment_enabled", true)
                .putString("cardpayment_vendor", vendor)
                .putString("cardpayment_after_success", "nothing")
                .putString("cardpayment_TID", "10002233")
                .putString("cardpayment_address", address)
                .commit();
        // Built after the terminal and preferences are in place, so the activity starts from them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The licence check, set by the test's own call, lets card payments through.
        ServerGuard.getInstance(context).setServerStatus(ServerGuard.ServerGuardStatus.ACTIVE);
        return bridge();
    }

    private WebInterfaceBankcard bridge() {
        // The JavaScript interface registered on the WebView under bankcardInterface, fetched
        // through Robolectric's WebView shadow on every call.
        WebView webView = activity.findViewById(R.id.webview);
        return (WebInterfaceBankcard) shadowOf(webView).getJavascriptInterface("bankcardInterface");
    }

    /** Waits for a shown dialog holding the text, and returns every text it shows. */
    private List<String> popupWith(String text) throws InterruptedException {
        // Up to 20 seconds. The list is cleared each round so it holds only the latest dialog's
        // texts, and a latest dialog that is no longer showing counts as none. At the deadline the
        // last texts are returned, so the caller's contains check fails.
        long deadline = System.currentTimeMillis() + 20_000;
        List<String> texts = new ArrayList<>();
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            texts.clear();
            if (dialog != null && dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), texts);
                if (texts.contains(text)) {
                    return texts;
                }
            }
            Thread.sleep(50);
        }
        return texts;
    }

    /** Adds the texts of view and of all views inside it. */
    public static void collect(View view, List<String> texts) {
        // A TextView adds its text and is not searched further; Button extends TextView, so button
        // labels are collected too, while views that are neither add nothing.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            // Children are visited in index order, depth first, so the texts follow the layout's
            // order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void otpCablePaymentFromThePage() throws Exception {
        // 1499.6 comes from the page, well under the 50_000 the terminal is built with, and the
        // popup must show the app's payment_success string.
        start("otp-cable", new OtpCableTerminal("10002233", "M0001", 50_000), 0x0483, 0x5740, "Stand-in", "Card terminal", "")
                .startBankPayment(1499.6);
        String success = activity.getString(R.string.payment_success);
        assertTrue(popupWith(success).contains(success));
    }

    @Test
    public void simplepayCablePaymentOverTheLimitIsDeclined() throws Exception {
        // The simplepay-cable vendor runs against the OTP cable terminal; 60_000 exceeds the
        // 50_000 the terminal is built with, and the popup must show the limit-error text.
        start("simplepay-cable", new OtpCableTerminal("10002233", "M0001", 50_000), 0x0483, 0x5740, "Stand-in", "Card terminal", "")
                .startBankPayment(60_000);
        String declined = "Hibás összegmegadás vagy limithiba!";
        assertTrue(popupWith(declined).contains(declined));
    }

    @Test
    public void hellopayCablePaymentFromThePage() throws Exception {
        // The address 0483:5741 matches the USB ids the terminal is attached under.
        start("hellopay-cable", new HellopayCableTerminal("20003344", 50_000, Collections.singleton("1234")),
                0x0483, 0x5741, "Stand-in", "Card terminal", "0483:5741").startBankPayment(2500);
        String success = activity.getString(R.string.payment_success);
        assertTrue(popupWith(success).contains(success));
    }

    @Test
    public void stajerPayDockCablePaymentFromThePage() throws Exception {
        StajerPayCableTerminal terminal = new StajerPayCableTerminal("40005566", 50_000);
        // 1199.5 is expected to reach the terminal as 1200, as the check on the PAY request shows.
        start("stajerpay-terminal", terminal, 0x0483, 0x5742, "Lanvozo", "Bankkabel", "").startBankPayment(1199.5);
        String success = activity.getString(R.string.payment_success);
        assertTrue(popupWith(success).contains(success));
        List<String> commands = new ArrayList<>();
        terminal.received().forEach(request -> commands.add(request.optString("command")));
        // The terminal saw exactly a PING, the PAY and a PAYMENTRESULT request, in that order.
        assertEquals("[PING, PAY, PAYMENTRESULT]", commands.toString());
        assertEquals(1200, terminal.received().get(1).optInt("amount"));
    }

    @Test
    public void stajerPayOverTheAccessoryLinkOnceApproved() throws Exception {
        StajerPayCableTerminal terminal = new StajerPayCableTerminal("40005566", 50_000);
        // The vendor starts as none; vendor id 0x18D1 with UsbHostConnection's own manufacturer
        // and product strings leads the app to offer the accessory link instead.
        start("none", terminal, 0x18D1, 0x2D01, UsbHostConnection.DEVICE_MANUFACTURE,
                UsbHostConnection.DEVICE_PRODUCT_NAME, "");
        // The attached terminal waits for the user's approval in the bottom sheet.
        assertEquals(UsbHostConnection.USBDeviceState.CONNECTING, UsbHostConnection.getInstance().getUsbDeviceState());
        // The sheet is found by its fragment tag, device_usb_connecting.
        DeviceConnectionBottomSheet sheet = (DeviceConnectionBottomSheet) activity.getSupportFragmentManager()
                .findFragmentByTag("device_usb_connecting");
        // Clicking the authorization button approves the device; idling the looper then runs what
        // that approval posted.
        sheet.requireView().findViewById(R.id.authorization_button).performClick();
        ShadowLooper.idleMainLooper();

        // Approval connects the device, switches the vendor preference to stajerpay-terminal and
        // reloads the page once.
        assertEquals(UsbHostConnection.USBDeviceState.CONNECTED, UsbHostConnection.getInstance().getUsbDeviceState());
        assertEquals("stajerpay-terminal", PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("cardpayment_vendor", ""));
        assertEquals(1, shadowOf((WebView) activity.findViewById(R.id.webview)).getReloadInvocations());
        // The bridge is fetched again after the reload before the payment is started.
        bridge().startBankPayment(800);
        String success = activity.getString(R.string.payment_success);
        assertTrue(popupWith(success).contains(success));
        assertTrue(terminal.received().stream().anyMatch(
                request -> "PAY".equals(request.optString("command")) && request.optInt("amount") == 800));
        // Closes the USB connection so it does not stay open past this test.
        UsbHostConnection.getInstance().closeConnection();
    }
}
