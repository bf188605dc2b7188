/*
 * Stand-in for android_serialport_api.SerialPort, whose native part opens and sets up the UART (a
 * device). This one opens the device file for reading and writing and leaves the line settings as
 * they are.
 */
package android_serialport_api;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {
    private final FileInputStream inputStream;
    private final FileOutputStream outputStream;

    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
        if (!device.canRead() || !device.canWrite()) {
            throw new SecurityException("No read/write access to " + device);
        }
        outputStream = new FileOutputStream(device);
        FileDescriptor fd = outputStream.getFD();
        inputStream = new FileInputStream(fd);
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public void close() {
        try {
            outputStream.close();
        } catch (IOException ignored) {
        }
    }
}
