/*
 * Drives card payments, refunds, storno, day close and a connection test over a USB-serial line.
 * At setup it also checks that the device reports the stored TID. Every command goes through
 * execute, which opens or reuses the port, writes one request and waits for the answer that
 * matches it. Failures become "ERROR:reason[:text]" strings, and mapErrorMessage turns these into
 * user messages. Payments run on their own thread and report through PaymentStatusListener.
 * Refund, storno, close and test block the caller and return the message. Terminal data and the
 * device choice come from shared preferences, which the wizard story fills.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.hellopay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.driver.UsbSerialProber;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.connections.SFCardTransactionData;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.PaymentStatusListener;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.RefundStatusListener;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendor;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorSetupListener;
import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;
import com.lanvozo.sfsidebarapplication.misc.DeviceInfo;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;
import com.lanvozo.sfsidebarapplication.wizard.WizardActivity;
import com.lanvozo.sfsidebarapplication.wizard.WizardStep;
import com.lanvozo.sfsidebarapplication.wizard.WizardType;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.CheckInternetWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.CheckSFServerWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.FetchTerminalDataWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SaveTerminalDataWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.TerminalSetupStory;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.hellopay.CheckHellopayTerminalStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.hellopay.EnterHellopayDeviceStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.hellopay.ResolveHellopayTidStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.hellopay.TestHellopayConnectionStepFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hellopay terminal on the USB-serial device picked in the wizard ("cardpayment_address" holds its
 * vendor:product id). It takes the commands of the Wi-Fi terminal (SimplepayWifi) as one JSON line
 * each, {"method", "requestId", "payload"}, and answers each with one JSON line carrying the same
 * requestId, "errorCode" (0 on success) and "errorMessage".
 */
public class Hellopay implements TerminalVendor {

    private static final String TAG = "Hellopay";
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    /**
     * Used for the quick queries getTerminalId, getLastTransaction and otpHandshake.
     */
    private static final int SHORT_TIMEOUT_MS = 15_000;
    /**
     * Used for payment, refund, storno and close.
     */
    private static final int TRANSACTION_TIMEOUT_MS = 120_000;

    /**
     * Process-wide instance, so setupVerified and the open port are shared by every caller of
     * getInstance.
     */
    private static Hellopay instance;

    private Context context;
    private SharedPreferences preferences;
    /**
     * Lets worker threads post spinner changes and setup results to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only execute touches this, through openPort and closePort, and execute holds the instance
     * lock while it does.
     */
    private UsbSerialPort port;
    private Terminal terminal;
    private TerminalSetupStory terminalSetupStory;
    private PaymentStatusListener paymentStatusListener;
    private RefundStatusListener refundStatusListener;
    private SpinnerController spinnerController;
    /**
     * Volatile because it is written on the main thread and read from any thread.
     */
    private volatile boolean setupVerified;

    public static Hellopay getInstance(Context context) {
        if (instance == null) {
            instance = new Hellopay(context);
        } else if (context instanceof MainActivity) {
            instance.context = context;
        }
        return instance;
    }

    private Hellopay(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        applyTerminalFromPreferences();
        initSetupStory();
    }

    @Override
    public String getVendorName() {
        return "hellopay-cable";
    }

    @Override
    public boolean supportsTipHandling() {
        return true;
    }

    @Override
    public boolean requiresRefundUserCode() {
        return true;
    }

    // ── Setup ────────────────────────────────────────────────────────

    @Override
    public void setup(TerminalVendorSetupListener listener) {
        applyTerminalFromPreferences();
        // Cleared first, so hasWorkingSetup reports false until the device confirms the TID again.
        setupVerified = false;
        // With no listener, with the wizard already showing, or with no activity to start it from,
        // only the reload and the reset happen.
        if (listener == null || WizardActivity.isShowing() || !(context instanceof Activity))
            return;

        String tid = terminal.getTid();
        // tid cannot be null here, because a missing preference reads as an empty string.
        if (tid.isEmpty() || preferences.getString("cardpayment_address", "").isEmpty()) {
            WizardActivity.start((Activity) context, WizardType.BANKCARD_WIZARD);
            return;
        }
        // The serial exchange can block for up to SHORT_TIMEOUT_MS, so it runs on its own thread
        // and the outcome is posted back to the main thread.
        new Thread(() -> {
            String deviceTid = getTIDFromDevice();
            mainHandler.post(() -> {
                // An "ERROR:..." answer or a different TID fails the comparison and opens the
                // wizard. The listener is called only on a match.
                if (tid.equals(deviceTid.trim())) {
                    setupVerified = true;
                    listener.onSuccess();
                } else if (!WizardActivity.isShowing()) {
                    WizardActivity.start((Activity) context, WizardType.BANKCARD_WIZARD);
                }
            });
        }, TAG + "Setup").start();
    }

