/*
 * Drives a card-payment terminal over a plain TCP socket on port 6090. It handles card payments,
 * refunds, cancelling the last payment, reading terminal identity during setup, and a
 * customer-facing item display. Every exchange builds a frame from a fixed command header, a text
 * payload and a trailing XOR check byte, writes it, then reads the reply, whose third byte is the
 * status code. Payments and refunds connect, send FTUID with a fresh UUID, then FSIMPNR, then the
 * amount command, and close the socket on every path. The synchronized methods share one socket,
 * one read buffer and the stored IP on a single shared instance, so they run one at a time.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.fiskalpro;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.connections.SFCardTransactionData;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.PaymentStatusListener;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.RefundStatusListener;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendor;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorSetupListener;
import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
import com.lanvozo.sfsidebarapplication.presentation.SFDisplayItem;
import com.lanvozo.sfsidebarapplication.wizard.WizardActivity;
import com.lanvozo.sfsidebarapplication.wizard.WizardStep;
import com.lanvozo.sfsidebarapplication.wizard.WizardType;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.CheckInternetWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.FetchTerminalDataWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.TerminalSetupStory;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.fiskalpro.CheckFiskalProConfigStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.fiskalpro.CheckFiskalProTerminalStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.fiskalpro.ConnectFiskalProStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.fiskalpro.EnterFiskalProIpStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.fiskalpro.SaveFiskalProTerminalDataStepFragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class FiskalPro implements TerminalVendor {
    /**
     * The single instance handed out by getInstance; it keeps connection state, the last payment
     * amount and display state across all callers.
     */
    private static FiskalPro instance;

    private static final String LOG_TAG = "FiskalPro";
    private static final int DEVICE_PORT = 6090;
    /**
     * Bounds only the TCP connect; reads are bounded separately by timeout.
     */
    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final String PREF_IP = "cardpayment_address";
    private static final String PREF_TID = "cardpayment_TID";
    private static final String PREF_HID = "cardpayment_hid";

    /**
     * Cached terminal identity; null until getTerminal, applyTerminalFromPreferences,
     * getTerminalData or a successful setup probe fills it, and reset to null by disconnect.
     */
    private Terminal terminal;
    private Socket socket;
    private Context context;
    private SharedPreferences preferences;
    private Handler mainHandler;
    private TerminalSetupStory terminalSetupStory;
    private SpinnerController spinnerController;
    private PaymentStatusListener paymentStatusListener;
    private RefundStatusListener refundStatusListener;
    private SFMessagePopup messagePopup;
    /**
     * Address used by connectDevice; loaded from preferences at construction, overwritten by
     * getTerminalData and applyTerminalFromPreferences, and cleared by disconnect.
     */
    private String ip;
    /**
     * Set before the setup probe thread starts and cleared on the main thread when it ends, so
     * setup calls made in between return at once; volatile because different threads write and
     * read it.
     */
    private volatile boolean setupProbeRunning;
    /**
     * Rounded amount of the last payment the terminal accepted; storno needs it to be positive and
     * sets it back to zero after a successful cancel.
     */
    private double lastPaymentAmount;

    private FiskalPro(Context context) {
        this.context = context;
        this.preferences = getPreferences();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.messagePopup = new SFMessagePopup();
        this.ip = preferences.getString(PREF_IP, "");
        // Read once here: a successful payment resets the customer display only when the
        // display-type preference selects this vendor and the display is enabled.
        this.customerDisplayOn = preferences.getString("customerdisplay_type", "imin").equals("fiskalpro") && preferences.getBoolean("customerdisplay_enabled", false);
        // Field initializers such as charsetName run before this body, so the single-byte default
        // stays unless the platform lists windows-1250, which then encodes every payload and
        // decodes every reply.
        Map<String, Charset> charsets = Charset.availableCharsets();
        for (Charset value : charsets.values()) {
            if (value.displayName().equalsIgnoreCase("windows-1250")) {
                this.charsetName = "windows-1250";
                break;
            }
        }

        initSetupStory();
    }

    /**
     * Creates the shared instance on the first call; later calls swap in the context only when it
     * is the main activity, which getCardData casts to and showMessage needs as an Activity.
     */
    public static FiskalPro getInstance(Context context) {
        if (instance ==null) {
            instance = new FiskalPro(context);
        } else if (context instanceof MainActivity) {
            instance.context = context;
        }
        return instance;
    }


    @Override
    public void initSetupStory() {
        // Steps get indices 1 to 8 in list order; the two shared steps receive the key of the step
        // they jump to next, so those keys must match the keys used below.
        List<WizardStep> steps = new ArrayList<>();
        int index = 1;
        steps.add(new WizardStep(index++, "CHECK_INTERNET", CheckInternetWizardStepFragment.class, CheckInternetWizardStepFragment.argsNextStep("CHECK_FISKALPRO_CONFIG")));
        steps.add(new WizardStep(index++, "CHECK_FISKALPRO_CONFIG", CheckFiskalProConfigStepFragment.class));
        steps.add(new WizardStep(index++, "ENTER_FISKALPRO_IP", EnterFiskalProIpStepFragment.class));
        steps.add(new WizardStep(index++, "CONNECT_FISKALPRO", ConnectFiskalProStepFragment.class));
        steps.add(new WizardStep(index++, "CHECK_FISKALPRO_TERMINAL", CheckFiskalProTerminalStepFragment.class));
        steps.add(new WizardStep(index++, "FETCH_DATA", FetchTerminalDataWizardStepFragment.class, FetchTerminalDataWizardStepFragment.argsNextStep("SAVE_FISKALPRO_DATA")));
        steps.add(new WizardStep(index++, "SAVE_FISKALPRO_DATA", SaveFiskalProTerminalDataStepFragment.class));
        steps.add(new WizardStep(index++, "MESSAGE", MessageWizardStepFragment.class));

        this.terminalSetupStory = new TerminalSetupStory(steps);
    }

    private OutputStream out;
    private InputStream in;
    /**
     * Shared reply buffer for sendToDevice; one read fills at most its 400 bytes, and callers take
     * the status code from index 2.
     */
    byte[] readBuffer = new byte[400];
    /**
     * Guarded by the screenItemList lock; true while a display worker thread is draining the
     * queue.
     */
    boolean isSending = false;
    /**
     * While false, fillScreen resends the header lines; clearScreen sets it back to false.
     */
    private Boolean screenPrepopulated = false;
    /**
     * Rows last sent to the customer display, compared position by position in fillScreen so that
     * only changed rows are resent.
     */
    private List<SFDisplayItem> lastItemList = new ArrayList<>();
    private String charsetName = "ISO_8859_1";

    /**
     * Removes every preference key that applyTerminalFromPreferences reads, so getTerminal
     * afterwards yields a terminal with empty fields and hasWorkingSetup returns false.
     */
    public void disconnect() {
        closeConnection();
        terminal = null;
        ip = null;
        preferences.edit().remove(PREF_IP).remove(PREF_TID).remove(PREF_HID)
                .remove("cardpayment_hw_type").remove("cardpayment_company").remove("cardpayment_company_address")
                .remove("cardpayment_provider").apply();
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
    public void setSpinnerController(SpinnerController spinnerController) {
        // A null controller is ignored, so the previous controller stays in use.
        if (spinnerController == null) {
            return;
        }
        this.spinnerController = spinnerController;
    }

    @Override
    public void cancelPaymentIfRunning() {
    }

    @Override
    public void makePayment(double sum, String currency, int tip) throws Exception {
        // Zero and negative amounts are rejected before any thread starts.
        if (sum <= 0.0) {
            throw new Exception("A fizetendő összegnek nagyobbnak kell lennie nullánál!");
        }
        // Rounds half up to whole units, e.g. 1234.5 becomes 1235 and 1234.4 becomes 1234;
        // currency and tip are not used.
        int sumInt = (int) (sum + 0.5);
        showSpinner();
        // Each reply can block for up to a minute, so the exchange runs on its own thread and the
        // outcome arrives through the payment listener.
        Runnable runnable = () -> sendPayment(sumInt);
        new Thread(runnable, "FiskalProMakePayment").start();
    }

    @Override
    public void makePayment(double sum, String currency, int tip, String method) throws Exception {
        // The payment method is not used; this forwards to the three-argument form.
        makePayment(sum, currency, tip);
    }

    @Override
    public synchronized String refundPayment(double sum, String userCode) {
        // Only whether a user code was given is logged, never its value, and the code is not sent
        // to the terminal.
        log("refundPayment start | amount=" + sum + " | userCode="
                + (userCode != null && !userCode.trim().isEmpty() ? "megadva" : "nincs") + " | ip=" + ip);
        String result = executeRefund(sum);
        log("refundPayment vége | " + result);
        return result;
    }

    private String executeRefund(double sum) {
        if (sum <= 0.0) {
            return "Sikertelen! A visszatérítendő összegnek nagyobbnak kell lennie nullánál!";
        }
        // With no IP in memory, the saved preferences are loaded once before the refund gives up.
        if (ip == null || ip.trim().isEmpty()) {
            applyTerminalFromPreferences();
        }
        if (ip == null || ip.trim().isEmpty()) {
            return "Sikertelen visszatérítés! Nincs beállítva a FiskalPro terminál IP-címe.";
        }
        // A refund reuses the payment card command with a negated, rounded amount, e.g. 500.4
        // becomes -500 and is sent as the text "-500".
        int sumInt = -(int) (sum + 0.5);
        String id = String.valueOf(UUID.randomUUID());
        log("visszatérítés indul | összeg=" + sumInt + " | id=" + id);
        try {
            connectDevice();
        } catch (Exception e) {
            return "Sikertelen visszatérítés! Nem sikerült csatlakozni a FiskalPro terminálhoz ("
                    + ip + ":" + DEVICE_PORT + "): " + describeException(e);
        }
        try {
            // The order is fixed: FTUID, then FSIMPNR, then FTCARDSTART. Any reply other than 0x06
            // to either of the first two stops the refund with a message naming that command.
            int uidResponse = sendRefundCommand(id, FTUID_start, "FTUID");
            if (uidResponse != 0x06) {
                return refundCommandError("FTUID", uidResponse);
            }

            int mpnrResponse = sendRefundCommand("28144", FSIMPNR_start, "FSIMPNR");
            if (mpnrResponse != 0x06) {
                return refundCommandError("FSIMPNR", mpnrResponse);
            }

            int refundResponse = sendRefundCommand(String.valueOf(sumInt), FTCARDSTART_start, "FTCARDSTART");
            // 0x11 is the only success; the other listed codes get their own messages, and any
            // other code is reported with its hex value.
            switch (refundResponse) {
                case 0x11:
                    return "Sikeres visszatérítés!";
                case 0x0C:
                    return "Sikertelen visszatérítés! A kártyás visszatérítés nem engedélyezett ezen a terminálon vagy banknál.";
                case 0x10:
                    return "Sikertelen visszatérítés! A tranzakció még folyamatban van a terminálon, kérlek ellenőrizd a terminál kijelzőjét!";
                case 0x12:
                    return "Sikertelen visszatérítés! A terminál elutasította a tranzakciót.";
                case 0x01:
                    return "Sikertelen visszatérítés! Kifogyott a papír a terminálban.";
                default:
                    return "Sikertelen visszatérítés! A terminál válasza az FTCARDSTART parancsra: "
                            + formatResponseCode(refundResponse) + ".";
            }
        } catch (Exception e) {
            return "Sikertelen visszatérítés! Hiba a FiskalPro terminállal való kommunikáció közben ("
                    + ip + ":" + DEVICE_PORT + "): " + describeException(e);
        } finally {
            // Runs after whichever return fires, so the socket is closed on success, on every
            // error code and on an exception.
            closeConnection();
        }
    }

    /**
     * Fewer than three bytes, including -1 at end of stream, means no status byte arrived. This
     * throws, and executeRefund turns it into a communication error instead of reading a zeroed
     * buffer.
     */
    private int sendRefundCommand(String message, byte[] command, String commandName) throws IOException {
        int infoResponse = sendToDevice(message, command);
        if (infoResponse < 3) {
            throw new IOException("a(z) " + commandName + " parancsra a terminál nem küldött értelmezhető "
                    + "választ (" + infoResponse + " bájt)");
        }
        // Masking with 0xFF turns the signed byte into 0 to 255 so it compares with the hex codes,
        // e.g. the byte -1 becomes 0xFF.
        int responseCode = readBuffer[2] & 0xFF;
        log(commandName + " válasz: " + formatResponseCode(responseCode));
        return responseCode;
    }

    private String refundCommandError(String commandName, int responseCode) {
        return "Sikertelen visszatérítés! A terminál a(z) " + commandName
                + " parancsra " + formatResponseCode(responseCode) + " választ adott.";
    }

    private String formatResponseCode(int responseCode) {
        // Locale.ROOT keeps the hex digits in ASCII; e.g. 17 becomes "0x11" followed by its
        // description in parentheses.
        return String.format(Locale.ROOT, "0x%02X (%s)", responseCode, describeResponseCode(responseCode));
    }

    private String describeResponseCode(int responseCode) {
        switch (responseCode) {
            case 0x06:
                return "rendben";
            case 0x01:
                return "kifogyott a papír";
            case 0x0C:
                return "a művelet nem engedélyezett";
            case 0x10:
                return "a művelet folyamatban van";
            case 0x11:
                return "a tranzakciót elfogadta";
            case 0x12:
                return "a tranzakciót elutasította";
            case 0x15:
                return "a terminál nem fogadta el a parancsot";
            default:
                return "ismeretlen válaszkód";
        }
    }

    /**
     * Falls back to the class name alone when the exception has no usable message, e.g. a bare
     * SocketTimeoutException.
     */
    private String describeException(Exception e) {
        String message = e.getMessage();
        if (message == null || message.trim().isEmpty()) {
            return e.getClass().getSimpleName();
        }
        return e.getClass().getSimpleName() + ": " + message;
    }

    @Override
    public synchronized String storno() throws Exception {
        log("storno indul | utolsó fizetés=" + lastPaymentAmount + " | ip=" + ip);
        try {
            String result = executeStorno();
            log("storno vége | " + result);
            return result;
        } catch (Exception e) {
            log("storno hiba | " + describeException(e));
            // Errors are logged and rethrown, unlike refundPayment, which turns them into
            // messages.
            throw e;
        }
    }

    private String executeStorno() throws Exception {
        // Nothing can be cancelled until a payment has succeeded in this process, because
        // lastPaymentAmount is kept only in memory.
        if (lastPaymentAmount <= 0) {
            return "Nincs visszavonható tranzakció!";
        }

        // This sits outside the try, so a connect failure reaches storno's catch and is rethrown.
        connectDevice();
        try {
            String id = String.valueOf(UUID.randomUUID());
            // The reply length is not checked; the zero-filled buffer makes a missing reply read
            // as status 0, which takes the unsuccessful branch.
            sendToDevice(id, FTUID_start);
            int fluidResponseCode = readBuffer[2] & 0xFF;
            log("storno FTUID válasz: " + formatResponseCode(fluidResponseCode));
            if (fluidResponseCode != 0x06) {
                return "Sikertelen kapcsolódás a termináltól a sztornózáshoz!";
            }
            // The amount is negated and given two decimals with a dot, e.g. 1500 becomes
            // "-1500.00"; Locale.ROOT keeps the dot whatever the device locale.
            String amountStr = String.format(Locale.ROOT, "%.2f", -lastPaymentAmount);
            sendToDevice(amountStr, FTCARDCANCELLAST_start);
            int storContResponseCode = readBuffer[2] & 0xFF;
            log("storno FTCARDCANCELLAST válasz: " + formatResponseCode(storContResponseCode));
            switch (storContResponseCode) {
                case 0x06:
                    // Clearing the amount makes a second storno return the nothing-to-cancel
                    // message instead of cancelling again.
                    lastPaymentAmount = 0;
                    return "Sikeres sztornó!";

                case 0x12:
                    return "A sztornó elutasítva! Az utolsó tranzakció nem volt sikeres.";
                case 0x10:
                    return "A sztornó folyamatban van a terminálon, kérlek várj!";
                case 0x0C:
                    return "A kártyás sztornó nem engedélyezett ezen a terminálon vagy banknál!";
                default:
                    return "Ismeretlen hiba történt a sztornó során!";
            }
        } finally {
            closeConnection();
        }
    }

    @Override
    public void showSpinner() {
        mainHandler.post(() -> {
            // Posted to the main looper because the controller is a view; the check skips
            // redundant visibility changes.
            if (spinnerController == null || spinnerController.getVisibility() == View.VISIBLE) {
                return;
            }
            spinnerController.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void hideSpinner() {
        mainHandler.post(() -> {
            if (spinnerController == null || spinnerController.getVisibility() == View.GONE) {
                return;
            }
            spinnerController.setVisibility(View.GONE);
        });
    }

    /**
     * Each command is four header bytes followed by the ASCII command name. These arrays are
     * reused instance fields, and every send rewrites byte 3 in place with the frame length.
     */
    byte[] FTUID_start = {0x01, 0x01, 0x00, 0x00, 'F', 'T', 'U', 'I', 'D'};
    byte[] FTCARDSTART_start = {0x01, 0x01, 0x00, 0x00, 'F', 'T', 'C', 'A', 'R', 'D', 'S', 'T', 'A', 'R', 'T'};
    byte[] FSIMPNR_start = {0x01, 0x01, 0x00, 0x00, 'F', 'S', 'I', 'M', 'P', 'N', 'R'};
    byte[] FTCARDINFO_start = {0x01, 0x01, 0x00, 0x00, 'F', 'T', 'C', 'A', 'R', 'D', 'I', 'N', 'F', 'O'};

    byte[] FTCARDCANCELLAST_start =
            {0x01, 0x01, 0x00, 0x00, 'F', 'T', 'C', 'A', 'R', 'D', 'C', 'A', 'N', 'C', 'E', 'L', 'L', 'A', 'S', 'T'};
    byte[] FRINFO_start = {0x01, 0x01, 0x00, 0x00, 'F', 'R', 'I', 'N', 'F', 'O'};

    byte[] FTGETPRN_start = {0x01, 0x01, 0x00, 0x00, 'F', 'T', 'G', 'E', 'T', 'P', 'R', 'N'};
    byte[] FADVDISPSTART = {0x01, 0x01, 0x00, 0x00, 'F', 'A', 'D', 'V', 'D', 'I', 'S', 'P', 'S',
            'T', 'A', 'R', 'T'};
    byte[] FADVDISPDHPRL1 = {0x01, 0x01, 0x00, 0x00, 'F', 'A', 'D', 'V', 'D', 'I', 'S', 'P', 'D',
            'H', 'P', 'R', 'L', '1'};
    byte[] FADVDISPDHPRL2 = {0x01, 0x01, 0x00, 0x00, 'F', 'A', 'D', 'V', 'D', 'I', 'S', 'P', 'D',
            'H', 'P', 'R', 'L', '2'};
    byte[] FADVDISPDHPRR2 = {0x01, 0x01, 0x00, 0x00, 'F', 'A', 'D', 'V', 'D', 'I', 'S', 'P', 'D',
            'H', 'P', 'R', 'R', '2'};
    byte[] FADVDISPPRODID = {0x01, 0x01, 0x00, 0x00, 'F', 'A', 'D', 'V', 'D', 'I', 'S', 'P', 'P',
            'R', 'O', 'D', 'I', 'D'};
    byte[] FADVDISPPRODRID = {0x01, 0x01, 0x00, 0x00, 'F', 'A', 'D', 'V', 'D', 'I', 'S', 'P', 'P',
            'R', 'O', 'D', 'R', 'I', 'D'};
    byte[] FADVDISPPRODN = {0x01, 0x01, 0x00, 0x00, 'F', 'A', 'D', 'V', 'D', 'I', 'S', 'P', 'P', 'R',
            'O', 'D', 'N'};
    byte[] FADVDISPPRODTV = {0x01, 0x01, 0x00, 0x00, 'F', 'A', 'D', 'V', 'D', 'I', 'S', 'P', 'P',
            'R', 'O', 'D', 'T', 'V'};
    byte[] FADVDISPPRODE = {0x01, 0x01, 0x00, 0x00, 'F', 'A', 'D', 'V', 'D', 'I', 'S', 'P', 'P', 'R',
            'O', 'D', 'E'};
    byte[] FADVDISPDHPAL1 = {0x01, 0x01, 0x00, 0x00, 'F', 'A', 'D', 'V', 'D', 'I', 'S', 'P', 'D', 'H',
            'P', 'A', 'L', '1'};
    byte[] FADVDISPDHPAR1 = {0x01, 0x01, 0x00, 0x00, 'F', 'A', 'D', 'V', 'D', 'I', 'S', 'P', 'D', 'H',
            'P', 'A', 'R', '1'};
    byte[] FADVDISPCLOSE = {0x01, 0x01, 0x00, 0x00, 'F', 'A', 'D', 'V', 'D', 'I', 'S', 'P', 'C', 'L',
            'O', 'S', 'E'};

    /**
     * XORs every byte from index 4 up to, but not including, the last one, so the header bytes and
     * the check slot are left out; bytes 0x41 and 0x42 alone give 0x03.
     */
    private byte LRC(byte[] bytes) {
        byte LRC_calculated = (byte) 0x00;
        for (int i = 4; i < bytes.length - 1; i++)
            LRC_calculated = (byte) (bytes[i] ^ LRC_calculated);
        return LRC_calculated;
    }

    /**
     * Read timeout applied to each socket; a reply slower than 60 s makes read throw
     * SocketTimeoutException.
     */
    private int timeout = 60000;

    private void connectDevice() throws IOException {
        // An open socket is reused, which lets clearScreen run inside a payment on the same
        // connection. A socket closed without closeConnection counts as closed here and is
        // replaced.
        if (socket != null && socket.isConnected() && !socket.isClosed()) {
            return;
        }

        // Drops any stale socket and streams first, so out and in always belong to the socket in
        // the field.
        closeConnection();
        Socket connectedSocket = new Socket();
        try {
            connectedSocket.connect(new InetSocketAddress(ip, DEVICE_PORT), CONNECT_TIMEOUT_MS);
            connectedSocket.setSoTimeout(timeout);
            // The field is set only after connect succeeds; on failure the half-made socket is
            // closed and the field stays null.
            socket = connectedSocket;
            out = connectedSocket.getOutputStream();
            in = connectedSocket.getInputStream();
        } catch (IOException e) {
            try {
                connectedSocket.close();
            } catch (IOException ignored) {
            }
            throw e;
        }
    }

    /**
     * Swallows close errors and nulls the socket and both streams in every case, so the next
     * connectDevice opens a fresh connection.
     */
    private void closeConnection() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception ignored) {
        } finally {
            socket = null;
            out = null;
            in = null;
        }
    }

    /**
     * @return received length
     * @throws IOException if a problem occured while sending message
     */
    private int sendToDevice(String message, byte[] msg_init) throws IOException {
        // Frame example for FTUID with a 36-character UUID: index 3 gets 36 + 9 - 4 = 41, combine
        // yields 9 + 36 + 1 = 46 bytes, and the last byte receives the check value.
        byte[] msg = msg_init;
        // Set TLV length
        msg[3] = (byte) (message.length() + msg.length - 4);
        msg = combine(msg, message.getBytes(charsetName));
        msg[msg.length - 1] = LRC(msg);
        out.write(msg, 0, msg.length);
        out.flush();
        // Feltöltjük nullákkal első
        Arrays.fill(readBuffer, (byte) 0);
        // A single read call, so the result is whatever has arrived by then, up to the buffer
        // size, or -1 at end of stream.
        int readSize = in.read(readBuffer);
        return readSize;
    }

    /**
     * Synchronized with refunds, storno, terminal reads and the display methods, so no two
     * exchanges interleave on the shared socket and buffer. Every path closes the socket and calls
     * one report method.
     */
    private synchronized void sendPayment(int amount) {
        String id = String.valueOf(UUID.randomUUID());
        log("fizetés indul | összeg=" + amount + " | id=" + id + " | ip=" + ip);
        try {
            connectDevice();

            // FTUID
            sendToDevice(id, FTUID_start);
            int fluidResponseCode = readBuffer[2] & 0xFF;
            if (fluidResponseCode != 0x06) { // start válasz
                log("fizetés sikertelen | FTUID válasz: " + formatResponseCode(fluidResponseCode));
                closeConnection();
                reportPaymentCommunicationFailure();
                return;
            }

            // mpnr
            sendToDevice("28144", FSIMPNR_start);
            int physicalNumberResponseCode = readBuffer[2] & 0xFF;
            if (physicalNumberResponseCode != 0x06) { // start válasz
                log("fizetés sikertelen | FSIMPNR válasz: " + formatResponseCode(physicalNumberResponseCode));
                closeConnection();
                reportPaymentCommunicationFailure();
                return;
            }

            // payment
            String amountSTR = String.valueOf(amount);
            sendToDevice(amountSTR, FTCARDSTART_start);
            int paymentResponseCode = readBuffer[2] & 0xFF;
            // Only 0x11 counts as paid; card data and the customer-display reset use the
            // still-open socket before the outcome is reported.
            if (paymentResponseCode == 0x11) {
                log("fizetés sikeres | összeg=" + amount);
                getCardData(id);
                if (customerDisplayOn) {
                    clearScreen();
                }
                // Recorded only on success, so storno has an amount to cancel.
                this.lastPaymentAmount = amount;

                closeConnection();
                reportPaymentSuccess();
                return;
            } else if (paymentResponseCode == 0x01) {
                log("fizetés sikertelen | kifogyott a papír");
                closeConnection();
                reportPaymentFailure("Kifogyott a papír!");
                return;
            } else {
                log("fizetés sikertelen | FTCARDSTART válasz: " + formatResponseCode(paymentResponseCode));
                closeConnection();
                reportPaymentFailure("Sikertelen fizetés!");
                return;
            }
        } catch (Exception e) {
            log("fizetés hiba | " + describeException(e));
            closeConnection();
            reportPaymentCommunicationFailure();
        }
    }

    /**
     * When hasAfterSuccessAction() is true, afterSuccess hands off to the application's bank-card
     * service, and this method neither hides the spinner nor calls the listener.
     */
    private void reportPaymentSuccess() {
        if (hasAfterSuccessAction()) {
            afterSuccess();
            return;
        }

        hideSpinner();
        // Listener calls are posted to the main thread and are skipped when getShowBankMessages()
        // returns false or no listener is set.
        if (getShowBankMessages() && paymentStatusListener != null) {
            mainHandler.post(() -> paymentStatusListener.onPaymentSuccess(null));
        }
    }

    private void reportPaymentFailure(String message) {
        hideSpinner();
        if (getShowBankMessages() && paymentStatusListener != null) {
            mainHandler.post(() -> paymentStatusListener.onPaymentCanceled(message));
        }
    }

    private void reportPaymentCommunicationFailure() {
        hideSpinner();
        if (getShowBankMessages() && paymentStatusListener != null) {
            mainHandler.post(() -> paymentStatusListener.onPaymentCommunicationFailed());
        }
    }

    /**
     * Reads card details after a successful payment from fixed line positions in the reply. Any
     * failure, such as too few lines or a context that is not the main activity, is only logged,
     * so the payment still counts as successful.
     */
    private void getCardData(String id) throws IOException {
        try {
            sendToDevice(id, FTCARDINFO_start);
            String fullMessage = new String(readBuffer, charsetName);

            // System.lineSeparator() is "\n" on Android; the zero bytes after the reply stay in
            // the last piece.
            String[] msg = fullMessage.split(System.lineSeparator());
            SFCardTransactionData trData = new SFCardTransactionData();
            trData.title = msg[15];
            trData.TID = msg[16];
            trData.MID = msg[23];
            trData.cardType = msg[5];
            trData.cardNumber = msg[3];
            trData.amount = msg[19];
            ((MainActivity) this.context).updateCardData(trData);
            // Adds a fixed 500 ms pause before the caller goes on to reset the display and close
            // the socket.
            TimeUnit.MILLISECONDS.sleep(500);
        } catch (Exception e) {
            log("kártyaadatok lekérése sikertelen | " + describeException(e));
        }
    }

    /**
     * Uses the IP of the stored or preference-loaded terminal; when that is blank, the overload
     * throws.
     */
    public Terminal getTerminalData() throws IOException {
        Terminal storedTerminal = getTerminal();
        return getTerminalData(storedTerminal == null ? null : storedTerminal.getIpAddress());
    }

    public synchronized Terminal getTerminalData(String terminalIp) throws IOException {
        if (terminalIp == null || terminalIp.trim().isEmpty()) {
            throw new IOException("Nincs megadva FiskalPro terminál IP-cím.");
        }

        // The trimmed address becomes the working IP for all later exchanges, even if this read
        // then fails.
        ip = terminalIp.trim();
        try {
            connectDevice();
            if (socket == null || !socket.isConnected() || socket.isClosed()) {
                throw new IOException("Nincs élő kapcsolat a FiskalPro terminállal.");
            }

            // Both queries send an empty payload and read a length-prefixed reply in full, unlike
            // the status commands.
            String fluidResponse = queryCommandPayload("FRINFO", FRINFO_start);
            String receiptResponse = queryCommandPayload("FTGETPRN", FTGETPRN_start);

            // The first line of the FRINFO reply is taken as the serial number; it serves as both
            // TID and HID, and its prefix selects the model.
            String serialNumber = getFirstField(fluidResponse);
            if (serialNumber.isEmpty()) {
                throw new IOException("Az FRINFO válasz nem tartalmaz sorozatszámot.");
            }
            String model = findTerminalModel(serialNumber);
            String company = getCompanyFromReceipt(receiptResponse);
            String address = getCompanyAddressFromReceipt(receiptResponse);

            Terminal terminal = new Terminal();
            terminal.setTid(serialNumber);
            terminal.setHid(serialNumber);
            terminal.setHwType(model);
            terminal.setCompany(company);
            terminal.setAddress(address);
            terminal.setIpAddress(ip);
            terminal.setProvider("FiskalPro");
            // Kept in this instance and returned; this method writes nothing to preferences.
            this.terminal = terminal;
            return this.terminal;
        } finally {
            // Closes the socket whether the read succeeded or threw.
            closeConnection();
        }
    }

    private String queryCommandPayload(String commandName, byte[] command) throws IOException {
        byte[] response = sendToDeviceFully("", command);
        // Big-endian 16-bit length from the first two reply bytes, e.g. 0x01 0x2C gives 300.
        int payloadLength = ((response[0] & 0xFF) << 8) | (response[1] & 0xFF);

        // A one-byte payload of 0x0C is treated as the terminal refusing the query and becomes an
        // IOException.
        if (payloadLength == 1 && response[2] == 0x0C) {
            throw new IOException(commandName + " hibás vagy nem elérhető választ adott: "
                    + String.format(Locale.ROOT, "0x%02X", 0x0C));
        }

        // Decodes only the payload, skipping the two length bytes and the trailing byte, then
        // drops NUL characters.
        return new String(response, 2, payloadLength, charsetName).replace("\0", "");
    }

    private String getFirstField(String response) {
        // Splits on LF with an optional CR; the -1 limit keeps trailing empty fields.
        String[] fields = response.split("\\r?\\n", -1);
        return fields.length == 0 ? "" : fields[0].trim();
    }

    /**
     * Expects the first receipt line to hold a sequence token, a space, a 36-character UUID and
     * then the company name, e.g. "17 <uuid> Sample Ltd" gives "Sample Ltd". Any other shape gives
     * an empty string.
     */
    private String getCompanyFromReceipt(String receiptResponse) {
        String[] lines = receiptResponse.split("\\r?\\n", -1);
        if (lines.length == 0) {
            return "";
        }

        String transactionLine = lines[0].trim();
        int separatorIndex = transactionLine.indexOf(' ');
        if (separatorIndex < 0) {
            return "";
        }

        String afterSequence = transactionLine.substring(separatorIndex + 1).trim();
        // Exactly 36 characters would leave no name, so the text must be longer.
        if (afterSequence.length() <= 36) {
            return "";
        }

        try {
            // Parsing only validates the UUID shape; an exception means the line is not in the
            // expected form.
            java.util.UUID.fromString(afterSequence.substring(0, 36));
        } catch (IllegalArgumentException e) {
            return "";
        }

        return afterSequence.substring(36).trim();
    }

    /**
     * Takes the first non-empty line after the company line as the address; if that line is a shop
     * label instead, no address is returned.
     */
    private String getCompanyAddressFromReceipt(String receiptResponse) {
        String[] lines = receiptResponse.split("\\r?\\n", -1);
        for (int i = 1; i < lines.length; ++i) {
            String line = lines[i].trim();
            if (line.isEmpty()) {
                continue;
            }

            if (line.startsWith("Üzlet:") || line.startsWith("Shop:")) {
                return "";
            }

            return line;
        }

        return "";
    }

    /**
     * Frames the command like sendToDevice but reads the whole reply: a 2-byte length, then that
     * many payload bytes plus one trailing byte. E.g. header 0x00 0x05 gives an 8-byte array with
     * the header kept at indices 0 and 1.
     */
    private byte[] sendToDeviceFully(String message, byte[] msg_init) throws IOException {
        byte[] msg = msg_init;
        msg[3] = (byte) (message.length() + msg.length - 4);
        msg = combine(msg, message.getBytes(charsetName));
        msg[msg.length - 1] = LRC(msg);
        out.write(msg, 0, msg.length);
        out.flush();

        byte[] lengthHeader = new byte[2];
        readFully(lengthHeader, 0, lengthHeader.length);
        int payloadLength = ((lengthHeader[0] & 0xFF) << 8) | (lengthHeader[1] & 0xFF);

        byte[] response = new byte[payloadLength + 3];
        response[0] = lengthHeader[0];
        response[1] = lengthHeader[1];
        readFully(response, 2, payloadLength + 1);

        return response;
    }

    /**
     * Loops because one read may return fewer bytes than asked for; end of stream before all bytes
     * arrive throws, and the socket timeout applies to each read.
     */
    private void readFully(byte[] buffer, int offset, int length) throws IOException {
        int total = 0;
        while (total < length) {
            int read = in.read(buffer, offset + total, length - total);
            if (read < 0) {
                throw new IOException("FiskalPro closed the connection before the full response arrived.");
            }
            total += read;
        }
    }

    /**
     * Returns the first listed code that the upper-cased serial starts with, or an empty string
     * when none matches; e.g. "n86..." gives "N86".
     */
    private String findTerminalModel(String fluidResponse) {
        final String[] models = {"EF60", "N86", "N82", "N6", "N5", "N3", "T6", "T2"};
        String response = fluidResponse.toUpperCase();
        for (String model : models) {
            if (response.startsWith(model)) {
                return model;
            }
        }
        return "";
    }

    /**
     * Does nothing unless the context is an Activity; the popup is shown on the UI thread and the
     * spinner is hidden as well.
     */
    private void showMessage(String title, String message, boolean positive) {
        if (!(context instanceof Activity)) {
            return;
        }

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (positive) {
                    messagePopup.showPositiveIcon(title, message);
                } else {
                    messagePopup.showNegativeIcon(title, message);
                }
                setLayout(false);
            }
        });
    }

    /**
     * Set once in the constructor from preferences; when true, a successful payment resets the
     * customer display.
     */
    boolean customerDisplayOn;

    /**
     * Resets the diff state so the next fillScreen resends the headers and every row, then shows
     * the greeting. It closes the socket without nulling the field, and connectDevice later sees
     * it closed and reconnects.
     */
    public synchronized void clearScreen() {
        try {
            connectDevice();
            lastItemList.clear();
            screenPrepopulated = false;
            sendToDevice("Üdvözöljük!", FADVDISPSTART);
            socket.close();
        } catch (Exception e) {
            closeConnection();
            log("vevőkijelző törlése sikertelen | " + describeException(e));
            showMessage("Hiba!", "Sikertelen bankkártyaterminál csatlakozási kísérlet! [4]", false);
        }
    }

    /**
     * Queue of pending display updates; screenTotalList holds the matching totals at the same
     * positions, and both are touched only under the screenItemList lock.
     */
    private List<List<SFDisplayItem>> screenItemList = new ArrayList<>();
    private List<Float> screenTotalList = new ArrayList<>();

    /**
     * Queues the update and starts a worker only if none is running. The worker drains updates
     * oldest first and clears isSending under the same lock once the queue is empty. An update
     * added at that moment is either taken by the running worker or starts a new one.
     */
    public void displayItems(List<SFDisplayItem> itemList, float totalSum) {
        synchronized (screenItemList) {
            screenItemList.add(itemList);
            screenTotalList.add(totalSum);
            if (isSending) {
                return;
            }
            isSending = true;
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    List<SFDisplayItem> itemList;
                    Float totalSum;
                    synchronized (screenItemList) {
                        if (screenItemList.isEmpty()) {
                            isSending = false;
                            return;
                        }
                        itemList = screenItemList.remove(0);
                        totalSum = screenTotalList.remove(0);
                    }
                    fillScreen(itemList, totalSum);
                }
            }
        });
        t.start();
    }

    /**
     * Sends one row as id, name and price commands. With the ISO-8859-1 fallback, ő and ű and
     * their capitals become ö and ü, because that charset cannot encode the double-acute letters.
     */
    private void sendItem(int id, SFDisplayItem sfDisplayItem) throws IOException {
        String nameSafe = sfDisplayItem.name;
        if (charsetName.equals("ISO_8859_1")) {
            nameSafe = sfDisplayItem.name.replace("ő", "ö").replace("Ő", "Ö")
                    .replace("ű", "ü").replace("Ű", "Ü");
        }
        sendToDevice(String.valueOf(id), FADVDISPPRODID);
        sendToDevice(nameSafe, FADVDISPPRODN);
        sendToDevice(sfDisplayItem.price, FADVDISPPRODTV);
    }

    /**
     * Example: previous rows A, B, C and new rows A, X send row 2 (X) followed by PRODE, then a
     * PRODRID removal for id 3; because a removal happened, no extra PRODE follows. Header lines
     * go out only while screenPrepopulated is false.
     */
    private synchronized void fillScreen(List<SFDisplayItem> itemList, Float totalSum) {
        try {
            connectDevice();
            if (!screenPrepopulated) {
                sendToDevice("DemoShop", FADVDISPDHPRL1);
                sendToDevice("Megnevezés", FADVDISPDHPRL2);
                sendToDevice("Ár", FADVDISPDHPRR2);
                sendToDevice("Összesen:", FADVDISPDHPAL1);
            }

            for (int i = 0; i < itemList.size(); ++i) {
                // Rows are compared by position with equals, so inserting a row at the front
                // resends every later row.
                if (lastItemList.size() <= i || !lastItemList.get(i).equals(itemList.get(i))) {
                    sendItem(i + 1, itemList.get(i));
                    sendToDevice("", FADVDISPPRODE);
                }
            }
            Boolean deleteHappened = false;
            for (int i = itemList.size(); i < lastItemList.size(); ++i) {
                deleteHappened = true;
                sendToDevice(String.valueOf(i + 1), FADVDISPPRODRID);
            }
            if (!deleteHappened) {
                sendToDevice("", FADVDISPPRODE);
            }
            // The float is concatenated directly, e.g. 1500f gives "1500.0 Ft".
            sendToDevice(totalSum + " Ft", FADVDISPDHPAR1);
            // The display is marked as filled only after every command succeeded; on an exception
            // the previous diff state is kept.
            screenPrepopulated = true;
            lastItemList = itemList;

            socket.close();
        } catch (Exception e) {
            log("vevőkijelző frissítése sikertelen | " + describeException(e));
            try {
                socket.close();
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Copies a then b into a new array one byte longer than both, leaving the last byte zero as
     * the slot for the check byte.
     */
    private static byte[] combine(byte[] a, byte[] b) {
        byte[] c = new byte[a.length + b.length + 1];

        for (int i = 0; i < c.length - 1; i++) {
            c[i] = i < a.length ? a[i] : b[i - a.length];
        }

        return c;
    }

    /**
     * Posts to the main thread and does nothing when no spinner controller is set.
     */
    private void setLayout(boolean visibility) {
        if (spinnerController != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (visibility) {
                        spinnerController.setVisibility(View.VISIBLE);
                    } else {
                        spinnerController.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public String getVendorName() {
        return "fiskalpro-websocket";
    }

    /**
     * Returns without calling the listener when no listener is given, a probe is running or the
     * wizard is open. With a saved address it probes the terminal on a background thread. Success
     * stores the terminal and calls onSuccess on the main thread; failure opens the setup wizard
     * and does not call the listener.
     */
    @Override
    public void setup(TerminalVendorSetupListener listener) {
        if (listener == null || setupProbeRunning || WizardActivity.isShowing()) {
            return;
        }

        // A context that is not an Activity cannot start the wizard, so setup fails at once.
        if (!(context instanceof Activity)) {
            listener.onFailure();
            return;
        }

        Terminal savedTerminal = getTerminal();
        String savedIp = savedTerminal == null ? null : savedTerminal.getIpAddress();
        if (savedIp == null || savedIp.trim().isEmpty()) {
            // With no saved address the wizard starts directly, and the listener is not called.
            WizardActivity.start((Activity) context, WizardType.BANKCARD_WIZARD);
            return;
        }

        setupProbeRunning = true;
        String probeIp = savedIp;
        new Thread(() -> {
            try {
                Terminal probedTerminal = getTerminalData(probeIp);
                mainHandler.post(() -> {
                    setupProbeRunning = false;
                    terminal = probedTerminal;
                    listener.onSuccess();
                });
            } catch (Exception e) {
                log("terminál beállítás ellenőrzése sikertelen | ip=" + probeIp + " | " + describeException(e));
                mainHandler.post(() -> {
                    setupProbeRunning = false;
                    // Checked again on the main thread, because the wizard may have opened while
                    // the probe ran.
                    if (!WizardActivity.isShowing()) {
                        WizardActivity.start((Activity) context, WizardType.BANKCARD_WIZARD);
                    }
                });
            }
        }, "FiskalProSetupProbe").start();
    }

    /**
     * Missing keys become empty strings, except the provider, which has its own default; the
     * loaded IP also becomes the working address.
     */
    @Override
    public void applyTerminalFromPreferences() {
        Terminal savedTerminal = new Terminal();
        savedTerminal.setTid(preferences.getString(PREF_TID, ""));
        savedTerminal.setHid(preferences.getString(PREF_HID, ""));
        savedTerminal.setHwType(preferences.getString("cardpayment_hw_type", ""));
        savedTerminal.setCompany(preferences.getString("cardpayment_company", ""));
        savedTerminal.setAddress(preferences.getString("cardpayment_company_address", ""));
        savedTerminal.setIpAddress(preferences.getString(PREF_IP, ""));
        savedTerminal.setProvider(preferences.getString("cardpayment_provider", "FiskalPro"));
        terminal = savedTerminal;
        ip = savedTerminal.getIpAddress();
    }

    @Override
    public Terminal getTerminal() {
        // Loaded from preferences on first use; after this it is never null, because
        // applyTerminalFromPreferences always assigns a terminal.
        if (terminal == null) {
            applyTerminalFromPreferences();
        }
        return terminal;
    }

    @Override
    public SharedPreferences getPreferences() {
        // Creates the default shared preferences lazily when a context is available; the
        // constructor calls this before any other field is read from preferences.
        if (preferences == null && context != null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return preferences;
    }

    @Override
    public void afterSuccess() {
        MainApplication.MAIN_APPLICATION.getBankcardService().afterSuccess();
    }

    /**
     * Returns a fixed not-available message, and test does the same; neither sends anything to the
     * terminal.
     */
    @Override
    public String closeDay() {
        return "Nem elérhető funkció!";
    }

    @Override
    public String test() {
        return "Nem elérhető funkció!";
    }


    private void log(String message) {
        // Logging is skipped when no context is set.
        if (context == null) {
            return;
        }
        SFLogger.log(context, LOG_TAG, message);
    }

    @Override
    public TerminalSetupStory getTerminalSetupStory() {
        return this.terminalSetupStory;
    }

    /**
     * Requires a non-blank IP, a non-blank TID and a TID other than the "no tid" marker; it checks
     * saved values only and does not contact the terminal.
     */
    @Override
    public boolean hasWorkingSetup() {
        Terminal savedTerminal = getTerminal();
        if (savedTerminal == null) {
            return false;
        }
        String savedIp = savedTerminal.getIpAddress();
        String savedTid = savedTerminal.getTid();
        return savedIp != null && !savedIp.trim().isEmpty()
                && savedTid != null && !savedTid.trim().isEmpty()
                && !"no tid".equals(savedTid);
    }
}
