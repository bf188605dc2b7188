/*
 * Prints a bitmap on a network ESC/POS printer reached at the given IP address on port 9100. The
 * constructor builds the printer once, reading the width setting, and attaches a listener. Its
 * onError shows a "device not found" dialog while a job is running, and its onPrinted clears the
 * flag. printBitmap turns the bitmap into a paper and runs connect, print and disconnect on a new
 * thread, with the printing flag rejecting overlapping jobs. After success, afterSuccess runs the
 * follow-up chosen by afterEvent.
 */
package com.lanvozo.sfsidebarapplication.printing;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import androidx.preference.PreferenceManager;

import com.fenlenor.escpos.PrinterManager;
import com.fenlenor.escpos.command.FactoryCommander;
import com.fenlenor.escpos.constant.PrinterStatus;
import com.fenlenor.escpos.printer.EscPosPrinter;
import com.fenlenor.escpos.printer.Paper;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

public class SFPrinterJumperWIFI implements SFPrinter{
    private Boolean beeper = false;

    EscPosPrinter jumperPrinter;
    Context context;
    SFMessagePopup messagePopup;
    String afterEvent;
    /**
     * Written by the calling thread, the worker thread, the UI thread and the listener callbacks;
     * it is the only guard against two jobs at once.
     */
    boolean printing;

    public SFPrinterJumperWIFI(
            Context c,
            String printerIPAddress,
            SFMessagePopup messagePopup,
            String afterEvent,
            Boolean beepNeeded) {

        context = c;
        this.messagePopup = messagePopup;
        this.afterEvent = afterEvent;
        this.beeper = beepNeeded;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        PrinterManager.init(context);
        int printerSize;
        // Same width rule as the USB variant: "58" (also the default when unset) gives 384, and
        // any other stored value gives 576.
        if(prefs.getString("printer_size", "58").equals("58")){
            printerSize = 384;
        }else{
            printerSize = 576;
        }

        // The single printer instance is reused for every job; each job connects and disconnects
        // it again.
        jumperPrinter = PrinterManager
                .tcpPrinter(printerIPAddress, 9100)
                .id(1)
                .name("name")
                .printWidth(printerSize)
                .feedBeforeCut((byte)3)
                .timeout(6000)
                .soTimeout(4000)
                .commander(new FactoryCommander())
                .listener(new EscPosPrinter.Listener() {
                    @Override
                    public void onStatusChanged(PrinterStatus printerStatus) {
                    }

                    @Override
                    public void onError(Exception e) {
                        // Shows a dialog only during a job, so errors between jobs stay silent.
                        // Clearing the flag afterwards means a later error in the same job shows
                        // no second dialog.
                        if(printing) {
                            messagePopup.showHelp("Hiba!", "Sikertelen nyomtatás! Az eszköz nem található!",helpListener);
                            printing = false;
                        }
                    }

                    @Override
                    public void onPrinted(Paper paper, PrinterStatus printerStatus) {
                        printing = false;
                    }
                })
                .build();
    }
    /**
     * Same checklist pattern as the USB variant, but it checks the IP address setting and the
     * Wi-Fi network instead of the cable and the printer name.
     */
    DialogInterface.OnClickListener helpListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            String m = "";
            m += "1. Kérlek ellenőrizd, hogy a nyomtató be van kapcsolva, és nem jelez hibát!\n";
            m += "2. Kérlek ellenőrizd, hogy a nyomtatóban van-e papír, és nincs elakadva!\n";
            m += "3. Kérlek ellenőrizd, hogy a beállításokban jól adtad meg a nyomtató IP címét!\n";
            m += "4. Kérlek ellenőrizd, hogy a jó WIFI-re vagy csatlakozva!\n";
            m += "5. Kérlek indítsd újra a LanvoZo alkalmazást!\n";
            m += "6. Kérlek indítsd újra a nyomtatót és a terminálgépet!\n";
            messagePopup.show("", m);
        }
    };

    @Override
    public void printBitmap(Bitmap bitmap){
        // Guards the case where the printer instance was not built, before the flag is touched.
        if(jumperPrinter == null){
            messagePopup.showHelp("Hiba!", "Nem található a nyomtató!", helpListener);
            return;
        }
        if(printing){
            messagePopup.show("Hiba!", "A nyomtató még nyomtat! Várj egy picit!");
            return;
        }
        // Set on the calling thread before the worker starts, so a quick second call is rejected
        // even before the worker's first line runs.
        printing = true;
        try {
            Paper paper = new Paper();
            paper.addImage(bitmap);
            paper.addLine();
            paper.addCutPaper();
            // Worker sequence: connect, optional beeper bytes, print, disconnect, then clear
            // printing and run afterSuccess. On failure it attempts a disconnect and posts the
            // flag reset and error dialog to the UI thread, which requires context to be an
            // Activity.
            final Thread t = new Thread(new Runnable() {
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
                    } catch (Exception e) {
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
        }
    }

    /**
     * Runs on the worker thread. "message-popup" posts a success popup to the UI thread, while
     * "qrcode" and "save" call MainActivity directly, so context must be a MainActivity. Other
     * values do nothing.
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
}
