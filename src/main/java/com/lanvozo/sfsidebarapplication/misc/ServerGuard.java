/*
 * Tracks whether the focused payment terminal is known to the stock server and turns the answer
 * into a ServerGuardStatus. triggerTerminalCheck sends the terminal ID to SFStockConnection for a
 * fixed set of vendor names. The answer lands in onTidCheckResult, which sets the volatile status,
 * stores the time of the last success in the default SharedPreferences and notifies the single
 * registered listener. Auth, network and unknown failures use that stored time to choose between
 * INACTIVE and EXPIRED.
 */
package com.lanvozo.sfsidebarapplication.misc;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.connections.sfserver.SFStockConnection;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.PollingScheduler;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendor;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayConfigHelper;

import java.util.Objects;

import org.json.JSONObject;

public class ServerGuard {

    public final String TAG = "ServerGuard";
    /**
     * Created lazily by getInstance; the context from the first call is the one kept, and later
     * calls ignore their argument.
     */
    public static ServerGuard instance;
    public enum ServerGuardStatus{NULL, EXPIRED, ACTIVE, INACTIVE}
    private ServerGuard(Context context) {
        appContext = context.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(appContext);
        stockConnection = new SFStockConnection(context);
    }
    public interface ServerGuardListener {
        void onServerStatusChanged(ServerGuardStatus newStatus);
    }
    private ServerGuardListener serverGuardListener;
    /**
     * 5 × 24 × 60 × 60 × 1000 = 432,000,000 ms.
     */
    private static final long FIVE_DAYS_MILLIS = 5 * 24 * 60 * 60 * 1000L;
    private static final String KEY_LAST_SUCCESS = "last_success_time";

    private final Context appContext;
    /**
     * NULL until the first result arrives or setServerStatus is called; volatile so a value
     * written from a callback is visible to readers on other threads.
     */
    private volatile ServerGuardStatus serverStatus = ServerGuardStatus.NULL;
    private TerminalVendor terminalVendor;
    private SFStockConnection.TerminalCreationCallback terminalCreationCallback;
    private SFStockConnection stockConnection;

    public static ServerGuard getInstance(Context context) {
        if (instance == null) {
            synchronized (ServerGuard.class) {
                if (instance == null) {
                    instance = new ServerGuard(context);
                }
            }
        }
        return instance;
    }

    public void setServerGuardListener(ServerGuardListener serverGuardListener) {
        this.serverGuardListener = serverGuardListener;
    }

    /**
     * Changes the status without notifying the listener.
     */
    public void setServerStatus(ServerGuardStatus serverStatus)
    {
        this.serverStatus = serverStatus;
    }

    public void setTerminalCreationCallback(SFStockConnection.TerminalCreationCallback terminalCreationCallback) {
        this.terminalCreationCallback = terminalCreationCallback;
    }

    public ServerGuardStatus getServerStatus() {
        return serverStatus;
    }

    /**
     * Vendors outside the list trigger no check: the status stays as it was and the listener is
     * not called. "stajerpay-terminal" takes its own path, which also syncs the stored
     * configuration. The result of getFocusedVendor is dereferenced directly, so a focused vendor
     * must exist.
     */
    public void triggerTerminalCheck(String tid) {
        if (stockConnection == null) {
            stockConnection = new SFStockConnection(appContext);
        }

        TerminalVendorManager terminalVendorManager = TerminalVendorManager.getInstance(appContext);
        String vendorName = terminalVendorManager.getFocusedVendor().getVendorName();

        boolean shouldCheck = Objects.equals(vendorName, "teya-poslink")
                || Objects.equals(vendorName, "simplepay-wifi")
                || Objects.equals(vendorName,"simplepay-cable")
                || Objects.equals(vendorName,"otp-cable")
                || Objects.equals(vendorName,"hellopay-cable")
                || Objects.equals(vendorName, "paynance-http")
                || Objects.equals(vendorName, "stajerpay-terminal")
                || Objects.equals(vendorName, "stajerpay-local")
                || Objects.equals(vendorName, "fiskalpro-websocket")
                || Objects.equals(vendorName, "novopayment-wifi");

        if (shouldCheck) {
            if (Objects.equals(vendorName, "stajerpay-terminal")) {
                validateStajerPayTerminal(tid);
            } else {
                stockConnection.checkTidOnStock(tid, this::onTidCheckResult);
            }
        }
    }