    @Override
    public boolean hasWorkingSetup() {
        // Needs both the in-memory check from setup or markSetupVerified and a stored TID.
        return setupVerified && !preferences.getString("cardpayment_TID", "").isEmpty();
    }

    public void markSetupVerified() {
        // Sets the flag without asking the device. hasWorkingSetup still needs a stored TID as
        // well.
        setupVerified = true;
    }

    @Override
    public void initSetupStory() {
        List<WizardStep> steps = new ArrayList<>();
        // The post-increments number the steps 1 to 10; the last step uses order without
        // incrementing it.
        int order = 1;
        steps.add(new WizardStep(order++, "CHECK_INTERNET", CheckInternetWizardStepFragment.class,
                CheckInternetWizardStepFragment.argsNextStep("CHECK_SERVER")));
        steps.add(new WizardStep(order++, "CHECK_SERVER", CheckSFServerWizardStepFragment.class));
        steps.add(new WizardStep(order++, "CHECK_TID", EnterHellopayDeviceStepFragment.class));
        steps.add(new WizardStep(order++, "RESOLVE_TID", ResolveHellopayTidStepFragment.class));
        steps.add(new WizardStep(order++, "CHECK_HELLOPAY_TERMINAL", CheckHellopayTerminalStepFragment.class));
        // The same fragment class runs a second time, now with argsAllowCreation(false).
        steps.add(new WizardStep(order++, "CONFIRM_HELLOPAY_TERMINAL", CheckHellopayTerminalStepFragment.class,
                CheckHellopayTerminalStepFragment.argsAllowCreation(false)));
        steps.add(new WizardStep(order++, "FETCH_DATA", FetchTerminalDataWizardStepFragment.class));
        steps.add(new WizardStep(order++, "SAVE_DATA", SaveTerminalDataWizardStepFragment.class,
                SaveTerminalDataWizardStepFragment.argsNextStep("TEST_HELLOPAY_CONNECTION")));
        steps.add(new WizardStep(order++, "TEST_HELLOPAY_CONNECTION", TestHellopayConnectionStepFragment.class));
        steps.add(new WizardStep(order, "MESSAGE", MessageWizardStepFragment.class));
        terminalSetupStory = new TerminalSetupStory(steps);
    }

    @Override
    public TerminalSetupStory getTerminalSetupStory() {
        // The applier is static, so it is set again each time the story is fetched. The vendor
        // that fetched last decides how the shared stock steps save the TID and provider.
        SfStockWizardContext.setTerminalApplier(
                (item, prefs) -> SfStockWizardContext.applyTidAndProvider(item, prefs, "Hellopay"));
        return terminalSetupStory;
    }


    public Terminal createSetupTerminal(String tid) {
        Terminal setupTerminal = new Terminal();
        // tid must not be null, because it is trimmed here.
        setupTerminal.setTid(tid.trim());
        setupTerminal.setHid("");
        setupTerminal.setHwType(getVendorName());
        setupTerminal.setProvider("Hellopay");
        setupTerminal.setAddress(preferences.getString("cardpayment_address", ""));
        return setupTerminal;
    }

    @Override
    public void applyTerminalFromPreferences() {
        // Builds a fresh object and swaps the reference, so callers holding the old Terminal keep
        // the old values.
        Terminal config = new Terminal();
        config.setTid(preferences.getString("cardpayment_TID", ""));
        config.setHid(preferences.getString("cardpayment_hid", ""));
        config.setProvider(preferences.getString("cardpayment_provider", "Hellopay"));
        config.setAddress(preferences.getString("cardpayment_address", ""));
        config.setHwType(getVendorName());
        terminal = config;
    }

    @Override
    public Terminal getTerminal() {
        if (terminal == null)
            applyTerminalFromPreferences();
        return terminal;
    }

    @Override
    public SharedPreferences getPreferences() {
        if (preferences == null && context != null)
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences;
    }

    // ── Payment ──────────────────────────────────────────────────────

    @Override
    public void makePayment(double amountToPay, String currency, int tip) throws Exception {
        makePayment(amountToPay, currency, tip, "auto");
    }

