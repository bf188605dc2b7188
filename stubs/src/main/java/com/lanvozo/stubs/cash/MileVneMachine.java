package com.lanvozo.stubs.cash;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a Mile cash machine's VNE JSON API: each command is a POST to /selfcashapi/ whose
 * body names it by "tipo" (40 login, 41 logout, 1 payment, 2 payment poll, 3 payment delete,
 * 5 pending list, 20 status). Replies carry req_status 1 (ACK) or 0 with a "mess" code. It listens
 * on 127.0.0.1 over plain HTTP; point the app at it with the cashlink_base_url setting
 * ("http://127.0.0.1:PORT"). Amounts are in units (1 Ft = 100). A payment stays pending until the
 * customer's cash (insert) covers it; the rest is given back. Every command is kept for whoever
 * drives the machine.
 */
public class MileVneMachine implements AutoCloseable {

    private static final class Payment {
        final int amount;
        int inserted;
        String status = "pending";

        Payment(int amount) {
            this.amount = amount;
        }
    }

    private final HttpServer server;
    private final List<JSONObject> received = new ArrayList<>();
    private final Map<Long, Payment> payments = new LinkedHashMap<>();
    private long nextId = 1000;

    /** Port 0 picks a free port; see getPort. */
    public MileVneMachine(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/selfcashapi/", this::serve);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The commands received so far. */
    public synchronized List<JSONObject> received() {
        return new ArrayList<>(received);
    }

    /** The customer puts cash into the pending payment; once covered it completes with its rest. */
    public synchronized void insert(int units) {
        Payment p = pending();
        if (p != null) {
            p.inserted += units;
            if (p.inserted >= p.amount) {
                p.status = "completed";
            }
        }
    }

    private Payment pending() {
        for (Payment p : payments.values()) {
            if ("pending".equals(p.status)) {
                return p;
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject resp;
        try {
            JSONObject cmd = new JSONObject(body);
            synchronized (this) {
                received.add(cmd);
                resp = answer(cmd);
            }
        } catch (Exception e) {
            resp = new JSONObject(Map.of("req_status", 0, "mess", 100));
        }
        byte[] out = resp.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject answer(JSONObject cmd) throws Exception {
        int tipo = cmd.optInt("tipo", -1);
        JSONObject ack = new JSONObject().put("tipo", tipo).put("req_status", 1);
        switch (tipo) {
            case 40:
                return ack;
            case 41:
                return pending() != null ? nack(tipo, 107) : ack;
            case 1:
                if (pending() != null) {
                    return nack(tipo, 105);
                }
                long id = nextId++;
                payments.put(id, new Payment(cmd.getInt("importo")));
                return ack.put("id", id);
            case 2: {
                Payment p = payments.get(cmd.optLong("id"));
                if (p == null) {
                    return nack(tipo, 104);
                }
                if ("pending".equals(p.status)) {
                    return ack.put("payment_status", 0);
                }
                int rest = "completed".equals(p.status) ? p.inserted - p.amount : 0;
                return ack.put("payment_status", 1).put("payment_details", new JSONObject()
                        .put("amount", p.amount).put("inserted", p.inserted).put("rest", rest).put("status", p.status));
            }
            case 3: {
                Payment p = payments.get(cmd.optLong("id"));
                if (p == null) {
                    return nack(tipo, 104);
                }
                if (!"pending".equals(p.status)) {
                    return ack.put("payment_status", 3);
                }
                p.status = p.inserted > 0 ? "returned" : "deleted";
                return ack.put("payment_status", 1);
            }
            case 5: {
                JSONObject list = new JSONObject();
                Payment p = pending();
                if (p != null) {
                    for (Map.Entry<Long, Payment> e : payments.entrySet()) {
                        if (e.getValue() == p) {
                            list.put("id_0", e.getKey());
                        }
                    }
                }
                return ack.put("list_length", list.length()).put("pending_list", list);
            }
            case 20:
                return ack;
            default:
                return nack(tipo, 101);
        }
    }

    private static JSONObject nack(int tipo, int mess) throws Exception {
        return new JSONObject().put("tipo", tipo).put("req_status", 0).put("mess", mess);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
