/*
 * Logs in with the OAuth device-code grant, keeps the tokens and the chosen store and terminal ids
 * in shared preferences, and creates and polls payment requests. The expected order is
 * requestToken for the user codes, checkLogin repeated until tokenResponse is set, getStore, and
 * then sendPaymentRequest and checkPayment, which read the stored access token and ids. All HTTP
 * goes through open and exchange. postForm serves the ID server with form bodies, and request
 * serves the API with JSON bodies and a bearer token. Failures are logged and shown on the main
 * thread through showError.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.teya.token;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Card payments through the Teya cloud ("teya-token"). The app logs in with the OAuth device-code
 * grant on the Teya ID server ("teya_id_url"), keeps the tokens in the preferences, and creates and
 * polls PosLink payment requests on the Teya API ("teya_api_url") for the first store and terminal
 * of the account.
 */
public class Teya {

    /**
     * Also names the worker threads, each getting a suffix such as "Device" or "Payment".
     */
    private static final String TAG = "Teya";
    private static final String CLIENT_ID = "YOUR_TEYA_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_TEYA_CLIENT_SECRET";
    /**
     * Used for both the connect and the read timeout, so a silent server can hold a worker thread
     * for at least this long per phase.
     */
    private static final int TIMEOUT_MS = 15_000;

    /**
     * Preference keys. The access token is read on every API call by request, and the token time
     * is stored as formatted text.
     */
    private static final String PREF_ACCESS_TOKEN = "TeyaAccessToken";
    private static final String PREF_ACCESS_TOKEN_TIME = "TeyaAccessTokenTime";
    private static final String PREF_REFRESH_TOKEN = "TeyaRefreshToken";
    private static final String PREF_STORE_ID = "TeyaStoreId";
    private static final String PREF_TERMINAL_ID = "TeyaTerminalId";

    private final Context context;
    private final SharedPreferences preferences;
    private final SpinnerController spinnerController;
    private final SFMessagePopup messagePopup;
    /**
     * Carries listener callbacks and error popups from worker threads onto the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The token answer of a finished login; null until checkLogin succeeds.
     */
    public JSONObject tokenResponse;

    public Teya(Context context, SharedPreferences preferences, SpinnerController spinnerController, SFMessagePopup messagePopup) {
        this.context = context;
        this.preferences = preferences;
        this.spinnerController = spinnerController;
        this.messagePopup = messagePopup;
    }

    private String idUrl() {
        return preferences.getString("teya_id_url", "https://id.belrono.com");
    }

    private String apiUrl() {
        return preferences.getString("teya_api_url", "https://api.belrono.com");
    }

    // ── Login ────────────────────────────────────────────────────────

    /**
     * Starts a device-code login; the listener gets the codes on the main thread.
     */
    public void requestToken(TeyaListener<TeyaAuthResponse> listener) {
        new Thread(() -> {
            try {
                // The client credentials travel in the form body, and passing null leaves out the
                // Authorization header.
                JSONObject answer = postForm(idUrl() + "/oauth/v2/device",
                        "client_id=" + encode(CLIENT_ID) + "&client_secret=" + encode(CLIENT_SECRET), null);
                TeyaAuthResponse response = TeyaAuthResponse.fromJson(answer);
                // On failure this line is never reached, so the listener is not called and only
                // showError runs.
                mainHandler.post(() -> listener.onResponse(response));
            } catch (Exception e) {
                showError("Sikertelen Teya bejelentkezés!", e);
            }
        }, TAG + "Device").start();
    }

