/*
 * Prints a bitmap through the PrinterHelper service, which the constructor binds once. On every
 * printBitmap call the printer is initialised again and its status is read. Four known status
 * codes each show a specific error on the UI thread and stop the job. Any other status counts as
 * ready, so the bitmap is printed and the after-success action runs.
 */
package com.lanvozo.sfsidebarapplication.printing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.imin.printer.PrinterHelper;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

public class SFPrinterIminSwift2 implements SFPrinter {
    Context context;
    String afterEvent;
    SFMessagePopup messagePopup;

    public SFPrinterIminSwift2(Context c, SFMessagePopup messagePopup, String afterEvent) {
        this.context = c;
        this.afterEvent = afterEvent;
        this.messagePopup = messagePopup;

        // Connect to the printer service
        PrinterHelper.getInstance().initPrinterService(c);
    }

    @Override
    public void printBitmap(Bitmap bitmapToPrint) {
        PrinterHelper printer = PrinterHelper.getInstance();
        printer.initPrinter("", null);

        // As the messages state, -1 means no connection, 3 an open cover, 4 overheating and 7 no
        // paper; for example, status 0 or 2 falls through to printing.
        int status = printer.getPrinterStatus();
        if(status == -1) {
            displayError("Nem lehet a nyomtatóhoz csatlakozni!");
            return;
        }
        else if (status == 3){
            displayError("Nyomtató fedele nyitva!");
            return;
        }
        else if (status == 4){
            displayError("A nyomtató túlmelegedett!");
            return;
        }
        else if (status == 7){
            displayError("Nincs papír a nyomtatóban!");
            return;
        }

        // afterSuccess runs as soon as this returns; the result of the print itself is not
        // checked.
        printer.printBitmap(bitmapToPrint, null);

        afterSuccess();
    }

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

    /**
     * Posts a failure popup with the given reason to the UI thread, so it can be called from any
     * thread.
     */
    private void displayError(final String errorStr) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messagePopup.showNegativeIcon("Sikertelen nyomtatás!", errorStr);
            }
        });
    }
}
