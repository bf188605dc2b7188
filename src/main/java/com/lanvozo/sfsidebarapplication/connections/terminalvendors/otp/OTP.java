/*
 * Runs card payments and terminal functions on a terminal attached through a USB-serial cable, as
 * a singleton TerminalVendor whose getYField, getDefaultProviderName and getVendorName a subclass
 * can override. Every exchange goes through the synchronized transaction method. It adds the
 * transaction code and print flag to the caller's fields, reuses or opens the port from openPort
 * and writes a frame built by buildFrame. It then waits for a one-byte acknowledgement, collects
 * the answer with readFrame and parseFrame, acknowledges it and copies its fields into an
 * OTPResponse. runCommand turns this into user-facing text, makePayment runs it on a worker
 * thread, and setup checks on a worker thread that the terminal reports the stored TID.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.otp;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.usb.UsbDeviceConnection;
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
import com.lanvozo.sfsidebarapplication.connections.SFCashRegBasic;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.PaymentStatusListener;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.RefundStatusListener;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalTidResult;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendor;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorSetupListener;
import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;
import com.lanvozo.sfsidebarapplication.misc.DeviceInfo;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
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
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.otp.CheckOtpTerminalStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.otp.ResolveOtpTidStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.otp.TestOtpConnectionStepFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * OTP card terminal on a USB-serial cable. A request is one frame STX, fields, ETX, LRC, where each
 * field is its letter followed by its value and fields are separated by FS; LRC is the XOR of every
 * byte after STX up to and including ETX. The terminal acknowledges the frame with ACK (NAK on a bad
 * LRC), answers with a frame of the same form, which OTPResponse reads, and gets an ACK back.
 */
public class OTP implements TerminalVendor {

    private static final String TAG = "OTP";
    /**
     * Action of the broadcast attached to the USB permission request; the exchange that asks for
     * permission still fails and must be retried.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    /**
     * Frame control bytes: STX opens a frame, ETX closes it before the LRC byte, ACK and NAK are
     * single-byte replies, and FS separates fields.
     */
    private static final byte STX = 0x02;
    private static final byte ETX = 0x03;
    private static final byte ACK = 0x06;
    private static final byte NAK = 0x15;
    private static final byte FS = 0x1C;

    /** Transaction codes (field A). */
    static final String CODE_SALE = "000";
    static final String CODE_STORNO = "010";
    static final String CODE_REFUND = "020";
    static final String CODE_CLOSE_DAY = "050";
    static final String CODE_LOGIN = "060";
    static final String CODE_TEST = "070";
    static final String CODE_REPRINT = "080";
    static final String CODE_REPEAT = "081";
    static final String CODE_REFRESH = "090";
    static final String CODE_READ_TID = "095";

    /**
     * Bounds every write and the wait for the single ACK or NAK byte; the answer frame itself gets
     * SHORT_TIMEOUT_MS or TRANSACTION_TIMEOUT_MS.
     */
    private static final int ACK_TIMEOUT_MS = 3_000;
    private static final int SHORT_TIMEOUT_MS = 30_000;
    private static final int TRANSACTION_TIMEOUT_MS = 120_000;

    /**
     * Created with the first context passed to getInstance and shared by every later caller.
     */
    private static OTP instance;

    /**
     * Protected so subclasses can reach them; getInstance swaps the context for a MainActivity on
     * later calls.
     */
    protected Context context;
    protected SharedPreferences preferences;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Cached between exchanges; only transaction, through openPort, and cleanup touch it, both
     * under this object's lock.
     */
    private UsbSerialPort port;
    private Terminal terminal;
    private TerminalSetupStory terminalSetupStory;
    private PaymentStatusListener paymentStatusListener;
    private RefundStatusListener refundStatusListener;
    private SpinnerController spinnerController;
    /**
     * Written from posts on the main looper and read from other threads, hence volatile.
     */
    private volatile boolean setupVerified;

    public static OTP getInstance(Context context) {
        if (instance == null) {
            instance = new OTP(context);
        } else if (context instanceof MainActivity) {
            instance.context = context;
        }
        return instance;
    }

