/*
 * Stand-in for usb-serial-for-android (com.github.mik3y, served only by JitPack, which is not
 * reachable here). Written from its callers: one serial port of a USB device.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

public interface UsbSerialPort {
    int DATABITS_8 = 8;
    int STOPBITS_1 = 1;
    int STOPBITS_2 = 2;
    int STOPBITS_1_5 = 3;
    int PARITY_NONE = 0;
    int PARITY_ODD = 1;
    int PARITY_EVEN = 2;
    int PARITY_MARK = 3;
    int PARITY_SPACE = 4;

    void open(UsbDeviceConnection connection) throws IOException;

    void close() throws IOException;

    boolean isOpen();

    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    /**
     * Writes all of src; a timeout of 0 waits without limit.
     */
    void write(byte[] src, int timeout) throws IOException;

    /**
     * Bytes read into dest, 0 when none came within the timeout (ms, 0 waits without limit).
     */
    int read(byte[] dest, int timeout) throws IOException;

    /**
     * Drops bytes already received (read) and, where the device keeps them, those not yet sent.
     */
    void purgeHwBuffers(boolean purgeWriteBuffers, boolean purgeReadBuffers) throws IOException;
}
