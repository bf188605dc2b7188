/*
 * Sends stock-server REST calls on the shared Volley queue: a TID lookup and a terminal
 * registration. fetchTerminalDetails builds the URL, delivers a 200 body as it is and turns HTTP
 * failures into a TidCheckResult through mapError. checkTidOnStock reads that body and reduces it
 * to one result. createTerminal serializes a Terminal with Gson and only reports whether the POST
 * succeeded. Every result arrives later through a callback, never as a return value.
 */
package com.lanvozo.sfsidebarapplication.connections.sfserver;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.lanvozo.sfsidebarapplication.connections.SFVolley;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;
import com.lanvozo.sfsidebarapplication.misc.DeviceInfo;

import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * Client of the stock server, which keeps the payment terminals registered to this business. A
 * terminal's TID is looked up (GET /api/stock/terminals/{tid}) and registered
 * (POST /api/stock/terminals) at DeviceInfo.getBaseUrl. The server's answer is the terminal
 * licence: 403 means the terminal is refused (DISABLED), as does a found terminal with
 * "disabled": true.
 */
public class SFStockConnection {

    /**
     * FOUND, DISABLED and UNKNOWN_ERROR can come from reading a 200 body in checkTidOnStock; the
     * other values come only from mapError. DISABLED arises both from a 403 and from "disabled":
     * true.
     */
    public enum TidCheckResult {FOUND, NOT_FOUND, DISABLED, UNAUTHORIZED, NETWORK_ERROR, UNKNOWN_ERROR}

    public interface TerminalDetailsCallback {
        void onSuccess(JSONObject response);

        void onError(TidCheckResult result);
    }

    public interface TerminalCreationCallback {
        void onSuccess();

        void onFailure();
    }

    private static final String TERMINALS_PATH = "/api/stock/terminals";

    private final Context context;
    private final RequestQueue queue;

    public SFStockConnection(Context context) {
        // Keeps the application context, so this object is not tied to the lifetime of the
        // activity that created it.
        this.context = context.getApplicationContext();
        this.queue = SFVolley.getQueue(this.context);
    }

    private String terminalsUrl() {
        // The base URL is read again on every request, so a changed setting takes effect on the
        // next call. A single trailing slash is cut, so a base of "x/" gives
        // "x/api/stock/terminals" and not "x//api/stock/terminals".
        String base = DeviceInfo.getBaseUrl(PreferenceManager.getDefaultSharedPreferences(context));
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + TERMINALS_PATH;
    }

    /** The callback gets FOUND, NOT_FOUND, DISABLED or the error that stopped the lookup. */
    public void checkTidOnStock(String tid, Consumer<TidCheckResult> callback) {
        fetchTerminalDetails(tid, new TerminalDetailsCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject terminal = response.optJSONObject("terminal");
                // A 200 answer whose status is not "success", or that has no "terminal" object,
                // counts as UNKNOWN_ERROR. A missing "disabled" flag reads as false.
                if (!"success".equals(response.optString("status")) || terminal == null) {
                    callback.accept(TidCheckResult.UNKNOWN_ERROR);
                } else if (terminal.optBoolean("disabled", false)) {
                    callback.accept(TidCheckResult.DISABLED);
                } else {
                    callback.accept(TidCheckResult.FOUND);
                }
            }

            @Override
            public void onError(TidCheckResult result) {
                callback.accept(result);
            }
        });
    }

    /** onSuccess gets the whole answer: {"status": "success", "terminal": {...}}. */
    public void fetchTerminalDetails(String tid, TerminalDetailsCallback callback) {
        // The TID is trimmed and percent-encoded as one path segment. A null TID becomes empty, so
        // the URL then ends in "terminals/".
        String url = terminalsUrl() + "/" + android.net.Uri.encode(tid == null ? "" : tid.trim());
        queue.add(new JsonObjectRequest(Request.Method.GET, url, null,
                callback::onSuccess,
                error -> callback.onError(mapError(error))));
    }

    /** Registers the terminal with its known fields. A null callback is allowed. */
    public void createTerminal(Terminal terminal, TerminalCreationCallback callback) {
        JSONObject body;
        try {
            // Gson output is parsed into a JSONObject because JsonObjectRequest takes its body in
            // that form. Gson leaves out null fields by default. A conversion failure calls
            // onFailure and sends no request.
            body = new JSONObject(new Gson().toJson(terminal));
        } catch (Exception e) {
            if (callback != null) callback.onFailure();
            return;
        }
        queue.add(new JsonObjectRequest(Request.Method.POST, terminalsUrl(), body,
                response -> {
                    // The response body is ignored; any successful answer counts as success.
                    if (callback != null) callback.onSuccess();
                },
                error -> {
                    if (callback != null) callback.onFailure();
                }));
    }

    /**
     * With no HTTP response at all, the result is NETWORK_ERROR. 404, 403 and 401 map to their own
     * values. Any other status, for example 500, gives UNKNOWN_ERROR.
     */
    static TidCheckResult mapError(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response == null) {
            return TidCheckResult.NETWORK_ERROR;
        }
        switch (response.statusCode) {
            case 404:
                return TidCheckResult.NOT_FOUND;
            case 403:
                return TidCheckResult.DISABLED;
            case 401:
                return TidCheckResult.UNAUTHORIZED;
            default:
                return TidCheckResult.UNKNOWN_ERROR;
        }
    }
}
