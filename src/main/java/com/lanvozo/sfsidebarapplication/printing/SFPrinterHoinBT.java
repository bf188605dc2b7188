/*
 * Prints a bitmap on a paired Bluetooth printer through the Hoin library. The constructor connects
 * at once by scanning bonded devices for one whose name equals printerName, and printBitmap
 * reconnects first if the previous job failed. Each job runs on a worker thread: saveImage writes
 * the bitmap to a PNG file, whose path goes to printImage, and then the paper is cut. The printing
 * and printingError flags, shared by the caller and the worker, decide whether a new call is
 * rejected and whether it reconnects. On success, afterSuccess runs the follow-up action named by
 * afterEvent.
 */
package com.lanvozo.sfsidebarapplication.printing;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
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
import java.util.Set;

public class SFPrinterHoinBT implements SFPrinter {


    String printerName;
    Context context;
    SFMessagePopup messagePopup;
    boolean printing = false;
    /**
     * Set when a worker fails and cleared after a successful job; while true, the next printBitmap
     * call reconnects before printing.
     */
    boolean printingError = false;
    String afterEvent;
    /**
     * Assigned only in connect, when a bonded device matches printerName.
     */
    HoinPrinter mHoinPrinter;

    public SFPrinterHoinBT(Context context, String printerName, SFMessagePopup messagePopup, String afterEvent){
        this.context = context;
        this.messagePopup = messagePopup;
        this.printerName = printerName;
        this.afterEvent = afterEvent;
        connect();
    }


    /**
     * Troubleshooting list for the Bluetooth case: power, distance from the terminal, paper, the
     * printer name in settings, restarting the app and the devices.
     */
    DialogInterface.OnClickListener helpListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            String m = "";
            m = m + "1. Kérlek ellenőrizd, hogy a nyomtató be van kapcsolva, és nem jelez hibát!\n";
            m = m + "2. Kérlek ellenőrizd, hogy a nyomtató nincs nagyon messze a terminálgéptől!\n";
            m = m + "3. Kérlek ellenőrizd, hogy a nyomtatóban van-e papír, és nincs elakadva!\n";
            m = m + "4. Kérlek ellenőrizd, hogy a beállításokban jól adtad meg a nyomtató nevét!\n";
            m = m + "5. Kérlek indítsd újra a PultMester alkalmazást!\n";
            m = m + "6. Kérlek indítsd újra a nyomtatót és a terminálgépet!\n";
            messagePopup.show("Hibaelhárítás:", m);
        }
    };



    /**
     * Reads printer_size on every call, default "58", and switchType receives true only when the
     * value is "58". Devices with a null name are skipped, and each device whose name matches
     * triggers getInstance and connect.
     */
    private void connect(){
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(context  );
        PrinterCallback callback = new PrinterCallback() {
            @Override
            public void onState(int i) {

            }

            @Override
            public void onError(int errorCode) {
                // A popup appears only while a job is running; errors reported while idle are
                // ignored.
                if(printing){
                    messagePopup.showHelp("Hiba!", "Sikertelen nyomtatás! Az eszköz nem található!", helpListener);
                }
            }

            @Override
            public void onEvent(PrinterEvent printerEvent) {
            }
        };

        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();

        for (BluetoothDevice device : pairedDevices) {
            String deviceName = device.getName();
            if(deviceName != null && deviceName.equals(printerName)){
                mHoinPrinter = HoinPrinter.getInstance(context, 1, callback);
                mHoinPrinter.connect(device.getAddress());
                mHoinPrinter.switchType(preferences.getString("printer_size", "58").equals("58"));
                mHoinPrinter.setCenter(true);
            }
        }
    }


    public void printBitmap(Bitmap bitmapToPrint) {

        // The reconnect happens before the busy check, so it runs even when this call is then
        // rejected.
        if(printingError){
            //megpróbálunk újracsatlakozni
            connect();
        }

        if(printing){
            messagePopup.show("Hiba!", "A nyomtató még nyomtat! Várj egy picit!");
            return;
        }

        // A disabled adapter returns without touching printing, so the next call is not blocked.
        if(!isBluetoothEnabled()){
            messagePopup.show("Hiba!", "Kérlek engedélyezd a Bluetooth-t!");
            return;
        }

        // Set on the calling thread before the worker starts, so overlapping calls are rejected.
        printing = true;
        try{
            Thread t = new Thread(new Runnable() {
                public void run() {
                    try{

                        // The file write happens on the worker thread, off the UI thread.
                        String fileName = saveImage(bitmapToPrint);
                        mHoinPrinter.printImage(fileName, true);
                        mHoinPrinter.testCutting();
                        printing = false;
                        // Clearing the error flag here means the next job skips the reconnect.
                        printingError = false;
                        afterSuccess();
                    }catch (Exception e){
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Set on the UI thread, so the next printBitmap call reconnects
                                // first.
                                printingError = true;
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
     * Writes the bitmap to external storage root. If writing fails, it falls back to the app's own
     * DCIM folder. Returns "" when both fail, after queuing a popup.
     */
    private String saveImage(Bitmap image) {
        String root;
        try {
            root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root);

            String fname = "/SFblokk.png";
            File file = new File(myDir, fname);
            // Opening with append false overwrites the file, so every job replaces the same
            // SFblokk.png.
            OutputStream fOut = new FileOutputStream(file, false);
            image.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.close();
            return file.getAbsolutePath();
        } catch (IOException ioException) {
            try {
                // context must be an Activity for this fallback and for the popup below.
                root = ((Activity) context).getExternalFilesDir(Environment.DIRECTORY_DCIM).toString();
                File myDir = new File(root);
                String fname = "/SFblokk.png";
                File file = new File(myDir, fname);
                OutputStream fOut = new FileOutputStream(file, false);
                image.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.close();
                return file.getAbsolutePath();
            } catch (IOException e) {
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

    public boolean isBluetoothEnabled(){
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Reads the default adapter fresh on every call, so changing the Bluetooth setting takes
        // effect on the next print.
        return mBluetoothAdapter.isEnabled();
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
