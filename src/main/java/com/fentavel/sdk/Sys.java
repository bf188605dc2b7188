package com.fentavel.sdk;

import android.graphics.Bitmap;

import com.fentavel.base.SmartPosJni;

/**
 * Power, start-up and the customer display. Each call returns the driver's code, 0 on success.
 */
public class Sys {
    private final SmartPosJni jni;

    Sys(SmartPosJni jni) {
        this.jni = jni;
    }

    public int sdkInit() {
        return jni.sdkInit();
    }

    public int sysPowerOn() {
        return jni.sysPowerOn();
    }

    /**
     * Shows the bitmap on the customer display; the flag goes to the driver unchanged.
     */
    public int showBitmapOnLcd(Bitmap bitmap, boolean flag) {
        return jni.sdkLcdShowBitmap(bitmap, flag);
    }
}
