/*
 * Writes text messages to a serial device whose path and baud rate come from preferences, and
 * opens the port once in the constructor. sendData writes each message with a CRLF terminator and
 * pauses between messages when there is more than one. It may then run the configured
 * after-success action, while failures show a popup and hide the spinner. sendAndReadBytes first
 * drains pending input, writes the same way, then polls the input stream until a reply looks
 * finished or the time limit passes. Writes, sleeps and reads run on the calling thread, and only
 * spinner changes are posted to the main looper.
 */
package com.lanvozo.sfsidebarapplication.connections;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.DeviceTest.serialPort.SerialPort;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;


/**
 * A {@link SFConnection} inplementation to connect to an POS
 * printer using serial communication. This is used for imin machines.
 */
public class SFSerialConnectionIMIN implements SFConnection {

    Context mContext;
    SFMessagePopup messagePopup;
    SharedPreferences preferences;
    SpinnerController spinnerController;
    String deviceName;
    int baudrate;
    SerialPort ser;

    public SFSerialConnectionIMIN(Context c, SharedPreferences preferences, SpinnerController spinnerController, SFMessagePopup messagePopup) {
        mContext = c;
        this.preferences = preferences;
        this.spinnerController = spinnerController;
        this.messagePopup = messagePopup;
        this.deviceName = preferences.getString("cashregister_serial_address", "/dev/ttyS7");

        // A non-numeric stored baud rate makes parseInt throw here, so construction fails before
        // the port is opened.
        this.baudrate = Integer.parseInt(preferences.getString("serial_baudrate", "9600"));

        setupConnection();
    }

    private void setupConnection() {
        boolean success;

        ser = new SerialPort();
        // The object is still built when the open fails; only a popup is shown.
        success = ser.serialOpen(new File(this.deviceName), this.baudrate, 0);
        if (!success) {
            messagePopup.showNegativeIcon("Hiba!", "Nem található a " + deviceName + " soros port!");
        }
    }

    @Override
    public void sendData(String[] usbMessages) {
        sendData(usbMessages, true);
    }

    @Override
    public void sendData(String[] usbMessages, boolean afterSuccessIsNeeded) {
        try {


            for (String message : usbMessages) {

                SFLogger.log(mContext, "imin serial", message);

                // Each message gets a CRLF terminator; getBytes uses the platform default charset
                // (UTF-8 on Android), while replies are decoded as windows-1250.
                message += "\r\n";
                byte[] mBuffer = (message).getBytes();
                OutputStream mOutStream;

                mOutStream = ser.getOutputStream();

                if (mOutStream == null) {
                    messagePopup.showNegativeIcon("Hiba!", "Nem található a " + deviceName + " soros port!");
                    setLayout(false);
                    return;
                }

                mOutStream.write(mBuffer);

                if (usbMessages.length > 1) {
                    // The stored delay counts tenths of a second: the default 2 gives 200 ms after
                    // every message, including the last one, and a single message gets no pause.
                    TimeUnit.MILLISECONDS.sleep(100L * preferences.getInt("cashregister_delay_between_messages", 2));
                }
            }

            // Reached only when every write succeeded, because a null stream returns early and an
            // exception jumps to the catch.
            if (afterSuccessIsNeeded) {
                afterSuccess();
            }
        } catch (Exception e) {
            // Any failure, including an interrupted sleep, shows the same generic serial error.
            messagePopup.showNegativeIcon("Hiba!", "Nem hozható létre soros port kapcsolat!");
            setLayout(false);
        }
    }

    @Override
    public ByteArrayOutputStream sendAndReadBytes(String[] usbMessages, int maxWaitMillis) throws Exception {
        InputStream mInStream;

        mInStream = ser.getInputStream();
        // Discards bytes left from earlier traffic, so the read below sees only the reply to these
        // messages.
        while (mInStream != null && mInStream.available() > 0) {
            mInStream.read();
        }

        for (String message : usbMessages) {
            message += "\r\n";
            byte[] mBuffer = (message).getBytes();
            OutputStream mOutStream;

            mOutStream = ser.getOutputStream();

            if (mOutStream == null) {
                messagePopup.showNegativeIcon("Hiba!", "Nem található a " + deviceName + " soros port!");
                setLayout(false);
                return new ByteArrayOutputStream();
            }

            mOutStream.write(mBuffer);

            if (usbMessages.length > 1) {
                TimeUnit.MILLISECONDS.sleep(100L * preferences.getInt("cashregister_delay_between_messages", 2));
            }
        }

        mInStream = ser.getInputStream();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        long start = System.currentTimeMillis();

        // Polls without sleeping, reading one byte at a time and checking completeness after each
        // one; on timeout the partial buffer is returned, and it may be empty.
        while (System.currentTimeMillis() - start < maxWaitMillis) {
            if (mInStream.available() <= 0) {
                continue;
            }
            int chunk = mInStream.read();
            buffer.write(chunk);
            if (isMessageFinished(buffer.toByteArray())) {
                break;
            }
        }

        return buffer;
    }

    /**
     * Expects a non-empty buffer, since it is called only after a byte is written. A reply is
     * complete when it ends in CR, or when it has a jalvelia AEE header and its last "|" field
     * starts with "V", e.g. "jalvelia/AEE|...|V1".
     */
    private static boolean isMessageFinished(byte[] buffer) {
        if (buffer[buffer.length - 1] == 0x0D) {
            // Response ends with '\r' character, we can assume that the message is finished.
            return true;
        }
        // The whole buffer is decoded again on every call, so the work grows with the reply
        // length.
        String received = new String(buffer, Charset.forName("windows-1250"));
        if (received.startsWith("jalvelia/AEE") || received.startsWith("http://www.jalvelia.com/AEE")) {
            // For this header the message is finished once its last field starts with "V".
            String[] parts = received.split("\\|");
            // Since this runs after every byte, a field beginning with V ends the reply as soon as
            // its V arrives.
            if (parts.length > 0 && parts[parts.length - 1].startsWith("V")) {
                return true;
            }
        }
        return false;
    }

    private void afterSuccess() {
        // The spinner is hidden before the action runs; print and save cast the context to
        // MainActivity.
        setLayout(false);

        switch (preferences.getString("cashregister_after_success", "nothing")) {
            case "message-popup":
                messagePopup.showPositiveIcon("Sikeres átküldés!", "");
                break;
            case "print":
                ((MainActivity) mContext).triggerPrint();
                break;
            case "save":
                ((MainActivity) mContext).triggerSave();
                break;
            case "nothing":
                break;
        }
    }

    private void setLayout(final boolean visibility) {
        // With no spinner controller nothing happens; otherwise the change is posted to the main
        // looper, so this can be called from any thread.
        if (spinnerController != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (visibility) {
                        spinnerController.setVisibility(View.VISIBLE);
                    }
                    else {
                        spinnerController.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
