/*
 * Connects the app to a card payment terminal over three transports (USB host, a dock cable link
 * and WiFi) and runs payments through it. One shared instance owns the transport objects, the
 * enabled flags kept on the cable and WiFi objects, and the last probe result. Setup either opens
 * the bankcard wizard or probes every transport on a background thread and then reports success or
 * opens the wizard. Each request is stamped with a sequence number and tried on USB first, then on
 * cable and/or WiFi, with one reconnect-and-resend round if all of them fail. A payment sends PAY,
 * then polls PAYMENTRESULT about once a second until success, failure, cancellation or timeout,
 * and reports the outcome to the payment listener on the main thread.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.PaymentStatusListener;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.RefundStatusListener;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendor;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorSetupListener;
import com.lanvozo.sfsidebarapplication.connections.usb.UsbHostConnection;
import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;
import com.lanvozo.sfsidebarapplication.wizard.WizardActivity;
import com.lanvozo.sfsidebarapplication.wizard.WizardStep;
import com.lanvozo.sfsidebarapplication.wizard.WizardType;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.CheckInternetWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.CheckLocalTidWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.CheckSFServerWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.CheckTerminalWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.EnterTidWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.FetchTerminalDataWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SaveTerminalDataWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.TerminalSetupStory;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.stajerpay.CheckLocalStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.stajerpay.DockConnectStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.stajerpay.IdentityFormStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.stajerpay.LiveConnectionStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.stajerpay.TransportChoiceStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.stajerpay.UsbConnectStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.stajerpay.WifiSetupStepFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Terminal vendor backed by StajerPayWIFI, StajerPayCable and UsbHostConnection, with routing
 * state shared by setup, probing, test and payment code.
 */
public class StajerPayConnection implements TerminalVendor {
    private final String TAG = StajerPayConnection.class.getSimpleName();

    /** When set, the next setup opens the BankCard wizard once, even with a complete saved configuration. */
    public static final String PREF_FORCE_SETUP_WIZARD = "stajerpay_force_setup_wizard";

    /**
     * Lazily created; the Context passed on the first getInstance call is kept for the whole
     * process.
     */
    private static StajerPayConnection instance = null;

    /**
     * Set to true when any transport answers a ping. It is written by the probes, by test() and by
     * testAllConnectionAfterFail().
     */
    private boolean paymentAppReady;

    /** Utolsó csatlakozás-próba eredménye. */
    private TransportProbeResult lastTransportProbeResult;

    private Context context;
    private Handler mainHandler;
    private SharedPreferences preferences;
    private Terminal terminal;
    private PaymentStatusListener paymentStatusListener;
    private RefundStatusListener refundStatusListener;
    private TerminalSetupStory terminalSetupStory;
    private List<WizardStep> steps;

    private boolean testRan = false;

    /** Utolsó elküldött sorszám (ms alapú). */
    private long lastSentSeqNum = 0L;
    private SpinnerController spinnerController;

    /**
     * Ping request built once and passed straight to the transport calls rather than through
     * sendJsonRequest, so this class never adds a sequence number to it.
     */
    private JSONObject pingJSON;

    private StajerPayWIFI wifiConn;
    private StajerPayCable cableConn;
    private UsbHostConnection usbHostConnection;

    /**
     * Volatile because cancelPaymentIfRunning sets it on the caller's thread while the payment
     * thread reads it in its polling loop.
     */
    private volatile boolean paymentCancelled;

    /** Setup közbeni háttér csatlakozás-teszt fut. */
    private volatile boolean setupProbeRunning;

    /**
     * Runs once per process through getInstance. It builds the main-thread handler, the
     * preferences and the transport singletons before building the wizard steps.
     */
    private StajerPayConnection(Context context) {
        this.context = context;

        // Bound to the main looper, so every listener and spinner update posted through it runs on
        // the UI thread whatever thread posts it.
        mainHandler = new Handler(Looper.getMainLooper());
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        wifiConn = StajerPayWIFI.getInstance(context, preferences);
        cableConn = StajerPayCable.getInstance(context, spinnerController);
        usbHostConnection = UsbHostConnection.getInstance();

        pingJSON = new JSONObject();
        try {
            pingJSON.put("command", "PING");
        } catch (JSONException je) {

        }

        // The setup story is ready as soon as the instance exists, so getTerminalSetupStory never
        // returns null.
        initSetupStory();

    }

    public static StajerPayConnection getInstance(Context context) {
        if (instance == null) {
            instance = new StajerPayConnection(context);
        }
        return instance;
    }

