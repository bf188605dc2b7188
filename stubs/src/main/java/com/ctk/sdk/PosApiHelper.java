/*
 * Stand-in for PosApiHelper of the Ciontek terminal SDK (a vendor jar that no registry serves). It
 * drives the terminal's built-in printer, a device: here a ready printer that takes every job and
 * keeps the images it prints.
 * Only the printing calls the app makes. Results: 0 done, -1 not initialised.
 */
package com.ctk.sdk;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class PosApiHelper {
    private static final PosApiHelper INSTANCE = new PosApiHelper();
    private boolean initialised;
    private final List<Bitmap> given = new ArrayList<>();
    private final BlockingQueue<Bitmap> printed = new LinkedBlockingQueue<>();

    public static PosApiHelper getInstance() {
        return INSTANCE;
    }

    public synchronized int PrintInit() {
        initialised = true;
        return 0;
    }

    public synchronized int PrintSetMode(int mode) {
        return initialised ? 0 : -1;
    }

    public synchronized int PrintSetGray(int level) {
        return initialised ? 0 : -1;
    }

    public synchronized int PrintBmp(Bitmap bitmap) {
        if (!initialised) {
            return -1;
        }
        given.add(bitmap);
        return 0;
    }

    /**
     * Prints the images given since the last start.
     */
    public synchronized int PrintStart() {
        if (!initialised) {
            return -1;
        }
        printed.addAll(given);
        given.clear();
        return 0;
    }

    /** The next image that the printer printed, or null after the timeout. */
    public Bitmap awaitPrinted(long timeoutMillis) throws InterruptedException {
        return printed.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }
}
