/*
 * Drives a card terminal on the local network over TCP, as a singleton TerminalVendor. Every
 * terminal operation goes through send. It rebuilds the Terminal from shared preferences, opens a
 * fresh socket, writes one JSON request tagged with a random id and reads one JSON line back.
 * command turns that exchange into the text shown to the user, while makePayment runs it on a
 * worker thread and reports through the payment listener and the main activity. setup confirms a
 * stored configuration with an INFO exchange and otherwise opens the bankcard wizard, whose steps
 * initSetupStory builds.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.novopayment;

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
import com.lanvozo.sfsidebarapplication.wizard.WizardActivity;
import com.lanvozo.sfsidebarapplication.wizard.WizardStep;
import com.lanvozo.sfsidebarapplication.wizard.WizardType;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.CheckInternetWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.CheckLocalTidWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.CheckSFServerWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.EnterTidWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.FetchTerminalDataWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SaveTerminalDataWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.TerminalSetupStory;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.novopayment.CheckNovopaymentTerminalStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.novopayment.EnterNovopaymentIpStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.novopayment.TestNovopaymentConnectionStepFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Novopayment terminal on the local network. "cardpayment_address" holds its IP address, optionally
 * followed by ":port". Each command is a TCP connection carrying one JSON line {"command", "id", ...}
 * that the terminal answers with one JSON line holding the same id, "result" ("OK" on success) and
 * "message".
 */
public class Novopayment implements TerminalVendor {

    private static final String TAG = "Novopayment";
    /**
     * Used when "cardpayment_address" has no ":port" part.
     */
    static final int DEFAULT_PORT = 9400;
    /**
     * Limits only the socket connect; the timeouts below bound the wait for the answer line once
     * connected.
     */
    private static final int CONNECT_TIMEOUT_MS = 5_000;
    /**
     * Used for INFO, SZEP sign-out and reprint; sale, refund, storno and day close wait up to
     * TRANSACTION_TIMEOUT_MS instead.
     */
    private static final int SHORT_TIMEOUT_MS = 30_000;
    private static final int TRANSACTION_TIMEOUT_MS = 120_000;

    /**
     * Created with the first context passed to getInstance and shared by every later caller.
     */
    private static Novopayment instance;

    private Context context;
    private SharedPreferences preferences;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Terminal terminal;
    private TerminalSetupStory terminalSetupStory;
    private PaymentStatusListener paymentStatusListener;
    private RefundStatusListener refundStatusListener;
    private SpinnerController spinnerController;
    /**
     * Written from posts on the main looper and read from other threads, hence volatile.
     */
    private volatile boolean setupVerified;

    /**
     * A later call replaces the stored context only with a MainActivity, so setup can start the
     * wizard from an Activity even when the first caller passed a non-Activity context.
     */
    public static Novopayment getInstance(Context context) {
        if (instance == null) {
            instance = new Novopayment(context);
        } else if (context instanceof MainActivity) {
            instance.context = context;
        }
        return instance;
    }

    private Novopayment(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The Terminal must exist before any getter runs; the setup story is built once here and
        // reused.
        applyTerminalFromPreferences();
        initSetupStory();
    }

    @Override
    public String getVendorName() {
        return "novopayment-wifi";
    }

    // ── Setup ────────────────────────────────────────────────────────

