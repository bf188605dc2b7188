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
 * 5 pending list, 20 status, 32 manual refill, 55 door open, 60 cash closing, 73 closings list,
 * 81 restart or shutdown, which drops a pending payment, 82 version).
 * The machine keeps its coins (hopper) and notes (recycler) per value, and the totals of the
 * payments since the last cash closing, which closes them into a report. Replies carry req_status 1 (ACK) or 0 with a "mess" code. It listens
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
    private final Map<Integer, Integer> hopper = new LinkedHashMap<>();
    private final Map<Integer, Integer> recycler = new LinkedHashMap<>();
    private final List<JSONObject> closings = new ArrayList<>();
    private long nextId = 1000;
    private long periodStart = System.currentTimeMillis() / 1000L;
    private boolean doorOpen;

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

    /** Puts pieces of one value (coins up to 200 Ft) into the machine, as a service engineer would. */
    public synchronized void load(int units, int pieces) {
        (units <= 20000 ? hopper : recycler).merge(units, pieces, Integer::sum);
    }

    /** Pieces of the value in the machine. */
    public synchronized int level(int units) {
        return (units <= 20000 ? hopper : recycler).getOrDefault(units, 0);
    }

    public synchronized boolean isDoorOpen() {
        return doorOpen;
    }

    /** The customer puts cash into the pending payment; once covered it completes with its rest. */
    public synchronized void insert(int units) {
        Payment p = pending();
        if (p != null) {
            p.inserted += units;
            load(units, 1);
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
                return ack.put("hopper", pieces("moneta_", hopper, false)).put("recycler", pieces("banconota_", recycler, true));
            case 81:
                payments.values().removeIf(p -> "pending".equals(p.status));
                return ack;
            case 82:
                return ack.put("version", "stand-in 1.0");
            case 32: {
                JSONObject refill = cmd.getJSONObject("refill");
                for (java.util.Iterator<String> keys = refill.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    int value = Integer.parseInt(key.substring(key.lastIndexOf('_') + 1));
                    (key.startsWith("hopper_") ? hopper : recycler).put(value, refill.getInt(key));
                }
                return ack;
            }
            case 55:
                doorOpen = true;
                return ack;
            case 60: {
                long now = System.currentTimeMillis() / 1000L;
                int in = 0;
                int out = 0;
                int paid = 0;
                for (Payment p : payments.values()) {
                    in += p.inserted;
                    if ("completed".equals(p.status)) {
                        paid += p.amount;
                        out += p.inserted - p.amount;
                    } else if (!"pending".equals(p.status)) {
                        out += p.inserted;
                    }
                }
                payments.values().removeIf(p -> !"pending".equals(p.status));
                int content = 0;
                for (Map.Entry<Integer, Integer> e : hopper.entrySet()) {
                    content += e.getKey() * e.getValue();
                }
                for (Map.Entry<Integer, Integer> e : recycler.entrySet()) {
                    content += e.getKey() * e.getValue();
                }
                JSONObject closing = new JSONObject().put("operator", cmd.optString("opName"))
                        .put("start_date", periodStart).put("date", now).put("total_in", in).put("total_out", out)
                        .put("total_payments", paid).put("total_operator_in", 0).put("total_operator_out", 0)
                        .put("total_content", content);
                closings.add(closing);
                periodStart = now;
                for (java.util.Iterator<String> keys = closing.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    ack.put(key, closing.get(key));
                }
                return ack;
            }
            case 73: {
                org.json.JSONArray list = new org.json.JSONArray();
                for (JSONObject c : closings) {
                    if (c.getLong("date") >= cmd.getLong("start_date") && c.getLong("date") <= cmd.getLong("end_date")) {
                        list.put(c);
                    }
                }
                return ack.put("closings", list);
            }
            default:
                return nack(tipo, 101);
        }
    }

    /** Coins as "moneta_V": pieces, note cassettes as "banconota_V": {valore, quantita}. */
    private static JSONObject pieces(String prefix, Map<Integer, Integer> levels, boolean cassettes) throws Exception {
        JSONObject out = new JSONObject();
        for (Map.Entry<Integer, Integer> e : levels.entrySet()) {
            out.put(prefix + e.getKey(), cassettes
                    ? new JSONObject().put("valore", e.getKey()).put("quantita", e.getValue()) : e.getValue());
        }
        return out;
    }

    private static JSONObject nack(int tipo, int mess) throws Exception {
        return new JSONObject().put("tipo", tipo).put("req_status", 0).put("mess", mess);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