    @Override
    public void makePayment(double amountToPay, String currency, int tip, String method) throws Exception {
        // Shown before the thread starts and hidden in the finally block, whatever the outcome.
        showSpinner();
        new Thread(() -> {
            try {
                JSONObject payload = new JSONObject();
                // The base is sent as a double. The tip is sent only when it is positive.
                payload.put("base", amountToPay);
                if (tip > 0)
                    payload.put("tip", tip);
                payload.put("paymentMethod", method);
                payload.put("remoteIdentity", "SF");

                // Blocks this worker thread for up to TRANSACTION_TIMEOUT_MS.
                JSONObject response = execute("payment", payload, TRANSACTION_TIMEOUT_MS);
                int errorCode = response.optInt("errorCode", -1);
                // Success needs both errorCode 0 and status "SUCCESS".
                if (errorCode == 0 && "SUCCESS".equals(response.optString("status"))) {
                    updateCardData(response);
                    // When an after-success action is configured, it runs instead of the success
                    // callback. The callback gets the default text only when bank messages are on.
                    if (hasAfterSuccessAction()) {
                        afterSuccess();
                    } else if (getShowBankMessages() && paymentStatusListener != null) {
                        paymentStatusListener.onPaymentSuccess(null);
                    }
                } else if (paymentStatusListener != null) {
                    // errorCode 0 with another status passes on the terminal's errorMessage, or
                    // null for the default text. Otherwise the code is mapped: for example,
                    // errorCode 1002 gives "ERROR:1002:..." and then the fixed invalid-amount
                    // message.
                    paymentStatusListener.onPaymentCanceled(errorCode == 0
                            ? response.optString("errorMessage", null) : mapErrorMessage(errorText(response)));
                }
            } catch (Exception e) {
                // Any exception counts as a communication failure, including TIMEOUT, NO_DEVICE
                // and PERMISSION. Every listener call here runs on this worker thread, not the
                // main thread.
                SFLogger.log(context, TAG, "makePayment: " + e.getMessage());
                if (paymentStatusListener != null)
                    paymentStatusListener.onPaymentCommunicationFailed();
            } finally {
                hideSpinner();
            }
        }, TAG + "Payment").start();
    }

    private void updateCardData(JSONObject response) {
        // Without a main activity the card data is dropped. Missing response fields become empty
        // strings through optString.
        if (MainApplication.MAIN_APPLICATION == null || MainApplication.MAIN_APPLICATION.getMainActivity() == null)
            return;
        SFCardTransactionData trData = new SFCardTransactionData();
        trData.title = "Sikeres tranzakció!";
        trData.cardType = response.optString("cardType");
        trData.cardNumber = response.optString("cardNumber");
        trData.amount = response.optString("amount");
        trData.tipAmount = response.optString("tip");
        trData.TID = response.optString("terminalId");
        trData.transactionReference = response.optString("transactionId");
        trData.authCode = response.optString("authCode");
        MainApplication.MAIN_APPLICATION.getMainActivity().updateCardData(trData);
    }

    @Override
    public void cancelPaymentIfRunning() {
    }

    @Override
    public void afterSuccess() {
        if (MainApplication.MAIN_APPLICATION != null && MainApplication.MAIN_APPLICATION.getBankcardService() != null)
            MainApplication.MAIN_APPLICATION.getBankcardService().afterSuccess();
    }

    // ── Terminal functions ───────────────────────────────────────────

    @Override
    public String refundPayment(double amount, String userCode) {
        // An empty user code is rejected before the terminal is contacted.
        if (userCode == null || userCode.isEmpty())
            return "Sikertelen! A felhasználó kód nem érvényes!";
        // Runs on the calling thread and blocks until the answer or the timeout. Exception
        // messages become user text through mapErrorMessage.
        try {
            JSONObject payload = new JSONObject();
            payload.put("amount", amount);
            payload.put("paymentMethod", "auto");
            payload.put("userCode", userCode);
            return resultText(execute("refund", payload, TRANSACTION_TIMEOUT_MS), "Sikeres visszatérítés!");
        } catch (Exception e) {
            return mapErrorMessage(e.getMessage());
        }
    }

    @Override
    public String storno() {
        try {
            JSONObject last = execute("getLastTransaction", new JSONObject(), SHORT_TIMEOUT_MS);
            String transactionId = last.optString("transactionId", "");
            int lastErrorCode = last.optInt("errorCode", -1);
            // 2005 means there is no last transaction and is handled as that case, not as a
            // failure.
            if (lastErrorCode != 0 && lastErrorCode != 2005)
                return mapErrorMessage(errorText(last));
            if (lastErrorCode == 2005 || transactionId.isEmpty())
                return "Nincs utolsó tranzakció, amit sztornózni lehetne!";
            JSONObject payload = new JSONObject();
            // The storno refers to the transaction id that getLastTransaction returned.
            payload.put("lastTransactionId", transactionId);
            return resultText(execute("storno", payload, TRANSACTION_TIMEOUT_MS), "Sikeres sztornó!");
        } catch (Exception e) {
            return mapErrorMessage(e.getMessage());
        }
    }

