/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.example.hoinprinterlib.utils;

import android.util.Log;

public class DebugLog {
    static final String TAG = "HoinPrinter";

    public static void LogD(String message) {
        Log.d(TAG, message);
    }
}
