package com.lanvozo.sfsidebarapplication.connections.terminalvendors;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanvozo.sfsidebarapplication.misc.ServerGuard;

/**
 * Re-checks the focused vendor's terminal on the stock server every hour, so the ServerGuard
 * status follows the server (and the five-day rule) while the app runs. ServerGuard calls start
 * after each check; only the first call schedules.
 */
public class PollingScheduler {

    private static final long INTERVAL_MILLIS = 60 * 60 * 1000L;
    private static Handler handler;

    public static synchronized void start(Context context) {
        if (handler != null) return;
        final Context appContext = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Terminal terminal = TerminalVendorManager.getInstance(appContext).getFocusedVendor().getTerminal();
                if (terminal != null && terminal.getTid() != null) {
                    ServerGuard.getInstance(appContext).triggerTerminalCheck(terminal.getTid());
                }
                handler.postDelayed(this, INTERVAL_MILLIS);
            }
        }, INTERVAL_MILLIS);
    }
}