    @Override
    public void initSetupStory() {
        // Registers StajerPayConfigHelper::applyTerminalFromStock with the shared stock wizard
        // context, so the stock wizard steps can apply fetched terminal data for this vendor.
        SfStockWizardContext.setTerminalApplier(StajerPayConfigHelper::applyTerminalFromStock);

        // A new list is built on each call. Each step's number is its position plus one, so
        // CHECK_INTERNET is 1 and DOCK_CONNECT is 16, and inserting a step renumbers every step
        // after it.
        steps = new ArrayList<>();

        // A lépések sorszáma 1-től indul.
        steps.add(new WizardStep(steps.size() + 1, "CHECK_INTERNET",
                CheckInternetWizardStepFragment.class));
        steps.add(new WizardStep(steps.size() + 1, "CHECK_SERVER",
                CheckSFServerWizardStepFragment.class));
        // The step name passed in the arguments has to match a name registered in this list
        // exactly; here it is CHECK_LOCAL, step 4.
        steps.add(new WizardStep(steps.size() + 1, "CHECK_TID",
                CheckLocalTidWizardStepFragment.class,
                CheckLocalTidWizardStepFragment.argsNoTidNext("CHECK_LOCAL")));
        steps.add(new WizardStep(steps.size() + 1, "CHECK_LOCAL",
                CheckLocalStepFragment.class));
        steps.add(new WizardStep(steps.size() + 1, "LIVE_CONNECTION",
                LiveConnectionStepFragment.class));
        steps.add(new WizardStep(steps.size() + 1, "TRANSPORT_CHOICE",
                TransportChoiceStepFragment.class));
        steps.add(new WizardStep(steps.size() + 1, "WIFI_SETUP",
                WifiSetupStepFragment.class));
        steps.add(new WizardStep(steps.size() + 1, "FETCH_DATA",
                FetchTerminalDataWizardStepFragment.class));
        // Like CHECK_TID, SAVE_DATA is given CHECK_LOCAL as its argument, so both routes point
        // back to the local check step.
        steps.add(new WizardStep(steps.size() + 1, "SAVE_DATA",
                SaveTerminalDataWizardStepFragment.class,
                SaveTerminalDataWizardStepFragment.argsNextStep("CHECK_LOCAL")));
        steps.add(new WizardStep(steps.size() + 1, "ENTER_TID",
                EnterTidWizardStepFragment.class));
        steps.add(new WizardStep(steps.size() + 1, "CHECK_TERMINAL",
                CheckTerminalWizardStepFragment.class));
        steps.add(new WizardStep(steps.size() + 1, "MESSAGE",
                MessageWizardStepFragment.class));
        // The same form fragment serves both USB_IDENTITY and DOCK_IDENTITY and differs only in
        // the arguments from argsForUsb and argsForDock.
        steps.add(new WizardStep(steps.size() + 1, "USB_IDENTITY",
                IdentityFormStepFragment.class, IdentityFormStepFragment.argsForUsb()));
        steps.add(new WizardStep(steps.size() + 1, "USB_CONNECT",
                UsbConnectStepFragment.class));
        steps.add(new WizardStep(steps.size() + 1, "DOCK_IDENTITY",
                IdentityFormStepFragment.class, IdentityFormStepFragment.argsForDock()));
        steps.add(new WizardStep(steps.size() + 1, "DOCK_CONNECT",
                DockConnectStepFragment.class));

        terminalSetupStory = new TerminalSetupStory(steps);
    }

    /**
     * Written by the background setup probe and by wizard steps through the setter below;
     * hasWorkingSetup reads it.
     */
    public TransportProbeResult getLastTransportProbeResult() {
        return lastTransportProbeResult;
    }

    public void setLastTransportProbeResult(TransportProbeResult lastTransportProbeResult) {
        this.lastTransportProbeResult = lastTransportProbeResult;
    }

    /** Van-e teljes helyi beállítás, és az utolsó próba (ha volt) talált-e élő kapcsolatot. */
    @Override
    public boolean hasWorkingSetup() {
        // Without a complete local configuration the result is false, whatever the last probe
        // found.
        if (!StajerPayConfigHelper.hasCompleteLocalConfig(preferences, false)) {
            return false;
        }
        TransportProbeResult cached = lastTransportProbeResult;
        // A null result means no probe has run yet, so a complete configuration alone counts as
        // working. A cached result counts only if it found at least one live transport.
        return cached == null || cached.hasAnyLiveConnection();
    }

    @Override
    public boolean supportsTipHandling() {
        return true;
    }

