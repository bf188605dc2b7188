/*
 * Prints a bitmap on a USB ESC/POS printer found by its device name, and asks the user for USB
 * permission first when it is missing. printBitmap stores the bitmap in printLater and calls
 * connectPrinter, which registers usbReceiver, looks up the device, and then either builds
 * jumperPrinter or starts a permission request. In the second case the receiver later calls
 * printBitmap again with the stored bitmap once permission is granted. The print itself runs on a
 * new thread, and the printing flag rejects overlapping jobs until that thread finishes or reports
 * its failure on the UI thread.
 */
package com.lanvozo.sfsidebarapplication.printing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import androidx.preference.PreferenceManager;

import com.fenlenor.escpos.PrinterManager;
import com.fenlenor.escpos.command.FactoryCommander;
import com.fenlenor.escpos.printer.EscPosPrinter;
import com.fenlenor.escpos.printer.Paper;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.misc.SFDeviceUtils;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

public class SFPrinterJumperUSB implements SFPrinter{
    /**
     * Action of the broadcast sent through permissionIntent; the receiver's IntentFilter and its
     * equals check use the same constant, so all three stay in step.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    private Boolean beeper = false;

    EscPosPrinter jumperPrinter;
    Context context;
    SharedPreferences preferences;
    UsbManager manager;
    String printerName;
    SFMessagePopup messagePopup;
    /**
     * True while a permission request is pending; printBitmap starts no job in that state, and
     * usbReceiver clears it before retrying the print.
     */
    Boolean requestInProgress;
    PendingIntent permissionIntent;
    UsbDevice device;
    String afterEvent;
    /**
     * Bitmap from the last printBitmap call, kept so usbReceiver can print it once permission
     * arrives.
     */
    Bitmap printLater;
    /**
     * Set from the start of a job until the worker thread ends or its failure handler runs on the
     * UI thread; a printBitmap call during that time only shows the "still printing" message.
     */
    boolean printing;

    public SFPrinterJumperUSB(
            Context c,
            String printerName,
            SFMessagePopup messagePopup,
            String afterEvent,
            Boolean beepNeeded) {

        context = c;
        this.messagePopup = messagePopup;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        manager = (UsbManager) c.getSystemService(Context.USB_SERVICE);

        this.printerName = printerName;
        this.requestInProgress = false;
        this.afterEvent = afterEvent;
        this.beeper = beepNeeded;
    }

    private void connectPrinter(){
        // Cleared first so that, when the device is missing or permission is still pending,
        // printBitmap sees null and does not start a job.
        jumperPrinter = null;
        permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_IMMUTABLE);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        // Registered on every connect; the only unregister is in printBitmap's finally block,
        // which runs only when a job is started, so while permission is pending the receiver stays
        // registered to catch the answer.
        context.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        device = SFDeviceUtils.findUsbDeviceByName(manager, this.printerName);
        if(device == null){
            // The error dialog gets helpListener, so confirming it opens the troubleshooting list.
            messagePopup.showHelp("Hiba!", "Nem található a nyomtató ezen a néven: "+this.printerName, helpListener);
        }else{
            if(manager.hasPermission(device)) {
                PrinterManager.init(context);
                int printerSize;
                // The stored setting picks the print width: "58" (also the default when unset)
                // gives 384, and any other stored value gives 576.
                if(preferences.getString("printer_size", "58").equals("58")){
                    printerSize = 384;
                }else{
                    printerSize = 576;
                }

                jumperPrinter = PrinterManager.usbPrinter(device)
                        .id(1)
                        .name("name")
                        .printWidth(printerSize)
                        .feedBeforeCut((byte) 3)
                        .timeout(6000)
                        .soTimeout(4000)
                        .commander(new FactoryCommander())
                        .build();
            }else{
                // The request is asynchronous; its result comes back as an ACTION_USB_PERMISSION
                // broadcast handled by usbReceiver.
                requestInProgress = true;
                manager.requestPermission(device, permissionIntent);
            }
        }
    }

    /**
     * When the user confirms an error dialog, shows a numbered checklist: power, cable, paper, the
     * printer name setting, restarting the app, and restarting the devices.
     */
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

    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Acts only when permission was granted and a request from this object is still
            // pending; it reruns printBitmap with printLater, and this time hasPermission is true
            // so the printer gets built.
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    if (checkPermission(intent)){
                        if(manager != null && requestInProgress) {
                            requestInProgress = false;
                            printBitmap(printLater);
                        }
                    }
                }
            }
        }
    };

    private void disconnectPrinter(){
        context.unregisterReceiver(usbReceiver);
    }

    @Override
    public void printBitmap(Bitmap bitmap){
        if(printing){
            messagePopup.show("Hiba!", "A nyomtató még nyomtat! Várj egy picit!");
            return;
        }
        printLater = bitmap;
        connectPrinter();
        // The job runs only when connectPrinter built a printer and a bitmap was given; otherwise
        // the method ends without touching printing.
        if(jumperPrinter!= null && bitmap != null && printLater != null) {
            if(!requestInProgress){
                printing = true;
                try {
                    Paper paper = new Paper();
                    paper.addImage(bitmap);
                    paper.addLine();
                    paper.addCutPaper();
                    // Off the calling thread the worker connects, sends the optional beeper bytes,
                    // prints and disconnects, then clears printing before afterSuccess. On failure
                    // it attempts a disconnect and posts the flag reset and an error dialog to the
                    // UI thread, which requires context to be an Activity.
                    final Thread t = new Thread(new Runnable(){
                        @Override
                        public void run() {
                            try {
                                printing = true;
                                jumperPrinter.connect();
                                if(beeper)
                                     jumperPrinter.writeData(new byte[]{0x1B, 0x42, 3, 2});
                                jumperPrinter.print(paper);
                                jumperPrinter.disconnect();
                                printing = false;
                                afterSuccess();
                            }catch (Exception e){
                                try {
                                    jumperPrinter.disconnect();
                                } catch (Exception ignored) {
                                }
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        printing = false;
                                        messagePopup.showHelp("Hiba!", "Sikertelen nyomtatás!", helpListener);
                                    }
                                });
                            }
                        }
                    });
                    t.start();
                }catch (Exception e){
                    printing = false;
                    messagePopup.showHelp("Hiba!", "Sikertelen nyomtatás!", helpListener);
                }finally {
                    // Runs right after the thread starts and does not wait for it, unregistering
                    // the receiver registered by connectPrinter.
                    disconnectPrinter();
                }
            }
        }
    }
    /**
     * Called on the worker thread after a successful print. "message-popup" posts a success popup
     * to the UI thread, while "qrcode" and "save" call MainActivity directly, so context must be a
     * MainActivity. Any other value does nothing.
     */
    private void afterSuccess(){
        switch (afterEvent) {
            case "message-popup":
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messagePopup.showPositiveIcon("Sikeres nyomtatás!","");
                    }
                });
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

    /**
     * Uses the granted extra when the broadcast carries one; otherwise it asks the manager about
     * the current device, and returns false when there is none.
     */
    private boolean checkPermission(Intent intent){
        if(intent.hasExtra(UsbManager.EXTRA_PERMISSION_GRANTED)) {
            return intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
        }else{
            if(device != null){
                return  manager.hasPermission(device);
            }
            return false;
        }
    }
}