    @Override
    public String closeDay() {
        try {
            // Blocks the caller for up to TRANSACTION_TIMEOUT_MS.
            return resultText(execute("close", new JSONObject(), TRANSACTION_TIMEOUT_MS), "Sikeres zárás!");
        } catch (Exception e) {
            return mapErrorMessage(e.getMessage());
        }
    }

    @Override
    public String test() {
        try {
            // Used as the connection check, with the short timeout.
            return resultText(execute("otpHandshake", new JSONObject(), SHORT_TIMEOUT_MS), "Sikeres próbahívás");
        } catch (Exception e) {
            return mapErrorMessage(e.getMessage());
        }
    }

    /**
     * The terminal's TID, or "ERROR:" and the reason (an error code or a text) when it cannot be
     * read; mapErrorMessage turns that into a message.
     */
    public String getTIDFromDevice() {
        try {
            JSONObject response = execute("getTerminalId", new JSONObject(), SHORT_TIMEOUT_MS);
            // A missing errorCode reads as -1 and is treated as a failure.
            if (response.optInt("errorCode", -1) != 0)
                return errorText(response);
            return response.optString("terminalId", "");
        } catch (Exception e) {
            // Messages from execute and openPort already start with "ERROR" and pass through
            // unchanged. Any other message gets the prefix.
            return e.getMessage() != null && e.getMessage().startsWith("ERROR") ? e.getMessage() : "ERROR:" + e.getMessage();
        }
    }

    private static String errorText(JSONObject response) {
        // For example, {"errorCode":2006,"errorMessage":"Busy"} gives "ERROR:2006:Busy". A missing
        // code shows as -1.
        return "ERROR:" + response.optInt("errorCode", -1) + ":" + response.optString("errorMessage", "");
    }

    private String resultText(JSONObject response, String successText) {
        // Only errorCode 0 counts as success here; no status field is checked.
        return response.optInt("errorCode", -1) == 0 ? successText : mapErrorMessage(errorText(response));
    }

    /**
     * Turns "ERROR:code[:terminal text]" into a message for the user; a text that is no such error
     * comes back as it is.
     */
    public String mapErrorMessage(String error) {
        // Text that is not an error comes back unchanged. A null gives the unknown-error text.
        if (error == null || !error.startsWith("ERROR"))
            return error == null ? "Ismeretlen hiba!" : error;
        // The limit of 3 keeps any colons inside the terminal text. For example, "ERROR:2006:Busy:
        // retry" gives reason "2006" and text "Busy: retry".
        String[] parts = error.split(":", 3);
        String reason = parts.length > 1 ? parts[1] : "";
        String terminalText = parts.length > 2 ? parts[2] : "";
        switch (reason) {
            case "NO_DEVICE":
                return "Nem található a kiválasztott USB eszköz!";
            case "PERMISSION":
                return "Nincs engedély az USB eszközhöz, engedélyezd, majd próbáld újra!";
            case "TIMEOUT":
                return "A terminál nem válaszolt időben.";
            case "2006":
            case "1011":
                // For these two busy codes the terminal's own text is preferred over the fixed
                // message.
                return terminalText.isEmpty() ? "A terminál foglalt. Várj, majd próbáld újra!" : terminalText;
            case "1102":
                return "Nincs jogosultság ehhez a művelethez (userCode)!";
            case "1203":
                return "Ismeretlen felhasználó (userCode).";
            case "1002":
                return "Érvénytelen összeg.";
            case "2005":
                return "Nincs utolsó tranzakció!";
            default:
                // Otherwise the terminal text is used if there is one. Failing that, a numeric
                // reason such as "1234" gives a generic message with the code, and any other
                // reason, such as an I/O exception message, is returned as it is.
                if (!terminalText.isEmpty())
                    return terminalText;
                return reason.matches("-?\\d+") ? "Sikertelen művelet! (hibakód: " + reason + ")" : reason;
        }
    }

    // ── Serial line protocol ─────────────────────────────────────────

