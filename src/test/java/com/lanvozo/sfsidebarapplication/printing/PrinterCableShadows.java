package com.lanvozo.sfsidebarapplication.printing;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.UUID;

/**
 * Test shadows that make Robolectric's USB connection and Bluetooth socket the cable to the receipt
 * printer stand-in (NetworkReceiptPrinter on 127.0.0.1:9100): each opened link is one connection to it.
 */
public class PrinterCableShadows {
    private static Socket cable() throws IOException {
        // Every call opens a new connection; callers keep it in their cable field, so one link is
        // one connection.
        return new Socket(InetAddress.getLoopbackAddress(), 9100);
    }

    /**
     * Accepts null, and drops close errors because the socket is being discarded anyway.
     */
    private static void close(Socket cable) {
        try {
            if (cable != null) cable.close();
        } catch (IOException ignored) {
        }
    }

    /** Bulk OUT goes to the printer, bulk IN reads its answers (-1 when none comes in time). */
    @Implements(UsbDeviceConnection.class)
    public static class Usb extends ShadowUsbDeviceConnection {
        /**
         * volatile so that the unsynchronized IN branch of bulkTransfer sees a socket that another
         * thread opened or cleared under the lock.
         */
        private volatile Socket cable;

        /**
         * Synchronized so that two concurrent writes can't each open a connection.
         */
        private synchronized Socket open() throws IOException {
            if (cable == null) cable = cable();
            return cable;
        }

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
            try {
                if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    open().getOutputStream().write(buffer, offset, length);
                    // The whole length is reported as sent, because the write either completes or
                    // throws.
                    return length;
                }
                // The read path never opens a connection: before any OUT transfer there is nothing
                // to answer, so it returns -1.
                Socket in = cable;
                if (in == null) return -1;
                // For java.net sockets a timeout of 0 waits without limit. A read that times out
                // throws SocketTimeoutException, an IOException, which becomes -1 below; end of
                // stream also gives -1 from read.
                in.setSoTimeout(timeout);
                return in.getInputStream().read(buffer, offset, length);
            } catch (IOException e) {
                return -1;
            }
        }

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            return bulkTransfer(endpoint, buffer, 0, length, timeout);
        }

        /**
         * Clearing the field lets the next OUT transfer connect again.
         */
        @Implementation
        protected synchronized void close() {
            PrinterCableShadows.close(cable);
            cable = null;
        }
    }

    @Implements(BluetoothSocket.class)
    public static class Bluetooth extends ShadowBluetoothSocket {
        /**
         * Not volatile, since every read and write of it happens inside the synchronized open or
         * close.
         */
        private Socket cable;

        private synchronized Socket open() {
            try {
                if (cable == null) cable = cable();
                return cable;
            } catch (IOException e) {
                // Rethrown unchecked because the stream getters that call open declare no
                // IOException.
                throw new UncheckedIOException(e);
            }
        }

        @Implementation
        @Override
        protected OutputStream getOutputStream() {
            try {
                // Input and output share one socket, so what the driver reads are the printer's
                // answers to what it wrote.
                return open().getOutputStream();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Implementation
        @Override
        protected InputStream getInputStream() {
            try {
                return open().getInputStream();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        /** Robolectric hands out one socket for every device, so closing it closes only the cable: the next link opens a new one. */
        @Implementation
        @Override
        protected synchronized void close() {
            PrinterCableShadows.close(cable);
            cable = null;
        }
    }

    /** The Bluetooth printer offers the serial port profile only: a link to any other service fails. */
    @Implements(BluetoothDevice.class)
    public static class SerialPortProfileOnly extends ShadowBluetoothDevice {
        @Implementation
        @Override
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            // This UUID is the standard serial port profile id. Any other value, null included,
            // fails the equals and throws.
            if (!UUID.fromString("00001101-0000-1000-8000-00805F9B34FB").equals(uuid)) {
                throw new IOException("Service discovery failed");
            }
            return super.createRfcommSocketToServiceRecord(uuid);
        }
    }
}
