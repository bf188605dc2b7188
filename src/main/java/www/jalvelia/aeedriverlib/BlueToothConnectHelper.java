/*
 * Opens and closes RFCOMM sockets for the serial port profile. connect tries a secure socket, then
 * an insecure one, closing each failed socket before moving on; closeBleSocket logs close errors
 * instead of throwing, so cleanup paths can call it.
 */
package www.jalvelia.aeedriverlib;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;

/**
 * Serial-port-profile link to a bonded device.
 */
public class BlueToothConnectHelper {
    /**
     * The standard Serial Port Profile service UUID, used for both socket kinds.
     */
    static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Opens an RFCOMM socket to the device; falls back to an insecure socket when the secure one
     * cannot connect.
     */
    @SuppressLint("MissingPermission")
    public static BluetoothSocket connect(BluetoothDevice device) throws IOException {
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
        try {
            socket.connect();
            return socket;
        } catch (IOException secureFailed) {
            // The failed secure socket is closed before the insecure attempt so it is not left
            // open; its exception is dropped.
            closeBleSocket(socket);
            socket = device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
            try {
                socket.connect();
            } catch (IOException ex) {
                closeBleSocket(socket);
                // When both fail, the caller sees only the insecure attempt's exception.
                throw ex;
            }
            return socket;
        }
    }

    public static boolean isConnected(BluetoothSocket socket) {
        return socket != null && socket.isConnected();
    }

    public static void closeBleSocket(BluetoothSocket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException ex) {
            Log.e("BlueToothConnectHelper", "closeBleSocket Error," + ExceptionHelper.getErrorMessage(ex));
        }
    }
}
