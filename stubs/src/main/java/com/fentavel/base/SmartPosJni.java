/*
 * Stand-in for the smart-POS terminal's native driver (the JNI library behind
 * com.fentavel.base.SmartPosJni), which is a device: it answers as a powered, ready terminal
 * whose printer and customer display take every job; the printer keeps the pages it prints and the
 * customer display the last bitmap it was given. Only the calls that Sys and Printer make.
 */
package com.fentavel.base;

import android.graphics.Bitmap;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SmartPosJni {
    public static final int SDK_OK = 0;
    private static final BlockingQueue<Bitmap> PRINTED = new LinkedBlockingQueue<>();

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
        PRINTED.add(page);
        return SDK_OK;
    }

    /** The next page that the terminal's printer printed, or null after the timeout. */
    public static Bitmap awaitPrinted(long timeoutMillis) throws InterruptedException {
        return PRINTED.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }
}
