/*
 * Fire-and-forget printing contract: the caller hands over a bitmap and gets no result.
 */
package com.lanvozo.sfsidebarapplication.printing;

import android.graphics.Bitmap;

public interface SFPrinter {
    void printBitmap(Bitmap bitmap);
}