    @Override
    public void setup(TerminalVendorSetupListener terminalVendorSetupListener) {
        // A null listener makes the call a no-op: no wizard is opened and no probe is started.
        if (terminalVendorSetupListener == null) {
            return;
        }

        // Starting the wizard needs an Activity. Because the singleton keeps its first Context, an
        // instance first built from a non-Activity context fails here on every later call.
        if (!(context instanceof Activity)) {
            terminalVendorSetupListener.onFailure();
            return;
        }

        // A false result does not mean setup succeeded. A background probe may have been started
        // that later calls onSuccess or opens the wizard, and on some false paths the listener is
        // never called.
        if (isWizardNeeded(terminalVendorSetupListener)) {
            WizardActivity.start((Activity) context, WizardType.BANKCARD_WIZARD);
        }
    }

    /** @return true, ha azonnal meg kell nyitni a varázslót. */
    private boolean isWizardNeeded(TerminalVendorSetupListener terminalVendorSetupListener) {
        // Card payment must be enabled and this vendor selected. Otherwise the method returns
        // false and the listener gets no callback.
        boolean cardpaymentEnabled = preferences.getBoolean("cardpayment_enabled", false);
        String vendor = preferences.getString("cardpayment_vendor", "none");
        if (!cardpaymentEnabled || !"stajerpay-terminal".equals(vendor)) {
            return false;
        }

        // When the wizard is already on screen, nothing further happens here and the listener is
        // not called.
        if (WizardActivity.isShowing()) {
            return false;
        }

        // Kényszerített varázsló indítás (pl. már megadott beállítás mellett).
        if (consumeForceSetupWizardFlag()) {
            return true;
        }

        // Nincs teljes helyi beállítás → varázsló.
        if (!StajerPayConfigHelper.hasCompleteLocalConfig(preferences, false)) {
            // Missing configuration opens the wizard directly, without probing the transports.
            return true;
        }

        // Van beállítás: próba a háttérben; ha nincs élő kapcsolat, varázsló.
        if (setupProbeRunning) {
            // A probe is already running, so a second thread is not started. The first probe's
            // main-thread callback makes the decision, but only for the listener it captured.
            return false;
        }
        // Set on the calling thread before the thread starts and cleared only inside the
        // main-thread post, so overlapping setup calls see it as busy until the result has been
        // handled.
        setupProbeRunning = true;

        final Activity activity = (Activity) context;
        // Probing runs off the main thread because each transport test waits for a reply; the USB
        // ping alone waits up to 1500 ms.
        new Thread(() -> {
            TransportProbeResult result = probeAllTransports();
            // Cached before the main-thread post, so hasWorkingSetup already sees the new result
            // while the callback is still queued.
            lastTransportProbeResult = result;

            mainHandler.post(() -> {
                setupProbeRunning = false;

                // If the wizard was opened while the probe ran, the result is dropped and the
                // listener is not called.
                if (WizardActivity.isShowing()) {
                    return;
                }

                // Any live transport loads the terminal from preferences before onSuccess, so
                // getTerminal is ready when the listener runs. When no transport answered, the
                // wizard is opened instead.
                if (result.hasAnyLiveConnection()) {
                    applyTerminalFromPreferences();
                    terminalVendorSetupListener.onSuccess();
                } else {
                    WizardActivity.start(activity, WizardType.BANKCARD_WIZARD);
                }
            });
        }, "StajerPaySetupProbe").start();

        // A döntést a háttérszál callbackje hozza meg.
        return false;
    }

    /**
     * One-shot flag: the first read that finds it true clears it with an asynchronous apply and
     * returns true, and later reads return false until it is set again.
     */
    private boolean consumeForceSetupWizardFlag() {
        if (!preferences.getBoolean(PREF_FORCE_SETUP_WIZARD, false)) {
            return false;
        }
        preferences.edit().putBoolean(PREF_FORCE_SETUP_WIZARD, false).apply();
        return true;
    }

    /** A terminál adatainak betöltése a beállításokból. */
    @Override
    public void applyTerminalFromPreferences() {
        // Replaces the cached terminal with one rebuilt from the saved preferences, which is what
        // getTerminal returns.
        terminal = StajerPayConfigHelper.buildTerminalFromPreferences(preferences);
    }

