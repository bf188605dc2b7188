/*
 * Prints a bitmap on a network printer through the HoinPrinter library. The constructor calls
 * connect(), which gets the library instance with an error callback, connects to printerName and
 * applies the paper-width and centering settings. printBitmap marks a job as busy, then a worker
 * thread writes the bitmap to a PNG file with saveImage, passes that file path to the library,
 * cuts the paper and runs the action chosen by afterEvent. Failures on the worker are reported on
 * the UI thread and set printingError, so the next call reconnects first. context is cast to
 * Activity, and to MainActivity for the "qrcode" and "save" actions.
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SFPrinterHoinWIFI implements SFPrinter {
    Context context;
    SFMessagePopup messagePopup;
    /**
     * Selects what afterSuccess does: "message-popup", "qrcode" or "save", and nothing for any
     * other value; it must not be null, because switching on a null String throws
     * NullPointerException.
     */
    String afterEvent;
    /**
     * Passed to HoinPrinter.connect each time connect() runs.
     */
    String printerName;
    /**
     * printing is true from when printBitmap accepts a job until it ends or fails, and printBitmap
     * rejects new jobs while it is set. printingError makes the next printBitmap call run
     * connect() again.
     */
    volatile boolean printing = false;
    /**
     * Set only from the worker's failure handler on the UI thread, and cleared after a successful
     * job.
     */
    boolean printingError = false;
    HoinPrinter mHoinPrinter;

    /**
     * Help action for the failure popups: a six-step troubleshooting list covering power and error
     * lights, paper, the configured IP address, the Wi-Fi network, restarting the app, and
     * restarting the printer and terminal.
     */
    DialogInterface.OnClickListener helpListener = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            String m = "";
            m += "1. Kérlek ellenőrizd, hogy a nyomtató be van kapcsolva, és nem jelez hibát!\n";
            m += "2. Kérlek ellenőrizd, hogy a nyomtatóban van-e papír, és nincs elakadva!\n";
            m += "3. Kérlek ellenőrizd, hogy a beállításokban jól adtad meg a nyomtató IP címét!\n";
            m += "4. Kérlek ellenőrizd, hogy a jó WIFI-re vagy csatlakozva!\n";
            m += "5. Kérlek indítsd újra a LanvoZo alkalmazást!\n";
            m += "6. Kérlek indítsd újra a nyomtatót és a terminálgépet!\n";
            messagePopup.show("Hibaelhárítás:", m);
        }
    };

    public SFPrinterHoinWIFI(Context c, String printerName, SFMessagePopup messagePopup, String afterEvent) {
        this.context = c;
        this.messagePopup = messagePopup;
        this.printerName = printerName;
        this.afterEvent = afterEvent;
        connect();
    }

    /**
     * Runs from the constructor and again from printBitmap after a failed job; each run replaces
     * mHoinPrinter and registers a fresh callback.
     */
    private void connect() {
        // Get preferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        PrinterCallback callback = new PrinterCallback() {
            @Override
            public void onState(int state) {

            }

            @Override
            public void onError(int error) {
                // Only handle print error message if we sent one in the first place
                if(printing) {
                    // The callback may run while no popup is expected, so the printing check
                    // limits this "device not found" message to errors that arrive during a job.
                    messagePopup.showHelp("Hiba!", "Sikertelen nyomtatás! Az eszköz nem található!", helpListener);
                }
            }

            @Override
            public void onEvent(PrinterEvent event) {

            }
        };

        // The field takes the latest instance, so later jobs use whatever the most recent
        // connect() set up.
        mHoinPrinter = HoinPrinter.getInstance(context, 0, callback);
        // The paper type is applied after connecting: switchType gets true when the "printer_size"
        // preference is "58" or unset, and false for any other stored value.
        mHoinPrinter.connect(printerName);

        // Set paper size
        mHoinPrinter.switchType(preferences.getString("printer_size", "58").equals("58"));

        // Place the image on the paper's center
        mHoinPrinter.setCenter(true);
    }

    /**
     * Returns once the worker thread has started; the outcome comes later as a popup or as the
     * after-success action.
     */
    @Override
    public void printBitmap(final Bitmap bitmapToPrint) {
        // Reconnect the printer if there was an error
        if(printingError) connect();

        // Check if we're actually printing something right now
        if(printing) {
            // A second job during a running one is refused with a "still printing, wait a bit"
            // message, not queued.
            messagePopup.show("Hiba!", "A nyomtató még nyomtat! Várj egy picit!");
            return;
        }
        // Set on the caller's thread before the worker exists, so a quick second call is already
        // refused.
        printing = true;

        try {
            Thread t = new Thread(new Runnable() {
                public void run() {
                    try {
                        printing = true;

                        // Save the image to a file
                        String imagePath = saveImage(bitmapToPrint);

                        // Send the image to the printer
                        mHoinPrinter.printImage(imagePath, true);

                        // Cut paper
                        mHoinPrinter.testCutting();

                        // Both flags are cleared before afterSuccess, so a printBitmap call made
                        // from the after-success action is not refused as busy.
                        printing = false;
                        printingError = false;
                        afterSuccess();
                    }
                    catch(Exception e) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                printingError = true;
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
            // Reached only if creating or starting the thread throws; errors during the print
            // itself go to the worker's own catch.
            printing = false;
            messagePopup.showHelp("Hiba!", "Sikertelen nyomtatás!", helpListener);
        }
    }

    /**
     * Writes the bitmap as SFblokk.png, replacing any earlier file, and returns its absolute path.
     * On IOException it posts a "could not save image" popup to the UI thread and returns an empty
     * string.
     */
    private String saveImage(final Bitmap image) {
        // Save the image as a file on storage
        try {
            String path = "";
            File file;
            OutputStream fOut;

            // Try to save on the external storage first
            try {
                // The shared external storage root is tried first. If opening the stream there
                // throws FileNotFoundException, the app's external DCIM files directory is used
                // instead.
                path = Environment.getExternalStorageDirectory().toString();
                file = new File(path, "/SFblokk.png");
                // false opens the file for truncation rather than append, so each job overwrites
                // the previous image.
                fOut = new FileOutputStream(file, false);
            }
            catch(FileNotFoundException e) {
                // If we couldn't access the external storage, save to the external files directory
                path = ((Activity) context).getExternalFilesDir(Environment.DIRECTORY_DCIM).toString();
                file = new File(path, "/SFblokk.png");
                fOut = new FileOutputStream(file, false);
            }

            try {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                image.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            }
            finally {
                // Closed in finally so the stream is released even when compress throws.
                fOut.close();
            }

            return file.getAbsolutePath();
        }
        catch(IOException e) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messagePopup.show("Hiba!", "Nem sikerult a kep mentese!");
                }
            });

            return "";
        }
    }

    /**
     * Called on the worker thread; only the popup case is posted to the UI thread, while triggerQR
     * and triggerSave are called directly on the worker.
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
