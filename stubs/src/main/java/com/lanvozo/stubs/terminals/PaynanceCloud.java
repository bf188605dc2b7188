/*
 * Stand-in for the Paynance ECR cloud ("paynance-http"): POST /merchant-token gives an access
 * token for the merchant's id and password (401 otherwise); with that token, POST
 * /transactions/sale starts a card sale for a session, and GET /sessions/{sessionId} answers 202
 * (pending) once, then 200 with the approved sale, or with "Transaction canceled by user" above
 * the card limit. Every request it receives is kept as "METHOD path body".
 */
package com.lanvozo.stubs.terminals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class PaynanceCloud implements AutoCloseable {
    private final String merchantId;
    private final String password;
    private final int cardLimit;
    private final HttpServer server;
    private final String accessToken = UUID.randomUUID().toString();
    private final Map<String, JSONObject> sales = new HashMap<>();
    private final Map<String, Integer> reads = new HashMap<>();
    private int authCounter;
    public final List<String> received = new CopyOnWriteArrayList<>();

    public PaynanceCloud(String merchantId, String password, int cardLimit) throws IOException {
        this.merchantId = merchantId;
        this.password = password;
        this.cardLimit = cardLimit;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        JSONObject reply;
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body);
            synchronized (this) {
                reply = new JSONObject();
                status = route(exchange, body, reply);
            }
        } catch (JSONException | RuntimeException e) {
            status = 400;
            reply = new JSONObject();
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private int route(HttpExchange exchange, String body, JSONObject reply) throws JSONException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        if ("POST".equals(method) && path.equals("/merchant-token")) {
            JSONObject login = new JSONObject(body);
            if (!merchantId.equals(login.optString("merchantId")) || !password.equals(login.optString("password")))
                return 401;
            reply.put("accessToken", accessToken);
            return 200;
        }
        if (!("Bearer " + accessToken).equals(exchange.getRequestHeaders().getFirst("Authorization")))
            return 401;
        if ("POST".equals(method) && path.equals("/transactions/sale")) {
            JSONObject sale = new JSONObject(body);
            sales.put(sale.getString("sessionId"), sale);
            reads.put(sale.getString("sessionId"), 0);
            reply.put("sessionId", sale.getString("sessionId"));
            return 200;
        }
        if ("GET".equals(method) && path.startsWith("/sessions/")) {
            String sessionId = path.substring("/sessions/".length());
            JSONObject sale = sales.get(sessionId);
            if (sale == null)
                return 404;
            int read = reads.merge(sessionId, 1, Integer::sum);
            if (read == 1) {
                reply.put("status", "PENDING");
                return 202;
            }
            if (sale.getInt("amount") > cardLimit * 100) {
                reply.put("success", false).put("message", "Transaction canceled by user");
                return 200;
            }
            // Every approved read reports the same masked card and VISA label, and the
            // authorization id is only a counter raised on each such read, so reading one session
            // again gives a new id: 000001 first, then 000002.
            reply.put("success", true).put("amount", sale.getInt("amount")).put("terminalId", sale.getString("terminalId"))
                    .put("authorizationId", String.format("%06d", ++authCounter)).put("applicationLabel", "VISA")
                    .put("primaryAccountNumberMasked", "4111 **** **** 1111");
            return 200;
        }
        return 404;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