    private void validateStajerPayTerminal(String tid) {
        // A response whose status is not "success", or any exception while reading the "terminal"
        // object, is reported as UNKNOWN_ERROR and so goes through the five-day rule. Stored
        // StajerPay settings are rewritten from the stock data only when they differ, and the
        // result is then FOUND.
        stockConnection.fetchTerminalDetails(tid, new SFStockConnection.TerminalDetailsCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (!"success".equals(response.optString("status", ""))) {
                        onTidCheckResult(SFStockConnection.TidCheckResult.UNKNOWN_ERROR);
                        return;
                    }
                    JSONObject terminal = response.getJSONObject("terminal");
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
                    if (!StajerPayConfigHelper.storedConfigMatchesStock(preferences, terminal)) {
                        StajerPayConfigHelper.applyTerminalFromStock(terminal, preferences);
                    }
                    onTidCheckResult(SFStockConnection.TidCheckResult.FOUND);
                } catch (Exception e) {
                    onTidCheckResult(SFStockConnection.TidCheckResult.UNKNOWN_ERROR);
                }
            }

            @Override
            public void onError(SFStockConnection.TidCheckResult result) {
                onTidCheckResult(result);
            }
        });
    }

    /**
     * PollingScheduler.start is called for every result, before the status is decided. Example for
     * error results with FIVE_DAYS_MILLIS at 432,000,000: a success stored two days ago gives
     * INACTIVE, one stored six days ago gives EXPIRED, and no stored success (0) also gives
     * INACTIVE. If a listener is set, it is called with the new status on whatever thread
     * delivered the result.
     */
    public void onTidCheckResult(SFStockConnection.TidCheckResult result) {
        long now = System.currentTimeMillis();
        long lastSuccess = getLastSuccessTime();

        PollingScheduler.start(appContext);

        switch (result) {
            case FOUND:
                saveLastSuccessTime();
                serverStatus = ServerGuardStatus.ACTIVE;
                break;

            case NOT_FOUND:
                serverStatus = ServerGuardStatus.INACTIVE;
                terminalVendor = TerminalVendorManager.getInstance(appContext).getFocusedVendor();
                // Asks the server to create the missing terminal from the focused vendor's
                // terminal, passing the last callback set, which is null if
                // setTerminalCreationCallback was never called.
                stockConnection.createTerminal(terminalVendor.getTerminal(), terminalCreationCallback);
                break;

            case DISABLED:
                serverStatus = ServerGuardStatus.EXPIRED;
                break;

            case UNAUTHORIZED:
            case NETWORK_ERROR:
            case UNKNOWN_ERROR:
                if (lastSuccess == 0) {
                    serverStatus = ServerGuardStatus.INACTIVE;
                } else if (now - lastSuccess >= FIVE_DAYS_MILLIS) {
                    serverStatus = ServerGuardStatus.EXPIRED;
                } else {
                    serverStatus = ServerGuardStatus.INACTIVE;
                }
                break;
        }

        if (serverGuardListener != null) {
            serverGuardListener.onServerStatusChanged(serverStatus);
        }
    }

    private void saveLastSuccessTime() {
        long now = System.currentTimeMillis();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        // apply writes to disk in the background, but getLastSuccessTime reads the in-memory
        // value, so the new time is visible at once.
        prefs.edit().putLong(KEY_LAST_SUCCESS, now).apply();
    }

    private long getLastSuccessTime() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        return prefs.getLong(KEY_LAST_SUCCESS, 0L);
    }
}
