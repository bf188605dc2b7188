/*
 * Drives a Mile cash device by wiring one VNE client to a set of handlers and dispatching each
 * interface call to them. Calls are logged, some are confirmed through a dialog first, and then
 * they run on the work thread. runMileOperation logs out of the session in a finally block.
 * runMileOperationKeepingSession leaves the session open so that deposit and refill can be ended
 * later. Results reach the user through popups or callbacks posted back to the UI thread.
 */
package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders;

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
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile.MileAmountConverter;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile.MileClosingHandler;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile.MileCoinLevelMonitor;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile.MileDemoSession;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile.MileJsonProtocol;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile.MileMaintenanceHandler;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile.MilePaymentHandler;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile.MileRefundHandler;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile.MileStatusLevelsMapper;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile.MileVneClient;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile.MileVneHttpTransport;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile.MileWithdrawalHandler;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceCashService;

import org.json.JSONObject;

/**
 * Mile software CashLink provider.
 *
 * <p>Talks to the device through the VNE HTTP JSON API. Operations run on a worker thread; most of
 * them log out of the VNE session when finished, deposit and refill keep the session open.</p>
 */
public class MileCashServiceProvider extends BaseCashServiceProvider {
    /**
     * One instance each of these three is passed into the client and the handlers, so every
     * operation of this provider works with the same objects.
     */
    private final MileDemoSession demoSession = new MileDemoSession();
    private final MileAmountConverter amounts = new MileAmountConverter();
    private final MileJsonProtocol jsonProtocol = new MileJsonProtocol();
    private final MileVneClient client;
    private final MileStatusLevelsMapper levelsMapper;
    private final MileCoinLevelMonitor coinMonitor;
    private final MilePaymentHandler paymentHandler;
    private final MileRefundHandler refundHandler;
    private final MileWithdrawalHandler withdrawalHandler;
    private final MileMaintenanceHandler maintenanceHandler;
    private final MileClosingHandler closingHandler;

    public MileCashServiceProvider(MainActivity context, SharedPreferences preferences) {
        super(context, preferences);
        // The client is created first because every mapper and handler below takes it. coinMonitor
        // must exist before paymentHandler, which receives it. The handlers also receive this
        // provider itself.
        client = new MileVneClient(context, preferences, demoSession, jsonProtocol, new MileVneHttpTransport(context));
        levelsMapper = new MileStatusLevelsMapper(client, jsonProtocol, amounts, context);
        coinMonitor = new MileCoinLevelMonitor(client, amounts, this);
        paymentHandler = new MilePaymentHandler(client, jsonProtocol, this, amounts, coinMonitor, demoSession);
        refundHandler = new MileRefundHandler(client, jsonProtocol, this, amounts);
        withdrawalHandler = new MileWithdrawalHandler(client, jsonProtocol, this, amounts);
        maintenanceHandler = new MileMaintenanceHandler(client, jsonProtocol, this, amounts);
        closingHandler = new MileClosingHandler(client, jsonProtocol, this, amounts, demoSession);
    }

    public void logMile(String message) {
        SFLogger.log(context, "Mile", message);
    }

    /**
     * Posts to the main looper so callers on the work thread can change the activity's visibility;
     * does nothing when there is no activity.
     */
    public void setPaymentLayoutVisible(boolean visible) {
        if (context != null) {
            new Handler(Looper.getMainLooper()).post(() -> context.setVisibility(visible ? View.VISIBLE : View.GONE));
        }
    }

