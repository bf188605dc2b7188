/*
 * Process-wide singleton that hands cash register jobs to one background thread. Each addJob
 * builds an SFCashRegBasic on that thread, then posts sendToCashRegister back to the main thread.
 * All jobs go through one looper, so constructions run one after another in call order.
 */
package com.lanvozo.sfsidebarapplication.connections;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

public class CashRegQueue {

    private static final CashRegQueue instance = new CashRegQueue();
    /**
     * Started once in the private constructor, so the single looper exists before any job is
     * posted.
     */
    private final HandlerThread cashregThread = new HandlerThread("casregThread");
    private final Handler cashregThreadHandler;
    private final Handler mainHandler;

    private CashRegQueue() {
        cashregThread.start();
        cashregThreadHandler = new Handler(cashregThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static CashRegQueue getInstance() {
        return instance;
    }

    public void addJob(Context context, String value) {
        Context appCtx = context.getApplicationContext();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appCtx);
        SFMessagePopup popup = new SFMessagePopup();

        cashregThreadHandler.post(() -> {
            SFCashRegBasic cashreg = new SFCashRegBasic(context, prefs, null, popup);

            // The send runs on the main thread only after construction finishes. A job posted
            // earlier reaches the main queue first.
            mainHandler.post(() -> cashreg.sendToCashRegister(value));
        });
    }
}
