package com.lanvozo.sfsidebarapplication.printing;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.SystemClock;

import androidx.preference.PreferenceManager;

import com.dantsu.escposprinter.EscPosPrinterCommands;
import com.lanvozo.sfsidebarapplication.misc.SFBitmapCreator;
import com.lanvozo.sfsidebarapplication.misc.SFDeviceUtils;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.function.Consumer;

public class SFPrinterSimpleDriverWIFI extends SFBlockingPrinter {
    private final String printerName;
    private final SharedPreferences preferences;
    private Boolean beeper = false;

    /**
     * Constructs a new SFPrinterSimpleDriverWIFI instance with the given parameters.
     *
     * @param c            The application context.
     * @param printerName  The name of the printer.
     * @param messagePopup The SFMessagePopup instance for displaying messages.
     * @param afterEvent   A string representing the event to be triggered after printing.
     * @param beepNeeded   Whether the printer should beep before printing.
     */
    public SFPrinterSimpleDriverWIFI(Context c, String printerName, SFMessagePopup messagePopup, String afterEvent, Boolean beepNeeded) {
        super(c, messagePopup, afterEvent);
        this.printerName = printerName;
        beeper = beepNeeded;
        preferences = PreferenceManager.getDefaultSharedPreferences(c);
    }

    /**
     * Reads a byte from the InputStream with a specified timeout.
     *
     * @param socket      The Socket instance connected to the printer.
     * @param inputStream The InputStream to read from.
     * @param timeout     The timeout in milliseconds.
     * @return A byte array containing the read byte if successful, or an empty byte array if a timeout occurs.
     * @throws IOException If an I/O error occurs during the operation.
     */
    @SuppressWarnings("SameParameterValue")
    private static byte[] readByteWithTimeout(Socket socket, InputStream inputStream, int timeout) throws IOException {
        int origTimeout = socket.getSoTimeout();
        try {
            socket.setSoTimeout(timeout);
            byte[] buffer = new byte[1];
            inputStream.read(buffer);
            return buffer;
        } catch (SocketTimeoutException ignored) {
        } finally {
            socket.setSoTimeout(origTimeout);
        }
        return new byte[0];
    }

    /**
     * Sends the provided bitmap to the printer via WIFI. This method checks the printer status,
     * then splits the bitmap into smaller sections and sends them to the printer in sequence.
     * Finally it waits for a response from the printer before returning.
     *
     * @param bitmap The bitmap to print
     * @throws PrinterException if an error occurs during the printing process
     */
    @Override
    public void printBitmapBlocking(Bitmap bitmap) throws PrinterException {
        final String splitValueStr = preferences.getString("simpledriver_wifi_bitmap_split", "0");
        int splitValue = 0;
        try {splitValue = Integer.parseInt(splitValueStr); } catch (NumberFormatException ignored) {}
        final int blockHeight; if (splitValue == 0) blockHeight = 2303; else blockHeight = splitValue;
        final int finalSplitValue = splitValue;
        connectAndThen((socket, outputStream, inputStream) -> {
            if (beeper) {
                outputStream.write(new byte[]{0x1B, 0x42, 3, 2}); // Beep
                outputStream.flush();
            }
            outputStream.write(new byte[]{0x10, 0x04, 0x02}); // status request (DLE EOT 2)
            outputStream.flush();
            byte[] statusResult = readByteWithTimeout(socket, inputStream, 5000);
            if (statusResult.length == 0) throw new PrinterException("A nyomtató nem küld visszajelzést!");
            List<String> reasons = SFDeviceUtils.parseEscPosOfflineReason( statusResult[0] );
            if (!reasons.isEmpty()) {
                SystemClock.sleep(1000); //Waiting before sending another status request
                outputStream.write(new byte[]{0x10, 0x04, 0x02}); // status request
                outputStream.flush();
                statusResult = readByteWithTimeout(socket, inputStream, 5000);
                if (statusResult.length == 0) throw new PrinterException("A nyomtató nem küld visszajelzést!");
                reasons = SFDeviceUtils.parseEscPosOfflineReason( statusResult[0] );
                if (!reasons.isEmpty()) {
                    throw new PrinterException("" + String.join(", ", reasons));
                }
            }
            outputStream.write(new byte[]{}); // wakeUp
            outputStream.flush();
            //The bitmap is sent in slices of limited height
            List<Bitmap> bitmaps = SFBitmapCreator.splitBitmap(bitmap, blockHeight);
            for (Bitmap bmp : bitmaps) {
                byte[] imagePayload = EscPosPrinterCommands.bitmapToBytes(bmp);
                outputStream.write(imagePayload);
                outputStream.flush();
                if (finalSplitValue != 0) SystemClock.sleep(20);
            }
            outputStream.write(new byte[]{}); // wakeUp
            outputStream.flush();
            outputStream.write(new byte[]{}); // wakeUp
            outputStream.flush();
            if (finalSplitValue != 0) SystemClock.sleep(100);
            outputStream.write(new byte[]{}); // wakeUp
            outputStream.flush();
            outputStream.write(new byte[]{}); // wakeUp
            outputStream.flush();
            outputStream.write(new byte[]{0x10, 0x04, 0x02}); // status request, answered once the job is printed
            outputStream.flush();
            readByteWithTimeout(socket, inputStream, 60000); //A visszajelzésre való várakozás.
            if (finalSplitValue != 0) SystemClock.sleep(800);
        });
    }

    /**
     * Connects to the WIFI printer, sends the given payload, and calls the provided callback
     * to process the response received from the printer.
     *
     * @param payload  Data to be sent to the printer
     * @param callback Consumer function to process the response received from the printer
     * @throws PrinterException If the connection fails or is interrupted.
     */
    @Override
    public void connectAndGetResponseTo(byte[] payload, Consumer<byte[]> callback) throws PrinterException {
        connectAndThen((socket, outputStream, inputStream) -> {
            outputStream.write(payload);
            outputStream.flush();
            callback.accept(readByteWithTimeout(socket, inputStream, 500));
        });
    }

    interface SocketConnectedCallback {
        void accept(Socket socket, OutputStream outputStream, InputStream inputStream) throws PrinterException, IOException;
    }

    private void connectAndThen(SocketConnectedCallback callback) throws PrinterException {
        Socket socket = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(printerName, 9100), 5000);
            } catch (IOException e) {
                throw new PrinterException("Nem sikerült a kapcsolat létesítése a nyomtatóval!");
            }
            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();
            callback.accept(socket, outputStream, inputStream);

        } catch (IOException e) {
            throw new PrinterException("Megszakadt a kapcsolat a nyomtatóval!");
        } finally {
            try {
                if (outputStream != null) outputStream.close();
                if (inputStream != null) inputStream.close();
                if (socket != null) socket.close();
            } catch (IOException ignore) {
            }
        }
    }
}
