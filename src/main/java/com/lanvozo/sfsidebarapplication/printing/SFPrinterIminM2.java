/*
 * Prints a bitmap on a built-in printer through IminPrintUtils, which the constructor initialises
 * once with the SPI connection type. printBitmap sends the bitmap on the caller's thread and then
 * runs the action chosen by afterEvent.
 */
package com.lanvozo.sfsidebarapplication.printing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.imin.printerlib.IminPrintUtils;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

public class SFPrinterIminM2 implements SFPrinter {
    Context context;
    String afterEvent;
    SFMessagePopup messagePopup;

    public SFPrinterIminM2(Context c, SFMessagePopup messagePopup, String afterEvent) {
        this.context = c;
        this.afterEvent = afterEvent;
        this.messagePopup = messagePopup;

        // Initialize the printer
        IminPrintUtils.getInstance(context).initPrinter(IminPrintUtils.PrintConnectType.SPI);
    }

    @Override
    public void printBitmap(Bitmap bitmapToPrint) {
        // No printer status is read; afterSuccess runs as soon as printSingleBitmap returns
        // without throwing.
        IminPrintUtils.getInstance(context).printSingleBitmap(bitmapToPrint, 1);
        afterSuccess();
    }

    /**
     * Any afterEvent other than the three cases does nothing; a null value throws from the String
     * switch.
     */
    private void afterSuccess() {
        switch(afterEvent) {
            case "message-popup":
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messagePopup.showPositiveIcon("Sikeres nyomtatás!", "");
                    }
                });
                break;
            case "qrcode":
                ((MainActivity) context).triggerQR();
                break;
            case "save":
                ((MainActivity) context).triggerSave();
                break;
        }
    }
}
