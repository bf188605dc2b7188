/*
 * Hands card payments to an external payment app by deep link and reads its answer back from a
 * callback URI. A single shared instance holds the preferences, the listeners, the spinner
 * controller, the configured terminal and the most recent Activity context. setup checks the card
 * payment settings and then either builds the terminal from stored config or opens the bank card
 * wizard, whose steps initSetupStory defines. Each makePayment variant stores a fresh session id,
 * then starts the payment app from the application context. processIntent accepts only a callback
 * carrying that stored id, clears it, hides the spinner and reports success or cancellation.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.IntentTerminalVendor;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.PaymentStatusListener;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.RefundStatusListener;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorSetupListener;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.paynance.PaynanceIntentResponse;
import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;
import com.lanvozo.sfsidebarapplication.webinterface.WebinterfaceSecondaryDisplay;
import com.lanvozo.sfsidebarapplication.wizard.WizardActivity;
import com.lanvozo.sfsidebarapplication.wizard.WizardStep;
import com.lanvozo.sfsidebarapplication.wizard.WizardType;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.CheckInternetWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.CheckLocalTidWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.CheckSFServerWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.CheckTerminalWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.FetchTerminalDataWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SaveTerminalDataWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.TerminalSetupStory;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.stajerpay.EnterLocalTerminalIdentifierStepFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class StajerPayIntent implements IntentTerminalVendor {

    private final String TAG = StajerPayIntent.class.getSimpleName();
    /** The session of the payment last started; kept in the settings, as the answer may start the app anew. */
    private static final String PREF_SESSION_ID = "stajerpay_intent_session_id";
    /**
     * Created by the first getInstance call and reused after that, so the preferences always come
     * from the context given on that first call.
     */
    private static StajerPayIntent instance = null;
    /**
     * Replaced whenever getInstance receives an Activity, so setup can start the wizard from the
     * latest Activity; a later non-Activity context is ignored.
     */
    private Context context;
    private final SharedPreferences preferences;
    private PaymentStatusListener paymentStatusListener;
    private RefundStatusListener refundStatusListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The last callback parsed by processIntent; it is overwritten by every callback that passes
     * the scheme and host checks, even if its session id is then rejected.
     */
    private PaynanceIntentResponse pRes;
    private TerminalSetupStory terminalSetupStory;
    /**
     * Null until applyTerminalFromPreferences runs (setup calls it when the config is complete);
     * both makePayment variants dereference it, so one of these must run first.
     */
    private Terminal terminal;
    private SpinnerController spinnerController;

    private StajerPayIntent(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        initSetupStory();
    }

    public static StajerPayIntent getInstance(Context context) {
        if (instance == null) {
            instance = new StajerPayIntent(context);
        } else if (context instanceof Activity) {
            instance.context = context;
        }
        return instance;
    }

    @Override
    public void initSetupStory() {
        // Registers how the stock wizard steps apply a terminal for this vendor before the step
        // list is built; the steps get keys 1 to 8 in the order added.
        SfStockWizardContext.setTerminalApplier(StajerPayConfigHelper::applyTerminalFromStock);

        List<WizardStep> steps = new ArrayList<>();
        int key = 1;

        steps.add(new WizardStep(key++, "CHECK_INTERNET", CheckInternetWizardStepFragment.class));
        steps.add(new WizardStep(key++, "CHECK_SERVER", CheckSFServerWizardStepFragment.class));
        // Ha nincs TID: az ENTER_LOCAL_IDENTIFIER lépés következik
        steps.add(new WizardStep(key++, "CHECK_TID", CheckLocalTidWizardStepFragment.class,
                CheckLocalTidWizardStepFragment.argsNoTidNext("ENTER_LOCAL_IDENTIFIER")));
        steps.add(new WizardStep(key++, "ENTER_LOCAL_IDENTIFIER", EnterLocalTerminalIdentifierStepFragment.class));
        // Like CHECK_TID, this step receives ENTER_LOCAL_IDENTIFIER as the name of a step to go
        // to.
        steps.add(new WizardStep(key++, "CHECK_TERMINAL", CheckTerminalWizardStepFragment.class,
                CheckTerminalWizardStepFragment.argsEnterIdentifierStep("ENTER_LOCAL_IDENTIFIER")));
        steps.add(new WizardStep(key++, "FETCH_DATA", FetchTerminalDataWizardStepFragment.class));
        steps.add(new WizardStep(key++, "SAVE_DATA", SaveTerminalDataWizardStepFragment.class));
        steps.add(new WizardStep(key++, "MESSAGE", MessageWizardStepFragment.class));

        terminalSetupStory = new TerminalSetupStory(steps);
    }

    @Override
    public String getVendorName() {
        // This value must match the "cardpayment_vendor" preference, or setup returns early.
        return "stajerpay-local";
    }

    @Override
    public void setup(TerminalVendorSetupListener setupListener) {
        if (setupListener == null) {
            return;
        }

        boolean cardPaymentEnabled = preferences.getBoolean("cardpayment_enabled", false);
        String cardPaymentVendor = preferences.getString("cardpayment_vendor", "none");
        if (!cardPaymentEnabled || !"stajerpay-local".equals(cardPaymentVendor)) {
            return;
        }

        if (!(context instanceof Activity)) {
            setupListener.onFailure();
            return;
        }

        if (StajerPayConfigHelper.hasCompleteLocalConfig(preferences, false)) {
            applyTerminalFromPreferences();
            setupListener.onSuccess();
        } else if (!WizardActivity.isShowing()) {
            WizardActivity.start((Activity) context, WizardType.BANKCARD_WIZARD);
        }
    }

    @Override
    public void applyTerminalFromPreferences() {
        terminal = StajerPayConfigHelper.buildTerminalFromPreferences(preferences);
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
    public void setSpinnerController(SpinnerController spinnerController) {
        // A null argument keeps the controller already set, so a caller can't clear it this way.
        if (spinnerController == null) {
            return;
        }
        this.spinnerController = spinnerController;
    }

    @Override
    public void cancelPaymentIfRunning() {

    }

    @Override
    public void makePayment(double amountToPay, String currency, int tip) throws Exception {

        boolean paymentOnly = preferences.getBoolean("cardpayment_payment_only", false);
        String sessionID = UUID.randomUUID().toString();
        // The id is saved before the terminal checks, so even a payment that fails those checks
        // replaces any earlier pending id, and a late answer to the earlier payment is then
        // ignored.
        preferences.edit().putString(PREF_SESSION_ID, sessionID).apply();

        long amountInMinorUnits = Math.round((amountToPay * 100.0));

        long tipAmountInMinorUnits = Math.multiplyExact(tip, 100L);

        // Any empty terminal field stops the payment with the same message before the spinner is
        // shown or anything is launched.
        if (terminal.getTid().isEmpty()) {
            throw new Exception("Nincs terminál csatlakoztatva!");
        }
        if (terminal.getSourceCode().isEmpty()) {
            throw new Exception("Nincs terminál csatlakoztatva!");
        }
        if (terminal.getCustomerTrns().isEmpty()) {
            throw new Exception("Nincs terminál csatlakoztatva!");
        }

        // Only the three terminal values are URI-encoded; the session id is a UUID string and the
        // other values are fixed text or numbers.
        String intentString = "paynance://sideapp/gateway?ownerAppPackage=com.lanvozo.sfsidebarapplication" +
                "&ownerAppDeepLinkCallback=sfspcallbackscheme://result" +
                "&sessionId=" + sessionID +
                "&sourceCode=" + Uri.encode(terminal.getSourceCode()) +
                "&terminalId=" + Uri.encode(terminal.getTid()) +
                "&cashRegisterId=" + "LanvoZo" +
                "&amount=" + amountInMinorUnits +
                "&cyCode=348" +
                "&merchantReference=" + "LanvoZo" +
                "&customerTrns=" + Uri.encode(terminal.getCustomerTrns()) +
                "&tipAmount=" + tipAmountInMinorUnits +
                "&action=sale";
        if (paymentOnly) intentString += "&paymentOnly=true";

        Intent paymentIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(intentString));

        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an Activity; EXCLUDE_FROM_RECENTS keeps the payment screen out of the recent
        // apps list.
        paymentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        paymentIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // The spinner stays up until processIntent gets a matching answer, or is hidden at once if
        // the launch throws.
        showSpinner();

        try {
            MainApplication.MAIN_APPLICATION.startActivity(paymentIntent);
        } catch (RuntimeException e) {
            hideSpinner();
            throw(e);
        }
    }

    @Override
    public void makePayment(double amountToPay, String currency, int tip, String method) throws Exception {

        boolean paymentOnly = preferences.getBoolean("cardpayment_payment_only", false);
        String sessionID = UUID.randomUUID().toString();
        preferences.edit().putString(PREF_SESSION_ID, sessionID).apply();

        long amountInMinorUnits = Math.round(amountToPay * 100.0);

        if (terminal.getTid().isEmpty()) {
            throw new Exception("Nincs terminál csatlakoztatva!");
        }
        if (terminal.getSourceCode().isEmpty()) {
            throw new Exception("Nincs terminál csatlakoztatva!");
        }
        if (terminal.getCustomerTrns().isEmpty()) {
            throw new Exception("Nincs terminál csatlakoztatva!");
        }

        Uri.Builder uriBuilder = new Uri.Builder()
                .scheme("paynance")
                .authority("sideapp")
                .appendPath("gateway")
                .appendQueryParameter("ownerAppPackage", context.getPackageName())
                .appendQueryParameter("ownerAppDeepLinkCallback", "sfspcallbackscheme://result")
                .appendQueryParameter("currency", "HUF")
                .appendQueryParameter("action", "szep-card-sale")
                .appendQueryParameter("amount", String.valueOf(amountInMinorUnits))
                .appendQueryParameter("language", "HU")
                .appendQueryParameter("provider", method == null ? "" : method)
                .appendQueryParameter("cashRegisterId", "LanvoZo")
                .appendQueryParameter("merchantReference", "SFS" + sessionID);

        if (paymentOnly) {
            uriBuilder.appendQueryParameter("paymentOnly", "true");
        }

        Uri paymentUri = uriBuilder.build();

        Intent paymentIntent = new Intent(Intent.ACTION_VIEW, paymentUri);
        paymentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        paymentIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        showSpinner();

        try {
            MainApplication.MAIN_APPLICATION.startActivity(paymentIntent);
        } catch (RuntimeException e) {
            hideSpinner();
            throw e;
        }
    }

    @Override
    public String refundPayment(double amount, String userCode) {
        return "";
    }

    @Override
    public String storno() throws Exception {
        return "";
    }

    @Override
    public SharedPreferences getPreferences() {
        return preferences;
    }

    @Override
    public boolean getShowBankMessages() {
        // Defaults to true, so bank messages are shown unless the setting turns them off.
        return preferences.getBoolean("cardpayment_show_result", true);
    }

    @Override
    public void afterSuccess() {
        afterSuccess("");
    }

    /**
     * When the bankcard service is absent the details are dropped and nothing else happens.
     */
    private void afterSuccess(String details) {
        if (MainApplication.MAIN_APPLICATION.getBankcardService() != null) {
            MainApplication.MAIN_APPLICATION.getBankcardService().afterSuccess(details);
        }
    }

    @Override
    public String closeDay() {
        return "";
    }

    @Override
    public String test() {
        return "";
    }

    @Override
    public void showSpinner() {
        // Posted to the main looper so it can be called from any thread; the visibility check
        // skips a redundant set.
        mainHandler.post(() -> {
            if (spinnerController == null)  {
                return;
            }
            if (spinnerController.getVisibility() != View.VISIBLE) {
                spinnerController.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideSpinner() {
        mainHandler.post(() -> {
            if (spinnerController == null)  {
                return;
            }
            if (spinnerController.getVisibility() != View.GONE) {
                spinnerController.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public TerminalSetupStory getTerminalSetupStory() {
        return terminalSetupStory;
    }

    @Override
    public boolean hasWorkingSetup() {
        return StajerPayConfigHelper.hasCompleteLocalConfig(preferences, false);
    }

    @Override
    public boolean supportsTipHandling() {
        return true;
    }

    @Override
    public boolean hasAfterSuccessAction() {
        // Any value but "nothing", including the default "message-popup", counts as an
        // after-success action.
        String afterSuccess = preferences.getString("cardpayment_after_success", "message-popup");
        return !"nothing".equals(afterSuccess);
    }

    @Override
    public void processIntent(Intent intent) {
        if (intent == null) return;

        String innerDataString = intent.getDataString();
        if (innerDataString == null) return;
        if (innerDataString.isBlank()) return;

        Uri uri = intent.getData();
        if (uri == null) return;

        if (!"sfspcallbackscheme".equals(uri.getScheme())) return;
        if (!"result".equals(uri.getHost())) return;


        // Parsed from the full data string, query included, before the session id check.
        pRes = new PaynanceIntentResponse(innerDataString);
        // Only the answer to the payment that this app started is taken, and only once.
        if (pRes.sessionID.isEmpty() || !pRes.sessionID.equals(preferences.getString(PREF_SESSION_ID, ""))) return;
        preferences.edit().remove(PREF_SESSION_ID).apply();

        // Ha van másodlagos kijelző, a külső app után folytatódik
        WebinterfaceSecondaryDisplay secondaryDisplay = MainApplication.MAIN_APPLICATION.getSecondaryDisplay();
        if (secondaryDisplay != null) {
            secondaryDisplay.resumeAfterExternalApp();
        }

        // Reached only for a matching session, so a foreign or repeated callback leaves the
        // spinner as it is.
        hideSpinner();

        if (pRes.success) {
            // The message is set only when the tip is above zero; otherwise success is reported
            // with no tip text.
            String message = null;
            if (pRes.tipAmount > 0) {
                message = "\u2764 Borravaló: " + pRes.tipAmount;
            }

            // With an after-success action set, the details go to the bankcard service and the
            // payment listener is not told of the success.
            if (hasAfterSuccessAction()) afterSuccess(message == null ? "" : message);
            else {
                if (getShowBankMessages() && (paymentStatusListener != null)) {
                    paymentStatusListener.onPaymentSuccess(message);
                }
            }
        }
        else {
            // A failure reaches the listener only when bank messages are on; otherwise nothing is
            // reported.
            if (getShowBankMessages() && (paymentStatusListener != null)) paymentStatusListener.onPaymentCanceled(pRes.errorMessage);
        }
    }
}
