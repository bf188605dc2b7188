/*
 * Prints a bitmap on a USB ESC/POS printer found by name, asking for USB permission when needed
 * and retrying the print when the permission broadcast arrives. Each printBitmap call registers a
 * broadcast receiver and looks the device up through SFDeviceUtils. It then either opens a
 * UsbConnection or requests permission, keeping the bitmap in printLater so the receiver can call
 * printBitmap again with it. Once a connection exists, a worker thread connects, optionally beeps,
 * prints, feeds, cuts, disconnects and runs the follow-up action. The volatile printing flag keeps
 * jobs from overlapping.
 */
package com.lanvozo.sfsidebarapplication.printing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.dantsu.escposprinter.EscPosPrinterCommands;
import com.dantsu.escposprinter.connection.usb.UsbConnection;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.misc.SFDeviceUtils;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

public class SFPrinterDantsuUSB implements SFPrinter {
    Context context;
    UsbConnection connection;
    SFMessagePopup messagePopup;
    UsbManager manager;
    UsbDevice device;
    String printerName;
    String afterEvent;
    volatile boolean printing = false;
    private Boolean beeper = false;
    /**
     * Bitmap kept for the retry that the permission receiver starts; cleared when a job succeeds
     * or fails.
     */
    Bitmap printLater;
    /**
     * Set to true when requestPermission is called and cleared when a granted broadcast is
     * handled.
     */
    Boolean requestInProgress;

    /**
     * The permission PendingIntent and the receiver's filter share this action, so the permission
     * result comes back to usbReceiver.
     */
    private static final String ACTION_USB_PERMISSION =
            "com.android.example.USB_PERMISSION";
    PendingIntent permissionIntent;
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Retries only when permission was granted and a request is pending. requestInProgress
            // is cleared first so the retry is not stopped by the pending-request check in
            // printBitmap.
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    if (checkPermission(intent)) {
                        if (manager != null && requestInProgress) {
                            requestInProgress = false;
                            printBitmap(printLater);
                        }
                    }
                }
            }
        }
    };
    public SFPrinterDantsuUSB(Context c, String printerName, SFMessagePopup messagePopup, String afterEvent, Boolean beepNeeded) {
        super();
        this.context = c;
        this.messagePopup = messagePopup;
        this.printerName = printerName;
        this.manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        this.requestInProgress = false;
        this.afterEvent = afterEvent;
        beeper = beepNeeded;
    }

    private void connectPrinter() {
        // Reset on every pass so a connection from an earlier call is never reused; the device is
        // also looked up afresh each time.
        connection = null;

        // The receiver is registered before the lookup, so it is already listening when a
        // permission request goes out.
        permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_IMMUTABLE);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        context.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

        device = SFDeviceUtils.findUsbDeviceByName(manager, printerName);

        if (device == null) {
            messagePopup.showHelp("Hiba!", "Nem található a nyomtató ezen a néven: " + printerName, helpListener);
            return;
        }

        // With permission already held, the connection is made at once. Otherwise printBitmap
        // returns early and printing resumes from the receiver.
        if (manager.hasPermission(device)) {
            connection = new UsbConnection(manager, device);
        } else {
            requestInProgress = true;
            manager.requestPermission(device, permissionIntent);
        }
    }

    private void disconnectPrinter() {
        context.unregisterReceiver(usbReceiver);
    }

    @Override
    public synchronized void printBitmap(Bitmap bitmapToPrint) {
        // Checked before connecting, so a busy printer neither registers the receiver nor triggers
        // a device lookup.
        if (this.printing) {
            messagePopup.show("Hiba!",  "A nyomtató még nyomtat! Várj egy picit!");
            return;
        }

        this.printLater = bitmapToPrint;
        this.connectPrinter();

        // These early returns come before the try, so the finally below does not run and the
        // receiver stays registered while a permission request is pending.
        if (connection == null
                || bitmapToPrint == null
                || printLater == null
                || this.requestInProgress) {
            return;
        }
        printing = true;

        try {
            EscPosPrinterCommands printerCommands = new EscPosPrinterCommands(this.connection);

            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        printerCommands.connect();

                        if (beeper) {
                            byte[] beep = new byte[]{0x1B, 0x42, 3, 2};

                            connection.write(beep);
                        }
                        printerCommands.reset();
                        printerCommands.printImage(EscPosPrinterCommands.bitmapToBytes(bitmapToPrint));
                        printerCommands.feedPaper(50);
                        printerCommands.cutPaper();
                        printerCommands.disconnect();
                        // printLater and printing are cleared before afterSuccess, so the
                        // follow-up action can start another print.
                        printLater = null;
                        printing = false;
                        afterSuccess();
                    } catch (Exception e) {
                        printerCommands.disconnect();
                        ((Activity)context).runOnUiThread(new Runnable() {
                            public void run()
                            {
                                // On failure both fields are reset only when this posted runnable
                                // runs on the UI thread.
                                printing = false;
                                printLater = null;
                                messagePopup.showHelp("Hiba!", "Sikertelen nyomtatás!", helpListener);
                            }
                        });
                    }
                }
            });

            t.start();

        } catch (Exception e) {
            printing = false;
            messagePopup.showHelp("Hiba!", "Sikertelen nyomtatás!", helpListener);
        } finally {
            // Runs once the worker has started or setup has failed, and unregisters the receiver
            // on the calling thread without waiting for the worker to finish.
            disconnectPrinter();
        }
    }

    DialogInterface.OnClickListener helpListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            String m = "";
            m += "1. Kérlek ellenőrizd, hogy a nyomtató be van kapcsolva, és nem jelez hibát!\n";
            m += "2. Kérlek ellenőrizd, hogy a nyomtató be van dugva a terminálgépbe!\n";
            m += "3. Kérlek ellenőrizd, hogy a nyomtatóban van-e papír, és nincs elakadva!\n";
            m += "4. Kérlek ellenőrizd, hogy a beállításokban jól adtad meg a nyomtató nevét!\n";
            m += "5. Kérlek indítsd újra a LanvoZo alkalmazást!\n";
            m += "6. Kérlek indítsd újra a nyomtatót és a terminálgépet!\n";
            messagePopup.show("", m);
        }
    };
    private boolean checkPermission(Intent intent) {
        // Uses the granted extra when the broadcast carries one. Without it, the check falls back
        // to the manager's answer for the last device found, and returns false if no device was
        // found.
        if (intent.hasExtra(UsbManager.EXTRA_PERMISSION_GRANTED)) {
            return intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
        }

        if (device != null) {
            return this.manager.hasPermission(device);
        }

        return false;
    }

    private void afterSuccess() {
        // Only save, message-popup and qrcode are acted on; save and qrcode run on the worker
        // thread, while the success popup is posted to the UI thread.
        switch (this.afterEvent) {
            case "save":
                ((MainActivity)this.context).triggerSave();
                break;
            case "message-popup":
                ((Activity)this.context).runOnUiThread(new Runnable() {
                    public void run()
                    {
                        messagePopup.showPositiveIcon("Sikeres nyomtatás!", "");
                    }
                });
                break;
            case "qrcode":
                ((MainActivity)this.context).triggerQR();
                break;
        }
    }

};
