/*
 * Prints a bitmap on a network ESC/POS printer, with printerName holding the host or address the
 * stream connects to. printBitmap refuses a call while an earlier job is still running. Otherwise
 * a worker thread probes port 9100, opens an escpos-coffee stream, writes the image dithered to
 * one bit per pixel as a raster bit image, cuts the paper and closes the stream. The volatile
 * printing flag is set inside the synchronized method and cleared by the worker on every exit
 * path. A successful job ends with the configured follow-up action.
 */
package com.lanvozo.sfsidebarapplication.printing;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.github.anastaciocintra.escpos.EscPos;
import com.github.anastaciocintra.escpos.image.BitImageWrapper;
import com.github.anastaciocintra.escpos.image.BitonalOrderedDither;
import com.github.anastaciocintra.escpos.image.EscPosImage;
import com.github.anastaciocintra.output.TcpIpOutputStream;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.misc.CoffeeImageAndroidImpl;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class SFPrinterCoffeeWIFI implements SFPrinter {
    Context context;
    String printerName;
    SFMessagePopup messagePopup;
    /**
     * True from the start of a job until its worker finishes or fails; the calling thread and the
     * worker both read and write it.
     */
    volatile boolean printing = false;

    String afterEvent = "";

    public SFPrinterCoffeeWIFI(Context c, String printerName, SFMessagePopup messagePopup, String afterEvent) {
        super();
        this.context = c;
        this.printerName = printerName;
        this.messagePopup = messagePopup;
        this.afterEvent = afterEvent;
    }

    @Override
    public synchronized void printBitmap(Bitmap b) {
        // The method is synchronized and the flag is set before the thread starts, so two
        // overlapping calls cannot both start a job.
        if (printing) {
            messagePopup.show("Hiba!",  "A nyomtató még nyomtat! Várj egy picit!");
            return;
        }
        printing = true;

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // An unreachable printer gets the not-found help popup here rather than the
                // generic failure popup.
                boolean connectOK = checkConnection(printerName);
                if (!connectOK) {
                    ((Activity)context).runOnUiThread(new Runnable() {
                        public void run()
                        {
                            messagePopup.showHelp("Hiba!", "Nem található a nyomtató!", helpListener);
                        }
                    });
                    printing = false;
                    return;
                }

                EscPos escpos = null;
                try {
                    // The stream is built from printerName alone, so the print data goes to
                    // whatever host string the settings hold.
                    TcpIpOutputStream stream = new TcpIpOutputStream(printerName);
                    escpos = new EscPos(stream);
                    CoffeeImageAndroidImpl coffeeImage = new CoffeeImageAndroidImpl(b);
                    // Wraps the Android bitmap for the library and converts it to one bit per
                    // pixel with ordered dithering before it is written.
                    EscPosImage escposImage = new EscPosImage(coffeeImage, new BitonalOrderedDither());
                    BitImageWrapper imageWrapper = new BitImageWrapper();
                    escpos.write(imageWrapper, escposImage);
                    escpos.cut(EscPos.CutMode.FULL);
                    // The connection stays open for five seconds after the cut before close is
                    // called.
                    SystemClock.sleep(5000);
                    escpos.close();
                    // Cleared before afterSuccess, so a print started by the follow-up action is
                    // not refused as busy.
                    printing = false;
                    afterSuccess();
                } catch (Exception e) {
                    // escpos is still null when opening the stream failed, so there is nothing to
                    // close. An IOException from close is ignored so that the popup and the flag
                    // reset still happen.
                    if (escpos != null) {
                        try {
                            escpos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    ((Activity)context).runOnUiThread(new Runnable() {
                        public void run()
                        {
                            messagePopup.showHelp("Hiba!", "Sikertelen nyomtatás!", helpListener);
                        }
                    });
                    printing = false;
                }
            }
        });
        t.start();
    }

    /**
     * Runs when the help popup's button is clicked and shows a six-step checklist covering power,
     * paper, the IP setting, the Wi-Fi network and restarts.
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
    /**
     * Returns true only when a TCP connect to ip on port 9100 completes within 2000 ms. A timeout,
     * a refused connection or a bad address is caught, logged and returned as false.
     */
    private boolean checkConnection(String ip) {
        boolean exists = false;
        try {
            SocketAddress sockaddr = new InetSocketAddress(ip, 9100);
            Socket sock = new Socket();
            int timeoutMs = 2000;  // 2 seconds
            sock.connect(sockaddr, timeoutMs);
            exists = true;
            sock.close();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return exists;
    }
    private void afterSuccess() {
        // Only save, message-popup and qrcode are acted on. save and qrcode run on the worker
        // thread, and only the success popup is posted to the UI thread.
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
