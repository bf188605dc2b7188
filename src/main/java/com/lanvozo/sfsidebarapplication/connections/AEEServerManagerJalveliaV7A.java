/*
 * Keeps the SFJalveliaAEEConnection singleton in step with the stored connection type.
 * startIfNeeded calls start only when the type equals the V7A constant, and otherwise stops it.
 * restart runs stop and then startIfNeeded. All three public methods lock the manager instance.
 */
package com.lanvozo.sfsidebarapplication.connections;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Starts or stops the Jalvelia V7A connection according to the stored cash register connection type.
 */
public class AEEServerManagerJalveliaV7A {

    private static final String CONN_TYPE_V7A = "aeeprinter_jalvelia_v7a";

    private final Context appContext;
    private final SharedPreferences preferences;

    public AEEServerManagerJalveliaV7A(Context context, SharedPreferences preferences) {
        this.appContext = context.getApplicationContext();
        this.preferences = preferences;
    }

    public synchronized void startIfNeeded() {
        if (!isV7aConnection()) {
            stop();
            return;
        }

        SFJalveliaAEEConnection.getInstance(appContext).start();
    }

    public synchronized void stop() {
        SFJalveliaAEEConnection.shutdownIfRunning();
    }

    public synchronized void restart() {
        stop();
        startIfNeeded();
    }

    private boolean isV7aConnection() {
        // A missing preference reads as bluetooth, which never matches the constant, so an unset
        // type leads to stop.
        String connType = preferences.getString("cashregister_connection_type", "bluetooth");
        return CONN_TYPE_V7A.equals(connType);
    }
}
