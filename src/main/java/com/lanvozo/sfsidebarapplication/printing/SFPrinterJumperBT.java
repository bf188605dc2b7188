/*
 * Prints a bitmap on a paired Bluetooth ESC/POS printer. The constructor looks for a bonded device
 * whose name equals printerName and builds an EscPosPrinter for its address, with a print width
 * taken from the paper-size preference. If no device matches, jumperPrinter stays null and a help
 * popup is shown. printBitmap refuses the job when there is no printer, a job is running or
 * Bluetooth is off; otherwise it builds a Paper with the image, a line and a cut. A worker thread
 * then connects, optionally writes the beeper bytes, prints and disconnects.
 */
package com.lanvozo.sfsidebarapplication.printing;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import androidx.preference.PreferenceManager;

import com.fenlenor.escpos.PrinterManager;
import com.fenlenor.escpos.command.FactoryCommander;
import com.fenlenor.escpos.printer.EscPosPrinter;
import com.fenlenor.escpos.printer.GeneralPrinter;
import com.fenlenor.escpos.printer.Paper;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.util.Set;

public class SFPrinterJumperBT implements SFPrinter {
    Context context;
    SFMessagePopup messagePopup;
    /**
     * Null when no bonded device matched the name; printBitmap checks for this first.
     */
    EscPosPrinter jumperPrinter;
    String afterEvent;
    /**
     * Busy flag: set when a job is accepted and cleared when the worker succeeds or fails.
     */
    boolean printing;
    /**
     * When true, four raw bytes are written right after connecting, before the paper is printed.
     */
    private Boolean beeper = false;

    public SFPrinterJumperBT(Context c, String printerName, SFMessagePopup messagePopup, String afterEvent, Boolean beepNeeded) {
        this.context = c;
        this.messagePopup = messagePopup;
        this.afterEvent = afterEvent;
        this.beeper = beepNeeded;

        // Get preferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Find the paired printer by name and set it up
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Only already-paired devices are listed, so the printer must be paired beforehand.
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
        for(BluetoothDevice device : pairedDevices)
        {
            String deviceName = device.getName();
            // Devices with a null name are skipped. The match is exact and case-sensitive, and the
            // first match wins because the constructor returns right after it.
            if(deviceName != null && deviceName.equals(printerName))
            {
                PrinterManager.init(context);

                // Get printer size
                int printerSize;
                // Example: "58", which is also the default when the preference is unset, gives
                // 384; any other stored value gives 576.
                if(preferences.getString("printer_size", "58").equals("58")) printerSize = 384;
                else printerSize = 576;

                // Built once here and reused by every job; connect and disconnect happen
                // separately for each job in printBitmap.
                jumperPrinter = PrinterManager.bluetoothPrinter(device.getAddress())
                        .id(1)
                        .name("name")
                        .printWidth(printerSize)
                        .feedBeforeCut((byte)3)
                        .timeout(6000)
                        .soTimeout(4000)
                        .commander(new FactoryCommander()) //Selects the Commander Object
                        .build();

                return;
            }
        }

        // Reached only when the loop found no match, for example an unpaired printer or a
        // different name; the popup reads "Bluetooth device not found" followed by the name.
        messagePopup.showHelp("Hiba!", "Nem található Bluetooth eszköz: " + printerName, helpListener);
    }

    /**
     * Troubleshooting list for failure popups; instead of IP address and Wi-Fi, it asks about
     * distance from the terminal and the configured printer name.
     */
    DialogInterface.OnClickListener helpListener = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            String m = "";
            m += "1. Kérlek ellenőrizd, hogy a nyomtató be van kapcsolva, és nem jelez hibát!\n";
            m += "2. Kérlek ellenőrizd, hogy a nyomtató nincs nagyon messze a terminálgéptől!\n";
            m += "3. Kérlek ellenőrizd, hogy a nyomtatóban van-e papír, és nincs elakadva!\n";
            m += "4. Kérlek ellenőrizd, hogy a beállításokban jól adtad meg a nyomtató nevét!\n";
            m += "5. Kérlek indítsd újra a LanvoZo alkalmazást!\n";
            m += "6. Kérlek indítsd újra a nyomtatót és a terminálgépet!\n";
            messagePopup.show("Hibaelhárítás:", m);
        }
    };

    @Override
    public void printBitmap(Bitmap bitmapToPrint) {
        // Checks run in this order: missing printer, job in progress, Bluetooth off. Each shows a
        // popup and returns before the busy flag is set.
        if(jumperPrinter == null) {
            messagePopup.showHelp("Hiba!", "Nem található a nyomtató!", helpListener);
            return;
        }
        if(printing) {
            messagePopup.show("Hiba!", "A nyomtató még nyomtat! Várj egy picit!");
            return;
        }
        if(!isBluetoothEnabled()) {
            messagePopup.show("Hiba!", "Kérlek engedélyezd a Bluetooth-t!");
            return;
        }
        printing = true;

        try {
            // The Paper is built on the caller's thread, so an exception here goes to the outer
            // catch, which clears the busy flag.
            Paper paper = new Paper();
            paper.addImage(bitmapToPrint);
            paper.addLine();
            paper.addCutPaper();

            Thread t = new Thread(new Runnable() {
                public void run() {
                    try
                    {
                        printing = true;
                        jumperPrinter.connect();
                        // The bytes go out only after connect(), because the connection has to be
                        // open for writeData.
                        if (beeper) jumperPrinter.writeData(new byte[] { (byte)0x1B, (byte)0x42, 3, 2 });

                        jumperPrinter.print(paper);

                        // Disconnecting after each job leaves the connection closed, ready for the
                        // next job's connect().
                        jumperPrinter.disconnect();
                        printing = false;
                        afterSuccess();
                    }
                    catch (Exception e)
                    {
                        try {
                            // Disconnect is also attempted on failure, and its own exception is
                            // dropped so that the error popup still appears.
                            jumperPrinter.disconnect();
                        } catch (Exception ignored) {
                        }
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The busy flag is reset here. The next job reconnects by itself
                                // because every job calls connect().
                                printing = false;
                                messagePopup.showHelp("Hiba!", "Sikertelen nyomtatás!", helpListener);
                            }
                        });
                    }
                }
            });
            t.start();
        }
        catch(Exception e)
        {
            printing = false;
            messagePopup.showHelp("Hiba!", "Sikertelen nyomtatás!", helpListener);
        }
    }

    /**
     * Reports whether the default Bluetooth adapter is enabled.
     */
    public boolean isBluetoothEnabled() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            return false;
        }
        else return true;
    }

    /**
     * Runs on the worker thread; only the popup case is posted to the UI thread.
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
