/*
 * Stand-in for a network (Wi-Fi/Ethernet) ESC/POS receipt printer: listens on a TCP port of this
 * machine, keeps the bytes of each connection (up to a pause of a second) as one job and answers the real-time status request
 * (DLE EOT n) with a ready printer's status byte. The job tests' USB and Bluetooth shadows also reach the printer
 * through this port.
 */
package com.lanvozo.stubs.printers;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class NetworkReceiptPrinter implements Closeable {
    /** Status byte of a ready printer: bits 1 and 4 are always set, no error bits. */
    public static final byte READY = 0x12;

    private static final int PAUSE_MILLIS = 1000;

    private final ServerSocket serverSocket;
    private final BlockingQueue<byte[]> jobs = new LinkedBlockingQueue<>();

    public NetworkReceiptPrinter(int port) throws IOException {
        serverSocket = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "NetworkReceiptPrinter");
        t.setDaemon(true);
        t.start();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread link = new Thread(() -> serve(socket), "NetworkReceiptPrinter link");
                link.setDaemon(true);
                link.start();
            } catch (IOException ignored) {
            }
        }
    }

    /** Each link runs on its own thread: a driver may keep one open while the next job comes on another. */
    private void serve(Socket link) {
        try (Socket socket = link) {
            socket.setSoTimeout(PAUSE_MILLIS);
            receive(socket.getInputStream(), socket.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    /** Keeps a connection's bytes as one job, ended by its close or by a pause in the data. */
    private void receive(InputStream in, OutputStream out) throws IOException {
        ByteArrayOutputStream job = new ByteArrayOutputStream();
        int prev2 = -1, prev1 = -1, b;
        while (true) {
            try {
                b = in.read();
            } catch (SocketTimeoutException pause) {
                if (job.size() > 0) jobs.add(job.toByteArray());
                job.reset();
                continue;
            }
            if (b == -1) break;
            job.write(b);
            if (prev2 == 0x10 && prev1 == 0x04) {
                out.write(READY);
                out.flush();
            }
            prev2 = prev1;
            prev1 = b;
        }
        if (job.size() > 0) jobs.add(job.toByteArray());
    }

    /** The bytes of the next connection once it is closed, or null after the timeout. */
    public byte[] awaitJob(long timeoutMillis) throws InterruptedException {
        return jobs.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    /** Number of black dots in the raster images (GS v 0) of a job. */
    public static int blackDots(byte[] job) {
        int dots = 0;
        for (int i = 0; i + 8 <= job.length; i++) {
            if (job[i] != 0x1D || job[i + 1] != 0x76 || job[i + 2] != 0x30) continue;
            int rowBytes = (job[i + 4] & 0xFF) | (job[i + 5] & 0xFF) << 8;
            int rows = (job[i + 6] & 0xFF) | (job[i + 7] & 0xFF) << 8;
            int end = Math.min(job.length, i + 8 + rowBytes * rows);
            for (int j = i + 8; j < end; j++) dots += Integer.bitCount(job[j] & 0xFF);
            i = end - 1;
        }
        return dots;
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }
}
