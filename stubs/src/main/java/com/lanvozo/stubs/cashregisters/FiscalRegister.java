/*
 * Stand-in for a fiscal cash register (a device). It keeps every message it receives, in order, and
 * answers from the register's side: over TCP and HTTP on 127.0.0.1 with the fiscal printer's XML reply
 * (ResCode 0, and as Data the number of the receipt it has just closed, its own register number for
 * GAPN, the last receipt's document number for GLDCN); over a serial line or Bluetooth it takes
 * newline-terminated lines: barcodes and text receipts without
 * an answer, the "PTG|" text protocol answered with status 1 (done) and the receipt number, and the
 * tab-separated "COMMAND\tREQ" protocol answered with "COMMAND\tRESP\t0" (no error); and STX...ETX frames
 * (key presses on a touch register), each taken as one message and acknowledged with ACK. A line of the
 * Jalvelia AEE protocol is answered with its command, the error code 0, the interruption flag 0 and the
 * number of the last receipt.
 */
package com.lanvozo.stubs.cashregisters;

import com.lanvozo.stubs.terminals.SerialTerminal;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FiscalRegister implements AutoCloseable {
    public static final String REGISTER_NUMBER = "A21800001";

    private final List<String> received = new ArrayList<>();
    private int receiptNumber;
    private ServerSocket tcp;
    private HttpServer http;

    /** The messages received so far, in order. */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    /** Waits up to timeoutMs until count messages have arrived; returns them. */
    public synchronized List<String> await(int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (received.size() < count && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return new ArrayList<>(received);
    }

    private final BlockingQueue<Byte> replies = new LinkedBlockingQueue<>();

    private synchronized void take(String message) {
        received.add(message);
        notifyAll();
    }

    private synchronized String xmlReply(String message) {
        take(message);
        Matcher command = Pattern.compile("<Command>(\\w+)</Command>").matcher(message);
        String name = command.find() ? command.group(1) : "NY";
        switch (name) {
            case "GAPN":
                return reply(REGISTER_NUMBER);
            case "GLDCN":
                return reply(String.format("NY/%s/0001/%05d", REGISTER_NUMBER, receiptNumber));
            case "NY":
                return reply(String.valueOf(++receiptNumber));
        }
        return reply("");
    }

    private static String reply(String data) {
        return "<Response><ResCode>0</ResCode><Message>OK</Message><Data>" + data + "</Data></Response>";
    }

    /** The answer to one line, or null for lines that get none. */
    private synchronized String lineReply(String line) {
        take(line);
        if (line.startsWith("PTG|")) {
            return "PTG|1|" + (++receiptNumber) + "|OK\r";
        }
        if (line.startsWith("http://www.jalvelia.com/AEE|")) {
            String command = line.split("\\|")[1];
            if (command.equals("SLD") || command.equals("SLT")) receiptNumber++;
            return "AEE|" + command + "|0|0|" + receiptNumber + "\r";
        }
        int request = line.indexOf("\tREQ");
        return request > 0 ? line.substring(0, request) + "\tRESP\t0\n" : null;
    }

    /** Listens on 127.0.0.1; each connection carries one message and gets one reply. Returns the port. */
    public int startTcp() throws IOException {
        tcp = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!tcp.isClosed()) {
                try (Socket socket = tcp.accept()) {
                    String message = readMessage(socket);
                    socket.getOutputStream().write(xmlReply(message).getBytes(StandardCharsets.UTF_8));
                    socket.getOutputStream().flush();
                } catch (IOException ignored) {
                }
            }
        }, "fiscal-register-tcp");
        acceptor.setDaemon(true);
        acceptor.start();
        return tcp.getLocalPort();
    }

    /** A message ends when the sender pauses for 300 ms after its first byte. */
    private static String readMessage(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        socket.setSoTimeout(10000);
        int n = in.read(buffer);
        socket.setSoTimeout(300);
        while (n > 0) {
            message.write(buffer, 0, n);
            try {
                n = in.read(buffer);
            } catch (SocketTimeoutException pause) {
                break;
            }
        }
        return message.toString(StandardCharsets.UTF_8.name());
    }

    /** Takes each POST body as one message on 127.0.0.1. Returns the port. */
    public int startHttp() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            String message = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer = xmlReply(message).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        http.start();
        return http.getAddress().getPort();
    }

    /** A line sink: each newline-terminated line written to it is one message. */
    public OutputStream lineInput() {
        return lineInput(reply -> {
            for (byte r : reply) replies.add(r);
        });
    }

    private OutputStream lineInput(Consumer<byte[]> answer) {
        return new OutputStream() {
            private final ByteArrayOutputStream line = new ByteArrayOutputStream();

            @Override
            public void write(int b) {
                if (b == 0x03) {
                    line.write(b);
                    take(new String(line.toByteArray(), StandardCharsets.UTF_8));
                    line.reset();
                    answer.accept(new byte[]{0x06});
                } else if (b == '\n') {
                    String reply = lineReply(new String(line.toByteArray(), StandardCharsets.UTF_8).replaceAll("\r$", ""));
                    line.reset();
                    if (reply != null) answer.accept(reply.getBytes(StandardCharsets.UTF_8));
                } else {
                    line.write(b);
                }
            }
        };
    }

    /** The answers to the lines written to lineInput(). */
    public InputStream lineReplies() {
        return new InputStream() {
            @Override
            public int read() {
                try {
                    return replies.take() & 0xff;
                } catch (InterruptedException e) {
                    return -1;
                }
            }

            @Override
            public int available() {
                return replies.size();
            }
        };
    }

    /** The register on a USB-serial cable: the same lines, each answer handed over whole. */
    public SerialTerminal serialLine() {
        BlockingQueue<byte[]> answers = new LinkedBlockingQueue<>();
        OutputStream sink = lineInput(answers::add);
        return new SerialTerminal("fiscal-register-serial") {
            @Override
            protected void serve() throws InterruptedException {
                try {
                    sink.write(readByte());
                } catch (IOException ignored) {
                }
            }

            @Override
            public int toHost(byte[] dest, int offset, int length, int timeoutMs) throws InterruptedException {
                byte[] answer = timeoutMs > 0 ? answers.poll(timeoutMs, TimeUnit.MILLISECONDS) : answers.take();
                if (answer == null) return 0;
                System.arraycopy(answer, 0, dest, offset, Math.min(length, answer.length));
                return Math.min(length, answer.length);
            }
        };
    }

    @Override
    public void close() throws IOException {
        if (tcp != null) tcp.close();
        if (http != null) http.stop(0);
    }
}
