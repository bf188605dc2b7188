/*
 * Stand-in for a kitchen display (KDS): an HTTP server on this machine that keeps every order
 * POSTed to it and answers {"status":"OK"}, as the display does once it shows the order.
 */
package com.lanvozo.stubs.kds;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class KitchenDisplay implements Closeable {
    private final HttpServer server;
    private final BlockingQueue<String> orders = new LinkedBlockingQueue<>();

    public KitchenDisplay(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 10);
        server.createContext("/", exchange -> {
            String order = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = "{\"status\":\"OK\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            orders.add(order); // after the answer, so a test that stops the display then leaves no request open
        });
        server.start();
    }

    /** The body of the next order received, or null after the timeout. */
    public String awaitOrder(long timeoutMillis) throws InterruptedException {
        return orders.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