    /**
     * Asks once whether the user has finished the login; on success stores the tokens and sets
     * tokenResponse. Blocks, so it runs on the caller's worker thread.
     */
    public void checkLogin(TeyaAuthResponse authResponse) {
        try {
            JSONObject answer = postForm(idUrl() + "/oauth/v2/oauth-token",
                    "grant_type=" + encode("urn:ietf:params:oauth:grant-type:device_code")
                            + "&device_code=" + encode(authResponse.device_code)
                            + "&client_id=" + encode(CLIENT_ID) + "&client_secret=" + encode(CLIENT_SECRET), null);
            // An answer without access_token throws JSONException here, which leaves tokenResponse
            // null.
            saveTokens(answer);
            // Set only after saveTokens has committed, so a non-null tokenResponse means the
            // access token is already in the preferences.
            tokenResponse = answer;
        } catch (IOException e) {
            // The login is still pending, or the server could not be reached: asked again later.
        } catch (JSONException e) {
            // A malformed answer is only logged, with no popup, unlike the other calls.
            SFLogger.log(context, TAG, "checkLogin: " + e.getMessage());
        }
    }

    /**
     * Renews the access token with the stored refresh token in the background.
     */
    public void refreshToken() {
        String refreshToken = preferences.getString(PREF_REFRESH_TOKEN, "");
        // Without a stored refresh token, nothing is started and no error is shown.
        if (refreshToken.isEmpty())
            return;
        new Thread(() -> {
            try {
                // NO_WRAP keeps the Base64 credentials on one line, as a line break would split
                // the header value.
                String basic = Base64.encodeToString((CLIENT_ID + ":" + CLIENT_SECRET).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                JSONObject answer = postForm(idUrl() + "/oauth/v2/oauth-token",
                        "refresh_token=" + encode(refreshToken) + "&grant_type=refresh_token", "Basic " + basic);
                saveTokens(answer);
                // Written from the worker thread, replacing the answer from the previous login or
                // refresh.
                tokenResponse = answer;
            } catch (Exception e) {
                showError("Sikertelen Teya token frissítés!", e);
            }
        }, TAG + "Refresh").start();
    }

    private void saveTokens(JSONObject answer) throws JSONException {
        SharedPreferences.Editor editor = preferences.edit()
                .putString(PREF_ACCESS_TOKEN, answer.getString("access_token"))
                .putString(PREF_ACCESS_TOKEN_TIME, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        String refresh = answer.optString("refresh_token", "");
        // optString yields "null" for a JSON null, so an empty, absent or null refresh token keeps
        // the one already stored.
        if (!refresh.isEmpty() && !"null".equals(refresh))
            editor.putString(PREF_REFRESH_TOKEN, refresh);
        // commit writes synchronously, so later calls on any thread read the new token.
        editor.commit();
    }

    /**
     * Stores the account's first store and its first terminal, which payments go to. Blocks.
     */
    public void getStore() {
        try {
            JSONArray stores = request("GET", apiUrl() + "/poslink/v1/stores", null).getJSONArray("stores");
            // An account with no stores makes getJSONObject(0) throw, which ends in showError and
            // leaves the stored ids unchanged.
            String storeId = stores.getJSONObject(0).getString("store_id");
            JSONArray terminals = request("GET", apiUrl() + "/poslink/v1/stores/" + storeId + "/terminals", null)
                    .getJSONArray("terminals");
            preferences.edit()
                    .putString(PREF_STORE_ID, storeId)
                    .putString(PREF_TERMINAL_ID, terminals.length() > 0 ? terminals.getJSONObject(0).getString("terminal_id") : "")
                    .commit();
        } catch (Exception e) {
            showError("A Teya üzlet adatai nem kérhetők le!", e);
        }
    }

    // ── Payment ──────────────────────────────────────────────────────

    /**
     * Creates a payment request of amount forints; the listener gets its first state, or FAILED when
     * it could not be created.
     */
    public void sendPaymentRequest(int amount, TeyaListener<TeyaSaleResponse> listener) {
        new Thread(() -> {
            try {
                JSONObject body = new JSONObject()
                        .put("requested_amount", new JSONObject().put("currency", "HUF").put("amount", amount * 100))
                        .put("merchant_reference", UUID.randomUUID().toString())
                        .put("store_id", preferences.getString(PREF_STORE_ID, ""))
                        .put("terminal_id", preferences.getString(PREF_TERMINAL_ID, ""))
                        .put("transaction_type", "SALE");
                JSONObject answer = request("POST", apiUrl() + "/poslink/v2/payment-requests", body);
                // The listener runs on this worker thread, not the main thread; "NEW" is set
                // locally, not read from the answer.
                listener.onResponse(new TeyaSaleResponse(answer.getString("payment_request_id"), "NEW"));
            } catch (Exception e) {
                SFLogger.log(context, TAG, "sendPaymentRequest: " + e.getMessage());
                // A failed creation has no id, so checkPayment must not be called with this
                // result.
                listener.onResponse(new TeyaSaleResponse(null, "FAILED"));
            }
        }, TAG + "Payment").start();
    }

    /**
     * Reads the current state of the payment request. A failed read keeps the previous state, so
     * the caller polls again.
     */
    public void checkPayment(TeyaSaleResponse sale, TeyaListener<TeyaSaleResponse> listener) {
        new Thread(() -> {
            // Starts from the known status, so a failed read reports it unchanged.
            String status = sale.status;
            try {
                status = request("GET", apiUrl() + "/poslink/v1/payment-requests/" + sale.payment_request_id, null)
                        .getString("status");
            } catch (Exception e) {
                SFLogger.log(context, TAG, "checkPayment: " + e.getMessage());
            }
            // Always called exactly once, on the worker thread, whether or not the read succeeded.
            listener.onResponse(new TeyaSaleResponse(sale.payment_request_id, status));
        }, TAG + "Check").start();
    }

    // ── HTTP ─────────────────────────────────────────────────────────

    private JSONObject postForm(String url, String form, String authorization) throws IOException, JSONException {
        HttpURLConnection connection = open("POST", url);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (authorization != null)
            connection.setRequestProperty("Authorization", authorization);
        return exchange(connection, form);
    }

    private JSONObject request(String method, String url, JSONObject body) throws IOException, JSONException {
        HttpURLConnection connection = open(method, url);
        // With no stored token, the header is "Bearer " followed by nothing, and the server's
        // rejection surfaces as an IOException from exchange.
        connection.setRequestProperty("Authorization", "Bearer " + preferences.getString(PREF_ACCESS_TOKEN, ""));
        connection.setRequestProperty("Content-Type", "application/json");
        if (body != null)
            connection.setRequestProperty("Idempotency-Key", UUID.randomUUID().toString());
        // GET calls pass no body, so exchange opens no output stream for them.
        return exchange(connection, body == null ? null : body.toString());
    }

    private static HttpURLConnection open(String method, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }

    /**
     * Any answer other than 2xx is thrown as an IOException carrying the code and the body.
     */
    private static JSONObject exchange(HttpURLConnection connection, String body) throws IOException, JSONException {
        try {
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Sending the body and waiting for the status both happen by this point, so timeouts
            // surface here or at getOutputStream.
            int code = connection.getResponseCode();
            // Error answers come from the error stream, which can be null; the null check below
            // handles that.
            InputStream in = code < 300 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = stream.read(buffer)) > 0)
                        text.write(buffer, 0, read);
                }
            }
            // For example, a 401 with body {"error":"x"} becomes "HTTP 401 {"error":"x"}".
            // checkLogin treats such an exception as a login that is still pending.
            if (code >= 300)
                throw new IOException("HTTP " + code + " " + text.toString("UTF-8"));
            // A 2xx answer with an empty or non-JSON body throws JSONException.
            return new JSONObject(text.toString("UTF-8"));
        } finally {
            // Runs on every path, including thrown exceptions, so no connection is left open.
            connection.disconnect();
        }
    }

    /**
     * A null value is encoded as an empty string.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is required on every Java platform, so this branch does not occur in practice.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs on the calling thread, then hides the spinner and shows the popup on the main thread,
     * skipping whichever of the two is null.
     */
    private void showError(String title, Exception e) {
        SFLogger.log(context, TAG, title + " " + e.getMessage());
        mainHandler.post(() -> {
            if (spinnerController != null)
                spinnerController.setVisibility(View.GONE);
            if (messagePopup != null)
                messagePopup.showNegativeIcon(title, e.getMessage());
        });
    }
}