    private synchronized JSONObject execute(String method, JSONObject payload, int timeoutMs) throws Exception {
        // execute is synchronized, so commands from the payment thread and from callers share the
        // one port one at a time. A fresh UUID pairs the answer with this request.
        String requestId = UUID.randomUUID().toString();
        JSONObject request = new JSONObject();
        request.put("method", method);
        request.put("requestId", requestId);
        request.put("payload", payload);

        UsbSerialPort serialPort = openPort();
        try {
            // Discards leftover bytes from earlier exchanges, so they cannot be read as this
            // answer.
            serialPort.purgeHwBuffers(true, true);
            // One JSON line ending in a newline, UTF-8, with a one-second write timeout.
            serialPort.write((request + "\n").getBytes(StandardCharsets.UTF_8), 1000);
            long deadline = System.currentTimeMillis() + timeoutMs;
            // The buffer outlives each read, so a line split across reads is joined. Decoding only
            // after the newline keeps multi-byte UTF-8 characters whole.
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Reads in one-second slices until the deadline. A read that returns 0 bytes just
            // loops again.
            while (System.currentTimeMillis() < deadline) {
                int read = serialPort.read(buffer, 1000);
                for (int i = 0; i < read; i++) {
                    if (buffer[i] != '\n') {
                        line.write(buffer[i]);
                        continue;
                    }
                    // A line that is not JSON throws JSONException, which closes the port and
                    // fails the command.
                    JSONObject response = new JSONObject(line.toString("UTF-8"));
                    line.reset();
                    // A line answering an earlier request is skipped.
                    if (requestId.equals(response.optString("requestId")))
                        return response;
                }
            }
            // Reaching the deadline without a matching line ends with ERROR:TIMEOUT.
            throw new Exception("ERROR:TIMEOUT");
        } catch (IOException | JSONException e) {
            // After an I/O or parse error the port is dropped, so the next command reopens and
            // rescans the devices.
            closePort();
            throw new Exception("ERROR:" + e.getMessage());
        }
    }

    private UsbSerialPort openPort() throws Exception {
        // Reuses the port while it is still open.
        if (port != null && port.isOpen())
            return port;
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        String address = preferences.getString("cardpayment_address", "");
        // Takes the first driver whose device matches the stored address and skips the others.
        for (UsbSerialDriver driver : UsbSerialProber.getDefaultProber().findAllDrivers(manager)) {
            if (!DeviceInfo.matchesUsbDevice(driver.getDevice(), address))
                continue;
            if (!manager.hasPermission(driver.getDevice())) {
                // Permission is asked for asynchronously. This command fails with PERMISSION, and
                // a later call succeeds once the user has granted it.
                manager.requestPermission(driver.getDevice(), PendingIntent.getBroadcast(context, 0,
                        new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_IMMUTABLE));
                throw new Exception("ERROR:PERMISSION");
            }
            // Only the first port of the matched driver is used.
            UsbSerialPort serialPort = driver.getPorts().get(0);
            serialPort.open(manager.openDevice(driver.getDevice()));
            try {
                // 115200 baud, 8 data bits, 1 stop bit, no parity. If this fails, the half-opened
                // port is closed and the error is rethrown.
                serialPort.setParameters(115200, 8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE);
            } catch (Exception e) {
                try {
                    serialPort.close();
                } catch (IOException ignored) {
                }
                throw e;
            }
            port = serialPort;
            return port;
        }
        // No connected serial device matches the stored address.
        throw new Exception("ERROR:NO_DEVICE");
    }

    private void closePort() {
        if (port == null)
            return;
        try {
            port.close();
        } catch (IOException ignored) {
        }
        // Setting the field to null makes the next openPort search the devices again.
        port = null;
    }

    // ── Listeners and spinner ────────────────────────────────────────

    @Override
    public void setPaymentStatusListener(PaymentStatusListener paymentStatusListener) {
        this.paymentStatusListener = paymentStatusListener;
    }

    @Override
    public void setRefundStatusListener(RefundStatusListener refundStatusListener) {
        this.refundStatusListener = refundStatusListener;
    }

    @Override
    public void setSpinnerController(SpinnerController spinnerController) {
        // A null is ignored, so the previous controller stays in place.
        if (spinnerController == null)
            return;
        this.spinnerController = spinnerController;
    }

    @Override
    public void showSpinner() {
        // Posted to the main thread, so worker threads can call it. The visibility check skips
        // changes that are already in place.
        mainHandler.post(() -> {
            if (spinnerController != null && spinnerController.getVisibility() != View.VISIBLE)
                spinnerController.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void hideSpinner() {
        mainHandler.post(() -> {
            if (spinnerController != null && spinnerController.getVisibility() != View.GONE)
                spinnerController.setVisibility(View.GONE);
        });
    }
}
