/*
 * Stand-in for IminPrintUtils of the iMin printer SDK (a vendor jar that no registry serves). It
 * drives the printer built into iMin terminals over SPI or USB, a device: here a ready printer
 * that takes every job and keeps each bitmap it prints. Only the members the app calls.
 */
package com.imin.printerlib;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class IminPrintUtils {
    public enum PrintConnectType {
        USB,
        SPI
    }

    private static IminPrintUtils instance;
    private PrintConnectType connectType;
    private final BlockingQueue<Bitmap> printed = new LinkedBlockingQueue<>();

    public static synchronized IminPrintUtils getInstance(Context context) {
        if (instance == null) {
            instance = new IminPrintUtils();
        }
        return instance;
    }

    public void initPrinter(PrintConnectType type) {
        connectType = type;
    }

    /**
     * alignment: 0 left, 1 center, 2 right.
     */
    public void printSingleBitmap(Bitmap bitmap, int alignment) {
        if (connectType == null) {
            throw new IllegalStateException("Printer not initialised");
        }
        printed.add(bitmap);
    }

    /** The next bitmap that the printer took, or null after the timeout. */
    public Bitmap awaitPrinted(long timeoutMillis) throws InterruptedException {
        return printed.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }
}