    /**
     * USB → dokkoló → WiFi próba; az eredmény mindhárom kapcsolat állapotát tartalmazza.
     */
    public TransportProbeResult probeAllTransports() {
        String usbMessage;
        String dockMessage;
        String wifiMessage;

        // Called before the USB test so the USB state it reads is synced for the current device.
        usbHostConnection.syncUsbOnResume(context);

        boolean usbOk = false;
        // Each transport is tested on its own, so a failure on one does not skip the others. The
        // test helpers either return true or throw, so a false flag always comes with the
        // exception message, or "Hiba" when the message is null.
        try {
            usbOk = testUsbCommunication();
            usbMessage = "OK";
        } catch (Exception e) {
            usbMessage = e.getMessage() != null ? e.getMessage() : "Hiba";
        }

        boolean dockOk = false;
        try {
            dockOk = startCableCommunication();
            // The enabled flags on the cable and WiFi objects control routing in sendJsonRequest,
            // so a probe also sets which transports later requests use. USB has no such flag; its
            // device state is read directly.
            cableConn.setCableEnabled(true);
            dockMessage = "OK";
        } catch (Exception e) {
            cableConn.setCableEnabled(false);
            dockMessage = e.getMessage() != null ? e.getMessage() : "Hiba";
        }

        boolean wifiOk = false;
        try {
            wifiOk = startWIFICommunication();
            wifiConn.setWifiEnable(true);
            wifiMessage = "OK";
        } catch (Exception e) {
            wifiConn.setWifiEnable(false);
            wifiMessage = e.getMessage() != null ? e.getMessage() : "Hiba";
        }

        // Ready when at least one of the three transports answered. Example: USB and dock fail and
        // WiFi answers, so the result is true.
        paymentAppReady = usbOk || dockOk || wifiOk;

        return new TransportProbeResult(usbOk, usbMessage, dockOk, dockMessage, wifiOk, wifiMessage);
    }

    /** Csak USB teszt (wizard USB kapcsolódási képernyő). */
    public boolean probeUsbOnly() throws Exception {
        boolean ok = testUsbCommunication();
        if (ok) {
            paymentAppReady = true;
        }
        return ok;
    }

    /** Csak dokkoló/kábel teszt (wizard dokkoló kapcsolódási képernyő). */
    public boolean probeDockOnly() throws Exception {
        // The dock flag follows the result, but since startCableCommunication throws instead of
        // returning false, on failure the flag keeps its earlier value.
        boolean ok = startCableCommunication();
        cableConn.setCableEnabled(ok);
        if (ok) {
            paymentAppReady = true;
        }
        return ok;
    }

    /** @return a beállítások, szükség esetén betöltve a context alapján */
    @Override
    public SharedPreferences getPreferences() {
        // Reloads the default preferences if the field is null while a context is available.
        if (preferences==null && context!= null) preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences;
    }

    public StajerPayWIFI getWifiConnection() {
        return wifiConn;
    }

    /**
     * Monoton növekvő sorszám (ms alapú); azonos ms esetén eggyel nagyobb.
     */
    private long getSequenceNumber() {
        long now = System.currentTimeMillis();
        if (now <= lastSentSeqNum) {
            now = lastSentSeqNum + 1;
        }
        lastSentSeqNum = now;
        // If the clock reads the millisecond last used or an earlier one, the last value plus one
        // is used. For example, last 1000 and now 999 gives 1001.
        return now;
    }

    /**
     * Egy JSON kérés küldése a terminálnak USB → kábel → WIFI sorrendben.
     */
    public JSONObject sendJsonRequest(JSONObject requestJSON) throws Exception {
        // The public entry point allows exactly one reconnect-and-resend round when every
        // transport fails.
        return sendJsonRequest(requestJSON, true);
    }

