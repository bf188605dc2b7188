/*
 * Answers each Mile VNE command from in-memory maps and a payment list, all guarded by the
 * object's lock: serve parses the body, records it and calls answer inside one synchronized block,
 * and any parse error or missing field becomes a reply with mess 100. No cash hardware stands
 * behind it. insert and load play the customer and the service engineer, so a payment completes
 * only when a caller inserts enough to cover it.
 */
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
 * 5 pending list, 10/11/12 withdrawal start, poll and end, 20 status, 30/31 refill start and end,
 * 32 manual refill, 50/51 coin and note emptying (full 1 leaves FLOAT pieces a value), 52 cashbox
 * reset, 53 emptying poll, 55 door open, 60 cash closing, 65/66 refund and its poll, 71 payments
 * list, 73 closings list, 81 restart or shutdown, which drops a pending payment, 82 version).
 * The machine keeps its coins (hopper) and notes (recycler) per value, what emptying moved to its
 * cashbox, and the totals of the payments since the last cash closing, which closes them into a
 * report. Replies carry req_status 1 (ACK) or 0 with a "mess" code. It listens
 * on 127.0.0.1 over plain HTTP; point the app at it with the cashlink_base_url setting
 * ("http://127.0.0.1:PORT"). Amounts are in units (1 Ft = 100). A payment stays pending until the
 * customer's cash (insert) covers it; the rest is given back. Every command is kept for whoever
 * drives the machine.
 */
public class MileVneMachine implements AutoCloseable {

    /** Pieces of each value that a float emptying (full 1) leaves. */
    public static final int FLOAT = 5;

    private static final class Payment {
        final int amount;
        final long date = System.currentTimeMillis() / 1000L;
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
    private final Map<Integer, Integer> cashbox = new LinkedHashMap<>();
    private boolean refilling;
    private int paidOut;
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

    /** Pieces of the value that emptying moved to the cashbox. */
    public synchronized int cashbox(int units) {
        return cashbox.getOrDefault(units, 0);
    }

    public synchronized boolean isDoorOpen() {
        return doorOpen;
    }

    /** The customer puts cash into the pending payment; once covered it completes with its rest. */
    public synchronized void insert(int units) {
        if (refilling) {
            load(units, 1);
            return;
        }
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

    /** Pays from the coins and notes, highest value first (or the one value); returns what it could not pay. */
    private int payOut(int units, int onlyValue) {
        List<Integer> values = new ArrayList<>(hopper.keySet());
        values.addAll(recycler.keySet());
        values.sort(java.util.Collections.reverseOrder());
        for (int value : values) {
            Map<Integer, Integer> store = value <= 20000 ? hopper : recycler;
            while ((onlyValue == 0 || onlyValue == value) && units >= value && store.get(value) > 0) {
                store.merge(value, -1, Integer::sum);
                units -= value;
            }
        }
        return units;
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
            case 20: {
                JSONObject coins = pieces("moneta_", hopper, false);
                JSONObject stacker = new JSONObject();
                for (Map.Entry<Integer, Integer> e : cashbox.entrySet()) {
                    if (e.getKey() <= 20000) {
                        coins.put("moneta_" + e.getKey() + "_cashbox", e.getValue());
                    } else {
                        stacker.put(String.valueOf(e.getKey()), e.getValue());
                    }
                }
                return ack.put("hopper", coins).put("recycler", pieces("banconota_", recycler, true)
                        .put("detailNotesStacker", stacker));
            }
            case 10: {
                String taglio = cmd.getString("taglio");
                int only = taglio.equals("all") ? 0 : Integer.parseInt(taglio.substring(taglio.indexOf('_') + 1));
                int left = payOut(cmd.getInt("importo"), only);
                if (left == cmd.getInt("importo")) {
                    return nack(tipo, 106);
                }
                paidOut = cmd.getInt("importo") - left;
                return ack.put("id", nextId++);
            }
            case 11:
                return ack.put("withdraw_status", 1).put("payment_details", new JSONObject().put("withdrawed", paidOut));
            case 12:
                return ack;
            case 30:
                refilling = true;
                return ack;
            case 31:
                if (!refilling) {
                    return nack(tipo, 101);
                }
                refilling = false;
                return ack;
            case 50:
            case 51:
                for (Map.Entry<Integer, Integer> e : (tipo == 50 ? hopper : recycler).entrySet()) {
                    int moved = Math.max(0, e.getValue() - (cmd.getInt("full") == 1 ? FLOAT : 0));
                    e.setValue(e.getValue() - moved);
                    cashbox.merge(e.getKey(), moved, Integer::sum);
                }
                return ack;
            case 52:
                int peripheral = cmd.getInt("peripheral");
                cashbox.keySet().removeIf(v -> peripheral == 2 || (v <= 20000) == (peripheral == 0));
                return ack;
            // Emptying finishes at once here, because command 50 or 51 has already moved the
            // pieces, so this poll returns empty_status 0 without any time passing.
            case 53:
                return ack.put("empty_status", 0);
            case 65: {
                Payment p = payments.get(cmd.getLong("id"));
                if (p == null || !"completed".equals(p.status)) {
                    return nack(tipo, 165);
                }
                p.status = "refunded";
                paidOut = p.amount - payOut(p.amount, 0);
                return ack;
            }
            case 66:
                return ack.put("refund_status", "completed").put("refunded", paidOut);
            case 71: {
                org.json.JSONArray list = new org.json.JSONArray();
                for (Map.Entry<Long, Payment> e : payments.entrySet()) {
                    list.put(new JSONObject().put("id", e.getKey()).put("status", e.getValue().status)
                            .put("amount", e.getValue().amount).put("date", e.getValue().date));
                }
                return ack.put("payments", list);
            }
            // Unlike a real restart or shutdown, the server keeps running and keeps its levels,
            // cashbox, closings and finished payments. Only payments still pending are dropped.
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
