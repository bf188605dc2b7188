/*
 * Keeps one process-wide instance that picks the card-terminal vendor from the
 * "cardpayment_vendor" preference and forwards payment, SZEP payment, cancel, storno, refund, day
 * open and close, test and intent calls to it. The stored context is used to read preferences and,
 * when it is a MainActivity, is handed to the vendor as its SpinnerController. Callers are
 * expected to run obtainVendorFromSettings or setFocusOnVendor before setup and payments. Until
 * then the forwarding methods return early, return a fixed error string or fall back to a default.
 * The spinner and payment listener are bound to the vendor again before each payment, so a
 * listener registered later still reaches it.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.fiskalpro.FiskalPro;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.hellopay.Hellopay;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.novopayment.Novopayment;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.otp.OTP;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.paynance.Paynance;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.simplepay.SimplepayCable;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.simplepay.SimplepayWifi;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayConnection;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayIntent;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.teya.poslink.TeyaPosLink;
import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;
import com.lanvozo.sfsidebarapplication.misc.ServerGuard;

import javax.annotation.Nullable;

public class TerminalVendorManager {

    private final String TAG = "TerminalVendorManager";

    @SuppressLint("StaticFieldLeak")
    private static TerminalVendorManager instance = null;
    /**
     * Set by whichever caller created the instance first, and replaced only when a MainActivity is
     * passed to getInstance later.
     */
    private Context context;

    private PaymentStatusListener paymentStatusListener;
    private TerminalVendorSetupListener setupListener;

    /**
     * Null until setSetupListener is called; it is passed to the vendor's setup as is.
     */
    @Nullable
    public TerminalVendorSetupListener getSetupListener() {
        return setupListener;
    }

    public void setSetupListener(TerminalVendorSetupListener setupListener) {
        this.setupListener = setupListener;
    }

    public void setPaymentListener(PaymentStatusListener paymentStatusListener) {
        this.paymentStatusListener = paymentStatusListener;
    }

    /**
     * Null means no vendor is configured; every public method checks this before touching it.
     */
    private TerminalVendor selectedVendor;

    /**
     * Posted to the main looper by requestBankcardSettingsRefresh.
     */
    private Runnable bankcardSettingsRefresh;

    private TerminalVendorManager(Context context) {
        this.context = context;
    }

    /**
     * A non-activity Context never replaces an existing one, so a background caller cannot take
     * the MainActivity spinner away from the vendors.
     */
    public static TerminalVendorManager getInstance(Context c) {
        if (instance == null) {
            instance = new TerminalVendorManager(c);
        } else {
            if (c instanceof MainActivity)
                instance.context = c;
        }
        return instance;
    }

    public TerminalVendor getFocusedVendor() {
        return selectedVendor;
    }

    public void setFocusOnVendor(TerminalVendor v) {
        selectedVendor = v;
        bindSelectedVendor();
    }

    /**
     * Unlike setup, this never clears anything: the spinner is set only for a MainActivity context
     * and the listener only when one is registered.
     */
    private void bindSelectedVendor() {
        if (selectedVendor == null)
            return;
        if (context instanceof MainActivity) {
            selectedVendor.setSpinnerController((SpinnerController) context);
        }
        if (paymentStatusListener != null)
            selectedVendor.setPaymentStatusListener(paymentStatusListener);
    }

    /**
     * Clearing first means "none", both Teya token and websocket values and any unknown value
     * leave no vendor selected. Example: "teya-websocket" keeps selectedVendor null and only sets
     * ServerGuard to ACTIVE.
     */
    public void obtainVendorFromSettings() {
        selectedVendor = null;

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String vendor = pref.getString("cardpayment_vendor", "none");

        switch (vendor) {
            case "none":
                break;
            case "simplepay-cable":
                setFocusOnVendor(SimplepayCable.getInstance(context));
                break;
            case "simplepay-wifi":
                setFocusOnVendor(SimplepayWifi.getInstance(context));
                break;
            case "otp-cable":
                setFocusOnVendor(OTP.getInstance(context));
                break;
            case "hellopay-cable":
                setFocusOnVendor(Hellopay.getInstance(context));
                break;
            case "paynance-http":
                setFocusOnVendor(Paynance.getInstance(context));
                break;
            case "novopayment-wifi":
                setFocusOnVendor(Novopayment.getInstance(context));
                break;
            case "teya-token":
            case "teya-websocket":
                ServerGuard.getInstance(context).setServerStatus(ServerGuard.ServerGuardStatus.ACTIVE);
                break;
            case "teya-poslink":
                setFocusOnVendor(TeyaPosLink.getInstance(context));
                break;
            case "fiskalpro-websocket":
                setFocusOnVendor(FiskalPro.getInstance(context));
                break;
            case "stajerpay-local":
                setFocusOnVendor(StajerPayIntent.getInstance(context));
                break;
            case "stajerpay-terminal":
                setFocusOnVendor(StajerPayConnection.getInstance(context));
                break;
            default:
                ServerGuard.getInstance(context).setServerStatus(ServerGuard.ServerGuardStatus.ACTIVE);
                break;
        }
        bindSelectedVendor();
    }

    /**
     * Binds spinner and listener even when they are null, which clears values left from earlier.
     * The vendor's own setup runs only when "cardpayment_enabled" is true, so with card payment
     * off the setup listener gets no callback.
     */
    public void setup() {
        if (selectedVendor == null)
            return;

        SpinnerController spinnerController = null;
        if (context instanceof MainActivity) spinnerController = ((SpinnerController) context);

        selectedVendor.setSpinnerController(spinnerController);
        selectedVendor.setPaymentStatusListener(paymentStatusListener);


        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        if (!pref.getBoolean("cardpayment_enabled", false))
            return;

        selectedVendor.setup(setupListener);
    }

    /**
     * No tip: passes null and 0 to makePayment.
     */
    public void startPayment(double totalSum) throws Exception {
        if (selectedVendor == null)
            return;
        bindSelectedVendor();
        selectedVendor.makePayment(totalSum, null, 0);
    }

    public void startPayment(double totalSum, int tipAmount) throws Exception {
        if (selectedVendor == null)
            return;
        bindSelectedVendor();
        selectedVendor.makePayment(totalSum, null, tipAmount);
    }

    /**
     * The provider is passed through only for the StajerPay and Paynance vendors. SimplePay Wi-Fi,
     * Hellopay and Novopayment get the fixed word "szep" instead. Any other vendor gets a plain
     * card payment. Example: "hellopay-cable" with provider "otp" is still sent "szep".
     */
    public void startSzepPayment(double totalSum, String provider) throws Exception {
        if (selectedVendor == null)
            return;

        bindSelectedVendor();
        switch (selectedVendor.getVendorName()) {
            case "stajerpay-terminal":
            case "paynance-http":
            case "stajerpay-local":
                selectedVendor.makePayment(totalSum, null, 0, provider);
                break;
            case "simplepay-wifi":
            case "hellopay-cable":
            case "novopayment-wifi":
                selectedVendor.makePayment(totalSum, null, 0, "szep");
                break;
            default:
                selectedVendor.makePayment(totalSum, null, 0);
        }
    }

    /**
     * Does nothing when no vendor is selected.
     */
    public  void cancelPayment() {
        if (selectedVendor == null)
            return;
        selectedVendor.cancelPaymentIfRunning();
    }

    /**
     * The same fixed error text is returned by refundPayment, closeDay, openDay and test when no
     * vendor is selected.
     */
    public String stornoPayment() throws Exception {
        if (selectedVendor == null)
            return "Hibás terminál beállítás!";
        return selectedVendor.storno();
    }

    /**
     * Without a selected vendor it reads the preference: only "simplepay-cable" needs a refund
     * user code.
     */
    public boolean requiresRefundUserCode() {
        if (selectedVendor != null)
            return selectedVendor.requiresRefundUserCode();
        else {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            return "simplepay-cable".equals(pref.getString("cardpayment_vendor", "none"));
        }
    }

    /**
     * The code may be null; the vendor decides whether it needs one.
     */
    public String refundPayment(double amount, @Nullable String code) {
        if (selectedVendor == null)
            return "Hibás terminál beállítás!";
        return selectedVendor.refundPayment(amount, code);
    }

    public String closeDay() throws Exception {
        if (selectedVendor == null)
            return "Hibás terminál beállítás!";
        return selectedVendor.closeDay();
    }

    public String openDay() throws Exception {
        if (selectedVendor == null)
            return "Hibás terminál beállítás!";
        return selectedVendor.openDay();
    }

    public String test() {
        Log.e(TAG, "-> test");
        if (selectedVendor == null)
            return "Hibás terminál beállítás!";
        return selectedVendor.test();
    }

    public void setBankcardSettingsRefreshCallback(Runnable r) {
        bankcardSettingsRefresh = r;
    }

    /**
     * Posting to the main looper lets any thread ask for the settings refresh; it does nothing
     * when no callback is set.
     */
    public void requestBankcardSettingsRefresh() {
        if (bankcardSettingsRefresh == null)
            return;
        new Handler(Looper.getMainLooper()).post(bankcardSettingsRefresh);
    }

    /**
     * True only when a context and a vendor exist, the vendor supports tips, and the
     * "cardpayment_cus_display_tip" preference is on.
     */
    public boolean getTipHandling() {
        if (context == null || selectedVendor == null || !selectedVendor.supportsTipHandling())
            return false;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getBoolean("cardpayment_cus_display_tip", false);
    }

    /**
     * Only vendors that implement IntentTerminalVendor get the intent; for any other vendor, or
     * none, it is dropped.
     */
    public void processIntent(Intent intent) {
        if (selectedVendor instanceof IntentTerminalVendor) {
            ((IntentTerminalVendor) selectedVendor).processIntent(intent);
        }
    }
}