    private JSONObject sendJsonRequest(JSONObject requestJSON, boolean retryAfterReconnect) throws Exception {
        // Written into the caller's own object and overwriting any earlier value. The resend after
        // a reconnect enters again and gets a new, higher number.
        requestJSON.put("sequenceNumber", getSequenceNumber());

        // USB is tried first whenever its device state is CONNECTED. A null reply after 1500 ms,
        // or an exception, silently falls through to cable and WiFi.
        if (usbHostConnection.getUsbDeviceState().equals(UsbHostConnection.USBDeviceState.CONNECTED)) {
            try {
                JSONObject answerJSON = usbHostConnection.sendAndWait(requestJSON, 1500L);
                if (answerJSON != null) {
                    return answerJSON;
                }
            } catch (Exception e) {
            }
        }

        // When neither cable nor WiFi is enabled, a reconnect is tried first. It enables the
        // cable, or WiFi only when the cable ping fails, so at most one of them is on afterwards.
        if (!cableConn.isCableEnabled() && !wifiConn.isWifiEnable()) {
            testAllConnectionAfterFail();
        }

        // With both enabled, the cable is tried first and WiFi is the fallback. Each transport
        // that fails or returns null is disabled, so the next request skips it until a probe
        // enables it again.
        if (cableConn.isCableEnabled() && wifiConn.isWifiEnable()) {
            try {
                JSONObject answerJSON = cableConn.sendToTerminal(requestJSON);
                if (answerJSON==null) {
                    throw new Exception("Cable returned null");
                }
                return answerJSON;
            } catch (Exception ce) {
                cableConn.setCableEnabled(false);
                try {
                    JSONObject answerJSON = wifiConn.sendJsonRequest(requestJSON);
                    if (answerJSON==null) {
                        throw new Exception("Wifi returned null");
                    }
                    return answerJSON;
                } catch (Exception we) {
                    wifiConn.setWifiEnable(false);
                }
            }
        } else {
            // With only one of the two enabled, only that one is tried. A failure disables it with
            // no fallback to the other transport inside this pass.
            if (cableConn.isCableEnabled()) {
                try {
                    JSONObject answerJSON = cableConn.sendToTerminal(requestJSON);
                    if (answerJSON==null) {
                        throw new Exception("Cable returned null");
                    }
                    return answerJSON;
                } catch (Exception ce) {
                    cableConn.setCableEnabled(false);
                }
            } else {
                if (wifiConn.isWifiEnable()) {
                    try {
                        JSONObject answerJSON = wifiConn.sendJsonRequest(requestJSON);
                        if (answerJSON==null) {
                            throw new Exception("Wifi returned null");
                        }
                        return answerJSON;
                    } catch (Exception ce) {
                        wifiConn.setWifiEnable(false);
                    }
                }
            }
        }

        // Ha semelyik nem működött, testAllConnectionAfterFail() újrapróbálja a kábelt és a WIFI-t.
        if (retryAfterReconnect && testAllConnectionAfterFail()) {
            // The nested call passes false, so a request is resent at most once. It starts again
            // from USB with a new sequence number.
            return sendJsonRequest(requestJSON, false); // Sikeres újracsatlakozás után a kérés újraküldése
        } else {
            // Reached when the resend round is already used up or when the reconnect found neither
            // cable nor WiFi.
            throw new Exception("Nem lehet csatlakozni a terminálhoz se WIFI se kábelen!");

        }
    }

    /**
     * Elküldi a kérést; A501 kód esetén a terminál üzenetével kivételt dob.
     */
    public String sendJsonObjectToTerminal(JSONObject jsonObject) throws Exception {
        // A reply without a result object or code makes getJSONObject or getString throw a
        // JSONException. Only code A501 becomes an exception carrying the Hungarian message; every
        // other code returns the full reply as text.
        JSONObject answer = sendJsonRequest(jsonObject);
        JSONObject result = answer.getJSONObject("result");
        String code = result.getString("code");
        if (code.equals("A501")) {
            throw new Exception(result.getString("messageHUN"));
        }

        return answer.toString();
    }

    /** Fizetés előtt: ha nincs aktív kapcsolat, előbb a beállított WIFI címmel, majd minden kapcsolattal próbálkozik. */
    private void ensureTransportReadyForPayment() {
        // USB state is not checked here; an enabled cable or WiFi flag counts as ready.
        if (wifiConn.isWifiEnable() || cableConn.isCableEnabled()) {
            return;
        }
        // With a saved address, WiFi alone is pinged first. With an empty address, or when that
        // ping fails, both cable and WiFi are retried. The outcome is not checked, because
        // sendJsonRequest has its own fallback and retry.
        String address = preferences.getString("cardpayment_address", "");
        if (!address.isEmpty()) {
            try {
                if (startWIFICommunication()) {
                    wifiConn.setWifiEnable(true);
                    return;
                }
            } catch (Exception ignored) {
            }
        }
        testAllConnectionAfterFail();
    }

