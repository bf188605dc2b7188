/*
 * Stand-in for com.DeviceTest.serialPort.SerialPort of the iMin SDK, whose native part sets up the
 * UART (a device). This one opens the device file for reading and writing (writes add to what the
 * line has received, as on a device) and leaves the line settings as they are.
 */
package com.DeviceTest.serialPort;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {
    private FileInputStream inputStream;
    private FileOutputStream outputStream;

    /**
     * False when the file cannot be opened for both reading and writing.
     */
    public boolean serialOpen(File device, int baudrate, int flags) {
        try {
            FileInputStream in = new FileInputStream(device);
            try {
                outputStream = new FileOutputStream(device, true);
            } catch (IOException e) {
                in.close();
                throw e;
            }
            inputStream = in;
            return true;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }

    /** Null until the port is open. */
    public InputStream getInputStream() {
        return inputStream;
    }

    /** Null until the port is open. */
    public OutputStream getOutputStream() {
        return outputStream;
    }
}
