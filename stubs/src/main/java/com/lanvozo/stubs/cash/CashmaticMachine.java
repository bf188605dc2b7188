package com.lanvozo.stubs.cash;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for a Cashmatic cash machine's REST API (POST /api/..., JSON bodies, a bearer token from
 * /api/user/Login). It listens on 127.0.0.1 over plain HTTP; point the app at it with the
 * cashlink_base_url setting ("http://127.0.0.1:PORT"). Amounts are in cents. A payment stays active
 * until the customer's cash (insert) covers it; the change is then dispensed. Every request is kept
 * as "path body" for whoever drives the machine.
 */
public class CashmaticMachine implements AutoCloseable {

    private final HttpServer server;
    private final String username;
    private final String password;
    private final List<String> received = new ArrayList<>();
    private String token;
    private String operation = "idle";
    private int requested;
    private int inserted;
    private int dispensed;
    private int notDispensed;

    /** Port 0 picks a free port; see getPort. */
    public CashmaticMachine(int port, String username, String password) throws IOException {
        this.username = username;
        this.password = password;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::serve);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The requests received so far, each as "path body". */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    public synchronized String operation() {
        return operation;
    }

    /** The customer puts cash in; a covered payment ends and gives its change. */
    public synchronized void insert(int cents) {
        if (!"payment".equals(operation)) {
            return;
        }
        inserted += cents;
        if (inserted >= requested) {
            dispensed = inserted - requested;
            operation = "idle";
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject resp;
        try {
            synchronized (this) {
                received.add(path + " " + body);
                resp = answer(path, body.isEmpty() ? new JSONObject() : new JSONObject(body),
                        exchange.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (Exception e) {
            resp = code(2);
        }
        byte[] out = resp.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject answer(String path, JSONObject body, String auth) throws Exception {
        if (path.equals("/api/user/Login")) {
            if (!username.equals(body.optString("username")) || !password.equals(body.optString("password"))) {
                return code(12);
            }
            token = UUID.randomUUID().toString();
            return code(0).put("data", new JSONObject().put("token", token));
        }
        if (token == null || !("Bearer " + token).equals(auth)) {
            return code(7);
        }
        switch (path) {
            case "/api/user/RenewToken":
                return code(0).put("data", new JSONObject().put("token", token));
            case "/api/transaction/StartPayment":
            case "/api/transaction/StartWithdrawal":
                if (!"idle".equals(operation)) {
                    return code(4);
                }
                requested = body.getInt("amount");
                inserted = 0;
                notDispensed = 0;
                dispensed = 0;
                if (path.endsWith("StartPayment")) {
                    operation = "payment";
                } else {
                    dispensed = requested;
                }
                return code(0);
            case "/api/transaction/CancelPayment":
                if (!"payment".equals(operation)) {
                    return code(5);
                }
                dispensed = inserted;
                operation = "idle";
                return code(0);
            case "/api/device/ActiveTransaction":
                return code(0).put("data", new JSONObject().put("operation", operation));
            case "/api/device/LastTransaction":
                return code(0).put("data", new JSONObject().put("requested", requested).put("inserted", inserted)
                        .put("dispensed", dispensed).put("notDispensed", notDispensed));
            default:
                return code(1);
        }
    }

    private static JSONObject code(int code) {
        return new JSONObject(Collections.singletonMap("code", code));
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
