/*
 * Prints a bitmap on a network ESC/POS printer over TCP and reports the outcome through the shared
 * message popup. printBitmap rejects a call while the printing flag is set, then starts a worker
 * thread that connects, optionally beeps, resets, prints the image, feeds, cuts and disconnects
 * before calling afterSuccess. afterSuccess picks the follow-up action from the afterEvent string
 * given to the constructor. A failure in the worker disconnects, clears the flag on the UI thread
 * and shows an error popup with a troubleshooting button.
 */
package com.lanvozo.sfsidebarapplication.printing;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.dantsu.escposprinter.EscPosPrinterCommands;
import com.dantsu.escposprinter.connection.tcp.TcpConnection;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

public class SFPrinterDantsuWIFI implements SFPrinter {

    TcpConnection connection;
    Context context;
    SFMessagePopup messagePopup;
    /**
     * Volatile because the worker thread writes it and printBitmap reads it on the calling thread.
     */
    volatile boolean printing = false;
    String afterEvent;
    private Boolean beeper = false;




    public SFPrinterDantsuWIFI(Context context, String printerName, SFMessagePopup messagePopup, String afterEvent, Boolean beepNeeded){
        this.context = context;
        this.messagePopup = messagePopup;
        // printerName is used as the host, and 9100 and 500 go to the library as port and timeout;
        // the connection object is created once and reused by every job.
        this.connection = new TcpConnection(printerName, 9100, 500);
        this.afterEvent = afterEvent;
        beeper = beepNeeded;

    }


    /**
     * Attached to every error popup here; pressing it lists six checks: power, paper, the printer
     * IP in settings, the Wi-Fi network, restarting the app, restarting the devices.
     */
    DialogInterface.OnClickListener helpListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            String m = "";
            m = m + "1. Kérlek ellenőrizd, hogy a nyomtató be van kapcsolva, és nem jelez hibát!\n";
            m = m + "2. Kérlek ellenőrizd, hogy a nyomtatóban van-e papír, és nincs elakadva!\n";
            m = m + "3. Kérlek ellenőrizd, hogy a beállításokban jól adtad meg a nyomtató IP címét!\n";
            m = m + "4. Kérlek ellenőrizd, hogy a jó WIFI-re vagy csatlakozva!\n";
            m = m + "5. Kérlek indítsd újra a PultMester alkalmazást!\n";
            m = m + "6. Kérlek indítsd újra a nyomtatót és a terminálgépet!\n";
            messagePopup.show("Hibaelhárítás:", m);
        }
    };


    /**
     * Synchronized so that two callers cannot both see printing as false and both start a job; the
     * lock covers only the check and the thread start, not the print itself.
     */
    public synchronized void printBitmap(Bitmap bitmapToPrint){
        if(connection == null){
            messagePopup.showHelp("Hiba!", "Nem található a nyomtató!", helpListener);
            return;
        }

        if(printing){
            messagePopup.show("Hiba!", "A nyomtató még nyomtat! Várj egy picit!");
            return;
        }
        // Set before the worker starts, so any call made while the job runs gets the "still
        // printing" message instead.
        printing = true;

        try{
            EscPosPrinterCommands printerCommands = new EscPosPrinterCommands(connection);
            Thread t = new Thread(new Runnable() {
                public void run() {
                    try{
                        printerCommands.connect();
                        // Sent only when beepNeeded was true at construction, written straight to
                        // the connection after connect and before the reset.
                        if(beeper){
                            connection.write(new byte[] {0x1B, 0x42, 3, 2}); //beeper
                        }
                        printerCommands.reset();
                        printerCommands.printImage(EscPosPrinterCommands.bitmapToBytes(bitmapToPrint));
                        printerCommands.feedPaper(50);
                        printerCommands.cutPaper();
                        printerCommands.disconnect();
                        // Cleared before afterSuccess, so the follow-up action runs with the
                        // printer already marked free.
                        printing = false;
                        afterSuccess();
                    }catch (Exception e){
                        // The socket is closed on failure too, before the error is shown.
                        printerCommands.disconnect();
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Cleared only when this posted runnable runs, so a call arriving
                                // before then is still rejected as busy.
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
     * Runs on the worker thread. Only the popup case is posted to the UI thread; "qrcode" and
     * "save" call MainActivity directly, so context must be a MainActivity for them, and any other
     * value does nothing.
     */
    private void afterSuccess(){
        switch (afterEvent){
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
