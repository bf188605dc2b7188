/*
 * Base for printers whose drivers print synchronously. printBitmap runs the blocking print on a
 * new thread guarded by a busy flag and, after success, performs the action named by afterEvent.
 * Subclasses provide the blocking print and a raw request/response exchange.
 */
package com.lanvozo.sfsidebarapplication.printing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.util.function.Consumer;

public abstract class SFBlockingPrinter implements SFPrinter {

    private final Context context;
    private final SFMessagePopup messagePopup;
    private final String afterEvent;

    /**
     * Set on the caller's thread before the worker starts and cleared by the worker after either
     * success or failure.
     */
    private boolean printing;

    public SFBlockingPrinter(Context context, SFMessagePopup messagePopup, String afterEvent) {
        this.context = context;
        this.messagePopup = messagePopup;
        this.afterEvent = afterEvent;
        this.printing = false;
    }

    @Override
    public void printBitmap(Bitmap bitmap) {
        // A second call while busy shows a wait message, and that bitmap is dropped.
        if (this.printing) {
            this.messagePopup.show("Hiba!", "A nyomtató még nyomtat! Várj egy picit!");
            return;
        }
        this.printing = true;
        Thread t = new Thread(() -> {
            try {
                printBitmapBlocking(bitmap);
                afterSuccess();
            } catch (PrinterException e) {
                ((Activity)context).runOnUiThread(() -> this.messagePopup.show("Hiba!", e.getMessage()));
            }
            this.printing = false;
        });
        t.start();
    }

    /**
     * Runs on the worker thread. "message-popup" posts to the UI thread, "qrcode" and "save" call
     * MainActivity directly, and any other value does nothing.
     */
    public void afterSuccess() {
        switch (afterEvent) {
            case "message-popup":
                ((Activity)context).runOnUiThread(() -> this.messagePopup.showPositiveIcon("Sikeres nyomtatás!", ""));
                break;
            case "qrcode":
                ((MainActivity) context).triggerQR();
                break;
            case "save":
                ((MainActivity) context).triggerSave();
                break;
            default:
                break;
        }
    }

    public abstract void printBitmapBlocking(Bitmap bitmap) throws PrinterException;

    public abstract void connectAndGetResponseTo(byte[] request, Consumer<byte[]> responseConsumer) throws PrinterException;
}