    @Override
    public void setup(TerminalVendorSetupListener listener) {
        // Re-reads preferences so values saved by the wizard count before the check, and clears
        // the verified flag until the check passes again.
        applyTerminalFromPreferences();
        setupVerified = false;
        // Nothing happens without a listener, while the wizard is already showing, or with a
        // non-Activity context; in each case setupVerified stays false.
        if (listener == null || WizardActivity.isShowing() || !(context instanceof Activity))
            return;
        // A missing TID or IP goes straight to the wizard without trying the network.
        if (terminal.getTid().isEmpty() || terminal.getIpAddress().isEmpty()) {
            WizardActivity.start((Activity) context, WizardType.BANKCARD_WIZARD);
            return;
        }
        // test() blocks on a socket, so it runs off the main thread; its result is posted back to
        // the main looper, where the listener and the wizard start run.
        new Thread(() -> {
            String result = test();
            mainHandler.post(() -> {
                // test() builds text starting with "Sikeres" from an INFO answer with result "OK";
                // any other text reopens the wizard, unless it is already showing, and the
                // listener is not called.
                if (result.startsWith("Sikeres")) {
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
        // Needs both a passed setup check and a stored TID, so clearing the TID after verification
        // makes this false again.
        return setupVerified && !preferences.getString("cardpayment_TID", "").isEmpty();
    }

    @Override
    public void initSetupStory() {
        // Orders run from 1 to 10; the args name, by its string, the step to go to next, e.g.
        // CHECK_TID goes to ENTER_TID when no TID is stored.
        List<WizardStep> steps = new ArrayList<>();
        int order = 1;
        steps.add(new WizardStep(order++, "CHECK_INTERNET", CheckInternetWizardStepFragment.class,
                CheckInternetWizardStepFragment.argsNextStep("CHECK_SERVER")));
        steps.add(new WizardStep(order++, "CHECK_SERVER", CheckSFServerWizardStepFragment.class));
        steps.add(new WizardStep(order++, "CHECK_TID", CheckLocalTidWizardStepFragment.class,
                CheckLocalTidWizardStepFragment.argsNoTidNext("ENTER_TID")));
        steps.add(new WizardStep(order++, "ENTER_TID", EnterTidWizardStepFragment.class));
        steps.add(new WizardStep(order++, "CHECK_TERMINAL", CheckNovopaymentTerminalStepFragment.class));
        steps.add(new WizardStep(order++, "FETCH_DATA", FetchTerminalDataWizardStepFragment.class));
        steps.add(new WizardStep(order++, "SAVE_DATA", SaveTerminalDataWizardStepFragment.class,
                SaveTerminalDataWizardStepFragment.argsNextStep("ENTER_NOVOPAYMENT_IP")));
        steps.add(new WizardStep(order++, "ENTER_NOVOPAYMENT_IP", EnterNovopaymentIpStepFragment.class));
        steps.add(new WizardStep(order++, "TEST_NOVOPAYMENT_CONNECTION", TestNovopaymentConnectionStepFragment.class));
        steps.add(new WizardStep(order, "MESSAGE", MessageWizardStepFragment.class));
        terminalSetupStory = new TerminalSetupStory(steps);
    }

    @Override
    public TerminalSetupStory getTerminalSetupStory() {
        // Registers the applier each time the story is handed out, so stock data saved by the
        // wizard goes through applyTerminalFromStock while this story is in use.
        SfStockWizardContext.setTerminalApplier(this::applyTerminalFromStock);
        return terminalSetupStory;
    }

    private void applyTerminalFromStock(JSONObject item, SharedPreferences preferences) {
        String tid = item.optString("tid", "").trim();
        // A missing TID or the literal "no tid" in any case falls back to the stored TID; if none
        // is stored either, the wizard step gets an IllegalArgumentException and nothing is saved.
        if (tid.isEmpty() || "no tid".equalsIgnoreCase(tid)) {
            tid = SfStockWizardContext.preferences(context).getString("cardpayment_TID", "").trim();
        }
        if (tid.isEmpty()) {
            throw new IllegalArgumentException("Az SFStock válaszából hiányzik a TID.");
        }
        String provider = item.optString("provider", "").trim();
        if (provider.isEmpty() || "no provider".equalsIgnoreCase(provider)) {
            provider = "Novopayment";
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the next applyTerminalFromPreferences already sees the new TID.
        preferences.edit()
                .putString("cardpayment_TID", tid)
                .putString("cardpayment_provider", provider)
                .apply();
    }

    @Override
    public void applyTerminalFromPreferences() {
        Terminal config = new Terminal();
        config.setTid(preferences.getString("cardpayment_TID", ""));
        config.setHid(preferences.getString("cardpayment_hid", ""));
        config.setProvider(preferences.getString("cardpayment_provider", "Novopayment"));
        String address = preferences.getString("cardpayment_address", "").trim();
        // The last colon splits host from port: "host:9500" gives "host" and "9500", while a bare
        // "host" gets "9400" from DEFAULT_PORT.
        int colon = address.lastIndexOf(':');
        config.setIpAddress(colon < 0 ? address : address.substring(0, colon));
        // The port is kept as text and only parsed in send, so a non-numeric port fails the
        // exchange rather than this call.
        config.setPort(colon < 0 ? String.valueOf(DEFAULT_PORT) : address.substring(colon + 1));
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
        // Without a method the sale is sent as "card".
        makePayment(amountToPay, currency, tip, "card");
    }

    @Override
    public void makePayment(double amountToPay, String currency, int tip, String method) throws Exception {
        // The spinner is posted before the worker starts, and the finally block below hides it on
        // every outcome.
        showSpinner();
        new Thread(() -> {
            try {
                JSONObject request = new JSONObject();
                request.put("command", "SALE");
                // Rounds half up for non-negative amounts: 1999.5 becomes 2000 and 1999.49 becomes
                // 1999.
                request.put("amount", (int) (amountToPay + 0.5));
                request.put("method", method);
                request.put("printReceipt", preferences.getBoolean("cardpayment_print_receipt", false));
                // Blocks the worker for up to the 5 second connect plus 120 seconds for the
                // answer.
                JSONObject response = send(request, TRANSACTION_TIMEOUT_MS);

                // Card data is shown first; then either the after-success action runs or, if bank
                // messages are shown, the listener hears of success, but never both.
                updateCardData(response);
                if (hasAfterSuccessAction()) {
                    afterSuccess();
                } else if (getShowBankMessages() && paymentStatusListener != null) {
                    paymentStatusListener.onPaymentSuccess(null);
                }
            } catch (NovopaymentException e) {
                if (paymentStatusListener != null)
                    paymentStatusListener.onPaymentCanceled(e.getMessage());
            } catch (Exception e) {
                SFLogger.log(context, TAG, "makePayment: " + e.getMessage());
                if (paymentStatusListener != null)
                    paymentStatusListener.onPaymentCommunicationFailed();
            } finally {
                hideSpinner();
            }
        }, TAG + "Payment").start();
    }

    private void updateCardData(JSONObject response) {
        // Without a main activity the card details are dropped silently; the payment still counts
        // as successful.
        if (MainApplication.MAIN_APPLICATION == null || MainApplication.MAIN_APPLICATION.getMainActivity() == null)
            return;
        SFCardTransactionData trData = new SFCardTransactionData();
        // optString gives "" for keys the answer lacks, so absent fields show as empty.
        trData.title = "Sikeres tranzakció!";
        trData.cardType = response.optString("cardType");
        trData.cardNumber = response.optString("cardNumber");
        trData.amount = response.optString("amount");
        trData.TID = response.optString("tid");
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
        JSONObject request = new JSONObject();
        try {
            // Rounded like sale amounts; a null user code is sent as an empty pin.
            request.put("amount", (int) (amount + 0.5));
            request.put("pin", userCode == null ? "" : userCode);
        } catch (JSONException ignored) {
        }
        // Runs the exchange on the calling thread, which must not be the main thread, where
        // Android refuses network access.
        return command("REFUND", request, TRANSACTION_TIMEOUT_MS, "Sikeres visszatérítés!");
    }

    @Override
    public String storno() {
        return command("STORNO", new JSONObject(), TRANSACTION_TIMEOUT_MS, "Sikeres sztornó!");
    }

    @Override
    public String closeDay() {
        return command("CLOSE", new JSONObject(), TRANSACTION_TIMEOUT_MS, "Sikeres napzárás!");
    }

    public String cashierSZEPSignOut() {
        return command("SZEP_SIGNOUT", new JSONObject(), SHORT_TIMEOUT_MS, "Sikeres SZÉP kártyás kijelentkezés!");
    }

    public String reprintMessage() {
        return command("REPRINT", new JSONObject(), SHORT_TIMEOUT_MS, "Sikeres újranyomtatás!");
    }

    @Override
    public String test() {
        try {
            JSONObject response = send(new JSONObject().put("command", "INFO"), SHORT_TIMEOUT_MS);
            // The TID in the success text is the one the terminal reports, not the stored one.
            return "Sikeres kapcsolat! TID: " + response.optString("tid");
        } catch (NovopaymentException e) {
            return e.getMessage();
        } catch (Exception e) {
            // Any non-terminal failure, such as no route, a timeout or a bad port, yields this
            // fixed text.
            return "Sikertelen kapcsolódás a terminálhoz!";
        }
    }

    /**
     * Adds "command" to the caller's request object, then maps the three outcomes to success text,
     * the terminal's message or a fixed failure text.
     */
    private String command(String command, JSONObject request, int timeoutMs, String successText) {
        try {
            request.put("command", command);
            send(request, timeoutMs);
            return successText;
        } catch (NovopaymentException e) {
            return e.getMessage();
        } catch (Exception e) {
            return "Sikertelen kapcsolódás a terminálhoz!";
        }
    }

    /**
     * Sends one request and returns the answer when its result is "OK"; any other result is thrown
     * as a NovopaymentException with the terminal's message.
     */
    private JSONObject send(JSONObject request, int timeoutMs) throws IOException, JSONException, NovopaymentException {
        // Re-reads preferences on every send so an address saved in the wizard takes effect
        // without restarting.
        applyTerminalFromPreferences();
        if (terminal.getIpAddress().isEmpty())
            throw new NovopaymentException("Nincs beállítva a terminál IP címe!");
        // A fresh id per request; an answer that does not echo it is rejected below as an
        // IOException.
        String id = UUID.randomUUID().toString();
        request.put("id", id);

        try (Socket socket = new Socket()) {
            // Integer.parseInt throws NumberFormatException for a non-numeric port; the callers'
            // generic catch turns that into a communication failure.
            socket.connect(new InetSocketAddress(terminal.getIpAddress(), Integer.parseInt(terminal.getPort())), CONNECT_TIMEOUT_MS);
            // The read timeout applies to readLine below, which throws SocketTimeoutException if
            // no line arrives in time.
            socket.setSoTimeout(timeoutMs);
            OutputStream out = socket.getOutputStream();
            // The newline ends the request; JSONObject.toString escapes newlines inside values, so
            // the request stays one line.
            out.write((request + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            // Only the first line is read; try-with-resources closes the socket after every
            // exchange, successful or not.
            String line = in.readLine();
            if (line == null)
                throw new IOException("A terminál bontotta a kapcsolatot.");
            JSONObject response = new JSONObject(line);
            if (!id.equals(response.optString("id")))
                throw new IOException("A válasz nem ehhez a kéréshez tartozik.");
            // Any result other than exactly "OK" counts as a refusal, with a fixed text when the
            // terminal sends no message.
            if (!"OK".equals(response.optString("result"))) {
                String message = response.optString("message", "");
                throw new NovopaymentException(message.isEmpty() ? "Sikertelen tranzakció!" : message);
            }
            return response;
        }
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
        // Same posting as showSpinner, so a hide queued after a show runs after it.
        mainHandler.post(() -> {
            if (spinnerController != null && spinnerController.getVisibility() != View.GONE)
                spinnerController.setVisibility(View.GONE);
        });
    }
}
