/*
 * Sends ESC/POS bytes over one of three links, chosen when the link opens. A TCP socket is used if
 * a host is set, else a Bluetooth RFCOMM socket if an address is set, else the USB device. Stream
 * links use link and out, and USB uses usbConnection and usbOut. close resets all four, so write
 * can tell which link is live. Settings are copied once from Builder and stay fixed for the
 * printer's life.
 */
package com.fenlenor.escpos.printer;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.fenlenor.escpos.command.FactoryCommander;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.UUID;

/**
 * A printer over TCP, Bluetooth (serial port profile) or USB (bulk endpoint).
 */
public class GeneralPrinter extends EscPosPrinter {
    /**
     * The standard Serial Port Profile service UUID, used to reach the printer over RFCOMM.
     */
    static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Context context;
    private final String host;
    private final int port;
    private final String bluetoothAddress;
    private final UsbDevice usbDevice;
    /**
     * The socket of a stream link, kept as Closeable so close can shut it whatever its type.
     */
    private Closeable link;
    private OutputStream out;
    private UsbDeviceConnection usbConnection;
    private UsbEndpoint usbOut;

    private GeneralPrinter(Builder b) {
        context = b.context;
        host = b.host;
        port = b.port;
        bluetoothAddress = b.bluetoothAddress;
        usbDevice = b.usbDevice;
        id = b.id;
        name = b.name;
        printWidth = b.printWidth;
        feedBeforeCut = b.feedBeforeCut;
        timeout = b.timeout;
        soTimeout = b.soTimeout;
        commander = b.commander;
        listener = b.listener;
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void open() throws IOException {
        // Drops any earlier link first, so a second connect reopens the link instead of leaving
        // the old one open.
        close();
        if (host != null) {
            Socket socket = new Socket();
            // Stored before connecting, so close can release the socket if connect throws.
            link = socket;
            // timeout bounds the connect in ms, where 0 means no limit for java.net.Socket;
            // soTimeout then bounds reads.
            socket.connect(new InetSocketAddress(host, port), timeout);
            socket.setSoTimeout(soTimeout);
            out = socket.getOutputStream();
        } else if (bluetoothAddress != null) {
            BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(bluetoothAddress)
                    .createRfcommSocketToServiceRecord(SPP_UUID);
            link = socket;
            socket.connect();
            out = socket.getOutputStream();
        } else {
            openUsb();
        }
    }

    private void openUsb() throws IOException {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        UsbDeviceConnection connection = manager.openDevice(usbDevice);
        // A null connection means the device could not be opened, and the open ends with an
        // IOException.
        if (connection == null) {
            throw new IOException("Cannot open USB device " + usbDevice.getDeviceName());
        }
        // Takes the first bulk OUT endpoint whose interface can be claimed, forcing off any kernel
        // driver. Endpoints on an interface that cannot be claimed are passed over.
        for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
            UsbInterface intf = usbDevice.getInterface(i);
            for (int e = 0; e < intf.getEndpointCount(); e++) {
                UsbEndpoint ep = intf.getEndpoint(e);
                if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                        && ep.getDirection() == UsbConstants.USB_DIR_OUT
                        && connection.claimInterface(intf, true)) {
                    usbConnection = connection;
                    usbOut = ep;
                    return;
                }
            }
        }
        // The connection is closed here because usbConnection was never set, so close would not
        // reach it.
        connection.close();
        throw new IOException("No bulk output on USB device " + usbDevice.getDeviceName());
    }

    @Override
    protected void write(byte[] data) throws IOException {
        // A stream link takes the whole array at once and is flushed, so nothing is left waiting
        // in a buffer.
        if (out != null) {
            out.write(data);
            out.flush();
        } else if (usbConnection != null) {
            for (int sent = 0; sent < data.length; ) {
                // Sends at most 16384 bytes per transfer, each bounded by soTimeout, and advances
                // by what bulkTransfer reports. For example, 40000 bytes go as 16384, 16384 and
                // 7232.
                int n = usbConnection.bulkTransfer(usbOut, data, sent, Math.min(16384, data.length - sent), soTimeout);
                // A zero or negative count ends the write with an IOException, which EscPosPrinter
                // turns into a disconnect.
                if (n <= 0) {
                    throw new IOException("USB write failed");
                }
                sent += n;
            }
        } else {
            throw new IOException("Printer not connected");
        }
    }

    @Override
    protected void close() {
        if (link != null) {
            try {
                // Close errors are swallowed so the fields below are still reset.
                link.close();
            } catch (IOException ignored) {
            }
        }
        if (usbConnection != null) {
            usbConnection.close();
        }
        link = null;
        out = null;
        usbConnection = null;
        usbOut = null;
    }

    /**
     * Collects the settings. Defaults are 384 dots, 5000 ms for both timeouts and the stock
     * commander. The link used follows open's order, so setting both a host and a Bluetooth
     * address gives TCP.
     */
    public static class Builder {
        private final Context context;
        private String host;
        private int port;
        private String bluetoothAddress;
        private UsbDevice usbDevice;
        private int id;
        private String name;
        private int printWidth = 384;
        private byte feedBeforeCut;
        private int timeout = 5000;
        private int soTimeout = 5000;
        private FactoryCommander commander = new FactoryCommander();
        private EscPosPrinter.Listener listener;

        public Builder(Context context, String host, int port, String bluetoothAddress, UsbDevice usbDevice) {
            this.context = context;
            this.host = host;
            this.port = port;
            this.bluetoothAddress = bluetoothAddress;
            this.usbDevice = usbDevice;
        }

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Dots a line: 384 for 58 mm paper, 576 for 80 mm.
         */
        public Builder printWidth(int printWidth) {
            this.printWidth = printWidth;
            return this;
        }

        /**
         * Lines fed before each cut.
         */
        public Builder feedBeforeCut(byte lines) {
            this.feedBeforeCut = lines;
            return this;
        }

        /**
         * Connect timeout in ms.
         */
        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * Read and USB write timeout in ms.
         */
        public Builder soTimeout(int soTimeout) {
            this.soTimeout = soTimeout;
            return this;
        }

        public Builder commander(FactoryCommander commander) {
            this.commander = commander;
            return this;
        }

        public Builder listener(EscPosPrinter.Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each build makes a new printer that starts DISCONNECTED and copies the current settings,
         * so one Builder can make several printers.
         */
        public GeneralPrinter build() {
            return new GeneralPrinter(this);
        }
    }
}
