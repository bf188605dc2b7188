/*
 * Prints a bitmap through a printer obtained from a driver manager, and refuses the job when no
 * printer was set up, a previous job is still running, or the printer reports one of several error
 * statuses. An accepted bitmap is appended to the printer's buffer on the calling thread and
 * printed on a background thread. That thread clears the printing flag and, on success, runs the
 * follow-up action named by afterEvent. Popups from the worker are posted to the UI thread, so the
 * context must be an Activity, and it must be a MainActivity for the "qrcode" and "save" actions.
 */
package com.lanvozo.sfsidebarapplication.printing;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.Layout;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.misc.SFDeviceUtils;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
import com.fentavel.sdk.DriverManager;
import com.fentavel.sdk.Printer;

public class SFPrinterZ100 implements SFPrinter {
    /**
     * Holds the status from the last getPrinterStatus or setPrintStart call; both the caller and
     * the worker thread write it.
     */
    int printStatus;
    /**
     * Guards against overlapping jobs: it is set before the worker starts, and the worker clears
     * it on both the success path and the exception path.
     */
    boolean printing = false;

    Context mContext;
    Printer mPrinter;
    String afterEvent;
    SFMessagePopup messagePopup;

    /**
     * Attached as the help action on error popups; it opens a plain popup with three
     * troubleshooting steps.
     */
    DialogInterface.OnClickListener helpListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            String m = "";
            m+= "1. Kérlek ellenőrizd, hogy a nyomtatóban van-e papír, és nincs elakadva!\n";
            m+= "2. Kérlek indítsd újra a LanvoZo alkalmazást!\n";
            m+= "3. Kérlek indítsd újra a nyomtatót és a terminálgépet!\n";
            messagePopup.show("", m);
        }
    };

    public SFPrinterZ100(Context c, SFMessagePopup messagePopup, String afterEvent) {
        mContext = c;
        this.messagePopup = messagePopup;
        mPrinter = null;
        this.afterEvent = afterEvent;
        // A null driver manager leaves mPrinter null, so every later printBitmap call shows the
        // printer-not-found popup instead of printing.
        DriverManager mDriverManager = SFDeviceUtils.trySetupZ100();
        if (mDriverManager != null) {
            mPrinter = mDriverManager.getPrinter();
            mPrinter.setPrintGray((byte) 5);
        }else{
            messagePopup.show("Hiba!", "SmartBOX indítási hiba!");
        }
    }

    @Override
    public void printBitmap(final Bitmap bitmapToPrint) {
        //Printer recognized?
        if (mPrinter == null) {
            messagePopup.showHelp("Hiba!", "Nem található a nyomtató!", helpListener);
            return;
        }
        // check if duplicated print, print one at once:
        if (printing == true) {
            messagePopup.show("Hiba!", "A nyomtató még nyomtat! Várj egy picit!"); // It's still printing! Wait a tad!
            return;
        }

        // Only the six listed codes block printing; any other value, including unknown ones, falls
        // through to printing.
        printStatus = mPrinter.getPrinterStatus();
        switch (printStatus) {
            // Codes -1400, -1401 and -1405 offer the help dialog, while -1403, -1404 and -1406
            // show only a plain message.
            case -1400:
                messagePopup.showHelp("Hiba!", "Nyomtató hiba!", helpListener);
                return;
            case -1401:
                messagePopup.showHelp("Hiba!", "Nyomtató hiba!", helpListener);
                return;
            case -1403:
                messagePopup.show("Hiba!", "Nincs papír a nyomtatóban!"); //No paper!
                return;
            case -1405:
                messagePopup.showHelp("Hiba!", "Nyomtató hiba!", helpListener);
                return;
            case -1404:
                messagePopup.show("Hiba!", "A nyomtató túlmelegedett! Várj egy picit!"); /* printer overheated */
                return;
            case -1406:
                messagePopup.show("Hiba!", "A nyomtató még nyomtat! Várj egy picit!");
                return;
        }

        // Ready for printing
        printing = true;
        // The worker overwrites this value with the result of setPrintStart.
        printStatus = -1;
        mPrinter.setPrintAppendBitmap(bitmapToPrint, Layout.Alignment.ALIGN_CENTER);

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // setPrintStart blocks this worker thread; 0 counts as success, and any other
                    // value shows the failure popup and skips afterSuccess.
                    printStatus = mPrinter.setPrintStart();
                    if (printStatus != 0) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                messagePopup.showHelp("Hiba!", "Sikertelen nyomtatás!", helpListener); //Failed!
                            }
                        });
                    }
                    // The flag is cleared before afterSuccess runs, so a new job can be accepted
                    // while the follow-up action is still in progress.
                    printing = false;
                    if (printStatus == 0) afterSuccess();
                } catch (Exception ex) {
                    printing = false;
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messagePopup.showHelp("Hiba!", "Sikertelen nyomtatás!", helpListener); //Failed!
                        }
                    });
                }
            }
        });
        t.start();
    }


    private void afterSuccess() {
        // An afterEvent other than the three cases does nothing. A null afterEvent throws
        // NullPointerException from the string switch; the worker's catch block then reports a
        // failed print.
        switch (afterEvent) {
            case "message-popup":
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messagePopup.showPositiveIcon("Sikeres nyomtatás!", ""); // Success!
                    }
                });
                break;

            case "qrcode":
                ((MainActivity) mContext).triggerQR();
                break;

            case "save":
                ((MainActivity) mContext).triggerSave();
                break;
        }
    }

}
