/*
 * Drives a networked cash-handling device for the sidebar app through its JSON-over-HTTPS API,
 * covering sales, refunds, withdrawals, emptying, float adjustment, deposit, refill, device info
 * and reboot/poweroff. Each public operation hands its blocking work to MainApplication.workThread
 * and reports the result through the base class dialogs, while UI changes are posted to the main
 * looper. Every request goes through postJson, which logs in or renews a bearer token when needed
 * and returns null instead of throwing, so callers test the response's "code" field and turn
 * failures into text with getCashlinkErrorMessage. A sale starts the payment, polls
 * ActiveTransaction until the device is idle, then reads LastTransaction to settle or refund. The
 * volatile flags cancelRequested and paymentActive, the cached token and the optional demo handler
 * are shared between the UI thread and these worker threads.
 */
package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.demo.CashPaymentDemoScenario;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.demo.CashPaymentDemoSupport;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.demo.CashmaticPaymentDemoHandler;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;
import com.lanvozo.sfsidebarapplication.ui.popup.SFOptionsAdapter;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceCashService;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class CashmaticCashServiceProvider extends BaseCashServiceProvider {
    private static final String LOG_TAG = "CashMatic";

    /**
     * Set by cancelCashPayment or a demo scenario and cleared when a new sale, refund or
     * withdrawal starts; waitUntilIdleOrShowError stops polling as soon as it sees true.
     */
    private volatile boolean cancelRequested = false;
    /**
     * True from beginCashPayment until the sale flow or a cancel ends; each exit path clears it
     * before showing its result, so isPaymentActive already reads false when the dialog appears.
     */
    private volatile boolean paymentActive = false;
    /**
     * Cached bearer token shared by all worker threads; empty or null means the next authenticated
     * postJson call logs in first.
     */
    private volatile String bearerToken;

    /**
     * While non-null, postJson answers every request from this handler instead of the network,
     * whichever thread makes the call; only runCashPaymentFlow sets it, and its finally block
     * clears it.
     */
    private volatile CashmaticPaymentDemoHandler activeDemoHandler;

    public CashmaticCashServiceProvider(MainActivity context, SharedPreferences preferences) {
        super(context, preferences);
    }

    @Override
    public void startCashPayment(double totalSum) {
        // Rounds the total to the nearest multiple of 5 with halves going up, then converts it to
        // the device's hundredths. Example: 1234 gives 246.8, rounds to 247, times 5 is 1235, so
        // 123500 is sent; 1232 gives 246.4, rounds to 246, so 1230 is sent.
        BigDecimal totalSumFt = BigDecimal.valueOf(totalSum);
        BigDecimal totalSumRoundedFt = totalSumFt.divide(BigDecimal.valueOf(5), 0, RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(5));
        // After dividing to scale 0 and multiplying, the value has no fraction, so longValueExact
        // only throws when the result is outside the long range.
        long totalSumAmountFt = totalSumRoundedFt.longValueExact();
        long totalSumAmountCentsLong = totalSumAmountFt * 100L;
        final int totalSumAmountCents = (int) totalSumAmountCentsLong;
        // Whole-forint amount of the rounded total, passed to the demo scenario picker so it can
        // present scenarios for that sum.
        final int totalSumFtInt = totalSumAmountCents / 100;
        logInfo("Operation startCashPayment called, totalSumFt=" + totalSum + " totalSumRoundedAmountCentsFt=" + totalSumAmountCents);

        // In demo mode the user first picks a scenario; the sale starts on a work thread only
        // after the picker's callback runs, carrying that scenario.
        if (isDemoMode()) {
            CashPaymentDemoSupport.pickPaymentScenario(context, popup(), CashPaymentDemoScenario.Provider.CASHMATIC, totalSumFtInt, scenario -> MainApplication.workThread(() ->
                    beginCashPayment(totalSumAmountCents, scenario)
            ));
            return;
        }

        MainApplication.workThread(() -> beginCashPayment(totalSumAmountCents, null));
    }

    private void beginCashPayment(int totalSumAmountCents, CashPaymentDemoScenario demoScenario) {
        // Clears any cancel left over from an earlier sale, so the new payment's polling loop does
        // not stop at once.
        cancelRequested = false;
        paymentActive = true;
        // Shows the payment layout through the main looper, because this method runs on a work
        // thread.
        setLayout(true);
        runCashPaymentFlow(totalSumAmountCents, demoScenario);
    }

    private void runCashPaymentFlow(int totalSumAmountCents, CashPaymentDemoScenario demoScenario) {
        // The demo handler must exist before the first postJson call, including those inside
        // ensureToken, so that every request of this sale is answered by the scenario.
        if (demoScenario != null) {
            activeDemoHandler = new CashmaticPaymentDemoHandler(demoScenario, totalSumAmountCents);
        }
        try {
            // Logs in or renews the token up front; an exception here skips StartPayment and ends
            // in the catch below with an error dialog.
            ensureToken();

            JSONObject startBody = new JSONObject();
            startBody.put("reason", "Sale");
            // A fresh random reference for each sale; the amount is in hundredths, for example
            // 123500 for 1235.
            startBody.put("reference", UUID.randomUUID().toString());
            startBody.put("amount", totalSumAmountCents);
            startBody.put("queueAllowed", true);

            JSONObject startResp = postJson("/api/transaction/StartPayment", startBody, true);
            // A null response, a missing code (read as -1) or any non-zero code ends the sale
            // here, with code 4 handled as its own case.
            if (startResp == null || startResp.optInt("code", -1) != 0) {
                int code = (startResp != null) ? startResp.optInt("code", -1) : -1;
                // Code 4 is the "another operation is running" case in translateCashlinkErrorCode;
                // instead of an error, the user is asked whether to cancel it, and confirming
                // calls cancelCashPayment.
                if (code == 4) {
                    setLayout(false);
                    paymentActive = false;
                    showConfirmCancelActiveOperation();
                    return;
                }

                String msg = getCashlinkErrorMessage(startResp, "StartPayment", "Nincs válasz az eszköztől");
                setLayout(false);
                paymentActive = false;
                showError("Cashlink hiba!", msg);
                return;
            }
            // Demo scenarios can simulate a cancel placed right after the payment starts, which
            // skips polling and takes the cancelled exit below.
            if (activeDemoHandler != null && activeDemoHandler.getScenario().autoCancelBeforePoll()) {
                cancelRequested = true;
            }
            if (!cancelRequested) {
                // Blocks, polling every 250 ms, until the device reports idle; a false result
                // means an error dialog was already shown, so only the layout and flag are reset.
                if (!waitUntilIdleOrShowError()) {
                    setLayout(false);
                    paymentActive = false;
                    return;
                }
            }
            // Checked again after polling because cancelCashPayment can set the flag on another
            // thread while the wait is in progress; a cancelled sale ends without reading
            // LastTransaction, and the cancel thread reports the outcome.
            if (cancelRequested) {
                setLayout(false);
                paymentActive = false;
                return;
            }
            JSONObject lastResp = postJson("/api/device/LastTransaction", null, true);
            if (!checkOkOrShowError(lastResp, "LastTransaction", "Ismeretlen hiba (LastTransaction)")) {
                setLayout(false);
                paymentActive = false;
                return;
            }

            // LastTransaction amounts are in hundredths; a missing "data" object still counts as
            // success, with an empty message.
            JSONObject data = lastResp.optJSONObject("data");
            if (data != null) {
                int requested = data.optInt("requested", 0);
                int inserted = data.optInt("inserted", 0);
                int dispensed = data.optInt("dispensed", 0);
                int notDispensed = data.optInt("notDispensed", 0);

                // Integer division drops the fraction for display. Example: 150050 inserted shows
                // as 1500.
                int requestedFt = requested / 100;
                int insertedFt = inserted / 100;
                int dispensedFt = dispensed / 100;
                int notDispensedFt = notDispensed / 100;

                // Change that could not be fully paid out, when cash was inserted, triggers a
                // refund of everything inserted. Example: requested 123500, inserted 200000,
                // dispensed 50000, notDispensed 26500 returns 200000 (2000) to the customer.
                if (notDispensed > 0 && inserted > 0) {
                    // The user is told about the refund before the withdrawal request is sent, so
                    // this dialog appears even if the refund then fails.
                    showError(
                            "Visszajáró hiba!",
                            "Nem sikerült teljesen kiadni a visszajárót. " +
                                    "Visszaadjuk a behelyezett összeget: " + insertedFt + " Ft"
                    );

                    JSONObject refundBody = new JSONObject();
                    refundBody.put("reason", "Refund - notDispensed");
                    refundBody.put("reference", "REFUND-" + UUID.randomUUID().toString());
                    refundBody.put("amount", inserted);

                    JSONObject refundResp = postJson("/api/transaction/StartWithdrawal", refundBody, true);
                    if (refundResp == null || refundResp.optInt("code", -1) != 0) {
                        String msg = getCashlinkErrorMessage(refundResp, "StartWithdrawal", "Nincs válasz (StartWithdrawal)");
                        setLayout(false);
                        paymentActive = false;
                        showError("Visszafizetés hiba!", msg);
                        return;
                    }
                    // A cancel already requested skips the wait for the refund to finish, and the
                    // flow goes straight on to report success.
                    if (!cancelRequested) {
                        if(!waitUntilIdleOrShowError()) {
                            setLayout(false);
                            paymentActive = false;
                            return;
                        }
                    }
                    // Success path without a payout problem or after a completed refund;
                    // afterSuccess comes from the base class and receives the summary text.
                    setLayout(false);
                    paymentActive = false;
                    afterSuccess("A behelyezett összeg (" + insertedFt + " Ft) visszaadva.");
                } else {
                    StringBuilder msg = new StringBuilder();
                    msg.append("Kért: ").append(requestedFt).append(" Ft\n");
                    msg.append("Behelyezett: ").append(insertedFt).append(" Ft\n");
                    msg.append("Kiadott: ").append(dispensedFt).append(" Ft\n");
                    msg.append("Nem kiadott: ").append(notDispensedFt).append(" Ft");
                    setLayout(false);
                    paymentActive = false;
                    afterSuccess(msg.toString());
                }
            } else {
                setLayout(false);
                paymentActive = false;
                afterSuccess("");
            }

        } catch (Exception e) {
            setLayout(false);
            paymentActive = false;
            showError("Cashlink hiba!",
                    e.getMessage() != null ? e.getMessage() : "Ismeretlen hiba");
        } finally {
            // Clears the demo handler on every exit so later requests, from this or any other
            // operation, go to the real device again.
            activeDemoHandler = null;
        }

    }

    @Override
    public void cancelCashPayment() {
        logInfo("Operation cancelCashPayment called");
        cancelRequested = true;
        MainApplication.workThread(() -> {
            try {
                ensureToken();
                JSONObject resp = postJson("/api/transaction/CancelPayment", null, true);
                // The layout and flag are reset whatever the response, so the payment screen
                // closes even when the device rejects the cancel.
                setLayout(false);
                paymentActive = false;
                if (resp != null && resp.optInt("code", -1) == 0) {
                    showError(
                            "Készpénzes fizetés megszakítva",
                            ""
                    );
                } else {
                    String msg = getCashlinkErrorMessage(resp, "CancelPayment", "Nincs válasz (CancelPayment)");
                    showError("Cashlink hiba!", msg);
                }

            } catch (Exception e) {
                setLayout(false);
                paymentActive = false;
                showError("Cashlink hiba!",
                        e.getMessage() != null ? e.getMessage() : "Ismeretlen hiba");
            }
        });
    }

    @Override
    public void askRefundForLastTransaction() {
        logInfo("Operation askRefundForLastTransaction called");
        MainApplication.workThread(() -> {
            try {
                ensureToken();

                JSONObject lastResp = postJson("/api/device/LastTransaction", null, true);
                // checkOkOrShowError has already shown the error when this returns false, so the
                // method only needs to return.
                if (!checkOkOrShowError(lastResp, "LastTransaction", "Ismeretlen hiba (LastTransaction)")) {
                    return;
                }

                JSONObject data = lastResp.optJSONObject("data");

                if (data == null) {
                    showError("Cashlink hiba!", "Nincs korábbi tranzakció az eszközön.");
                    return;
                }

                int requested = data.optInt("requested", 0);
                int inserted = data.optInt("inserted", 0);
                int dispensed = data.optInt("dispensed", 0);
                int notDispensed = data.optInt("notDispensed", 0);

                int requestedFt = requested / 100;
                int insertedFt = inserted / 100;
                int dispensedFt = dispensed / 100;
                int notDispensedFt = notDispensed / 100;

                StringBuilder msg = new StringBuilder();
                msg.append("Utolsó tranzakció adatai:\n\n");
                msg.append("Kért összeg: ").append(requestedFt).append(" Ft\n");
                msg.append("Behelyezett összeg: ").append(insertedFt).append(" Ft\n");
                msg.append("Kiadott összeg: ").append(dispensedFt).append(" Ft\n");
                msg.append("Nem kiadott: ").append(notDispensedFt).append(" Ft\n\n");
                msg.append("Melyik összeget szeretnéd visszafizetni?");

                // Copies the hundredths amounts into effectively final locals so the option
                // lambdas below can capture them.
                int requestedAmount = requested;
                int insertedAmount = inserted;

                List<SFOptionsAdapter.Option> options = new ArrayList<>();
                // Each option schedules refundAmount on a work thread, since the option callback
                // may run on the UI thread and the refund blocks while polling.
                options.add(new SFOptionsAdapter.Option(
                        "Behelyezett összeg (" + insertedFt + " Ft)",
                        () -> MainApplication.workThread(() -> refundAmount("inserted", insertedAmount))
                ));
                options.add(new SFOptionsAdapter.Option(
                        "Kért összeg (" + requestedFt + " Ft)",
                        () -> MainApplication.workThread(() -> refundAmount("requested", requestedAmount))
                ));
                showOptions(
                        "Visszafizetés az utolsó tranzakcióra",
                        msg.toString(),
                        new SFOptionsAdapter(options)
                );

            } catch (Exception e) {
                showError("Cashlink hiba!",
                        e.getMessage() != null ? e.getMessage() : "Ismeretlen hiba (LastTransaction)");
            }
        });
    }

    /**
     * Asks the user to confirm cancelling the operation that made StartPayment answer with code 4;
     * confirming runs cancelCashPayment.
     */
    private void showConfirmCancelActiveOperation() {
        showConfirm(
                "Folyamatban lévő fizetés",
                "Jelenleg egy készpénzes fizetés van folyamatban a készüléken.\n" +
                        "Biztosan megszakítod?",
                this::cancelCashPayment
        );
    }
    /**
     * Pays amountCents (hundredths) back through StartWithdrawal, waits until the device is idle,
     * then reports the amount in whole units. It relies on postJson to log in when no token is
     * cached.
     */
    private void refundAmount(String reasonSuffix, int amountCents) {
        logInfo("Operation refundAmount called, reasonSuffix=" + reasonSuffix + ", amountCents=" + amountCents);
        try {
            // Resets any earlier cancel so waitUntilIdleOrShowError actually waits for this
            // withdrawal instead of returning at once.
            cancelRequested = false;
            JSONObject refundBody = new JSONObject();
            refundBody.put("reason", "Refund - " + reasonSuffix);
            refundBody.put("reference", "REFUND-" + UUID.randomUUID().toString());
            refundBody.put("amount", amountCents);

            JSONObject refundResp = postJson("/api/transaction/StartWithdrawal", refundBody, true);
            if (!checkOkOrShowError(refundResp, "StartWithdrawal", "Ismeretlen hiba (StartWithdrawal)")) {
                return;
            }

            if (!waitUntilIdleOrShowError()) {
                return;
            }

            int amountFt = amountCents / 100;
            showSuccess(
                    "Visszafizetés kész!",
                    "A kiválasztott összeg (" + amountFt + " Ft) visszaadva."
            );

        } catch (Exception e) {
            showError("Visszafizetés hiba!",
                    e.getMessage() != null ? e.getMessage() : "Ismeretlen hiba (Refund)");
        }
    }

    @Override
    public void fetchAllLevels(WebInterfaceCashService.AllLevelsCallback callback) {
        logInfo("Operation fetchAllLevels called");
        MainApplication.workThread(() -> {
            JSONObject resp = null;
            try {
                ensureToken();
                resp = postJson("/api/device/AllLevels", null, true);
            } catch (Exception ignored) {
            }
            final JSONObject finalResp = resp;
            MainApplication.uiThread(() -> {
                if (callback != null) callback.onResult(finalResp);
            });
        });
    }

    /**
     * Returns true only for a non-null response with code 0; otherwise it shows the translated
     * error under a fixed title and returns false, so callers just return.
     */
    private boolean checkOkOrShowError(JSONObject resp, String apiName, String defaultMsg) {
        if (resp != null && resp.optInt("code", -1) == 0) {
            return true;
        }
        String msg = getCashlinkErrorMessage(resp, apiName, defaultMsg);
        showError("Cashlink hiba!", msg);
        return false;
    }

    /**
     * Polls ActiveTransaction every 250 ms and returns true once "operation" equals "idle" (case
     * ignored) or once a cancel is requested, and false after showing an error for a failed poll.
     * There is no time limit: a device that keeps reporting a non-idle operation keeps the calling
     * thread here.
     */
    private boolean waitUntilIdleOrShowError() {
        while (true) {
            if (cancelRequested) {
                return true;
            }
            JSONObject activeResp = postJson("/api/device/ActiveTransaction", null, true);
            if (!checkOkOrShowError(activeResp, "ActiveTransaction", "Ismeretlen hiba (ActiveTransaction)")) {
                return false;
            }

            JSONObject data = activeResp.optJSONObject("data");
            // A response with no data object, or no operation field (read as ""), is treated as
            // not yet idle and polled again.
            if (data != null) {
                String operation = data.optString("operation", "");
                if ("idle".equalsIgnoreCase(operation)) {
                    return true;
                }
            }

            // An interrupt only shortens this sleep; the loop continues and the interrupt is not
            // kept.
            try {
                Thread.sleep(250);
            } catch (InterruptedException ignored) {
            }
        }
    }

    @Override
    public void startWithdrawalAmount(int amountFt) {
        logInfo("Operation startWithdrawalAmount called, amountFt=" + amountFt);
        int amountCents = amountFt * 100;
        MainApplication.workThread(() -> {
            try {
                ensureToken();
                cancelRequested = false;
                JSONObject body = new JSONObject();
                body.put("reason", "Manual withdrawal");
                body.put("reference", "WITHDRAWAL-" + UUID.randomUUID().toString());
                body.put("amount", amountCents);

                JSONObject resp = postJson("/api/transaction/StartWithdrawal", body, true);
                if (!checkOkOrShowError(resp, "StartWithdrawal", "Ismeretlen hiba (StartWithdrawal)")) {
                    return;
                }

                if (!waitUntilIdleOrShowError()) {
                    return;
                }

                showSuccess("Kifizetés kész!", "Kiadott összeg: " + amountFt + " Ft");

            } catch (Exception e) {
                showError("Kifizetés hiba!",
                        e.getMessage() != null ? e.getMessage() : "Ismeretlen hiba (StartWithdrawal)");
            }
        });
    }

    @Override
    public void startWithdrawalDenominations(int[] denominationsFt, EditText[] inputs) {
        logInfo("Operation startWithdrawalDenominations called");
        if (denominationsFt == null || inputs == null || denominationsFt.length != inputs.length) {
            logInfo("startWithdrawalDenominations skipped due to invalid inputs");
            return;
        }

        JSONArray denomsArray = new JSONArray();
        int totalFt = 0;

        for (int i = 0; i < denominationsFt.length; i++) {
            // The text fields are read on the calling thread, before switching to the work thread,
            // so this method is meant to be called where the views may be accessed.
            String text = inputs[i].getText().toString().trim();
            // Empty, non-numeric and zero or negative counts are skipped rather than rejected, so
            // partly filled forms still work.
            if (text.isEmpty()) continue;

            int count;
            try {
                count = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                continue;
            }
            if (count <= 0) continue;

            // Each entry sends the value in hundredths, the count as "level", and a type that is
            // "coin" up to 200 and "note" above. Example: 500 with count 3 sends value 50000,
            // level 3, type note, and adds 1500 to the total.
            int valueFt = denominationsFt[i];
            int valueCents = valueFt * 100;
            totalFt += valueFt * count;

            try {
                JSONObject denom = new JSONObject();
                denom.put("value", valueCents);
                denom.put("currency", "HUF");
                denom.put("level", count);
                denom.put("type", valueFt <= 200 ? "coin" : "note");
                denomsArray.put(denom);
            } catch (Exception ignored) {
            }
        }

        // When every field was skipped, no request is made and the user gets no dialog; only the
        // log records it.
        if (denomsArray.length() == 0) {
            logInfo("startWithdrawalDenominations skipped because no valid denomination count was provided");
            return;
        }

        // Copies the total into a final local so the worker lambda can capture it for the success
        // message.
        final int finalTotalFt = totalFt;

        MainApplication.workThread(() -> {
            try {
                ensureToken();

                cancelRequested = false;
                JSONObject body = new JSONObject();
                body.put("reason", "Manual withdrawal denominations");
                body.put("reference", "WITHDRAWAL_DENOMS-" + UUID.randomUUID().toString());
                // denomsArray was built on the calling thread and is only read here after the
                // handoff to the work thread.
                body.put("denominations", denomsArray);

                JSONObject resp = postJson("/api/transaction/StartWithdrawalDenominations", body, true);
                if (!checkOkOrShowError(resp, "StartWithdrawalDenominations", "Ismeretlen hiba (StartWithdrawalDenominations)")) {
                    return;
                }

                if (!waitUntilIdleOrShowError()) {
                    return;
                }

                showSuccess("Kifizetés kész!",
                        "Kiadott összeg címletekben: " + finalTotalFt + " Ft");

            } catch (Exception e) {
                showError("Kifizetés hiba!",
                        e.getMessage() != null ? e.getMessage() : "Ismeretlen hiba (StartWithdrawalDenominations)");
            }
        });
    }

    @Override
    public boolean isPaymentActive() {
        return paymentActive;
    }

    @Override
    public void cancelPaymentIfActive() {
        logInfo("Operation cancelPaymentIfActive called, paymentActive=" + paymentActive + ", cancelRequested=" + cancelRequested);
        // Sends a cancel only for a running sale that has not already been cancelled, so repeated
        // calls do not post repeated CancelPayment requests.
        if (paymentActive && !cancelRequested) {
            cancelCashPayment();
        }
    }

    @Override
    public void startEmptyAll() {
        logInfo("Operation startEmptyAll called");
        showConfirm(
                "Teljes ürítés",
                "Kiválasztott művelet: Érmék + bankjegyek\n\nBiztosan elindítod az ürítést?",
                () -> MainApplication.workThread(() ->
                        startSimpleTransactionOperation("/api/transaction/StartEmptyAll", "Teljes ürítés indítva")
                )
        );
    }

    @Override
    public void startEmptyCoins() {
        logInfo("Operation startEmptyCoins called");
        showConfirm(
                "Érmék ürítése",
                "Kiválasztott művelet: Érmék\n\nBiztosan elindítod az ürítést?",
                () -> MainApplication.workThread(() ->
                        startSimpleTransactionOperation("/api/transaction/StartEmptyCoins", "Érmeürítés indítva")
                )
        );
    }

    @Override
    public void startEmptyNotes() {
        logInfo("Operation startEmptyNotes called");
        showConfirm(
                "Bankjegyek ürítése",
                "Kiválasztott művelet: Bankjegyek\n\nBiztosan elindítod az ürítést?",
                () -> MainApplication.workThread(() ->
                        startSimpleTransactionOperation("/api/transaction/StartEmptyNotes", "Bankjegy-ürítés indítva")
                )
        );
    }

    @Override
    public void startFloatAll() {
        logInfo("Operation startFloatAll called");
        showConfirm(
                context.getString(R.string.tv_cashlink_start_float),
                "Kiválasztott művelet: Érmék + bankjegyek\n\nBiztosan elindítod az úszó szint igazítást?",
                () -> MainApplication.workThread(() ->
                        startSimpleTransactionOperation("/api/transaction/StartFloatAll", "Teljes úszó szint igazítás indítva")
                )
        );
    }

    @Override
    public void startFloatCoins() {
        logInfo("Operation startFloatCoins called");
        showConfirm(
                context.getString(R.string.tv_cashlink_start_float),
                "Kiválasztott művelet: Érmék\n\nBiztosan elindítod az úszó szint igazítást?",
                () -> MainApplication.workThread(() ->
                        startSimpleTransactionOperation("/api/transaction/StartFloatCoins", "Érme úszó szint igazítás indítva")
                )
        );
    }

    @Override
    public void startFloatNotes() {
        logInfo("Operation startFloatNotes called");
        showConfirm(
                context.getString(R.string.tv_cashlink_start_float),
                "Kiválasztott művelet: Bankjegyek\n\nBiztosan elindítod az úszó szint igazítást?",
                () -> MainApplication.workThread(() ->
                        startSimpleTransactionOperation("/api/transaction/StartFloatNotes", "Bankjegy úszó szint igazítás indítva")
                )
        );
    }

    @Override
    public void startEmptyCashboxAll() {
        logInfo("Operation startEmptyCashboxAll called");
        startSimpleTransactionOperation("/api/transaction/StartEmptyCashboxAll", "Pénzkazetta számláló (érme+bankjegy) nullázva");
    }

    @Override
    public void startEmptyCashboxCoins() {
        logInfo("Operation startEmptyCashboxCoins called");
        startSimpleTransactionOperation("/api/transaction/StartEmptyCashboxCoins", "Pénzkazetta számláló (érme) nullázva");
    }

    @Override
    public void startEmptyCashboxNotes() {
        logInfo("Operation startEmptyCashboxNotes called");
        startSimpleTransactionOperation("/api/transaction/StartEmptyCashboxNotes", "Pénzkazetta számláló (bankjegy) nullázva");
    }

    @Override
    public void startEmptyRecyclerAll() {
        startEmptyCashboxAll();
    }

    @Override
    public void startEmptyRecyclerCoins() {
        startEmptyCashboxCoins();
    }

    @Override
    public void startEmptyRecyclerNotes() {
        startEmptyCashboxNotes();
    }

    @Override
    public void startDeposit() {
        logInfo("Operation startDeposit called");

        showConfirm(
                "Befizetés indítása",
                "Új befizetési műveletet indítasz.\n\n" +
                        "A befizetés alatt a készülék érmék és/vagy bankjegyek befogadását várja.\n" +
                        "Biztosan elindítod a befizetést?",
                () -> MainApplication.workThread(() -> {
                    try {
                        ensureToken();

                        JSONObject body = new JSONObject();
                        body.put("reason", "Deposit");
                        body.put("reference", "DEPOSIT-" + UUID.randomUUID().toString());

                        JSONObject resp = postJson("/api/transaction/StartDeposit", body, true);
                        // A null response gets its own message; the error text below is built
                        // before the code is checked but is only shown for codes other than 0 and
                        // 4.
                        if (resp == null) {
                            showError("Cashlink hiba!", "Nincs válasz (StartDeposit)");
                            return;
                        }

                        int code = resp.optInt("code", -1);
                        String msg = getCashlinkErrorMessage(
                                resp,
                                "StartDeposit",
                                "Ismeretlen hiba (StartDeposit)"
                        );

                        if (code == 4) {
                            // showConfirmDelayed posts the dialog to the main thread 450 ms later,
                            // so it can be called from this work thread.
                            showConfirmDelayed(
                                    "Folyamatban lévő befizetés",
                                    "Úgy tűnik, már fut egy befizetési művelet a készüléken.\n\n" +
                                            "Meg szeretnéd szakítani a jelenlegi befizetést?",
                                    this::stopDeposit
                            );

                        } else if (code != 0) {
                            showError("Cashlink hiba!", msg);

                        } else {
                            showConfirmDelayed(
                                    "Befizetés folyamatban",
                                    "A befizetés elindult.\n\n" +
                                            "Ha végeztél, az „Igen” gombbal fejezd be a befizetést.",
                                    this::stopDeposit
                            );
                        }

                    } catch (Exception e) {
                        showError("Cashlink hiba!",
                                e.getMessage() != null ? e.getMessage() : "Ismeretlen hiba (StartDeposit)");
                    }
                })
        );
    }

    @Override
    public void stopDeposit() {
        logInfo("Operation stopDeposit called");
        startSimpleTransactionOperation("/api/transaction/StopDeposit", "Befizetés leállítva");
    }

    @Override
    public void startRefillWithDialog() {
        logInfo("Operation startRefillWithDialog called");

        showConfirm(
                "Utántöltés indítása",
                "Fel szeretnéd tölteni a gépet?\n\n" +
                        "Az utántöltés alatt a készülék érmék és/vagy bankjegyek betöltését várja.",
                () -> MainApplication.workThread(() -> {
                    try {
                        ensureToken();

                        JSONObject body = new JSONObject();
                        body.put("reason", "Refill");
                        body.put("reference", "REFILL-" + UUID.randomUUID().toString());

                        JSONObject resp = postJson("/api/transaction/StartRefill", body, true);
                        if (resp == null) {
                            showError("Cashlink hiba!", "Nincs válasz (StartRefill)");
                            return;
                        }

                        int code = resp.optInt("code", -1);
                        String msg = getCashlinkErrorMessage(
                                resp,
                                "StartRefill",
                                "Ismeretlen hiba (StartRefill)"
                        );

                        if (code == 4) {
                            showConfirmCancelActiveRefillDelayed();

                        } else if (code != 0) {
                            showError("Cashlink hiba!", msg);

                        } else {
                            showConfirmDelayed(
                                    "Utántöltés",
                                    "Utántöltés elindítva.\n\n" +
                                            "Ha végeztél, az „Igen” gombbal fejezd be az utántöltést.",
                                    this::stopRefill
                            );
                        }

                    } catch (Exception e) {
                        showError("Cashlink hiba!",
                                e.getMessage() != null ? e.getMessage() : "Ismeretlen hiba (StartRefill)");
                    }
                })
        );
    }

    @Override
    public void stopRefill() {
        logInfo("Operation stopRefill called");
        MainApplication.workThread(() -> {
            try {
                ensureToken();
                JSONObject resp = postJson("/api/transaction/StopRefill", null, true);
                if (resp != null && resp.optInt("code", -1) == 0) {
                    showSuccess("Utántöltés", "Utántöltés befejezve.");
                } else {
                    String msg = getCashlinkErrorMessage(resp, "StopRefill", "Nincs válasz (StopRefill)");
                    showError("Cashlink hiba!", msg);
                }
            } catch (Exception e) {
                showError("Cashlink hiba!",
                        e.getMessage() != null ? e.getMessage() : "Ismeretlen hiba (StopRefill)");
            }
        });
    }

    private void showConfirmCancelActiveRefill() {
        showConfirm(
                "Folyamatban lévő utántöltés",
                "Úgy tűnik, már fut egy utántöltési művelet a készüléken.\n\n" +
                        "Meg szeretnéd szakítani a jelenlegi utántöltést?",
                this::stopRefill
        );
    }

    /**
     * Posts showConfirm to the main looper after 450 ms, so it can be called from any thread; the
     * dialog appears after the delay even if the caller has finished.
     */
    private void showConfirmDelayed(String title, String message, Runnable onConfirm) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            showConfirm(title, message, onConfirm);
        }, 450);
    }

    /**
     * Offers to stop a refill that is already running, through the delayed confirmation, when
     * StartRefill answers with code 4.
     */
    private void showConfirmCancelActiveRefillDelayed() {
        showConfirmDelayed(
                "Folyamatban lévő utántöltés",
                "Úgy tűnik, már fut egy utántöltési művelet a készüléken.\n\n" +
                        "Meg szeretnéd szakítani a jelenlegi utántöltést?",
                this::stopRefill
        );
    }

    @Override
    public void getDeviceInfo() {
        logInfo("Operation getDeviceInfo called");
        MainApplication.workThread(() -> {
            try {
                ensureToken();
                JSONObject resp = postJson("/api/device/GetDeviceInfo", null, true);
                if (resp == null || resp.optInt("code", -1) != 0) {
                    String msg = getCashlinkErrorMessage(resp, "GetDeviceInfo", "Nincs válasz (GetDeviceInfo)");
                    showError("Cashlink hiba!", msg);
                    return;
                }

                JSONObject data = resp.optJSONObject("data");
                if (data == null) {
                    showError("Cashlink hiba!", "Nincs eszközinformáció a válaszban.");
                    return;
                }

                String deviceName = data.optString("deviceName", "Ismeretlen eszköz");
                String model = data.optString("model", "");
                String serial = data.optString("serialNumber", "");
                String statusMessage = data.optString("statusMessage", "");
                String errorMessage = data.optString("errorMessage", "");

                StringBuilder sb = new StringBuilder();
                sb.append("Eszköz: ").append(deviceName).append("\n");
                if (!model.isEmpty()) {
                    sb.append("Modell: ").append(model).append("\n");
                }
                if (!serial.isEmpty()) {
                    sb.append("Szériaszám: ").append(serial).append("\n");
                }
                if (!statusMessage.isEmpty()) {
                    sb.append("Állapot: ").append(statusMessage).append("\n");
                }
                if (!errorMessage.isEmpty()) {
                    sb.append("Hiba: ").append(errorMessage).append("\n");
                }

                showSuccess("Cashmatic eszközinformáció", sb.toString());

            } catch (Exception e) {
                showError("Cashlink hiba!",
                        e.getMessage() != null ? e.getMessage() : "Ismeretlen hiba (GetDeviceInfo)");
            }
        });
    }

    @Override
    public void performCashClosing() {

        showError(
                "Cashlink",
                "A pénztárzárás funkció csak Mile (VNE) eszközöknél érhető el."
        );
    }

    @Override
    public void queryCashClosings() {

        showError(
                "Cashlink",
                "A zárások lekérdezése csak Mile (VNE) eszközöknél érhető el."
        );
    }

    @Override
    public void rebootDevice() {
        logInfo("Operation rebootDevice called");
        showConfirm(
                "Eszköz újraindítása",
                "Biztosan újraindítod a készpénzkezelő eszközt?\n\n" +
                        "Az újraindítás alatt a készülék nem lesz használható.",
                () -> MainApplication.workThread(() -> {
                    try {
                        ensureToken();

                        JSONObject resp = postJson("/api/utility/Reboot", null, true);
                        if (resp != null && resp.optInt("code", -1) == 0) {
                            showSuccess("Újraindítás", "A készpénzkezelő újraindítása elindult.");
                        } else {
                            String msg = getCashlinkErrorMessage(resp, "Reboot", "Nincs válasz (Reboot)");
                            showError("Cashlink hiba!", msg);
                        }

                    } catch (Exception e) {
                        showError("Cashlink hiba!",
                                e.getMessage() != null ? e.getMessage() : "Ismeretlen hiba (Reboot)");
                    }
                })
        );
    }

    @Override
    public void poweroffDevice() {
        logInfo("Operation poweroffDevice called");
        showConfirm(
                "Eszköz kikapcsolása",
                "Biztosan kikapcsolod a készpénzkezelő eszközt?\n\n" +
                        "Kikapcsolás után a készülék nem lesz használható, amíg manuálisan vissza nem kapcsolod.",
                () -> MainApplication.workThread(() -> {
                    try {
                        ensureToken();

                        JSONObject resp = postJson("/api/utility/Poweroff", null, true);
                        if (resp != null && resp.optInt("code", -1) == 0) {
                            showSuccess("Kikapcsolás", "A készpénzkezelő kikapcsolása elindult.");
                        } else {
                            String msg = getCashlinkErrorMessage(resp, "Poweroff", "Nincs válasz (Poweroff)");
                            showError("Cashlink hiba!", msg);
                        }

                    } catch (Exception e) {
                        showError("Cashlink hiba!",
                                e.getMessage() != null ? e.getMessage() : "Ismeretlen hiba (Poweroff)");
                    }
                })
        );
    }

    /**
     * Shared helper for one-shot operations: posts a body with a "Manual" reason and a fresh
     * reference to the given path on a work thread, then shows successTitle on code 0 or the
     * translated error otherwise. The path also serves as the API name in error texts.
     */
    private void startSimpleTransactionOperation(String path, String successTitle) {
        logInfo("Operation startSimpleTransactionOperation called, path=" + path);
        MainApplication.workThread(() -> {
            try {
                ensureToken();

                JSONObject body = new JSONObject();
                body.put("reason", "Manual");
                body.put("reference", "MANUAL-" + UUID.randomUUID().toString());

                JSONObject resp = postJson(path, body, true);
                if (resp != null && resp.optInt("code", -1) == 0) {
                    showSuccess("Készpénzkezelő művelet", successTitle);
                } else {
                    String msg = getCashlinkErrorMessage(resp, path, "Nincs válasz (" + path + ")");
                    showError("Cashlink hiba!", msg);
                }

            } catch (Exception e) {
                showError("Cashlink hiba!",
                        e.getMessage() != null ? e.getMessage() : "Ismeretlen hiba (" + path + ")");
            }
        });
    }

    /**
     * Posts the visibility change to the main looper because callers run on work threads; with a
     * null context nothing is posted.
     */
    private void setLayout(final boolean visibility) {
        if (context == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (visibility) {
                    CashmaticCashServiceProvider.this.context.setVisibility(View.VISIBLE);
                } else {
                    CashmaticCashServiceProvider.this.context.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Makes bearerToken usable: with a cached token it first tries RenewToken and keeps the
     * renewed token; otherwise, or when renewal fails, it logs in with the stored username and
     * password. Failures are thrown as exceptions carrying a user-facing message.
     */
    private void ensureToken() throws Exception {
        String username = preferences.getString("cashlink_username", "sftest");
        String password = preferences.getString("cashlink_password", "CASHLINK_PASSWORD");

        // Stored but empty credentials stop here, before any network call.
        if (username.isEmpty() || password.isEmpty()) {
            throw new Exception("Cashlink bejelentkezési adatok hiányoznak (username/password).");
        }

        if (bearerToken != null && !bearerToken.isEmpty()) {
            logInfo("Token present, trying RenewToken");
            // RenewToken is sent with auth while a token is cached, so postJson does not call back
            // into ensureToken and there is no recursion.
            JSONObject renewResp = postJson("/api/user/RenewToken", null, true);
            if (renewResp != null && renewResp.optInt("code", -1) == 0) {
                JSONObject data = renewResp.optJSONObject("data");
                if (data != null) {
                    // If the renew response has no "token" key, the old token is kept and still
                    // treated as renewed.
                    bearerToken = data.optString("token", bearerToken);
                    logInfo("RenewToken successful");
                    return;
                }
            }
            logInfo("RenewToken failed or returned invalid payload, falling back to Login");
        }

        // Bejelentkezés felhasználónévvel és jelszóval
        JSONObject body = new JSONObject();
        body.put("username", username);
        body.put("password", password);

        // Login is sent without auth, which keeps postJson from calling ensureToken again while no
        // token exists.
        JSONObject loginResp = postJson("/api/user/Login", body, false);
        if (loginResp == null || loginResp.optInt("code", -1) != 0) {
            String msg = getCashlinkErrorMessage(loginResp, "Login", "Nincs válasz (Login)");
            throw new Exception(msg);
        }
        JSONObject data = loginResp.optJSONObject("data");
        if (data == null) {
            throw new Exception("Cashlink Login: nincs token a válaszban.");
        }
        // Stored before the empty check, so a failed login leaves bearerToken empty and the next
        // authenticated request tries to log in again.
        bearerToken = data.optString("token", "");
        if (bearerToken.isEmpty()) {
            throw new Exception("Cashlink Login: üres token érkezett.");
        }
        logInfo("Login successful, token received");
    }

    /**
     * Returns the stored base URL, or a second built-in URL when the stored value is empty; one
     * trailing slash is removed so that joining with paths that start with "/" gives a single
     * slash.
     */
    private String getBaseUrl() {
        String url = preferences.getString("cashlink_base_url", "https://192.168.0.188:50301");
        if (url == null || url.isEmpty()) {
            url = "https://127.0.0.1:50301";
        }
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    @SuppressLint("BadHostnameVerifier")
    private JSONObject postJson(String path, JSONObject body, boolean withAuth) {
        // Reads the volatile field once so a clear by another thread between the check and the
        // call cannot cause a null dereference.
        CashmaticPaymentDemoHandler demoHandler = activeDemoHandler;
        if (demoHandler != null) {
            try {
                // The demo handler receives the current cancel flag, so scenarios can respond
                // differently after a cancel; a handler exception is logged and reported as null,
                // like a network error.
                JSONObject demoResp = demoHandler.handle(path, cancelRequested);
                logInfo("DEMO response path=" + path + ", body=" + (demoResp != null ? demoResp.toString() : "<null>"));
                return demoResp;
            } catch (Exception e) {
                logError("DEMO handler error path=" + path, e);
                return null;
            }
        }
        HttpURLConnection conn = null;
        try {
            String base = getBaseUrl();
            // Request bodies are logged with the Login password masked by sanitizeBodyForLog.
            logInfo("HTTP POST request path=" + path + ", withAuth=" + withAuth + ", body=" + sanitizeBodyForLog(path, body));

            URL url = new URL(base + path);

            conn = (HttpURLConnection) url.openConnection();
            if (conn instanceof HttpsURLConnection) {
                TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                    @SuppressLint("TrustAllX509TrustManager")
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    }

                    @SuppressLint("TrustAllX509TrustManager")
                    public void checkServerTrusted(X509Certificate[] chain, String authType) {
                    }

                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                }};

                SSLContext sc = SSLContext.getInstance("SSL");
                sc.init(null, trustAllCerts, new SecureRandom());

                ((HttpsURLConnection) conn).setSSLSocketFactory(sc.getSocketFactory());

                HostnameVerifier allHostsValid = new HostnameVerifier() {
                    public boolean verify(String hostname, SSLSession session) {
                        return true;
                    }
                };
                ((HttpsURLConnection) conn).setHostnameVerifier(allHostsValid);
            }

            conn.setRequestMethod("POST");
            // A connect wait over 5 s or a read wait over 10 s throws, and the catch turns it into
            // a null return.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);

            conn.setRequestProperty("Content-Type", "application/json");

            if (withAuth) {
                // When no token is cached, an authenticated request logs in first; an exception
                // from ensureToken is caught below and the request returns null.
                if (bearerToken == null || bearerToken.isEmpty()) {
                    ensureToken();
                    if (bearerToken == null || bearerToken.isEmpty()) {
                        throw new Exception("Nincs érvényes Cashlink token.");
                    }
                }
                conn.setRequestProperty("Authorization", "Bearer " + bearerToken);
            }

            conn.setDoInput(true);

            // A null body sends the POST without any content; otherwise the length is taken from
            // the UTF-8 byte count, which can differ from the character count for accented text.
            if (body != null) {
                conn.setDoOutput(true);
                byte[] out = body.toString().getBytes(StandardCharsets.UTF_8);
                conn.setFixedLengthStreamingMode(out.length);
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(out);
                }
            }

            // Reading the response code is what actually sends the request and waits for the
            // status line.
            int code = conn.getResponseCode();

            InputStream is;
            if (code >= 200 && code < 300) {
                is = conn.getInputStream();
            } else {
                is = conn.getErrorStream();
            }

            // getErrorStream can be null when the server sent no body with an error status.
            if (is == null) {
                logInfo("HTTP response path=" + path + ", httpCode=" + code + ", body=<null-stream>");
                return null;
            }

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(is, StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine drops line breaks; the joined lines still parse because JSON does not
            // depend on newlines between tokens.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            String respStr = sb.toString();
            if (respStr.isEmpty()) {
                logInfo("HTTP response path=" + path + ", httpCode=" + code + ", body=<empty>");
                return null;
            }

            String trimmed = respStr.trim();
            // Text that does not start with a brace or bracket, such as an HTML error page, is
            // logged and returned as null rather than parsed.
            if (!trimmed.startsWith("{") && !trimmed.startsWith("[")) {
                logInfo("HTTP response path=" + path + ", httpCode=" + code + ", body=<non-json> " + respStr);
                return null;
            }

            // User endpoint responses carry the bearer token, keep it out of the log
            String loggedResp = path.startsWith("/api/user/") ? "<redacted>" : respStr;
            logInfo("HTTP response path=" + path + ", httpCode=" + code + ", body=" + loggedResp);
            return new JSONObject(respStr);

        } catch (Exception e) {
            logError("HTTP error on path=" + path, e);
            return null;
        } finally {
            // The connection is closed on every path, including the early null returns inside the
            // try.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Only the Login path's body is copied and its password replaced with "***"; the copy is made
     * from the serialized text, so the request body itself is not changed. Other bodies are logged
     * as they are.
     */
    private String sanitizeBodyForLog(String path, JSONObject body) {
        if (body == null) {
            return "<null>";
        }
        try {
            if ("/api/user/Login".equals(path)) {
                JSONObject copy = new JSONObject(body.toString());
                if (copy.has("password")) {
                    copy.put("password", "***");
                }
                return copy.toString();
            }
            return body.toString();
        } catch (Exception e) {
            return "<unable-to-serialize-body>";
        }
    }

    private void logInfo(String message) {
        SFLogger.log(context, LOG_TAG, message);
    }

    private void logError(String message, Exception e) {
        // Falls back to "unknown" when the exception or its message is null, so the log line is
        // always built.
        String err = (e != null && e.getMessage() != null) ? e.getMessage() : "unknown";
        SFLogger.log(context, LOG_TAG, message + " | exception=" + err);
    }

    /**
     * Chooses the user-facing error text: a "no response" text built from apiName when resp is
     * null (defaultMsg is not used then), else the translated code, else the response's "message",
     * else defaultMsg. Example: code 4 gives the translated "operation already running" text, code
     * 42 with message "x" gives "x", and code 42 without a message gives defaultMsg.
     */
    private String getCashlinkErrorMessage(JSONObject resp, String apiName, String defaultMsg) {
        if (resp == null) {
            return "Nincs válasz (" + apiName + ")";
        }

        int code = resp.optInt("code", -1);
        String apiMessage = resp.optString("message", "");

        String translated = translateCashlinkErrorCode(code);
        if (!translated.isEmpty()) {
            return translated;
        }

        if (!apiMessage.isEmpty()) {
            return apiMessage;
        }

        return defaultMsg;
    }

    /**
     * Maps the device's result codes 0 to 17 to fixed texts; any other code, including -1 for a
     * missing code, returns "" so that getCashlinkErrorMessage falls through to the API message.
     */
    private String translateCashlinkErrorCode(int code) {
        switch (code) {
            case 0:
                return "Nincs hiba.";
            case 1:
                return "Ismeretlen kérés.";
            case 2:
                return "Érvénytelen paraméterek.";
            case 3:
                return "A parancs nem hajtható végre.";
            case 4:
                return "Már fut egy másik művelet a készüléken.";
            case 5:
                return "Nincs aktív művelet.";
            case 6:
                return "Eszközhiba a készpénzkezelőben.";
            case 7:
                return "A felhasználó nem jogosult a műveletre.";
            case 8:
                return "Nincs megfelelő címlet konfigurálva.";
            case 9:
                return "A felhasználó már létezik.";
            case 10:
                return "Adatbázis hiba a készpénzkezelőben.";
            case 11:
                return "A felhasználó nem található.";
            case 12:
                return "Érvénytelen felhasználónév vagy jelszó.";
            case 13:
                return "Az eszköz nincs aktív állapotban.";
            case 14:
                return "A kért modul nincs aktiválva.";
            case 15:
                return "Az eszköz már aktív.";
            case 16:
                return "Érvénytelen aktivációs kód.";
            case 17:
                return "Nem szükséges aktiválás ehhez a művelethez.";
            default:
                return "";
        }
    }
}
