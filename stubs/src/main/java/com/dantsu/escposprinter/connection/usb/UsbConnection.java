/*
 * Stand-in for DantSu ESCPOS-ThermalPrinter-Android (served only by JitPack, which is not reachable
 * here). Written from its callers: the bulk output endpoint of a USB printer.
 */
package com.dantsu.escposprinter.connection.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.dantsu.escposprinter.connection.DeviceConnection;

import java.io.IOException;
import java.io.OutputStream;

public class UsbConnection extends DeviceConnection {
    private final UsbManager usbManager;
    private final UsbDevice usbDevice;
    private UsbDeviceConnection connection;

    public UsbConnection(UsbManager usbManager, UsbDevice usbDevice) {
        this.usbManager = usbManager;
        this.usbDevice = usbDevice;
    }

    @Override
    public UsbConnection connect() throws IOException {
        if (isConnected()) {
            return this;
        }
        connection = usbManager.openDevice(usbDevice);
        if (connection == null) {
            throw new IOException("Unable to open USB device " + usbDevice.getDeviceName());
        }
        // Takes the first claimable interface with a bulk OUT endpoint, whatever its class, and
        // signals failure with IOException; the library looks for a printer-class interface and
        // throws EscPosConnectionException.
        for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
            UsbInterface intf = usbDevice.getInterface(i);
            for (int e = 0; e < intf.getEndpointCount(); e++) {
                UsbEndpoint ep = intf.getEndpoint(e);
                if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                        && ep.getDirection() == UsbConstants.USB_DIR_OUT
                        && connection.claimInterface(intf, true)) {
                    outputStream = new BulkOutputStream(connection, ep);
                    return this;
                }
            }
        }
        disconnect();
        throw new IOException("No bulk output on USB device " + usbDevice.getDeviceName());
    }

    @Override
    public UsbConnection disconnect() {
        closeStream();
        if (connection != null) {
            connection.close();
            connection = null;
        }
        return this;
    }

    static class BulkOutputStream extends OutputStream {
        private final UsbDeviceConnection connection;
        private final UsbEndpoint endpoint;

        BulkOutputStream(UsbDeviceConnection connection, UsbEndpoint endpoint) {
            this.connection = connection;
            this.endpoint = endpoint;
        }

        @Override
        public void write(int b) throws IOException {
            write(new byte[]{(byte) b}, 0, 1);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            while (len > 0) {
                int n = connection.bulkTransfer(endpoint, b, off, Math.min(len, 16384), 10000);
                if (n < 0) {
                    throw new IOException("USB write failed");
                }
                off += n;
                len -= n;
            }
        }
    }
}
