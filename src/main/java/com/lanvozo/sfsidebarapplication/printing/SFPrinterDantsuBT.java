/*
 * Prints a bitmap on a paired Bluetooth ESC/POS printer chosen by device name, using the Dantsu
 * escpos command layer. The constructor looks up the connection once. printBitmap then checks that
 * Bluetooth is on, that a printer was found and that no job is running. After those checks a
 * worker thread connects, optionally beeps, prints the image, feeds, cuts and disconnects. The
 * volatile printing flag keeps jobs from overlapping, and a successful job runs the configured
 * follow-up action.
 */
package com.lanvozo.sfsidebarapplication.printing;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.dantsu.escposprinter.EscPosPrinterCommands;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

public class SFPrinterDantsuBT implements SFPrinter {
    Context context;
    /**
     * Stays null if Bluetooth was off during construction or if no paired device had a matching
     * name; printBitmap then refuses to print.
     */
    BluetoothConnection connection;
    SFMessagePopup messagePopup;
    volatile boolean printing = false;
    /**
     * When true, a raw byte sequence is written to the connection after connecting and before the
     * printer is reset.
     */
    private Boolean beeper = false;

    String afterEvent;
    public SFPrinterDantsuBT(Context c, String printerName, SFMessagePopup messagePopup, String afterEvent, Boolean beepNeeded) {
        super();

        this.context = c;
        this.messagePopup = messagePopup;
        this.afterEvent = afterEvent;
        this.beeper = beepNeeded;

        // Returning here leaves connection null for the life of this object, so turning Bluetooth
        // on afterwards is not enough without a new instance.
        if (!isBluetoothEnabled()) {
            messagePopup.show("Hiba!",  "Kérlek engedélyezd a Bluetooth-t, és indítsd újra a programot!");
            return;
        }

        BluetoothPrintersConnections connections = new BluetoothPrintersConnections();
        BluetoothConnection[] btconnections = connections.getList();

        // The name must match exactly, case included. Devices reporting a null name are skipped,
        // and the first match wins.
        for (BluetoothConnection device : btconnections) {
            final String deviceName = device.getDevice().getName();

            if (deviceName != null && deviceName.equals(printerName)) {
                connection = device;
                break;
            }
        }

        // if still null, not available
        if (connection == null) {
            // helpListener is already set here because field initializers run before the
            // constructor body.
            messagePopup.showHelp("Hiba!", "Nem található Bluetooth eszköz: " + printerName, helpListener);
        }
    }

    @Override
    public synchronized void printBitmap(Bitmap bitmapToPrint) {
        if (!isBluetoothEnabled()) {
            messagePopup.show("Hiba!",  "Kérlek engedélyezd a Bluetooth-t!");
            return;
        }

        if (connection == null) {
            messagePopup.showHelp("Hiba!", "Nem található a nyomtató!", helpListener);
            return;
        }

        // The earlier checks come first, so a disabled adapter or a missing printer is reported
        // even while a job is running.
        if (this.printing) {
            messagePopup.show("Hiba!",  "A nyomtató még nyomtat! Várj egy picit!");
            return;
        }
        printing = true;

        try {
            // Built on the calling thread, so a failure here is caught by the outer catch and the
            // flag is reset at once.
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
                        // Cleared before afterSuccess, so a print started by the follow-up action
                        // is accepted.
                        printing = false;
                        afterSuccess();

                    } catch (Exception e) {
                        printerCommands.disconnect();
                        ((Activity)context).runOnUiThread(new Runnable() {
                            public void run()
                            {
                                // On failure the flag is cleared only when this posted runnable
                                // runs on the UI thread, so calls that arrive before then are
                                // still refused as busy.
                                printing = false;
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
        }
    }

    DialogInterface.OnClickListener helpListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            String m = "";
            m += "1. Kérlek ellenőrizd, hogy a nyomtató be van kapcsolva, és nem jelez hibát!\n";
            m += "2. Kérlek ellenőrizd, hogy a nyomtató nincs nagyon messze a terminálgéptől!\n";
            m += "3. Kérlek ellenőrizd, hogy a nyomtatóban van-e papír, és nincs elakadva!\n";
            m += "4. Kérlek ellenőrizd, hogy a beállításokban jól adtad meg a nyomtató nevét!\n";
            m += "5. Kérlek indítsd újra a LanvoZo alkalmazást!\n";
            m += "6. Kérlek indítsd újra a nyomtatót és a terminálgépet!\n";
            messagePopup.show("", m);
        }
    };
    /**
     * Reads the default adapter's state on every call, so the constructor and printBitmap each see
     * the current setting.
     */
    public boolean isBluetoothEnabled() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return mBluetoothAdapter.isEnabled();
    }

    private void afterSuccess() {
        // Only save, message-popup and qrcode are handled; any other value skips the follow-up.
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
