/*
 * Stand-in for usb-serial-for-android (com.github.mik3y, served only by JitPack, which is not
 * reachable here). Written from its callers: one serial port over the device's bulk endpoints,
 * configured with the CDC SET_LINE_CODING and SET_CONTROL_LINE_STATE requests.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class CdcAcmSerialDriver implements UsbSerialDriver {
    private final UsbDevice device;
    private final UsbSerialPort port = new Port();

    public CdcAcmSerialDriver(UsbDevice device) {
        this.device = device;
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(port);
    }

    class Port implements UsbSerialPort {
        static final int REQUEST_TYPE_CLASS_OUT = 0x21;
        static final int SET_LINE_CODING = 0x20;
        static final int SET_CONTROL_LINE_STATE = 0x22;

        private UsbDeviceConnection connection;
        private int controlIndex;
        private UsbInterface[] claimed = new UsbInterface[0];
        private UsbEndpoint in;
        private UsbEndpoint out;

        @Override
        public synchronized void open(UsbDeviceConnection connection) throws IOException {
            if (this.connection != null) {
                throw new IOException("Already open");
            }
            // A null connection gives IOException in this stub, where the library throws
            // IllegalArgumentException.
            if (connection == null) {
                throw new IOException("No connection");
            }
            UsbInterface control = null;
            UsbInterface data = null;
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface intf = device.getInterface(i);
                if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_COMM && control == null) {
                    control = intf;
                }
                UsbEndpoint bulkIn = null;
                UsbEndpoint bulkOut = null;
                for (int e = 0; e < intf.getEndpointCount(); e++) {
                    UsbEndpoint ep = intf.getEndpoint(e);
                    if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        if (ep.getDirection() == UsbConstants.USB_DIR_IN) {
                            bulkIn = ep;
                        } else {
                            bulkOut = ep;
                        }
                    }
                }
                if (data == null && bulkIn != null && bulkOut != null) {
                    data = intf;
                    in = bulkIn;
                    out = bulkOut;
                }
            }
            if (data == null) {
                throw new IOException("No bulk endpoints on " + device.getDeviceName());
            }
            claimed = control != null && control != data ? new UsbInterface[]{control, data} : new UsbInterface[]{data};
            for (UsbInterface intf : claimed) {
                if (!connection.claimInterface(intf, true)) {
                    throw new IOException("Cannot claim interface " + intf.getId());
                }
            }
            controlIndex = (control != null ? control : data).getId();
            this.connection = connection;
        }

        @Override
        public synchronized void close() throws IOException {
            if (connection == null) {
                throw new IOException("Already closed");
            }
            for (UsbInterface intf : claimed) {
                connection.releaseInterface(intf);
            }
            connection.close();
            connection = null;
        }

        @Override
        public boolean isOpen() {
            return connection != null;
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            if (baudRate <= 0 || dataBits < 5 || dataBits > 8 || parity < PARITY_NONE || parity > PARITY_SPACE) {
                throw new IllegalArgumentException("Bad serial parameters");
            }
            int charFormat;
            if (stopBits == STOPBITS_1) {
                charFormat = 0;
            } else if (stopBits == STOPBITS_1_5) {
                charFormat = 1;
            } else if (stopBits == STOPBITS_2) {
                charFormat = 2;
            } else {
                throw new IllegalArgumentException("Bad stop bits: " + stopBits);
            }
            byte[] lineCoding = {(byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16),
                    (byte) (baudRate >> 24), (byte) charFormat, (byte) parity, (byte) dataBits};
            control(SET_LINE_CODING, 0, lineCoding);
            // Every call also raises DTR and RTS here; in the library setParameters sends only the
            // line coding, and those two lines are set through setDTR and setRTS.
            control(SET_CONTROL_LINE_STATE, 0x03, null);
        }

        @Override
        public void write(byte[] src, int timeout) throws IOException {
            UsbDeviceConnection c = openConnection();
            int sent = 0;
            while (sent < src.length) {
                int n = c.bulkTransfer(out, src, sent, Math.min(src.length - sent, 16384), timeout);
                if (n < 0) {
                    throw new IOException("Write failed after " + sent + " of " + src.length + " bytes");
                }
                sent += n;
            }
        }

        @Override
        public int read(byte[] dest, int timeout) throws IOException {
            int n = openConnection().bulkTransfer(in, dest, dest.length, timeout);
            return Math.max(n, 0);
        }

        @Override
        public void purgeHwBuffers(boolean purgeWriteBuffers, boolean purgeReadBuffers) throws IOException {
            if (purgeReadBuffers) {
                byte[] buffer = new byte[Math.max(64, in.getMaxPacketSize())];
                while (read(buffer, 10) > 0) {
                    // drop what the device had already sent
                }
            }
        }

        private void control(int request, int value, byte[] data) throws IOException {
            int length = data == null ? 0 : data.length;
            if (openConnection().controlTransfer(REQUEST_TYPE_CLASS_OUT, request, value, controlIndex, data, length, 5000) < 0) {
                throw new IOException("Control request " + request + " failed");
            }
        }

        private UsbDeviceConnection openConnection() throws IOException {
            UsbDeviceConnection c = connection;
            if (c == null) {
                throw new IOException("Port not open");
            }
            return c;
        }
    }
}
