/*
 * Prints a bitmap on a USB-attached printer through the Hoin library. The constructor only stores
 * its arguments; printBitmap calls connect on every job, then a worker thread writes the bitmap to
 * a PNG file with saveImage, prints it and cuts the paper. The printing flag blocks overlapping
 * jobs and is cleared after success, after a failure, and when the image cannot be saved. One
 * callback field reports library errors through the popup, and afterSuccess runs the follow-up
 * action named by afterEvent.
 */
package com.lanvozo.sfsidebarapplication.printing;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;

import androidx.preference.PreferenceManager;

import com.example.hoinprinterlib.HoinPrinter;
import com.example.hoinprinterlib.module.PrinterCallback;
import com.example.hoinprinterlib.module.PrinterEvent;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SFPrinterHoinUSB implements SFPrinter {

    Context context;
    SFMessagePopup messagePopup;
    boolean printing = false;
    String afterEvent;
    String printerName;
    HoinPrinter mHoinPrinter;

    public SFPrinterHoinUSB(Context context, String printerName, SFMessagePopup messagePopup, String afterEvent){
        this.context = context;
        this.messagePopup = messagePopup;
        this.printerName = printerName;
        this.afterEvent = afterEvent;
    }


    /**
     * Troubleshooting list for the USB case: power, the cable to the terminal, paper, the printer
     * name in settings, restarting the app and the devices.
     */
    DialogInterface.OnClickListener helpListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            String m = "";
            m = m + "1. Kérlek ellenőrizd, hogy a nyomtató be van kapcsolva, és nem jelez hibát!\n";
            m = m + "2. Kérlek ellenőrizd, hogy a nyomtató be van dugva a terminálgépbe!\n";
            m = m + "3. Kérlek ellenőrizd, hogy a nyomtatóban van-e papír, és nincs elakadva!\n";
            m = m + "4. Kérlek ellenőrizd, hogy a beállításokban jól adtad meg a nyomtató nevét!\n";
            m = m + "5. Kérlek indítsd újra a PultMester alkalmazást!\n";
            m = m + "6. Kérlek indítsd újra a nyomtatót és a terminálgépet!\n";
            messagePopup.show("Hibaelhárítás:", m);
        }
    };


    /**
     * Created once per instance and passed to every connect call.
     */
    PrinterCallback callback = new PrinterCallback() {
        @Override
        public void onState(int i) {

        }

        @Override
        public void onError(int errorCode) {
            // Error code 1006 shows the popup even when idle; any other code shows it only while a
            // job runs.
            if(errorCode == 1006 || printing){
                messagePopup.showHelp("Hiba!", "Sikertelen nyomtatás! Az eszköz nem található!", helpListener);
            }
        }

        @Override
        public void onEvent(PrinterEvent printerEvent) {
        }
    };


    /**
     * Unlike the Bluetooth variant, connect passes no address. It reads printer_size each time, so
     * a changed setting applies on the next job; "58" gives switchType true.
     */
    private void connect(){
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(context);
        mHoinPrinter = HoinPrinter.getInstance(context, 2, callback);
        mHoinPrinter.connect(null);
        mHoinPrinter.switchType(preferences.getString("printer_size", "58").equals("58"));
        mHoinPrinter.setCenter(true);
    }


    public void printBitmap(Bitmap bitmapToPrint) {

        if(printing){
            messagePopup.show("Hiba!", "A nyomtató még nyomtat! Várj egy picit!");
            return;
        }

        // Runs on the calling thread, only after the busy check passes, once for every job.
        connect();

        try{
            Thread t = new Thread(new Runnable() {
                public void run() {
                    try{
                        printing = true;
                        String fileName = saveImage(bitmapToPrint);
                        mHoinPrinter.printImage(fileName, true);
                        mHoinPrinter.testCutting();
                        printing = false;
                        afterSuccess();
                    }catch (Exception e){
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
            // Set before start as well as inside the worker, so the flag is already true when
            // printBitmap returns.
            printing = true;
            t.start();
        }catch (Exception e){
            printing = false;
            messagePopup.showHelp("Hiba!", "Sikertelen nyomtatás!", helpListener);
        }
    }

    private String saveImage(Bitmap image) {
        String root;
        try {
            root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root);

            String fname = "/SFblokk.png";
            File file = new File(myDir, fname);
            // Overwrites the same SFblokk.png on every job.
            OutputStream fOut = new FileOutputStream(file, false);
            image.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.close();
            return file.getAbsolutePath();
        } catch (IOException ioException) {
            try {
                root = ((Activity) context).getExternalFilesDir(Environment.DIRECTORY_DCIM).toString();
                File myDir = new File(root);
                String fname = "/SFblokk.png";
                File file = new File(myDir, fname);
                OutputStream fOut = new FileOutputStream(file, false);
                image.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.close();
                return file.getAbsolutePath();
            } catch (IOException e) {
                // Clears the flag when both writes fail, so a later call is not rejected as busy.
                printing = false;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messagePopup.show("Hiba!", "Nem sikerult a kep mentese!");
                    }
                });
                return "";
            }
        }
    }


    /**
     * Runs on the worker thread; only the popup is posted to the UI thread, "qrcode" and "save"
     * need context to be a MainActivity, and other values do nothing.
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