    /**
     * Opens the confirm dialog from the main looper even when called from a worker, after a fixed
     * 450 millisecond delay.
     */
    public void scheduleDelayedConfirm(String title, String message, Runnable onConfirm) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> showConfirm(title, message, onConfirm), 450L);
    }

    /**
     * Runs the operation on the work thread and calls ensureLogout afterwards even if the
     * operation throws, so a failed step still closes the VNE session.
     */
    private void runMileOperation(Runnable operation) {
        MainApplication.workThread(() -> {
            try {
                operation.run();
            } finally {
                client.ensureLogout();
            }
        });
    }

    /**
     * Same thread hand-off but with no logout. The caller must end the session itself, as the
     * deposit and refill flows do when starting fails.
     */
    private void runMileOperationKeepingSession(Runnable operation) {
        MainApplication.workThread(operation::run);
    }

    /**
     * Asks the operator to cancel the active blocking operation; on confirmation it is cancelled
     * and the deferred payment is retried.
     */
    public void onOperationAlreadyInProgress() {
        // The cancel-and-retry step runs inside runMileOperation, so the session is logged out
        // once it finishes.
        paymentHandler.showConfirmCancelActiveOperation(
                () -> runMileOperation(() -> paymentHandler.cancelAndRetryDeferredPayment()));
    }

    public void enableRefundAllowance() {
        // Checked before any thread hand-off, so in demo mode no command is queued and only the
        // error dialog appears.
        if (isDemoMode()) {
            showError("Mile hiba!", "Demo módban ez a parancs nem küldhető.");
            return;
        }
        logMile("Operation enableRefundAllowance called");
        runMileOperation(() -> maintenanceHandler.enableRefundAllowance());
    }

    @Override
    public void startCashPayment(double totalSum) {
        // Rounding and unit conversion happen once on the calling thread. Both values are captured
        // by the lambdas below, so demo and live payments start with identical amounts.
        int amountFt = amounts.roundHufAmount(totalSum);
        int amountUnits = amounts.ftToUnits(amountFt);
        logMile("Operation startCashPayment called, totalSumFt=" + totalSum + " roundedFt=" + amountFt + " units=" + amountUnits);
        if (isDemoMode()) {
            // In demo mode the operator first picks a scenario. Only after that choice does the
            // payment start on the work thread, with the scenario passed in place of null.
            CashPaymentDemoSupport.pickPaymentScenario(context, popup(), CashPaymentDemoScenario.Provider.MILE, amountFt,
                scenario -> runMileOperation(() -> {
                    paymentHandler.clearDeferredPayment();
                    paymentHandler.beginPayment(amountFt, amountUnits, scenario);
                }));
            return;
        }
        runMileOperation(() -> {
            // Clears any deferred payment left from an earlier attempt before starting this one.
            paymentHandler.clearDeferredPayment();
            paymentHandler.beginPayment(amountFt, amountUnits, null);
        });
    }

    @Override
    public void cancelCashPayment() {
        logMile("Operation cancelCashPayment called");
        // requestCancel is called directly on the calling thread, ahead of the cancellation that
        // is queued for the work thread.
        paymentHandler.requestCancel();
        runMileOperation(() -> paymentHandler.cancelOnBackgroundThread());
    }

    @Override
    public void askRefundForLastTransaction() {
        logMile("Operation askRefundForLastTransaction called");
        runMileOperation(() -> refundHandler.prepareRefundOptions());
    }

    @Override
    public void startWithdrawalAmount(int amountFt) {
        logMile("Operation startWithdrawalAmount called, amountFt=" + amountFt);
        runMileOperation(() -> withdrawalHandler.withdrawAmount(amountFt));
    }

    @Override
    public void startWithdrawalDenominations(int[] denominationsFt, EditText[] inputs) {
        // A null array or a length mismatch stops here with only a log entry.
        if (denominationsFt == null || inputs == null || denominationsFt.length != inputs.length) {
            logMile("startWithdrawalDenominations skipped due to invalid inputs");
            return;
        }
        // The denominations are cloned for the queued lambda, while the counts are read from the
        // input fields now, on the calling thread.
        int[] denoms = denominationsFt.clone();
        int[] counts = new int[inputs.length];
        int total = 0;
        for (int i = 0; i < inputs.length; i++) {
            String text = inputs[i].getText().toString().trim();
            int count = 0;
            if (!text.isEmpty()) {
                // Blank or non-numeric text counts as zero, and negative numbers are clamped to
                // zero on the next line.
                try { count = Integer.parseInt(text); } catch (NumberFormatException ignored) {}
            }
            counts[i] = Math.max(0, count);
            // Example: denominations {1000, 5000} with inputs "3" and "x" give counts {3, 0} and a
            // total of 3000. All-blank inputs give 0, and the withdrawal is skipped. The total is
            // used only for this check and the log.
            total += counts[i] * denoms[i];
        }
        if (total <= 0) {
            logMile("startWithdrawalDenominations skipped because no valid denomination count was provided");
            return;
        }
        logMile("Operation startWithdrawalDenominations called, totalFt=" + total);
        runMileOperation(() -> withdrawalHandler.withdrawDenominations(denoms, counts));
    }

    @Override
    public void fetchAllLevels(WebInterfaceCashService.AllLevelsCallback callback) {
        logMile("Operation fetchAllLevels called");
        runMileOperation(() -> {
            // Stays null if login, command 20 or normalisation throws, so on failure the callback
            // still runs and receives null.
            JSONObject normalized = null;
            try {
                client.ensureLogin();
                normalized = levelsMapper.normalizeStatusToLevels(client.postCommand(client.newCommand(20)));
            } catch (Exception e) {
                logMile("fetchAllLevels failed | exception=" + (e.getMessage() != null ? e.getMessage() : "unknown"));
            }
            JSONObject finalResp = normalized;
            // The result is delivered on the UI thread, and delivery is skipped only when the
            // callback is null.
            MainApplication.uiThread(() -> {
                if (callback != null) {
                    callback.onResult(finalResp);
                }
            });
        });
    }

    @Override
    public void startEmptyAll() {
        logMile("Operation startEmptyAll called");
        // Emptying and float actions queue runEmptying only after the dialog is confirmed. The
        // three emptying variants pass 0 and true, while the three float variants pass 1 and
        // false, each with its own code array.
        showConfirm("Teljes ürítés",
                "Kiválasztott művelet: Érmék + bankjegyek\n\nBiztosan elindítod az ürítést?",
                () -> runMileOperation(() -> maintenanceHandler.runEmptying(new int[]{50, 51}, 0, "Teljes ürítés kész", true)));
    }

    @Override
    public void startEmptyCoins() {
        logMile("Operation startEmptyCoins called");
        showConfirm("Érmék ürítése",
                "Kiválasztott művelet: Érmék\n\nBiztosan elindítod az ürítést?",
                () -> runMileOperation(() -> maintenanceHandler.runEmptying(new int[]{50}, 0, "Érmeürítés kész", true)));
    }

    @Override
    public void startEmptyNotes() {
        logMile("Operation startEmptyNotes called");
        showConfirm("Bankjegyek ürítése",
                "Kiválasztott művelet: Bankjegyek\n\nBiztosan elindítod az ürítést?",
                () -> runMileOperation(() -> maintenanceHandler.runEmptying(new int[]{51}, 0, "Bankjegy-ürítés kész", true)));
    }

    @Override
    public void startFloatAll() {
        logMile("Operation startFloatAll called");
        showConfirm(context.getString(R.string.tv_cashlink_start_float),
                "Kiválasztott művelet: Érmék + bankjegyek\n\nBiztosan elindítod az úszó szint igazítást?",
                () -> runMileOperation(() -> maintenanceHandler.runEmptying(new int[]{50, 51}, 1, "Teljes úszó szint igazítás kész", false)));
    }

    @Override
    public void startFloatCoins() {
        logMile("Operation startFloatCoins called");
        showConfirm(context.getString(R.string.tv_cashlink_start_float),
                "Kiválasztott művelet: Érmék\n\nBiztosan elindítod az úszó szint igazítást?",
                () -> runMileOperation(() -> maintenanceHandler.runEmptying(new int[]{50}, 1, "Érme úszó szint igazítás kész", false)));
    }

    @Override
    public void startFloatNotes() {
        logMile("Operation startFloatNotes called");
        showConfirm(context.getString(R.string.tv_cashlink_start_float),
                "Kiválasztott művelet: Bankjegyek\n\nBiztosan elindítod az úszó szint igazítást?",
                () -> runMileOperation(() -> maintenanceHandler.runEmptying(new int[]{51}, 1, "Bankjegy úszó szint igazítás kész", false)));
    }

    @Override
    public void startEmptyCashboxAll() {
        logMile("Operation startEmptyCashboxAll called");
        // Cashbox counter resets run without a confirmation dialog. The all, coins and notes
        // variants pass 2, 0 and 1.
        runMileOperation(() -> maintenanceHandler.resetCashCounters(2, "Pénzkazetta nullázva (érme+bankjegy)"));
    }

    @Override
    public void startEmptyCashboxCoins() {
        logMile("Operation startEmptyCashboxCoins called");
        runMileOperation(() -> maintenanceHandler.resetCashCounters(0, "Pénzkazetta nullázva (érme)"));
    }

    @Override
    public void startEmptyCashboxNotes() {
        logMile("Operation startEmptyCashboxNotes called");
        runMileOperation(() -> maintenanceHandler.resetCashCounters(1, "Pénzkazetta nullázva (bankjegy)"));
    }

    @Override
    public void startEmptyRecyclerAll() {
        logMile("Operation startEmptyRecyclerAll called");
        // The two flags select which recycler contents are reset; both are true for the combined
        // reset.
        runMileOperation(() -> maintenanceHandler.resetRecyclerContent(true, true, "Recycler (visszaadó) nullázva (érme+bankjegy)"));
    }

    @Override
    public void startEmptyRecyclerCoins() {
        logMile("Operation startEmptyRecyclerCoins called");
        runMileOperation(() -> maintenanceHandler.resetRecyclerContent(true, false, "Recycler (visszaadó) nullázva (érme)"));
    }

    @Override
    public void startEmptyRecyclerNotes() {
        logMile("Operation startEmptyRecyclerNotes called");
        runMileOperation(() -> maintenanceHandler.resetRecyclerContent(false, true, "Recycler (visszaadó) nullázva (bankjegy)"));
    }

    @Override
    public void startDeposit() {
        logMile("Operation startDeposit called");
        showConfirm("Befizetés indítása",
                "Új befizetést indítasz. A befizetés alatt a készülék érmék és/vagy bankjegyek befogadását várja.\n\nBiztosan elindítod?",
                () -> runMileOperationKeepingSession(() -> {
                    // After a successful start the session is left open for the later stop. On
                    // failure it is closed here, because runMileOperationKeepingSession does not
                    // close it.
                    if (maintenanceHandler.startRefillMode(1)) {
                        // The follow-up dialog is posted after a delay, and answering it calls
                        // stopDeposit, which also runs without an automatic logout.
                        scheduleDelayedConfirm("Befizetés folyamatban",
                                "A befizetés elindult.\n\nHa végeztél, az „Igen” gombbal fejezd be a befizetést.",
                                this::stopDeposit);
                    } else {
                        client.ensureLogout();
                    }
                }));
    }

    @Override
    public void stopDeposit() {
        logMile("Operation stopDeposit called");
        runMileOperationKeepingSession(() -> maintenanceHandler.stopRefillMode("Befizetés", "Befizetés befejezve.", true));
    }

    @Override
    public void startRefillWithDialog() {
        logMile("Operation startRefillWithDialog called");
        showConfirm("Utántöltés indítása",
                "Fel szeretnéd tölteni a gépet?\n\nAz utántöltés alatt a készülék az újrahasznosítható érmék és bankjegyek betöltését várja.",
                () -> runMileOperationKeepingSession(() -> {
                    // Mirrors startDeposit, passing 0 to startRefillMode and using stopRefill as
                    // the confirm action.
                    if (maintenanceHandler.startRefillMode(0)) {
                        scheduleDelayedConfirm("Utántöltés",
                                "Utántöltés elindítva.\n\nHa végeztél, az „Igen” gombbal fejezd be az utántöltést.",
                                this::stopRefill);
                    } else {
                        client.ensureLogout();
                    }
                }));
    }

    @Override
    public void stopRefill() {
        logMile("Operation stopRefill called");
        runMileOperationKeepingSession(() -> maintenanceHandler.stopRefillMode("Utántöltés", "Utántöltés befejezve.", true));
    }

    @Override
    public void getDeviceInfo() {
        logMile("Operation getDeviceInfo called");
        runMileOperation(() -> {
            try {
                // Any exception from building the summary becomes an error dialog, with a fixed
                // fallback text when the exception has no message.
                showSuccess("Mile eszközinformáció", levelsMapper.buildDeviceInfoSummary());
            } catch (Exception e) {
                showError("Mile hiba!", e.getMessage() != null ? e.getMessage() : "Ismeretlen hiba (verzió)");
            }
        });
    }

    @Override
    public void performCashClosing() {
        logMile("Operation performCashClosing called");
        if (isDemoMode()) {
            // In demo mode the scenario picker takes the place of the confirmation dialog; a live
            // closing asks for confirmation first.
            CashPaymentDemoSupport.pickCashClosingScenario(context, popup(),
                scenario -> runMileOperation(() -> closingHandler.runCashClosing(scenario)));
            return;
        }
        showConfirm("Pénztárzárás",
                "A pénztárzárás lezárja az előző zárás óta eltelt időszakot, és összesítő jelentést készít a gépen.\n\nBiztosan elindítod?",
                () -> runMileOperation(() -> closingHandler.runCashClosing(null)));
    }

    @Override
    public void queryCashClosings() {
        logMile("Operation queryCashClosings called");
        if (isDemoMode()) {
            // Unlike the other operations, the period picker is opened directly on the calling
            // thread, with no worker or logout wrapper.
            CashPaymentDemoSupport.pickCashClosingsListScenario(context, popup(),
                scenario -> closingHandler.showCashClosingsPeriodPicker(scenario));
            return;
        }
        closingHandler.showCashClosingsPeriodPicker(null);
    }

    @Override
    public void rebootDevice() {
        logMile("Operation rebootDevice called");
        // Reboot and power-off call the same handler method after confirmation, passing 1 and 0
        // respectively.
        showConfirm("Eszköz újraindítása",
                "Biztosan újraindítod a készpénzkezelő szoftvert?\n\nAz újraindítás alatt a készülék nem lesz használható.",
                () -> runMileOperation(() -> maintenanceHandler.rebootOrShutdown(1, "Újraindítás", "A készpénzkezelő szoftver újraindítása elindult.")));
    }

    @Override
    public void poweroffDevice() {
        logMile("Operation poweroffDevice called");
        showConfirm("Eszköz kikapcsolása",
                "Biztosan kikapcsolod a készpénzkezelő eszközt?\n\nKikapcsolás után a készülék csak manuálisan kapcsolható vissza.",
                () -> runMileOperation(() -> maintenanceHandler.rebootOrShutdown(0, "Kikapcsolás", "A készpénzkezelő kikapcsolása elindult.")));
    }

    @Override
    public boolean isPaymentActive() {
        // Reads the handler's state directly on the calling thread, without touching the device
        // session.
        return paymentHandler.isPaymentActive();
    }

    @Override
    public void cancelPaymentIfActive() {
        logMile("Operation cancelPaymentIfActive called, paymentActive=" + paymentHandler.isPaymentActive());
        // Checking for an active payment and starting its cancellation happen in one handler call.
        // The background cancel is queued only when that call returns true; otherwise only the log
        // line is written.
        if (paymentHandler.tryBeginCancelIfActive()) {
            runMileOperation(() -> paymentHandler.cancelOnBackgroundThread());
        }
    }
}
