/*
 * Prints a bitmap on a paired Bluetooth printer found by name over an RFCOMM socket, through the
 * blocking hooks of SFBlockingPrinter. connectAndThen does the shared work: it checks the adapter,
 * finds the paired device, picks a UUID, connects, hands the streams to a callback and closes
 * everything afterwards. Along the way it turns IO failures into a PrinterException with a user
 * message. printBitmapBlocking checks the printer status before printing, retrying once after a
 * second, then sends the image in slices and waits for a final status answer. Every read goes
 * through readByteWithTimeout, so a silent printer cannot block the caller forever.
 */
package com.lanvozo.sfsidebarapplication.printing;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelUuid;
import android.os.SystemClock;

import com.dantsu.escposprinter.EscPosPrinterCommands;
import com.lanvozo.sfsidebarapplication.misc.SFBitmapCreator;
import com.lanvozo.sfsidebarapplication.misc.SFDeviceUtils;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public class SFPrinterSimpleDriverBT extends SFBlockingPrinter{

    private final String printerName;
    /**
     * Unlike Consumer or BiConsumer, this callback may throw both PrinterException and
     * IOException, so the lambdas below can write to the streams and raise printer errors
     * directly.
     */
    interface BTConnectedCallback {
        void accept(OutputStream out, InputStream in) throws PrinterException, IOException;
    }

    private Boolean beeper = false;

    public SFPrinterSimpleDriverBT(
        Context c,
        String printerName,
        SFMessagePopup messagePopup,
        String afterEvent,
        Boolean beepNeeded
    ) {
        super(c, messagePopup, afterEvent);
        this.printerName = printerName;
        this.beeper = beepNeeded;
    }

    /**
     * Get bluetooth device by name. !Note that only paired devices will be returned!
     * @param bluetoothAdapter
     * @param deviceName        The name of the device.
     * @return  bluetooth device
     */
    private static BluetoothDevice getBluetoothDeviceByName(BluetoothAdapter bluetoothAdapter, String deviceName) {

        // The name match is exact and case-sensitive, and the first matching bonded device wins;
        // with two paired devices of the same name, the set's iteration order decides.
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

        if (pairedDevices == null) return null;

        for (BluetoothDevice device : pairedDevices) {

            String name = device.getName();

            if (name != null && name.equals(deviceName)) {
                return device;
            }

        }

        return null;
    }

    /**
     * Reads at most one byte on a helper thread and waits up to timeoutMilis for it. A read that
     * finishes in time yields a one-element array, and an IOException from the reader is rethrown.
     * If the printer stays silent, for example for the 5000 ms used below, res still holds the
     * initial empty array. When the stream ends, read returns -1 but buff is still stored, so the
     * caller gets one zero byte.
     */
    private static byte[] readByteWithTimeout(InputStream in, int timeoutMilis) throws IOException {
        AtomicReference<IOException> exception = new AtomicReference<IOException>(null);
        AtomicReference<byte[]> res = new AtomicReference<>(new byte[0]);

        Thread th = new Thread(() -> {
            try {
                byte[] buff = new byte[1];
                in.read(buff);
                res.set(buff);
            } catch (IOException e) {
                exception.set(e);
            }
        });
        th.start();
        try {
            th.join(timeoutMilis);
        } catch (InterruptedException ignored) {
            // the result is returned as it is at this point
        }

        if (exception.get() != null) throw exception.get();
        // possible 0 if timeout
        return res.get();
    }

    @Override
    public void printBitmapBlocking(Bitmap bitmap) throws PrinterException {
        // The status checks, image data and final wait all happen inside one connection, which
        // connectAndThen closes afterwards.
        connectAndThen((os, is) -> {
            if(beeper){
                os.write(new byte[] {0x1B, 0x42, 3, 2}); // beep
                os.flush();
            }
            os.write(new byte[] {0x10, 0x04, 0x02}); // status request (DLE EOT 2)
            os.flush();
            byte[] res = readByteWithTimeout(is, 5000);
            // An empty array means no byte arrived within 5000 ms.
            if (res.length == 0) {
                throw new PrinterException("A nyomtató nem küld visszajelzést!");
            }
            // A non-empty list means the status byte reports the printer as not ready. The code
            // waits one second and asks again; if the second answer still lists reasons, they are
            // joined into the error, for example two reasons give "first, second".
            List<String> reason = SFDeviceUtils.parseEscPosOfflineReason(res[0]);
            if (!reason.isEmpty()) {
                SystemClock.sleep(1000);
                // query the status once more before giving up
                os.write(new byte[] {0x10, 0x04, 0x02});
                os.flush();
                res = readByteWithTimeout(is, 5000);
                if (res.length == 0) {
                    throw new PrinterException("A nyomtató nem küld visszajelzést!");
                }
                reason = SFDeviceUtils.parseEscPosOfflineReason(res[0]);
                if (!reason.isEmpty()) {
                    throw new PrinterException(String.join(", ", reason));
                }
            }
            os.write(new byte[] {});
            os.flush();

            // The bitmap is sliced by splitBitmap with 2303 as its argument, and each slice is
            // converted and flushed on its own.
            List<Bitmap> bitmaps = SFBitmapCreator.splitBitmap(bitmap, 2303);
            for (Bitmap bmp : bitmaps) {
                byte[] data = EscPosPrinterCommands.bitmapToBytes(bmp);
                os.write(data);
                os.flush();
            }
            os.write(new byte[] {});
            os.flush();
            os.write(new byte[] {});
            os.flush();
            os.write(new byte[] {});
            os.flush();
            os.write(new byte[] {0x10, 0x04, 0x02}); // status request, answered once the job is printed
            // The answer is not checked, so a timeout after 60000 ms also ends the method normally
            // and the connection is then closed.
            readByteWithTimeout(is, 60000);     // wait for the printer's answer
        });
    }

    @Override
    public void connectAndGetResponseTo(byte[] cmd, Consumer<byte[]> then) throws PrinterException {
        connectAndThen((os, is) -> {
            os.write(cmd);
            os.flush();
            // The consumer gets an empty array when no byte arrives within 500 ms.
            then.accept(readByteWithTimeout(is, 500));
        });
    }

    private void connectAndThen(BTConnectedCallback callback) throws PrinterException {
        // check that Bluetooth is available and enabled
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A missing adapter and a disabled adapter both produce the same "enable Bluetooth"
        // message.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            throw new PrinterException("Kérlek engedélyezd a Bluetooth-t!");
        }

        // check if printer with that name is paired
        BluetoothDevice bluetoothDevice = getBluetoothDeviceByName(bluetoothAdapter, this.printerName);
        if (bluetoothDevice == null) {
            throw new PrinterException("Nem található nyomtató a megadott névvel!");
        }

        // get the printer UUID
        UUID printerUUID;
        ParcelUuid[] deviceUUIDs = bluetoothDevice.getUuids();
        if(deviceUUIDs == null || deviceUUIDs.length == 0){
            // no UUID reported, use the serial port profile that printers offer
            printerUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        }else{
            // use the first UUID that was returned
            printerUUID = deviceUUIDs[0].getUuid();
        }

        BluetoothSocket socket = null;
        OutputStream os = null;
        InputStream is = null;
        try{
            socket = bluetoothDevice.createRfcommSocketToServiceRecord(printerUUID);
            // Discovery is stopped before connecting, because an ongoing scan slows Bluetooth
            // connection attempts.
            bluetoothAdapter.cancelDiscovery();
            try {
                socket.connect();
            }catch (IOException e){
                // A failed connect gets its own message; IO errors later in the callback are
                // mapped at the outer catch to "connection lost".
                throw new PrinterException("Nem sikerült a kapcsolat létesítése a nyomtatóval!");
            }
            os = socket.getOutputStream();
            is = socket.getInputStream();
            // A PrinterException thrown by the callback passes through unchanged, since only
            // IOException is caught here.
            callback.accept(os, is);

        } catch (IOException e){
            throw new PrinterException("Megszakadt a kapcsolat a nyomtatóval!");
        } finally {
            // release the streams
            try{
                // Streams are closed before the socket; an IOException while closing is ignored,
                // so a cleanup error never hides the callback's result or exception.
                if(is!=null)is.close();
                if(os!=null)os.close();
                if(socket != null) socket.close();
            }catch (IOException ignored){}
        }
    }
}
