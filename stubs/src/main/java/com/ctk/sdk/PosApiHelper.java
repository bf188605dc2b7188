/*
 * Stand-in for PosApiHelper of the Ciontek terminal SDK (a vendor jar that no registry serves). It
 * drives the terminal's built-in printer, a device: here a ready printer that takes every job.
 * Only the printing calls the app makes. Results: 0 done, -1 not initialised.
 */
package com.ctk.sdk;

import android.graphics.Bitmap;

public class PosApiHelper {
    private static final PosApiHelper INSTANCE = new PosApiHelper();
    private boolean initialised;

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
        return initialised ? 0 : -1;
    }

    /**
     * Prints the images given since the last start.
     */
    public synchronized int PrintStart() {
        return initialised ? 0 : -1;
    }
}
