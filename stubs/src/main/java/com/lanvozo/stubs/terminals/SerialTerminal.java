/*
 * Stand-in for a card terminal on a USB-serial cable: the device side of the line. What the app
 * writes arrives through fromHost, what the terminal sends leaves through toHost; a test joins the
 * two to the USB connection that the app's serial port uses. Subclasses speak the protocol.
 */
package com.lanvozo.stubs.terminals;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public abstract class SerialTerminal {
    private final BlockingQueue<Byte> received = new LinkedBlockingQueue<>();
    private final BlockingQueue<Byte> sent = new LinkedBlockingQueue<>();
    private final Thread worker;

    protected SerialTerminal(String name) {
        worker = new Thread(() -> {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    serve();
                }
            } catch (InterruptedException ignored) {
                // stopped
            }
        }, name);
        worker.setDaemon(true);
    }

    /** Handles one request: reads it with readByte and answers with send. */
    protected abstract void serve() throws InterruptedException;

    public synchronized void fromHost(byte[] data, int offset, int length) {
        if (worker.getState() == Thread.State.NEW) {
            worker.start();
        }
        for (int i = offset; i < offset + length; i++) {
            received.add(data[i]);
        }
    }

    /** Bytes for the host, at most length; waits up to timeoutMs (0: without limit) for the first. */
    public int toHost(byte[] dest, int offset, int length, int timeoutMs) throws InterruptedException {
        Byte first = timeoutMs > 0 ? sent.poll(timeoutMs, TimeUnit.MILLISECONDS) : sent.take();
        if (first == null) {
            return 0;
        }
        dest[offset] = first;
        int n = 1;
        Byte next;
        while (n < length && (next = sent.poll()) != null) {
            dest[offset + n++] = next;
        }
        return n;
    }

    /** The next byte from the host, or null after timeoutMs. */
    protected Byte readByte(long timeoutMs) throws InterruptedException {
        return received.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    protected byte readByte() throws InterruptedException {
        return received.take();
    }

    /** Reads up to and including the end byte. */
    protected byte[] readUntil(byte end) throws InterruptedException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte b;
        do {
            b = readByte();
            out.write(b);
        } while (b != end);
        return out.toByteArray();
    }

    protected void send(byte[] data) {
        for (byte b : data) {
            sent.add(b);
        }
    }

    public void stop() {
        worker.interrupt();
    }
}
