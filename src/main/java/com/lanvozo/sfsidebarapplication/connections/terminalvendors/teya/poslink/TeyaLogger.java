package com.lanvozo.sfsidebarapplication.connections.terminalvendors.teya.poslink;

import android.util.Log;

import com.belrono.sdkutilities.Logger;

/**
 * Passes the Teya PosLink SDK's log lines on to the Android log.
 */
public class TeyaLogger implements Logger {
    private static final String TAG = "TeyaPosLinkSDK";

    @Override
    public void d(String message) {
        Log.d(TAG, message);
    }

    @Override
    public void i(String message) {
        Log.i(TAG, message);
    }

    @Override
    public void w(String message) {
        Log.w(TAG, message);
    }

    @Override
    public void e(String message) {
        Log.e(TAG, message);
    }
}
