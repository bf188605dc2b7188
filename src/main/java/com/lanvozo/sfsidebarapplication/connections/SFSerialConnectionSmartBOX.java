/*
 * Writes text lines to a serial device file at a configured path through the native serial port
 * library, and can read the reply back. Each call loads the library, opens the port, writes every
 * message with CRLF and a configured pause, and closes the port in a finally block. sendData
 * reports its own errors in popups; sendAndReadBytes passes them to the caller and returns what
 * arrived within the wait. Spinner changes are posted to the main looper.
 */
package com.lanvozo.sfsidebarapplication.connections;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import android_serialport_api.SerialPort;
import android_serialport_api.SerialPortLibraryLoader;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

public class SFSerialConnectionSmartBOX implements SFConnection {
    // device
    int baudrate;
    String deviceName;
    // context and layout
    Context mContext;
    SpinnerController spinnerController;
    // settings
    SharedPreferences preferences;
    // dialogs
    SFMessagePopup messagePopup;

    public SFSerialConnectionSmartBOX(Context c, SharedPreferences preferences, SpinnerController spinnerController, SFMessagePopup messagePopup) {
        this.mContext = c;
        // find connection parameters
        this.preferences = preferences;
        this.spinnerController = spinnerController;
        this.messagePopup = messagePopup;
        // Path and baud rate are read once here, defaulting to /dev/ttyS7 and 9600; a non-numeric
        // baud setting makes parseInt throw.
        deviceName = preferences.getString("cashregister_serial_address","/dev/ttyS7");
        baudrate = Integer.parseInt(preferences.getString("serial_baudrate","9600"));
    }

    @Override
    public void sendData(String[] messages) {
        sendData(messages, true);
    }

    @Override
    public void sendData(String[] messages, boolean afterSuccessIsNeeded) {
        // Declared outside the try so the finally can close the port whenever it was opened.
        SerialPort mSerialPort = null;
        try {
            SerialPortLibraryLoader.load();
            mSerialPort = new SerialPort(new File(deviceName), baudrate, 0);
            FileOutputStream mFileOutputStream = (FileOutputStream) mSerialPort.getOutputStream();
            // send data over the connection
            for (String message_ : messages) {
                SFLogger.log(mContext, "imin serial", message_);
                String message_r_n = message_ + "\r\n";
                byte[] mBuffer = message_r_n.getBytes();
                mFileOutputStream.write(mBuffer);
                // sleep between messages
                if (messages.length > 1) {
                    // The setting counts tenths of a second: with the default 2, each message is
                    // followed by 200 ms, the last one included, when more than one is sent.
                    TimeUnit.MILLISECONDS.sleep(preferences.getInt("cashregister_delay_between_messages", 2) * 100L);
                }
            }
            if (afterSuccessIsNeeded)
                afterSuccess();
        } catch (RuntimeException e) {
            messagePopup.show("Hiba!",e.getMessage());
            setLayout(false);
        } catch (Exception e) {
            messagePopup.show("Hiba!","Nem hozható létre soros port kapcsolat!");
            setLayout(false);
        } finally {
            if (mSerialPort != null) {
                mSerialPort.close();
            }
        }

        // Hides the spinner on every path, after the popups or afterSuccess, which has already
        // posted a hide.
        setLayout(false);
    }

    @Override
    public ByteArrayOutputStream sendAndReadBytes(String[] messages, int wait) throws Exception {
        SerialPortLibraryLoader.load();
        SerialPort mSerialPort = new SerialPort(new File(deviceName), baudrate, 0);
        try {
        FileOutputStream outputStream = (FileOutputStream) mSerialPort.getOutputStream();
        for (String message_ : messages) {
            String message = message_ +"\r\n";
            byte[] mBuffer = message.getBytes();
            if (outputStream == null) {
                messagePopup.showNegativeIcon("Hiba!", "Nem található a " + deviceName + " soros port!");
                setLayout(false);
            }
            outputStream.write(mBuffer);
            if (messages.length > 1) {
                TimeUnit.MILLISECONDS.sleep(preferences.getInt("cashregister_delay_between_messages", 2) * 100L);
            }
        }

        FileInputStream inputStream = (FileInputStream) mSerialPort.getInputStream();
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        int b;
        long start = System.currentTimeMillis();
        // Reads byte by byte until end of stream, a complete reply, or wait milliseconds. Only a byte
        // that has arrived is read, as a read would block while the device says nothing.
        while (System.currentTimeMillis() - start < wait) {
            // Without a waiting byte the loop only checks the clock again, so it keeps spinning
            // until data comes or the time runs out.
            if (inputStream.available() <= 0) {
                continue;
            }
            if ((b = inputStream.read()) == -1) {
                break;
            }
            content.write(b);
            if (isMessageFinished(content.toByteArray(), inputStream)) {
                break;
            }
        }
        return content;
        } finally {
            mSerialPort.close();
        }
    }

    /**
     * Called with at least one byte. It uses the same end rules as the USB class, but after a
     * prefixed reply it reads four more bytes from the stream and drops them; those reads block
     * until the bytes arrive.
     */
    private static boolean isMessageFinished(byte[] response, FileInputStream inputStream) throws Exception {
        if (response[response.length - 1] == 13) {
            return true;
        }

        String decoded = new String(response, Charset.forName("windows-1250"));
        if (decoded.startsWith("jalvelia/AEE") || decoded.startsWith("http://www.jalvelia.com/AEE")) {
            String[] r = decoded.split("\\|");
            if (r.length > 0 && r[r.length - 1].startsWith("V")) {
                for (int i = 0; i < 4; i++) {
                    inputStream.read();
                }
                return true;
            }
        }

        return false;
    }

    // helpers
    private void setLayout(boolean visibility){
        // Posted to the main looper so the spinner is changed on the UI thread, whatever thread
        // sends.
        if(spinnerController != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (visibility) {
                        spinnerController.setVisibility(View.VISIBLE);
                    } else {
                        spinnerController.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Hides the spinner first; the print and save cases cast the context to MainActivity.
     */
    private void afterSuccess(){
        setLayout(false);
        switch (preferences.getString("cashregister_after_success","nothing")){
            case "message-popup":
                messagePopup.showPositiveIcon("Sikeres átküldés!","");
                break;
            case "print":
                ((MainActivity) mContext).triggerPrint();
                break;
            case "save":
                ((MainActivity) mContext).triggerSave();
                break;
            default:
                break;
        }
    }
}