    /**
     * Fizetési kérelem.
     * 1. Elküldi a terminálnak a PAY kérést
     * 2. Másodpercenként lekérdezi a fizetés eredményét (PAYMENTRESULT)
     * 3. Siker, hiba, megszakítás vagy időtúllépés esetén értesíti a listenert
     */
    public void sendPaymentRequest(int amount, String type) {
        // Reset first so a cancel left over from an earlier payment does not stop this one.
        paymentCancelled = false;
        try {
            ensureTransportReadyForPayment();
            JSONObject requestJSON = new JSONObject();
            requestJSON.put("command", "PAY");
            requestJSON.put("amount", amount);
            requestJSON.put("type", type);

            JSONObject answerJSON = sendJsonRequest(requestJSON);

            // PAY is accepted only with code A100, compared case-insensitively. Any other code,
            // including a missing one, throws with messageHUN or the fallback text, and the catch
            // below reports it.
            JSONObject result = answerJSON.getJSONObject("result");
            String code = result.optString("code", "").toUpperCase();
            if (!code.equals("A100")) {
                String message = result.optString("messageHUN", "");
                if (message.isEmpty()) message = "Ismeretlen hiba!";
                throw new Exception(message);
            }

            // Eredmény lekérdezése a session azonosítóval
            String sessionID = result.optString("sessionID", "");

            // The same request object is reused for every poll. sendJsonRequest puts a new
            // sequence number into it each time.
            requestJSON = new JSONObject();
            requestJSON.put("command", "PAYMENTRESULT");
            requestJSON.put("sessionID", sessionID);

            boolean needAsk = true;

            // Poll limit: an empty type allows 120 polls and any other type allows 300. Since each
            // pending reply adds a one-second sleep to the request time, the wait is at least
            // about 120 or 300 seconds.
            int counter = type.isEmpty() ? 120 : 300;

            while (needAsk) {

                // Megszakítás lehetősége a hosszú várakozás közben.
                counter--;
                // Checked at the start of each poll, so a cancel takes effect after the current
                // sleep and request finish.
                if (paymentCancelled) {
                    throw new Exception("A fizetés megszakítva.");
                }

                answerJSON = sendJsonRequest(requestJSON);

                result = answerJSON.getJSONObject("result");
                code = result.optString("code", "").toUpperCase();
                // A200 means the result is still pending, so the loop sleeps for one second and
                // polls again.
                if (code.equals("A200")) {
                    TimeUnit.MILLISECONDS.sleep(1000);
                } else if (code.equals("A000")) {
                    needAsk = false;
                    // On A000 the after-success action runs when one is configured; only
                    // otherwise, and only when bank messages are shown, does the listener get
                    // onPaymentSuccess on the main thread.
                    if (hasAfterSuccessAction()) {
                        afterSuccess();
                    } else if (getShowBankMessages()) {
                        if (paymentStatusListener!=null) mainHandler.post(() -> paymentStatusListener.onPaymentSuccess(null));
                    }
                } else {
                    // Any other code ends the payment as failed; the terminal's message is
                    // appended when present.
                    String message = result.optString("messageHUN", "");
                    throw new Exception("Sikertelen fizetés!"+(message.isEmpty() ? "" : " "+message));
                }

                // Checked after the reply is handled, so an A000 on the last allowed poll still
                // succeeds. Example: with 120, the counter reaches 0 on the 120th poll, and if
                // that reply is still A200 the timeout is thrown.
                if (needAsk && counter<=0) throw new Exception("Időtúllépés!");
            }
        } catch (Exception e) {
            // Every failure ends here: transport errors, bad JSON, rejection, cancellation and
            // timeout. A non-empty message leads to onPaymentCanceled and an empty or null one to
            // onPaymentCommunicationFailed. Nothing is reported when bank messages are hidden.
            String message = e.getMessage();
            if (getShowBankMessages()) {
                mainHandler.post(() -> {
                    if (paymentStatusListener!=null) {
                        if (message!=null && !message.isEmpty()) {
                            paymentStatusListener.onPaymentCanceled(message);
                        } else {
                            paymentStatusListener.onPaymentCommunicationFailed();
                        }
                    }
                });
            }
        } finally {
            hideSpinner(); // Sikeres és sikertelen végén is elrejti a spinnert.
        }
    }

    /** WIFI ping; nem "0" kód esetén kivételt dob. */
    private boolean startWIFICommunication() throws Exception {
        // Unlike the payment codes, a successful ping reply carries code "0". The method returns
        // true or throws, so callers treat reaching the next line as success.
        JSONObject responseJSON = wifiConn.sendJsonRequest(pingJSON);
        String code = responseJSON.getJSONObject("result").getString("code");
        if (!code.equals("0")) {
            throw new Exception(responseJSON.getJSONObject("result").getString("messageHUN"));
        }
        return true;
    }

    private boolean startCableCommunication() throws Exception {
        // Same check as the WiFi ping, sent over the cable connection's startCommunication.
        JSONObject responseJSON = cableConn.startCommunication(pingJSON);
        String code = responseJSON.getJSONObject("result").getString("code");
        if (!code.equals("0")) {
            throw new Exception(responseJSON.getJSONObject("result").getString("messageHUN"));
        }
        return true;
    }

