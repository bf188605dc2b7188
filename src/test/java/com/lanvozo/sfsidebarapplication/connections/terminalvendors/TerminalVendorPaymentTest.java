/*
 * Runs one card payment per vendor through TerminalVendorManager against a simulated terminal and
 * turns the manager's payment callbacks into strings. setUp clears the static singletons, writes
 * the bank-card preferences and installs a listener that queues one string per outcome. pay
 * selects a vendor through the preferences, starts the payment and drains the main looper until an
 * outcome arrives. Cable vendors reach their terminal through SerialLineShadow, which the Config
 * annotation installs; the Wi-Fi vendor reaches its terminal over the network.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.lanvozo.sfsidebarapplication.connections.terminalvendors.hellopay.Hellopay;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.novopayment.Novopayment;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.otp.OTP;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayConnection;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayWIFI;
import com.lanvozo.sfsidebarapplication.misc.ServerGuard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.lanvozo.stubs.terminals.HellopayCableTerminal;
import com.lanvozo.stubs.terminals.OtpCableTerminal;
import com.lanvozo.stubs.terminals.StajerPayWifiTerminal;

/**
 * One card payment per vendor, started through TerminalVendorManager as the bank-card bridge does,
 * against the vendor's stand-in terminal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = SerialLineShadow.class)
public class TerminalVendorPaymentTest {

    private Context context;
    private SharedPreferences preferences;
    /**
     * Filled by the listener, which may run off the test thread; each entry is one callback, and
     * cancellations carry their message so a decline text can be compared.
     */
    private final BlockingQueue<String> outcomes = new LinkedBlockingQueue<>();

    @Before
    public void setUp() {
        // Nulling each class's static instance field makes the next getInstance build a fresh
        // object that reads this test's preferences rather than state left by an earlier test.
        for (Class<?> singleton : new Class<?>[]{TerminalVendorManager.class, OTP.class, Hellopay.class,
                Novopayment.class, StajerPayConnection.class, StajerPayWIFI.class, ServerGuard.class}) {
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
        context = ApplicationProvider.getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes synchronously, so the values are in place before any singleton reads them;
        // the TID set here is the one the OTP terminal below is built with.
        preferences.edit()
                .putBoolean("cardpayment_enabled", true)
                .putString("cardpayment_after_success", "nothing")
                .putString("cardpayment_TID", "10002233")
                .commit();
        // The bank-card bridge refuses payments while the licence check reports EXPIRED.
        ServerGuard.getInstance(context).setServerStatus(ServerGuard.ServerGuardStatus.ACTIVE);
        TerminalVendorManager.getInstance(context).setPaymentListener(new PaymentStatusListener() {
            @Override
            public void onPaymentSuccess(@Nullable String message) {
                outcomes.add("success");
            }

            @Override
            public void onPaymentCanceled(@Nullable String message) {
                outcomes.add("canceled: " + message);
            }

            @Override
            public void onPaymentProcessingFailed() {
                outcomes.add("processing failed");
            }

            @Override
            public void onPaymentCommunicationFailed() {
                outcomes.add("communication failed");
            }
        });
    }

    private String pay(String vendor, double amount) throws Exception {
        // The vendor is chosen only through the stored preference; obtainVendorFromSettings picks
        // it up, and the assert catches a name that did not map to that vendor.
        preferences.edit().putString("cardpayment_vendor", vendor).commit();
        TerminalVendorManager manager = TerminalVendorManager.getInstance(context);
        manager.obtainVendorFromSettings();
        assertEquals(vendor, manager.getFocusedVendor().getVendorName());
        manager.startPayment(amount);
        // Robolectric's main looper runs posted work only when idled, so each round idles it and
        // then waits up to 50 ms for an outcome. After 20 s the string no answer is returned, and
        // the caller's assertEquals shows it.
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            String outcome = outcomes.poll(50, TimeUnit.MILLISECONDS);
            if (outcome != null) {
                return outcome;
            }
        }
        return "no answer";
    }

    @Test
    public void otpCablePaymentIsApprovedAndOverLimitDeclined() throws Exception {
        SerialLineShadow.attach(context, new OtpCableTerminal("10002233", "M0001", 50_000), 0x0483, 0x5740);

        assertEquals("success", pay("otp-cable", 1499.6));
        // 60 000 is above the 50 000 the terminal was built with, and the payment is expected to
        // end as canceled with the terminal's message rather than as a failure.
        assertEquals("canceled: Hibás összegmegadás vagy limithiba!", pay("otp-cable", 60_000));
        OTP.getInstance(context).cleanup(true);
    }

    @Test
    public void hellopayCablePaymentIsApproved() throws Exception {
        // The address holds the vendor and product ids in hex, the same 0x0483 and 0x5741 that the
        // device is attached with.
        preferences.edit().putString("cardpayment_address", "0483:5741").commit();
        SerialLineShadow.attach(context, new HellopayCableTerminal("20003344", 50_000, Collections.singleton("1234")), 0x0483, 0x5741);

        assertEquals("success", pay("hellopay-cable", 2500));
        // The TID read back from the device must equal the one the terminal was built with, not
        // the 10002233 kept in the preferences.
        assertEquals("20003344", Hellopay.getInstance(context).getTIDFromDevice());
    }

    @Test
    public void stajerPayWifiPaymentIsApproved() throws Exception {
        // try-with-resources closes the terminal after the payment; its address is saved under
        // cardpayment_address before the payment starts.
        try (StajerPayWifiTerminal terminal = new StajerPayWifiTerminal("40005566", 50_000)) {
            preferences.edit().putString("cardpayment_address", terminal.getAddress()).commit();

            assertEquals("success", pay("stajerpay-terminal", 1200));
        }
    }
}
