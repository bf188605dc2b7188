/*
 * Stand-in for a fiscal cash register (a device). It keeps every message it receives, in order, and
 * answers from the register's side: over TCP and HTTP on 127.0.0.1 with the fiscal printer's XML reply
 * (ResCode 0, and as Data the number of the receipt it has just closed, or its own register number for
 * GAPN); over a serial line or Bluetooth it takes CRLF-terminated lines, as barcode-reading registers do.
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

    private synchronized String take(String message) {
        received.add(message);
        notifyAll();
        Matcher command = Pattern.compile("<Command>(\\w+)</Command>").matcher(message);
        if (command.find() && command.group(1).equals("GAPN")) {
            return reply(REGISTER_NUMBER);
        }
        if (!command.find(0) || command.group(1).equals("NY")) {
            return reply(String.valueOf(++receiptNumber));
        }
        return reply("");
    }

    private static String reply(String data) {
        return "<Response><ResCode>0</ResCode><Message>OK</Message><Data>" + data + "</Data></Response>";
    }

    /** Listens on 127.0.0.1; each connection carries one message and gets one reply. Returns the port. */
    public int startTcp() throws IOException {
        tcp = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!tcp.isClosed()) {
                try (Socket socket = tcp.accept()) {
                    String message = readMessage(socket);
                    socket.getOutputStream().write(take(message).getBytes(StandardCharsets.UTF_8));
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
            byte[] answer = take(message).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        http.start();
        return http.getAddress().getPort();
    }

    /** A line sink: each CRLF-terminated line written to it is one message. */
    public OutputStream lineInput() {
        return new OutputStream() {
            private final ByteArrayOutputStream line = new ByteArrayOutputStream();

            @Override
            public void write(int b) {
                if (b == '\n') {
                    String text = line.toString().replaceAll("\r$", "");
                    line.reset();
                    take(text);
                } else {
                    line.write(b);
                }
            }
        };
    }

    /** The register on a USB-serial cable: the same lines, with no answer. */
    public SerialTerminal serialLine() {
        OutputStream sink = lineInput();
        return new SerialTerminal("fiscal-register-serial") {
            @Override
            protected void serve() throws InterruptedException {
                try {
                    sink.write(readByte());
                } catch (IOException ignored) {
                }
            }
        };
    }

    @Override
    public void close() throws IOException {
        if (tcp != null) tcp.close();
        if (http != null) http.stop(0);
    }
}
