/*
 * Drives a payment terminal through an HTTP JSON API as one shared TerminalVendor instance.
 * Terminal credentials and options come from the default shared preferences, and every authorised
 * call first exchanges the merchant id and password for a bearer token. Requests go through Volley
 * with a RequestFuture and block the caller, so the payment flows run them on their own worker
 * threads. A sale or SZÉP payment is started, then polled once per second until it succeeds,
 * fails, runs out of attempts or the spinner is hidden. Results reach the UI through
 * MainActivity.updateCardData and the PaymentStatusListener, and setup falls back to a wizard
 * story when the local configuration check reports an issue.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.paynance;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.RequestFuture;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.connections.SFCardTransactionData;
import com.lanvozo.sfsidebarapplication.connections.SFVolley;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.PaymentStatusListener;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.RefundStatusListener;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendor;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorSetupListener;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayConfigHelper;
import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;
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
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.paynance.CheckPaynanceTerminalStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.paynance.TestPaynanceConnectionStepFragment;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Paynance implements TerminalVendor {

    private static final String TAG = "Paynance";
    /**
     * Created lazily by getInstance and never reset, so preference changes reach it only through
     * refreshSettings.
     */
    private static Paynance instance = null;
    /**
     * Holds an Activity only when getInstance was given one; weak so a finished screen is not kept
     * alive, and resolveMainActivity checks it is still live before use.
     */
    private WeakReference<Activity> setupActivity = new WeakReference<>(null);
    /**
     * Application context, so it does not tie the instance to the Activity that created it.
     */
    private Context context;
    private SharedPreferences preferences;
    private RequestQueue queue;
    /**
     * Working copy of the terminal settings, replaced as a whole by applyTerminalFromPreferences;
     * the payment and lookup methods read tid, source code, merchant id and password from it.
     */
    private Terminal terminal;
    private String baseUrl;
    private PaymentStatusListener paymentStatusListener;
    private RefundStatusListener refundStatusListener;
    private SpinnerController spinnerController;
    private TerminalSetupStory terminalSetupStory;
    /**
     * Volatile so a write from one thread is seen by reads on another; set by setup or
     * markSetupVerified and cleared at the start of each setup call.
     */
    private volatile boolean setupVerified;
    /**
     * Bound to the main looper so showSpinner and hideSpinner can be called from the payment
     * worker threads.
     */
    private final Handler mainHandler;

    private final int responseWaitSec = 1;

    /**
     * Bound of the polling loop in getPaymentStatus; because the comparison is inclusive the loop
     * makes up to 61 one-second polls.
     */
    private final int responseWaitAllSec = 60;

    /**
     * Read in refreshSettings with a default of true; makePayment sends a tipAmount of 1 when it
     * is set and 0 otherwise.
     */
    private boolean tipHandling = false;

    private Paynance(Context context) {
        this.context = context.getApplicationContext();
        updateActivityContext(context);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.queue = SFVolley.getQueue(this.context);
        this.mainHandler = new Handler(Looper.getMainLooper());
        // refreshSettings also loads the terminal, so terminal is non-null once construction
        // finishes.
        refreshSettings();
        initSetupStory();
    }

    private void updateActivityContext(Context context) {
        if (context instanceof Activity) {
            setupActivity = new WeakReference<>((Activity) context);
        }
    }

    @Override
    public void initSetupStory() {
        List<WizardStep> steps = new ArrayList<>();
        // Steps get orders 1 to 9; the last add uses order without incrementing it.
        int order = 1;

        // Steps name their successors by these string ids, so renaming an id means updating every
        // argsNextStep or argsNoTidNext call that points to it.
        steps.add(new WizardStep(
                order++,
                "CHECK_INTERNET",
                CheckInternetWizardStepFragment.class,
                CheckInternetWizardStepFragment.argsNextStep("CHECK_SERVER")));

        steps.add(new WizardStep(
                order++,
                "CHECK_SERVER",
                CheckSFServerWizardStepFragment.class));

        steps.add(new WizardStep(
                order++,
                "CHECK_TID",
                CheckLocalTidWizardStepFragment.class,
                CheckLocalTidWizardStepFragment.argsNoTidNext("ENTER_TID")));

        steps.add(new WizardStep(
                order++,
                "ENTER_TID",
                EnterTidWizardStepFragment.class));

        steps.add(new WizardStep(
                order++,
                "CHECK_TERMINAL",
                CheckPaynanceTerminalStepFragment.class));

        steps.add(new WizardStep(
                order++,
                "FETCH_DATA",
                FetchTerminalDataWizardStepFragment.class));

        steps.add(new WizardStep(
                order++,
                "SAVE_DATA",
                SaveTerminalDataWizardStepFragment.class,
                SaveTerminalDataWizardStepFragment.argsNextStep("TEST_PAYNANCE_CONNECTION")));

        steps.add(new WizardStep(
                order++,
                "TEST_PAYNANCE_CONNECTION",
                TestPaynanceConnectionStepFragment.class));

        steps.add(new WizardStep(
                order,
                "MESSAGE",
                MessageWizardStepFragment.class));

        terminalSetupStory = new TerminalSetupStory(steps);
        // Installs the stock-data applier on the static wizard context; getTerminalSetupStory
        // installs it again each time the story is handed out.
        SfStockWizardContext.setTerminalApplier(StajerPayConfigHelper::applyTerminalFromStock);
    }

    public static Paynance getInstance(Context context) {
        // Not synchronized: the first caller constructs the instance, later callers refresh the
        // activity reference and re-read settings so preference edits take effect.
        if (instance == null) {
            instance = new Paynance(context);
        } else {
            instance.updateActivityContext(context);
            instance.refreshSettings();
        }
        return instance;
    }

    private void refreshSettings() {
        applyTerminalFromPreferences();

        tipHandling = preferences.getBoolean("cardpayment_tip_handling", true);
        // Demo mode picks the test endpoint; an explicit URL preference, read next, wins over
        // either choice.
        if (preferences.getBoolean("cardpayment_demo_mode", false)) {
            baseUrl = "https://ecr-api-tst.paynance.hu";
        } else {
            baseUrl = "https://ecr-api.paynance.hu";
        }
        // "paynance_url" points the ECR API elsewhere (a local stand-in).
        baseUrl = preferences.getString("paynance_url", baseUrl);
    }

    /**
     * Sends one JSON request and blocks up to 10 seconds. A successful reply returns with
     * statusCode and jsonData set; an HTTP error other than 401 also returns, with its status and
     * the body parsed as JSON when possible, so callers must check statusCode. A 401, a timeout,
     * an interruption or a failure without an HTTP response ends in a thrown Exception carrying a
     * message.
     */
    public PaynanceResponse sendJsonRequest(String url, JSONObject jsonRequest, Map<String, String> headers, int method) throws Exception {

        String errorMessage = "Ismeretlen hiba!";

        PaynanceResponse response = new PaynanceResponse();

        RequestFuture<JSONObject> future = RequestFuture.newFuture();

        // The future serves as both success and error listener, so future.get either yields the
        // parsed object or throws ExecutionException wrapping the VolleyError.
        JsonObjectRequest request = new JsonObjectRequest(method, url, jsonRequest, future, future) {

            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse primaryResponse) {
                // Records the status on the success path; on the error path the status is read
                // from the VolleyError instead.
                response.statusCode = primaryResponse.statusCode;
                return super.parseNetworkResponse(primaryResponse);
            }
        };

        queue.add(request);

        try {

            response.jsonData = future.get(10L, TimeUnit.SECONDS);
            return response;

        } catch (InterruptedException | TimeoutException e) {

            errorMessage = "A terminál nem válaszolt a megadott időintervallumban!";

        } catch (ExecutionException e) {

            if (e.getCause() != null) {

                VolleyError volleyError = (VolleyError) e.getCause();

                // Without a networkResponse, for example when the connection fails, control falls
                // through to the final throw with the default message set at the top.
                if (volleyError.networkResponse != null) {

                    response.statusCode = volleyError.networkResponse.statusCode;

                    // Reported as bad credentials instead of being returned, so a wrong merchant
                    // id or password fails the token request.
                    if (response.statusCode == 401) {
                        throw new Exception("Hibás bejelentkezési adatok!");
                    }

                    // A body that is not valid JSON is ignored, and jsonData keeps whatever
                    // PaynanceResponse started with.
                    try {
                        String json = new String(
                                volleyError.networkResponse.data, StandardCharsets.UTF_8);

                        response.jsonData = new JSONObject(json);
                    } catch (Exception ignored) { }

                    return response;

                }
            }
        } catch (Exception e) {
            errorMessage = String.valueOf(e);
        }

        throw new Exception(errorMessage);
    }

    /**
     * Same blocking pattern as sendJsonRequest, but for endpoints that answer with a JSON array,
     * and every failure throws. Timeouts and interruption keep the initial message, 401 has its
     * own message, and any other error gets the device-list message.
     */
    private JSONArray sendJsonArrayRequest(String url, JSONObject jsonRequest, Map<String, String> headers, int method) throws Exception {

        String errorMessage = "A terminál nem válaszolt a megadott időintervallumban!";

        RequestFuture<JSONArray> future = RequestFuture.newFuture();

        // A null body stays null, which is what getSzepProviders passes for its GET.
        String requestBody = (jsonRequest == null) ? null : jsonRequest.toString();

        JsonRequest<JSONArray> request = new JsonRequest<JSONArray>(method, url, requestBody, future, future) {

            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }

            @Override
            protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {

                try {

                    // The charset comes from the Content-Type header with a UTF-8 fallback; a body
                    // that is not a JSON array becomes a ParseError and surfaces in the
                    // ExecutionException branch below.
                    String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));

                    return Response.success(
                            new JSONArray(json),
                            HttpHeaderParser.parseCacheHeaders(response));

                } catch (Exception e) {
                    return Response.error(new ParseError(e));
                }
            }
        };

        queue.add(request);

        try {

            return future.get(10L, TimeUnit.SECONDS);

        } catch (InterruptedException | TimeoutException e) {

        } catch (ExecutionException e) {

            if (e.getCause() != null) {

                VolleyError volleyError = (VolleyError) e.getCause();

                if (volleyError.networkResponse != null) {
                    if (volleyError.networkResponse.statusCode == 401)
                        throw new Exception("Hibás bejelentkezési adatok!");
                }
            }

            errorMessage = "Nem sikerült lekérdezni az eszközlistát.";

        } catch (Exception e) {

            errorMessage = String.valueOf(e);

        }

        throw new Exception(errorMessage);
    }

    /**
     * With tokenNeeded, each call makes a blocking token request, so the payment flows build
     * headers once and reuse them for every status poll.
     */
    private Map<String, String> getHeaders(boolean tokenNeeded) throws Exception {

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        if (tokenNeeded)
            headers.put("Authorization", "Bearer " + requestAccessToken());

        return headers;
    }

    /**
     * Exchanges the terminal's merchant id and password for an access token; a 401 from the token
     * endpoint throws through sendJsonRequest.
     */
    private String requestAccessToken() throws Exception {

        Map<String, String> headers = getHeaders(false);

        JSONObject jsonRequest = new JSONObject();

        try {
            jsonRequest.put("merchantId", terminal.getMerchantId());
            jsonRequest.put("password", terminal.getPassword());
        } catch (JSONException ignored) { }

        PaynanceResponse response = sendJsonRequest(
                baseUrl + "/merchant-token",
                jsonRequest, headers, Request.Method.POST);

        return response.getString("accessToken");
    }

    /**
     * Finds the configured TID among the merchant's devices. It posts an empty JSON object to the
     * search endpoint, skips array entries that are not objects, and returns a new Terminal
     * holding only tid, provider and source code for the first match; no match throws.
     */
    public Terminal getTerminalData() throws Exception {

        String tid = terminal.getTid();

        // Checked before any network call, so an unset TID never costs a token request.
        if (tid.isEmpty()) {
            throw new Exception("Nincs beállítva Terminál ID!");
        }

        Map<String, String> headers = getHeaders(true);
        JSONArray response = sendJsonArrayRequest(
                baseUrl + "/devices/search",
                new JSONObject(), headers, Request.Method.POST);

        for (int i = 0; i < response.length(); i++) {
            JSONObject device = response.optJSONObject(i);
            if (device == null)
                continue;

            if (tid.equals(device.optString("terminalId"))) {
                Terminal terminal = new Terminal();
                terminal.setTid(device.optString("terminalId"));
                terminal.setProvider("Paynance");
                terminal.setSourceCode(device.optString("sourceCode"));
                return terminal;
            }
        }

        throw new Exception("A megadott TID nem található a Paynance eszközök között.");
    }

    /**
     * Returns the SZÉP providers for the configured TID as a raw JSON array, fetched with a GET
     * and no body.
     */
    public JSONArray getSzepProviders() throws Exception {
        String tid = terminal.getTid();

        if (tid.isEmpty()) {
            throw new Exception("Nincs beállítva Terminál ID!");
        }

        return sendJsonArrayRequest(
                baseUrl + "/szep-providers/" + tid,
                null, getHeaders(true), Request.Method.GET);
    }

    // Polls the transaction status once per second; stops early when the spinner was hidden.
    private void getPaymentStatus(String url, Map<String, String> headers, boolean szep_transaction) throws Exception {
        // The last attempt starts about 61 seconds in, and each poll can also wait up to 10
        // seconds inside sendJsonRequest, so the whole loop can take well over a minute.
        for (int i = 0; i <= responseWaitAllSec; ++i) {
            try {
                // Sleeping first gives the terminal a second before the first status query.
                Thread.sleep(1000);
            } catch (InterruptedException ignored) { }
            // A null controller keeps polling; once the spinner is no longer VISIBLE the method
            // returns without any listener callback.
            if (spinnerController == null || spinnerController.getVisibility() == View.VISIBLE) {
                PaynanceResponse paynanceResponse = sendJsonRequest(url, null, headers, Request.Method.GET);

                // The szep flag is passed to every PaynanceResponse check, because card and SZÉP
                // status replies are read by the same methods.
                if (paynanceResponse.isPending(szep_transaction))
                    continue;

                if (paynanceResponse.isSuccess(szep_transaction)) {
                    updateCardData(paynanceResponse, szep_transaction);
                    // The after-success action takes precedence; the listener hears of success
                    // only when there is no such action and bank messages are enabled.
                    if (hasAfterSuccessAction()) {
                        afterSuccess();
                    } else if (getShowBankMessages() && paymentStatusListener != null) {
                        paymentStatusListener.onPaymentSuccess(null);
                    }
                    return;
                }

                // Any reply that is neither pending nor successful ends polling with its error
                // message, which the payment thread passes to onPaymentCanceled.
                throw new Exception(paynanceResponse.getErrorMessage(szep_transaction));
            } else
                return;
        }

        // Reached only when every poll reported pending.
        throw new Exception(szep_transaction ? "Sikertelen SZÉP kártyás fizetés!" : "Sikertelen fizetés!");
    }

    /**
     * Copies the result into an SFCardTransactionData for MainActivity. SZÉP replies fill TID and
     * transactionReference from terminalReference and paymentReference, while card replies fill
     * TID, authorizationId as MID, application label and masked number. With no live MainActivity
     * the data is dropped.
     */
    private void updateCardData(PaynanceResponse paynanceResponse, boolean szep) {
        MainActivity mainActivity = resolveMainActivity();
        if (mainActivity == null)
            return;

        SFCardTransactionData trData = new SFCardTransactionData();
        trData.title = "Sikeres tranzakció!";
        trData.amount = paynanceResponse.getString("amount");
        if (szep) {
            trData.TID = paynanceResponse.getString("terminalReference");
            trData.transactionReference = paynanceResponse.getString("paymentReference");
        } else {
            trData.TID = paynanceResponse.getString("terminalId");
            trData.MID = paynanceResponse.getString("authorizationId");
            trData.cardType = paynanceResponse.getString("applicationLabel");
            trData.cardNumber = paynanceResponse.getString("primaryAccountNumberMasked");
        }

        mainActivity.updateCardData(trData);
    }

    /**
     * Prefers the activity remembered by getInstance if it is a live MainActivity, then the one
     * held by the application; a finishing or destroyed activity is never returned.
     */
    private MainActivity resolveMainActivity() {
        Activity activity = setupActivity.get();
        if (activity instanceof MainActivity && !activity.isFinishing() && !activity.isDestroyed()) {
            return (MainActivity) activity;
        }
        if (MainApplication.MAIN_APPLICATION == null)
            return null;
        MainActivity mainActivity = MainApplication.MAIN_APPLICATION.getMainActivity();
        if (mainActivity != null && !mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
            return mainActivity;
        }
        return null;
    }

    @Override
    public String getVendorName() {
        return "paynance-http";
    }

    @Override
    public void setup(TerminalVendorSetupListener listener) {
        // Reloads the terminal and clears the flag before the early returns, so a null listener or
        // an open wizard leaves the vendor unverified.
        applyTerminalFromPreferences();
        setupVerified = false;
        if (listener == null || WizardActivity.isShowing())
            return;

        Activity activity = resolveMainActivity();
        if (activity == null) {
            listener.onFailure();
            return;
        }

        // A local configuration issue opens the bank card wizard instead, and the listener gets no
        // callback on this path.
        if (StajerPayConfigHelper.getLocalConfigIssue(preferences, false) != null) {
            WizardActivity.start(activity, WizardType.BANKCARD_WIZARD);
        } else {
            setupVerified = true;
            listener.onSuccess();
        }
    }

    @Override
    public boolean hasWorkingSetup() {
        // Both parts are needed: the flag records that setup succeeded, and the config check
        // catches preference edits made since then.
        return setupVerified && StajerPayConfigHelper.getLocalConfigIssue(preferences, false) == null;
    }

    @Override
    public void applyTerminalFromPreferences() {
        Terminal config = new Terminal();

        // Every value except provider falls back to an empty string; sourceName feeds both company
        // and customerTrns.
        config.setTid(preferences.getString("cardpayment_TID", ""));
        config.setHid(preferences.getString("cardpayment_hid", ""));
        config.setProvider(preferences.getString("cardpayment_provider", "Paynance"));
        config.setCompany(preferences.getString("cardpayment_sourceName", ""));
        config.setSourceCode(preferences.getString("cardpayment_sourceCode", ""));
        config.setCustomerTrns(preferences.getString("cardpayment_sourceName", ""));
        config.setMerchantId(preferences.getString("cardpayment_merchantId", ""));
        config.setPassword(preferences.getString("cardpayment_password", ""));

        terminal = config;
    }

    @Override
    public Terminal getTerminal()  {

        // Loads from preferences on first use if no terminal is held yet.
        if (terminal == null)
            applyTerminalFromPreferences();

        return terminal;
    }

    @Override
    public void setPaymentStatusListener(PaymentStatusListener listener) {
        paymentStatusListener = listener;
    }

    @Override
    public void setRefundStatusListener(RefundStatusListener listener) {
        refundStatusListener = listener;
    }

    @Override
    public void setSpinnerController(SpinnerController spinnerController) {
        // A null argument is ignored, so this method cannot clear a controller once it is set.
        if (spinnerController == null)
            return;

        this.spinnerController = spinnerController;
    }

    @Override
    public void cancelPaymentIfRunning() {

    }

    @Override
    public void makePayment(double amountToPay, String currency, int tip) throws Exception {
        showSpinner();

        // Rounds half up to whole units: 1234.5 becomes 1235 and 1234.4 becomes 1234. The request
        // then sends 100 times that, 123500 for the first case.
        int amount_to_pay = (int)(0.5+amountToPay);

        // The network calls block, so the whole flow runs on a dedicated thread and reports back
        // only through the listener.
        new Thread(() -> {

            try {

                if (terminal.getTid().isEmpty()) {
                    throw new Exception("Nincs beállítva Terminál ID!");
                }

                // Generated here because the status URL polled below is built from the same id.
                String sessionID = UUID.randomUUID().toString();

                Map<String, String> headers = getHeaders(true);

                int tipAmount = tipHandling ? 1 : 0;

                JSONObject jsonRequest = new JSONObject();

                try {
                    jsonRequest.put("sessionId", sessionID);
                    jsonRequest.put("sourceCode", terminal.getSourceCode());
                    jsonRequest.put("terminalId", terminal.getTid());
                    jsonRequest.put("cashRegisterId", "LanvoZo");
                    jsonRequest.put("merchantReference", "LanvoZo");
                    jsonRequest.put("customerTrns", terminal.getCustomerTrns());
                    jsonRequest.put("currencyCode", "348");
                    jsonRequest.put("amount", amount_to_pay * 100);
                    jsonRequest.put("tipAmount", tipAmount);
                } catch (JSONException ignored) {
                }

                PaynanceResponse response = sendJsonRequest(
                        baseUrl + "/transactions/sale",
                        jsonRequest, headers, Request.Method.POST);

                // sendJsonRequest returns HTTP errors other than 401 instead of throwing, so any
                // status besides 200 is rejected here.
                if (response.statusCode != 200)
                    throw new Exception("Sikertelen fizetési kérés indítás!");

                getPaymentStatus(baseUrl + "/sessions/" + sessionID, headers, false);

            } catch (Exception e) {

                // An exception with no message counts as a communication failure; any other
                // message goes to onPaymentCanceled.
                String errorMessage = e.getMessage();

                if (paymentStatusListener != null) {
                    if (errorMessage == null || errorMessage.isEmpty())
                        paymentStatusListener.onPaymentCommunicationFailed();
                    else
                        paymentStatusListener.onPaymentCanceled(errorMessage);
                }
            } finally {
                // Runs on every outcome, including the silent return after the spinner was hidden.
                hideSpinner();
            }

        }, "PaynanceMakePayment").start();
    }

    @Override
    public void makePayment(double amountToPay, String currency, int tip, String method) throws Exception {
        // Here method carries the SZÉP provider code. The flow mirrors the card payment, but it
        // has no tip and keys the status poll on the merchant reference.
        showSpinner();

        int amount_to_pay = (int)(0.5+amountToPay);

        final String szepCompanyIsoCode = method;

        new Thread(() -> {

            try {

                if (terminal.getTid().isEmpty()) {
                    throw new Exception("Nincs beállítva Terminál ID!");
                }

                // Validated inside the thread so this error reaches the listener like any other
                // failure.
                if (szepCompanyIsoCode == null || szepCompanyIsoCode.isEmpty()) {
                    throw new Exception("Nincs kiválasztva SZÉP kártya kibocsátó!");
                }

                // The random merchant reference is also the key in the status URL polled below.
                String merchantReference = UUID.randomUUID().toString();

                Map<String, String> headers = getHeaders(true);

                JSONObject jsonRequest = new JSONObject();

                try {
                    jsonRequest.put("terminalId", terminal.getTid());
                    jsonRequest.put("cashRegisterId", "LanvoZo");
                    jsonRequest.put("merchantReference", merchantReference);
                    jsonRequest.put("amount", amount_to_pay * 100);
                    jsonRequest.put("provider", szepCompanyIsoCode);
                    jsonRequest.put("currencyCode", "348");
                    jsonRequest.put("language", "HU");
                } catch (JSONException ignored) {
                }

                PaynanceResponse response = sendJsonRequest(
                        baseUrl + "/transactions/szep",
                        jsonRequest, headers, Request.Method.POST);

                if (response.statusCode != 200)
                    throw new Exception("Sikertelen SZÉP kártyás fizetési kérés indítás!");

                getPaymentStatus(baseUrl + "/transactions/szep/" + merchantReference, headers, true);

            } catch (Exception e) {

                String errorMessage = e.getMessage();

                if (paymentStatusListener != null) {
                    if (errorMessage == null || errorMessage.isEmpty())
                        paymentStatusListener.onPaymentCommunicationFailed();
                    else
                        paymentStatusListener.onPaymentCanceled(errorMessage);
                }
            } finally {
                hideSpinner();
            }

        }, "PaynanceMakeSzepPayment").start();
    }

    @Override
    public String refundPayment(double amount, String userCode) {
        // Refund, storno and closeDay are not supported; each returns a fixed message without
        // contacting the API.
        return "Nem elérhető funkció!";
    }

    @Override
    public String storno() throws Exception {
        return "Nem elérhető funkció!";
    }

    @Override
    public SharedPreferences getPreferences() {
        // Recreated from the stored application context if the field was ever null.
        if (preferences == null && context != null)
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences;
    }

    @Override
    public void afterSuccess() {

        // Delegates to the application's bank card service when one is present.
        if (MainApplication.MAIN_APPLICATION.getBankcardService() != null)
            MainApplication.MAIN_APPLICATION.getBankcardService().afterSuccess();

    }

    @Override
    public String closeDay() {
        return "Nem elérhető funkció!";
    }

    /**
     * Returns readable text: a local configuration issue if there is one, otherwise the outcome of
     * a token request. A non-empty token counts as success, and an exception message replaces the
     * default failure text.
     */
    @Override
    public String test() {
        String errorMessage = "Sikertelen teszt!";

        String configIssue = StajerPayConfigHelper.getLocalConfigIssue(preferences, false);
        if (configIssue != null)
            return configIssue;

        try {

            String accessToken = requestAccessToken();

            if (!accessToken.isEmpty())
                errorMessage = "Sikeres teszt!";

        } catch (Exception e) {

            String message = e.getMessage();
            if (message != null && !message.isEmpty())
                errorMessage = message;

        }

        return errorMessage;
    }

    @Override
    public void showSpinner() {
        // Posted to the main looper so worker threads can call it; the visibility check skips
        // redundant updates.
        mainHandler.post(() -> {
            if (spinnerController == null)
                return;
            if (spinnerController.getVisibility() == View.VISIBLE)
                return;

            spinnerController.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void hideSpinner() {
        // Setting the spinner to GONE also stops any running getPaymentStatus loop at its next
        // poll.
        mainHandler.post(() -> {
            if (spinnerController == null)
                return;
            if (spinnerController.getVisibility() == View.GONE)
                return;

            spinnerController.setVisibility(View.GONE);
        });
    }

    @Override
    public TerminalSetupStory getTerminalSetupStory() {
        // Re-installs the applier on the static wizard context each time, so the wizard that runs
        // this story uses this vendor's applier.
        SfStockWizardContext.setTerminalApplier(StajerPayConfigHelper::applyTerminalFromStock);
        return terminalSetupStory;
    }

    /**
     * Lets other code mark setup as done; hasWorkingSetup still combines this flag with the live
     * config check.
     */
    public void markSetupVerified() {
        setupVerified = true;
    }
}