    /**
     * USB kapcsolat ellenőrzése ping-gel.
     */
    private boolean testUsbCommunication() throws Exception {
        // DISCONNECTED and CONNECTING throw messages the user can read. CONNECTED and any other
        // state go on to the ping.
        switch (usbHostConnection.getUsbDeviceState()) {
            case DISCONNECTED:
                throw new Exception("Nincs USB kapcsolat. Csatlakoztasd a terminált USB-n.");
            case CONNECTING:
                throw new Exception("USB: várakozás jóváhagyásra (csatlakozás ablak).");
            case CONNECTED:
            default:
                break;
        }

        // A null reply means no answer arrived within 1500 ms.
        JSONObject responseJSON = usbHostConnection.sendAndWait(pingJSON, 1500);
        if (responseJSON == null) {
            throw new Exception("Nincs válasz a termináltól (timeout).");
        }
        String code = responseJSON.getJSONObject("result").getString("code");
        if (!"0".equals(code)) {
            throw new Exception(responseJSON.getJSONObject("result").optString("messageHUN", "Ismeretlen hiba"));
        }
        return true;
    }

    /** Hiba utáni újrapróba: először kábel, majd WIFI. */
    public boolean testAllConnectionAfterFail() {
        // Cleared first, so it stays false unless the cable or WiFi ping succeeds. USB is not
        // retried here.
        paymentAppReady = false;
        try {
            // A working cable returns at once without pinging WiFi, so the WiFi flag keeps
            // whatever value it had.
            paymentAppReady = startCableCommunication();
            cableConn.setCableEnabled(true);
            return true;
        } catch (Exception e) {
            cableConn.setCableEnabled(false);
            try {
                paymentAppReady = startWIFICommunication();
                wifiConn.setWifiEnable(true);
                return true;
            } catch (Exception ignored) {
                wifiConn.setWifiEnable(false);
                return false;
            }
        }
    }

    @Override
    public String closeDay() {
        // Day closing is unsupported. The call returns a text for display instead of throwing.
        return "Nem elérhető funkció!";
    }

    /**
     * USB, dokkoló és WIFI kapcsolat tesztje, összefoglaló szöveggel.
     */
    @Override
    public String test() {
        // Tests USB, dock and WiFi in that order and writes one block per transport.
        // paymentAppReady is assigned only on success, so it ends true if any transport answered.
        StringBuilder message = new StringBuilder();

        paymentAppReady = false;

        try {
            paymentAppReady = testUsbCommunication();
            message.append("USB: OK");
        } catch (Exception e) {
            cableConn.setCableEnabled(false);
            message.append("USB: HIBA\nUSB: ").append(e.getMessage());
        }

        message.append("\n\n");
        try {
            paymentAppReady = startCableCommunication();
            cableConn.setCableEnabled(true);
            message.append("Dokkoló: OK");
        } catch (Exception e) {
            cableConn.setCableEnabled(false);
            message.append("Dokkoló: HIBA\nDokkoló: ").append(e.getMessage());
        }

        message.append("\n");
        message.append("\n");

        try {
            paymentAppReady = startWIFICommunication();
            wifiConn.setWifiEnable(true);
            message.append("WIFI: OK");
        } catch (Exception e) {
            wifiConn.setWifiEnable(false);
            message.append("WIFI: HIBA\nWIFI: ").append(e.getMessage());
        }

        // The default status when no transport answered.
        String status = "Sikertelen!";
        if (paymentAppReady) {
            status = "OK";
        } else if (wifiConn.isWifiEnable() || cableConn.isCableEnabled()) {
            status = !paymentAppReady ? "A StajerPay alkalmazás nem aktív a terminálon!" : status;
        }

        // The status line is added at the front after all tests have run. Example: "Állapot: OK",
        // a blank line, then the per-transport blocks.
        message.insert(0, String.format("Állapot: %s\n\n", status));

        testRan = true;

        return message.toString();
    }

    @Override
    public String getVendorName() {
        return "stajerpay-terminal";
    }

    @Override
    public Terminal getTerminal() {
        return terminal;
    }

    @Override
    public void setPaymentStatusListener(PaymentStatusListener paymentStatusListener) {
        this.paymentStatusListener = paymentStatusListener;
    }

    @Override
    public void setRefundStatusListener(RefundStatusListener refundStatusListener) {
        this.refundStatusListener = refundStatusListener;
    }

