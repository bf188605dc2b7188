/*
 * Stand-in for DantSu ESCPOS-ThermalPrinter-Android (served only by JitPack, which is not reachable
 * here). Written from its callers: a link to a printer. write() collects bytes, send() pushes them out.
 */
package com.dantsu.escposprinter.connection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class DeviceConnection {
    protected OutputStream outputStream;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    public abstract DeviceConnection connect() throws IOException;

    public abstract DeviceConnection disconnect();

    public boolean isConnected() {
        return outputStream != null;
    }

    public synchronized void write(byte[] bytes) {
        pending.write(bytes, 0, bytes.length);
    }

    public synchronized void send() throws IOException {
        if (outputStream == null) {
            throw new IOException("Printer not connected");
        }
        try {
            pending.writeTo(outputStream);
            outputStream.flush();
        } finally {
            pending.reset();
        }
    }

    protected void closeStream() {
        pending.reset();
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException ignored) {
            }
        }
        outputStream = null;
    }
}
