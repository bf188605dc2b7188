package com.lanvozo.stubs.stockserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the stock (terminal licence) server, which is not available. It listens on
 * 127.0.0.1 and answers every request with 403 Forbidden, {"status":"disabled"}: every terminal is
 * refused, so card payments stay blocked. Point the app at it with the baseURLstr setting
 * ("http://127.0.0.1:PORT").
 */
public class RefusingStockServer implements AutoCloseable {

    private static final byte[] BODY = "{\"status\":\"disabled\",\"message\":\"terminal refused\"}"
            .getBytes(StandardCharsets.UTF_8);

    private final ServerSocket socket;

    /** Port 0 picks a free port; see getPort. */
    public RefusingStockServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, "RefusingStockServer");
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
                int contentLength = 0;
                String line;
                while ((line = in.readLine()) != null && !line.isEmpty()) {
                    if (line.toLowerCase().startsWith("content-length:")) {
                        contentLength = Integer.parseInt(line.substring(15).trim());
                    }
                }
                for (int i = 0; i < contentLength && in.read() >= 0; i++) {
                    // The request body is read and ignored.
                }
                OutputStream out = client.getOutputStream();
                out.write(("HTTP/1.1 403 Forbidden\r\nContent-Type: application/json\r\nContent-Length: "
                        + BODY.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(BODY);
                out.flush();
            } catch (IOException | RuntimeException e) {
                // A broken request is dropped; closing the server ends the loop.
            }
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    /** Runs the stand-in on the given port (default 8099) until the process ends. */
    public static void main(String[] args) throws Exception {
        RefusingStockServer server = new RefusingStockServer(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("Refusing stock server on http://127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }
}
