/*
 * Prints a bitmap on a printer driven through the PosApiHelper SDK singleton by cutting it into
 * horizontal slices of up to 384 rows, which a background thread sends one at a time. printBitmap
 * initialises and configures the printer on the calling thread. The worker then buffers and starts
 * each slice, and a failed slice ends the job with a help popup posted to the UI thread. Once
 * every slice succeeds, afterSuccess runs the configured follow-up action. The context must be an
 * Activity, and a MainActivity for the save and qrcode follow-ups.
 */
package com.lanvozo.sfsidebarapplication.printing;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.ctk.sdk.PosApiHelper;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

public class SFPrinterCiontek implements SFPrinter {
    Context context;
    SFMessagePopup messagePopup;

    String afterEvent = "";

    public SFPrinterCiontek(Context c, SFMessagePopup messagePopup, String afterEvent) {
        super();
        this.context = c;
        this.messagePopup = messagePopup;
        this.afterEvent = afterEvent;
    }

    @Override
    public void printBitmap(Bitmap bitmapToPrint) {
        // Maximum slice height in rows; the loop below steps by this amount.
        int printCell = 384;
        int ret = -1;
        PosApiHelper posApiHelper = PosApiHelper.getInstance();
        // Any non-zero result from PrintInit sends control to the else branch, which shows a popup
        // and prints nothing.
        ret = posApiHelper.PrintInit();
        if (ret == 0) {
            posApiHelper.PrintSetMode(0);
            posApiHelper.PrintSetGray(1);
            try {
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int width = bitmapToPrint.getWidth();
                        int height = bitmapToPrint.getHeight();

                        // the printer takes the image in slices of at most printCell rows
                        for (int i = 0; i < height; i += printCell) {
                            int numCell;

                            // The last slice takes the rows that remain. For a height of 1000 the
                            // slices start at 0, 384 and 768, and the last is 1000 - 768 = 232
                            // rows high. The >= also handles an exact fit: a height of 768 gives
                            // two full 384-row slices.
                            if (i + printCell >= height) {
                                numCell = height - i;
                            } else {
                                numCell = printCell;
                            }

                            Bitmap newbitmap = Bitmap.createBitmap(bitmapToPrint, 0, i, width,
                                    numCell);
                            // PrintStart is reached only when PrintBmp returns 0, so each slice is
                            // buffered and started before the next one is cut. A non-zero result
                            // from either call ends the worker without calling afterSuccess.
                            if (posApiHelper.PrintBmp(newbitmap) != 0 || posApiHelper.PrintStart() != 0) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    public void run()
                                    {
                                        messagePopup.showHelp("Hiba!", "Sikertelen nyomtatás!", helpListener);
                                    }
                                });
                                return;
                            }
                        }
                        afterSuccess();
                    }
                });
                t.start();
            } catch (Exception e) {
                messagePopup.showHelp("Hiba!", "Sikertelen nyomtatás!", helpListener);
            }
        } else {
            messagePopup.show("Hiba!",  "Ez a fajta nyomtatási mód nem elérhető!\n" +
                    "Az applikáció beállításaiban válassz másik illesztőprogramot!");
        }
    }

    /**
     * Runs when the help popup's button is clicked and opens a second popup with a numbered
     * troubleshooting checklist.
     */
    DialogInterface.OnClickListener helpListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            String m = "";
            m += "1. Kérlek ellenőrizd, hogy a nyomtatóban van-e papír, és nincs elakadva!\n";
            m += "2. Kérlek indítsd újra a LanvoZo alkalmazást!\n";
            m += "3. Kérlek indítsd újra a terminálgépet!\n";
            messagePopup.show("", m);
        }
    };
    private void afterSuccess() {
        // Values other than these three, including the empty default, do nothing. save and qrcode
        // run on the caller's thread, which from printBitmap is the worker, while the success
        // popup is posted to the UI thread.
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
