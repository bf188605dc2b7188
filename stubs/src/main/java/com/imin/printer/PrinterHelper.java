/*
 * Stand-in for PrinterHelper of the iMin printer SDK (a vendor jar that no registry serves). It
 * fronts the built-in printer service of iMin terminals, a device: here the service is a ready
 * printer that takes every job and keeps each bitmap it prints. Only the members the app calls.
 */
package com.imin.printer;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class PrinterHelper {
    /** Status: ready. */
    public static final int STATUS_READY = 0;
    /** Status: no printer service bound. */
    public static final int STATUS_NOT_CONNECTED = -1;

    public interface Callback {
        void onResult(int code);
    }

    private static final PrinterHelper INSTANCE = new PrinterHelper();
    private boolean serviceBound;
    private final BlockingQueue<Bitmap> printed = new LinkedBlockingQueue<>();

    public static PrinterHelper getInstance() {
        return INSTANCE;
    }

    public void initPrinterService(Context context) {
        serviceBound = true;
    }

    public void initPrinter(String packageName, Callback callback) {
        if (callback != null) {
            callback.onResult(getPrinterStatus());
        }
    }

    /**
     * -1 before initPrinterService, else 0 (ready); the app also knows 3 cover open, 4 overheated
     * and 7 out of paper.
     */
    public int getPrinterStatus() {
        return serviceBound ? STATUS_READY : STATUS_NOT_CONNECTED;
    }

    public void printBitmap(Bitmap bitmap, Callback callback) {
        if (serviceBound) {
            printed.add(bitmap);
        }
        if (callback != null) {
            callback.onResult(getPrinterStatus());
        }
    }

    /** The next bitmap that the printer took, or null after the timeout. */
    public Bitmap awaitPrinted(long timeoutMillis) throws InterruptedException {
        return printed.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }
}
