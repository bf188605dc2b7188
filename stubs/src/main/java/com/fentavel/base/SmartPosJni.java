/*
 * Stand-in for the smart-POS terminal's native driver (the JNI library behind
 * com.fentavel.base.SmartPosJni), which is a device: it answers as a powered, ready terminal
 * whose printer and customer display take every job; it keeps the last bitmap that the customer
 * display was given. Only the calls that Sys and Printer make.
 */
package com.fentavel.base;

import android.graphics.Bitmap;

public class SmartPosJni {
    public static final int SDK_OK = 0;

    public int sdkInit() {
        return SDK_OK;
    }

    public int sysPowerOn() {
        return SDK_OK;
    }

    public static volatile Bitmap lastLcdBitmap;

    public int sdkLcdShowBitmap(Bitmap bitmap, boolean flag) {
        lastLcdBitmap = bitmap;
        return SDK_OK;
    }

    public int sdkPrintGetStatus() {
        return SDK_OK;
    }

    public int sdkPrintBitmap(Bitmap page, int gray) {
        return SDK_OK;
    }
}
