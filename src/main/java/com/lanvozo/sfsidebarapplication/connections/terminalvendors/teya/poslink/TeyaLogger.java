/*
 * Routes the SDK's Logger calls to logcat under one tag. Only warnings and errors are also written
 * to the application's log files, with the level appended to the tag.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.teya.poslink;

import android.util.Log;

import com.belrono.sdkutilities.Logger;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;

/**
 * Passes the PosLink SDK's messages to logcat; warnings and errors also go to the app's log files.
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
        toFile("W", message);
    }

    @Override
    public void e(String message) {
        Log.e(TAG, message);
        toFile("E", message);
    }

    private void toFile(String level, String message) {
        // Before the application object is set, the file copy is skipped, but the logcat line
        // above has already been written.
        if (MainApplication.MAIN_APPLICATION != null)
            SFLogger.log(MainApplication.MAIN_APPLICATION, TAG + " " + level, message);
    }
}