    /**
     * The overridable provider and vendor names are used here already; overrides must not depend
     * on subclass fields, which Java has not yet set during this constructor.
     */
    protected OTP(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        applyTerminalFromPreferences();
        initSetupStory();
    }

    /**
     * Value of the Y field sent with a sale; the terminal echoes it, and the answer is checked
     * against it. Plain OTP terminals take none.
     */
    protected String getYField() {
        // An empty value means no Y field goes out with a sale, and "" is what isCorrupted is
        // given.
        return "";
    }

    protected String getDefaultProviderName() {
        return "OTP";
    }

    @Override
    public String getVendorName() {
        return "otp-cable";
    }

    // ── Setup ────────────────────────────────────────────────────────

    @Override
    public void setup(TerminalVendorSetupListener listener) {
        // Re-reads preferences and clears the verified flag until the TID check passes again.
        applyTerminalFromPreferences();
        setupVerified = false;
        // Nothing happens without a listener, while the wizard is already showing, or with a
        // non-Activity context.
        if (listener == null || WizardActivity.isShowing() || !(context instanceof Activity))
            return;

        // Read before the worker starts so the comparison uses the TID stored when setup was
        // called.
        String tid = terminal.getTid();
        if (tid.isEmpty()) {
            WizardActivity.start((Activity) context, WizardType.BANKCARD_WIZARD);
            return;
        }
        // The terminal must answer with the stored TID; otherwise the wizard sets it up again.
        new Thread(() -> {
            TerminalTidResult result = readTerminalTid();
            mainHandler.post(() -> {
                // A read failure and a different TID both reopen the wizard unless it is already
                // showing; the listener hears only of a match.
                if (result.isSuccess() && tid.equals(result.getTid())) {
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
        // Needs both a passed check and a stored TID, so clearing the TID after verification makes
        // this false again.
        return setupVerified && !preferences.getString("cardpayment_TID", "").isEmpty();
    }

    /**
     * Sets the flag hasWorkingSetup needs without running setup's TID check.
     */
    public void markSetupVerified() {
        setupVerified = true;
    }

    @Override
    public void initSetupStory() {
        // CHECK_OTP_TERMINAL and CONFIRM_OTP_TERMINAL use the same fragment, the second one given
        // argsAllowCreation(false); orders run from 1 to 9.
        List<WizardStep> steps = new ArrayList<>();
        int order = 1;
        steps.add(new WizardStep(order++, "CHECK_INTERNET", CheckInternetWizardStepFragment.class,
                CheckInternetWizardStepFragment.argsNextStep("CHECK_SERVER")));
        steps.add(new WizardStep(order++, "CHECK_SERVER", CheckSFServerWizardStepFragment.class));
        steps.add(new WizardStep(order++, "CHECK_TID", ResolveOtpTidStepFragment.class));
        steps.add(new WizardStep(order++, "CHECK_OTP_TERMINAL", CheckOtpTerminalStepFragment.class));
        steps.add(new WizardStep(order++, "CONFIRM_OTP_TERMINAL", CheckOtpTerminalStepFragment.class,
                CheckOtpTerminalStepFragment.argsAllowCreation(false)));
        steps.add(new WizardStep(order++, "FETCH_DATA", FetchTerminalDataWizardStepFragment.class));
        steps.add(new WizardStep(order++, "SAVE_DATA", SaveTerminalDataWizardStepFragment.class,
                SaveTerminalDataWizardStepFragment.argsNextStep("TEST_OTP_CONNECTION")));
        steps.add(new WizardStep(order++, "TEST_OTP_CONNECTION", TestOtpConnectionStepFragment.class));
        steps.add(new WizardStep(order, "MESSAGE", MessageWizardStepFragment.class));
        terminalSetupStory = new TerminalSetupStory(steps);
    }

    @Override
    public TerminalSetupStory getTerminalSetupStory() {
        // Re-registered each time the story is handed out, so stock data is saved with this
        // class's default provider name, including a subclass's.
        SfStockWizardContext.setTerminalApplier(
                (item, prefs) -> SfStockWizardContext.applyTidAndProvider(item, prefs, getDefaultProviderName()));
        return terminalSetupStory;
    }


    /**
     * Builds a Terminal for a TID that is not saved yet, without touching preferences or the
     * cached terminal.
     */
    public Terminal createSetupTerminal(String tid) {
        Terminal setupTerminal = new Terminal();
        setupTerminal.setTid(tid.trim());
        setupTerminal.setHid("");
        setupTerminal.setHwType(getVendorName());
        setupTerminal.setProvider(getDefaultProviderName());
        return setupTerminal;
    }

    @Override
    public void applyTerminalFromPreferences() {
        Terminal config = new Terminal();
        config.setTid(preferences.getString("cardpayment_TID", ""));
        config.setHid(preferences.getString("cardpayment_hid", ""));
        // The provider falls back to the overridable default name when none is stored.
        config.setProvider(preferences.getString("cardpayment_provider", getDefaultProviderName()));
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
        showSpinner();
        // Rounded once on the caller's thread; 1999.5 gives "2000". The same text goes out in
        // field B and is used for the answer check.
        final String amount = String.valueOf((int) (amountToPay + 0.5));

        new Thread(() -> {
            try {
                // LinkedHashMap keeps the order in which fields are added, so B precedes Y in the
                // frame.
                Map<Character, String> fields = new LinkedHashMap<>();
                fields.put('B', amount);
                if (!getYField().isEmpty())
                    fields.put('Y', getYField());
                // Blocks the worker for the ACK wait plus up to 120 seconds for the answer frame;
                // currency and tip never reach the terminal.
                OTPResponse response = transaction(CODE_SALE, fields, TRANSACTION_TIMEOUT_MS);

                // A success answer still counts only when isCorrupted reports false for this
                // request's code, amount and Y value.
                if (response.success && !response.isCorrupted(CODE_SALE, amount, getYField())) {
                    updateCardData(response);
                    printReceiptOnCashRegister(response);
                    if (hasAfterSuccessAction()) {
                        afterSuccess();
                    } else if (getShowBankMessages() && paymentStatusListener != null) {
                        paymentStatusListener.onPaymentSuccess(null);
                    }
                } else if (paymentStatusListener != null) {
                    // A success answer that fails the check is reported with a mismatch text; a
                    // refused one carries the terminal's error message.
                    paymentStatusListener.onPaymentCanceled(response.success
                            ? "A terminál válasza nem egyezik a fizetési kéréssel!" : response.errorMessage);
                }
            } catch (Exception e) {
                SFLogger.log(context, TAG, "makePayment: " + e.getMessage());
                if (paymentStatusListener != null)
                    paymentStatusListener.onPaymentCommunicationFailed();
            } finally {
                hideSpinner();
            }
        }, TAG + "Payment").start();
    }

    /**
     * The cable terminals take no payment method, so a SZÉP request runs as a card payment.
     */
    @Override
    public void makePayment(double amountToPay, String currency, int tip, String method) throws Exception {
        makePayment(amountToPay, currency, tip);
    }

    private void updateCardData(OTPResponse response) {
        // Without a main activity the card details are dropped silently; the payment still counts
        // as successful.
        if (MainApplication.MAIN_APPLICATION == null || MainApplication.MAIN_APPLICATION.getMainActivity() == null)
            return;
        SFCardTransactionData trData = new SFCardTransactionData();
        trData.title = "Sikeres tranzakció!";
        trData.cardType = response.Z;
        trData.cardNumber = response.cardNum;
        trData.amount = response.B;
        trData.TID = response.N;
        trData.MID = response.J;
        trData.transactionReference = response.Q;
        trData.authCode = response.E;
        MainApplication.MAIN_APPLICATION.getMainActivity().updateCardData(trData);
    }

    /**
     * With "cardpayment_cashreg_nonfiscal_print" on, the terminal leaves the slip to the cash
     * register, which prints the lines built from the answer's y field.
     */
    private void printReceiptOnCashRegister(OTPResponse response) {
        // Prints only when the terminal does not print itself and
        // OTPResponse.consumeCashRegPrintAfterSuccess() returns true.
        if (terminalPrints() || !OTPResponse.consumeCashRegPrintAfterSuccess())
            return;
        // The lines are copied before posting, and the cash register print runs on the main
        // thread.
        List<String> lines = new ArrayList<>(response.receiptLines32);
        mainHandler.post(() -> new SFCashRegBasic(context, preferences, null, new SFMessagePopup())
                .printBankcardResponseLines32(lines));
    }

    private boolean terminalPrints() {
        // An absent or false preference means the terminal prints the slip; this also decides the
        // R field of every request.
        return !preferences.getBoolean("cardpayment_cashreg_nonfiscal_print", false);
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

    /**
     * Only the SimplePay cable terminal asks for the cashier's code with a refund.
     */
    @Override
    public boolean requiresRefundUserCode() {
        // getVendorName can be overridden, so this is true only for a subclass that names itself
        // "simplepay-cable".
        return "simplepay-cable".equals(getVendorName());
    }

    @Override
    public String refundPayment(double amount, String userCode) {
        Map<Character, String> fields = new LinkedHashMap<>();
        fields.put('B', String.valueOf((int) (amount + 0.5)));
        // The M field is sent only with a non-empty user code.
        if (userCode != null && !userCode.isEmpty())
            fields.put('M', userCode);
        // Runs on the calling thread and blocks until the answer or the timeout.
        return runCommand(CODE_REFUND, fields, TRANSACTION_TIMEOUT_MS, "Sikeres visszatérítés!");
    }

    @Override
    public String storno() {
        return runCommand(CODE_STORNO, new LinkedHashMap<>(), TRANSACTION_TIMEOUT_MS, "Sikeres sztornó!");
    }

    @Override
    public String closeDay() {
        return runCommand(CODE_CLOSE_DAY, new LinkedHashMap<>(), TRANSACTION_TIMEOUT_MS, "Sikeres napzárás!");
    }

    @Override
    public String openDay() {
        return runCommand(CODE_LOGIN, new LinkedHashMap<>(), SHORT_TIMEOUT_MS, "Sikeres bejelentkezés!");
    }

    @Override
    public String test() {
        return runCommand(CODE_TEST, new LinkedHashMap<>(), SHORT_TIMEOUT_MS, "Sikeres próbahívás!");
    }

    public String refreshTerminal() {
        return runCommand(CODE_REFRESH, new LinkedHashMap<>(), TRANSACTION_TIMEOUT_MS, "Sikeres frissítés!");
    }

    public String repeatMessage() {
        return runCommand(CODE_REPEAT, new LinkedHashMap<>(), SHORT_TIMEOUT_MS, "Sikeres üzenetismétlés!");
    }

    public String reprintMessage() {
        return runCommand(CODE_REPRINT, new LinkedHashMap<>(), SHORT_TIMEOUT_MS, "Sikeres újranyomtatás!");
    }

    /**
     * The TID the terminal reports, or "" when it cannot be read.
     */
    public String terminalTestTid() {
        // An empty result covers both a read failure and a terminal that reports an empty TID.
        TerminalTidResult result = readTerminalTid();
        return result.isSuccess() ? result.getTid() : "";
    }

    public TerminalTidResult readTerminalTid() {
        try {
            // Trimmed before it is handed back, so padding in the terminal's answer does not break
            // setup's comparison.
            OTPResponse response = transaction(CODE_READ_TID, new LinkedHashMap<>(), SHORT_TIMEOUT_MS);
            if (!response.success)
                return TerminalTidResult.failure(response.errorMessage);
            return TerminalTidResult.success(response.N.trim());
        } catch (OTPException e) {
            return TerminalTidResult.failure(e.getMessage());
        }
    }

    /**
     * Maps the outcome to the success text, the terminal's error message or the OTPException text;
     * it never throws OTPException.
     */
    private String runCommand(String code, Map<Character, String> fields, int timeoutMs, String successText) {
        try {
            OTPResponse response = transaction(code, fields, timeoutMs);
            return response.success ? successText : response.errorMessage;
        } catch (OTPException e) {
            return e.getMessage();
        }
    }

    /**
     * The port stays open between exchanges; closePort releases it, and the next exchange looks the
     * cable up again.
     */
    public void cleanup(boolean closePort) {
        // Same monitor as the synchronized transaction, so closing waits for a running exchange to
        // end; with closePort false nothing happens.
        synchronized (this) {
            if (port != null && closePort) {
                try {
                    port.close();
                } catch (IOException ignored) {
                }
                // Cleared even if close failed, so the next exchange looks the cable up again.
                port = null;
            }
        }
    }

    // ── Cable protocol ───────────────────────────────────────────────

    synchronized OTPResponse transaction(String code, Map<Character, String> fields, int timeoutMs) throws OTPException {
        // Fields go out in order: A first, then the caller's fields, then R.
        Map<Character, String> request = new LinkedHashMap<>();
        request.put('A', code);
        request.putAll(fields);
        // R tells the terminal whether it prints the slip itself.
        request.put('R', terminalPrints() ? "1" : "0");

        // Can fail before anything is written: no cable, no permission, or the port will not open.
        UsbSerialPort serialPort = openPort();
        try {
            // Drops bytes left from an earlier exchange so the first byte read below is this
            // frame's ACK or NAK.
            serialPort.purgeHwBuffers(true, true);
            serialPort.write(buildFrame(request), ACK_TIMEOUT_MS);
            byte[] one = new byte[1];
            // A return of zero means nothing arrived within ACK_TIMEOUT_MS.
            int read = serialPort.read(one, ACK_TIMEOUT_MS);
            if (read <= 0)
                throw new OTPException("A terminál nem válaszol!");
            // NAK and any other unexpected byte take their texts from the "L97" and "L99" entries
            // of OTPResponse.errorCodes.
            if (one[0] == NAK)
                throw new OTPException(OTPResponse.errorCodes.get("L97"));
            if (one[0] != ACK)
                throw new OTPException(OTPResponse.errorCodes.get("L99"));

            Map<Character, String> answer = parseFrame(readFrame(serialPort, timeoutMs));
            // ACK goes back only after readFrame has accepted a frame with a correct LRC.
            serialPort.write(new byte[]{ACK}, ACK_TIMEOUT_MS);

            OTPResponse response = new OTPResponse();
            for (Map.Entry<Character, String> field : answer.entrySet()) {
                try {
                    // Each field letter names a public field of OTPResponse, set to the value
                    // text; letters with no such field are skipped.
                    OTPResponse.class.getField(String.valueOf(field.getKey())).set(response, field.getValue());
                } catch (NoSuchFieldException | IllegalAccessException ignored) {
                    // Fields this app does not read are skipped.
                }
            }
            // Runs after all fields are set, with the same print flag that went out in R.
            response.processMessage(terminalPrints());
            SFLogger.log(context, TAG, response.toString());
            return response;
        } catch (IOException e) {
            // After an IO error the port is closed so the next exchange reopens it; callers only
            // ever see OTPException.
            cleanup(true);
            throw new OTPException("Kommunikációs hiba a terminállal: " + e.getMessage());
        }
    }

    private UsbSerialPort openPort() throws OTPException {
        // Reuses the cached port while it is open; a closed one is looked up again.
        if (port != null && port.isOpen())
            return port;

        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        List<UsbSerialDriver> drivers = UsbSerialProber.getDefaultProber().findAllDrivers(manager);
        String address = preferences.getString("cardpayment_address", "");
        UsbSerialDriver driver = null;
        for (UsbSerialDriver candidate : drivers) {
            // With no stored address the first cable found is taken; otherwise the first one
            // DeviceInfo.matchesUsbDevice accepts.
            if (address.trim().isEmpty() || DeviceInfo.matchesUsbDevice(candidate.getDevice(), address)) {
                driver = candidate;
                break;
            }
        }
        if (driver == null)
            throw new OTPException("Nem található a terminál kábele!");
        if (!manager.hasPermission(driver.getDevice())) {
            // The permission dialog appears asynchronously, so this exchange fails and the user
            // must try again after granting it.
            manager.requestPermission(driver.getDevice(), PendingIntent.getBroadcast(context, 0,
                    new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_IMMUTABLE));
            throw new OTPException("Nincs engedély a terminál kábeléhez, engedélyezd, majd próbáld újra!");
        }
        UsbDeviceConnection connection = manager.openDevice(driver.getDevice());
        // Only the driver's first port is used, at 9600 baud, 8 data bits, 1 stop bit and no
        // parity.
        UsbSerialPort serialPort = driver.getPorts().get(0);
        try {
            serialPort.open(connection);
            serialPort.setParameters(9600, 8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE);
        } catch (IOException e) {
            try {
                // A port that failed to open or configure is closed and not cached.
                serialPort.close();
            } catch (IOException ignored) {
            }
            throw new OTPException("A terminál kábele nem nyitható meg!");
        }
        port = serialPort;
        return port;
    }

    static byte[] buildFrame(Map<Character, String> fields) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(STX);
        boolean first = true;
        for (Map.Entry<Character, String> field : fields.entrySet()) {
            if (!first)
                out.write(FS);
            first = false;
            // ISO-8859-1 gives one byte per character; characters outside it become "?".
            byte[] bytes = (field.getKey() + field.getValue()).getBytes(StandardCharsets.ISO_8859_1);
            out.write(bytes, 0, bytes.length);
        }
        out.write(ETX);
        byte[] frame = out.toByteArray();
        // Covers everything after STX up to and including ETX. For a frame with the single field A
        // set to "0", that is 41 30 03, whose XOR is 72.
        out.write(lrc(frame, 1, frame.length));
        return out.toByteArray();
    }

    /**
     * XOR of data[from] through data[to - 1]; an empty range gives 0.
     */
    static byte lrc(byte[] data, int from, int to) {
        byte lrc = 0;
        for (int i = from; i < to; i++)
            lrc ^= data[i];
        return lrc;
    }

    /**
     * Reads up to the byte after ETX and returns the fields between STX and ETX. A wrong LRC is
     * answered with NAK, and the terminal sends the frame again.
     */
    private byte[] readFrame(UsbSerialPort serialPort, int timeoutMs) throws IOException, OTPException {
        // Each read waits at most one second, so the deadline is checked about once a second even
        // while the line stays silent.
        long deadline = System.currentTimeMillis() + timeoutMs;
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        boolean inFrame = false;
        boolean lrcNext = false;
        while (System.currentTimeMillis() < deadline) {
            int read = serialPort.read(buffer, 1000);
            for (int i = 0; i < read; i++) {
                byte b = buffer[i];
                // The byte after ETX is the LRC; the collected body still ends with ETX, matching
                // buildFrame's range, and the returned copy drops that ETX.
                if (lrcNext) {
                    byte[] body = frame.toByteArray();
                    if (lrc(body, 0, body.length) == b)
                        return java.util.Arrays.copyOf(body, body.length - 1);
                    // After a bad LRC the search starts over at the next STX, where the resent
                    // frame begins.
                    serialPort.write(new byte[]{NAK}, ACK_TIMEOUT_MS);
                    frame.reset();
                    inFrame = false;
                    lrcNext = false;
                } else if (b == STX) {
                    frame.reset();
                    inFrame = true;
                } else if (inFrame) {
                    frame.write(b);
                    lrcNext = b == ETX;
                }
            }
        }
        throw new OTPException("A terminál nem válaszolt időben!");
    }

    static Map<Character, String> parseFrame(byte[] body) {
        Map<Character, String> fields = new LinkedHashMap<>();
        // The -1 limit keeps empty pieces, which are skipped. "A000", FS, "B1500" gives A to "000"
        // and B to "1500"; a repeated letter keeps its last value.
        for (String field : new String(body, StandardCharsets.ISO_8859_1).split(String.valueOf((char) FS), -1)) {
            if (!field.isEmpty())
                fields.put(field.charAt(0), field.substring(1));
        }
        return fields;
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
        // A null controller is ignored, so the one already set keeps working.
        if (spinnerController == null)
            return;
        this.spinnerController = spinnerController;
    }

    @Override
    public void showSpinner() {
        // Posted to the main looper so it can be called from worker threads; visibility changes
        // only when it differs.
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