    @Override
    public void cancelPaymentIfRunning() {
        // The flag is set before ABORT is sent, so the polling loop stops even if the send fails.
        // The ABORT request runs on the caller's thread, and its errors are ignored.
        paymentCancelled = true;
        try {
            JSONObject cancelJSON = new JSONObject();
            cancelJSON.put("command", "ABORT");
            sendJsonRequest(cancelJSON);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void makePayment(double amountToPay, String currency, int tip) {
        showSpinner();
        // Rounds half up for non-negative amounts, then adds the tip, clamped to at least 0.
        // Example: 1234.5 with a tip of 100 gives 1235 + 100 = 1335.
        int amount = (int) (0.5 + amountToPay) + Math.max(0, tip);
        // Runs on a new thread because sendPaymentRequest blocks while polling. The spinner shown
        // above is hidden in that method's finally block.
        new Thread(() -> sendPaymentRequest(amount, "")).start();
    }

    @Override
    public void makePayment(double amountToPay, String currency, int tip, String method) {
        showSpinner();
        int amount = (int) (0.5 + amountToPay) + Math.max(0, tip);
        // A null method becomes an empty type, which gives the 120-poll limit.
        final String type = method != null ? method : "";
        new Thread(() -> sendPaymentRequest(amount, type)).start();
    }

    @Override
    public String refundPayment(double amount, String userCode) {
        return "Nem elérhető funkció!";
    }

    @Override
    public String storno() throws Exception {
        return "Nem elérhető funkció!";
    }

    @Override
    public void setSpinnerController(SpinnerController spinnerController) {
        // A null controller is ignored and the previous one is kept. A new one is also handed to
        // the cable connection.
        if (spinnerController == null) {
            return;
        }
        this.spinnerController = spinnerController;
        cableConn.setSpinnerController(spinnerController);
    }

    @Override
    public void showSpinner() {
        if (spinnerController == null) {
            return;
        }
        // The visibility check runs on the calling thread; only the change to visible is posted to
        // the main thread.
        if (spinnerController.getVisibility() == View.VISIBLE) {
            return;
        }
        mainHandler.post(() -> spinnerController.setVisibility(View.VISIBLE));
    }

    @Override
    public void hideSpinner() {
        // The null check runs inside the posted task, so it sees the controller as it is when the
        // task runs.
        mainHandler.post(() -> {
            if (spinnerController == null) {
                return;
            }
            if (spinnerController.getVisibility() == View.GONE) {
                return;
            }
            spinnerController.setVisibility(View.GONE);
        });
    }

    @Override
    public void afterSuccess() {
        // Delegates to the application's bankcard service and does nothing when that service is
        // null.
        if (MainApplication.MAIN_APPLICATION.getBankcardService() != null) {
            MainApplication.MAIN_APPLICATION.getBankcardService().afterSuccess();
        }
    }

    @Override
    public TerminalSetupStory getTerminalSetupStory() {
        return terminalSetupStory;
    }

    /**
     * Utolsó USB / dokkoló / WiFi próba eredménye.
     */
    public static class TransportProbeResult {
        /**
         * Immutable snapshot of one probe. Each message is "OK" when its transport answered and
         * the failure reason otherwise.
         */
        public final boolean usbOk;
        public final String usbMessage;
        public final boolean dockOk;
        public final String dockMessage;
        public final boolean wifiOk;
        public final String wifiMessage;

        public TransportProbeResult(boolean usbOk, String usbMessage,
                                    boolean dockOk, String dockMessage,
                                    boolean wifiOk, String wifiMessage) {
            this.usbOk = usbOk;
            this.usbMessage = usbMessage;
            this.dockOk = dockOk;
            this.dockMessage = dockMessage;
            this.wifiOk = wifiOk;
            this.wifiMessage = wifiMessage;
        }

        /**
         * Used by setup and hasWorkingSetup to decide whether the saved configuration can be used
         * without the wizard.
         */
        public boolean hasAnyLiveConnection() {
            return usbOk || dockOk || wifiOk;
        }

        /**
         * Builds three blocks separated by blank lines, for example "USB: OK", "Dokkoló: <reason>"
         * and "WiFi: OK".
         */
        public String formatSummary() {
            StringBuilder sb = new StringBuilder();
            sb.append("USB: ").append(usbOk ? "OK" : usbMessage).append("\n\n");
            sb.append("Dokkoló: ").append(dockOk ? "OK" : dockMessage).append("\n\n");
            sb.append("WiFi: ").append(wifiOk ? "OK" : wifiMessage);
            return sb.toString();
        }
    }

}
