package com.lanvozo.stubs.cash;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for a Cashmatic cash machine's REST API (POST /api/..., JSON bodies, a bearer token from
 * /api/user/Login). It listens on 127.0.0.1 over plain HTTP; point the app at it with the
 * cashlink_base_url setting ("http://127.0.0.1:PORT"). Amounts are in cents. A payment stays active
 * until the customer's cash (insert) covers it; the change is then paid out of the recycler. The
 * machine keeps its pieces per value (coins up to 200 Ft) in the recycler and the cashbox: empty moves
 * the recycler to the cashbox, float leaves FLOAT pieces a value there, the cashbox empties, deposit
 * and refill take cash until stopped, withdrawals pay out. Every request is kept as "path body" for
 * whoever drives the machine.
 */
public class CashmaticMachine implements AutoCloseable {

    /** Pieces of each value that float leaves in the recycler. */
    public static final int FLOAT = 5;

    private final HttpServer server;
    /** Value in cents to {recycler pieces, cashbox pieces}, highest value first. */
    private final TreeMap<Integer, int[]> levels = new TreeMap<>(Collections.reverseOrder());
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

    /** Puts pieces of one value into the recycler, as a service engineer would. */
    public synchronized void load(int valueCents, int pieces) {
        levels.computeIfAbsent(valueCents, v -> new int[2])[0] += pieces;
    }

    /** Pieces of the value in the recycler (0) or the cashbox (1). */
    public synchronized int level(int valueCents, int place) {
        int[] l = levels.get(valueCents);
        return l == null ? 0 : l[place];
    }

    /**
     * The customer or operator puts one piece in during a payment, deposit or refill; a covered
     * payment ends and gives its change.
     */
    public synchronized void insert(int cents) {
        if (!"payment".equals(operation) && !"deposit".equals(operation) && !"refill".equals(operation)) {
            return;
        }
        load(cents, 1);
        if ("payment".equals(operation)) {
            inserted += cents;
            if (inserted >= requested) {
                int change = inserted - requested;
                int left = payOut(change);
                dispensed = change - left;
                notDispensed = left;
                operation = "idle";
            }
        }
    }

    /** Pays the amount from the recycler, highest values first; returns what it could not pay. */
    private int payOut(int cents) {
        for (Map.Entry<Integer, int[]> e : levels.entrySet()) {
            while (cents >= e.getKey() && e.getValue()[0] > 0) {
                e.getValue()[0]--;
                cents -= e.getKey();
            }
        }
        return cents;
    }

    private static boolean coin(int valueCents) {
        return valueCents <= 20000;
    }

    /** Moves, for the coins, the notes or all, the recycler over the kept pieces to the cashbox. */
    private void toCashbox(String which, int keep) {
        for (Map.Entry<Integer, int[]> e : levels.entrySet()) {
            if (which.equals("All") || which.equals("Coins") == coin(e.getKey())) {
                int moved = Math.max(0, e.getValue()[0] - keep);
                e.getValue()[0] -= moved;
                e.getValue()[1] += moved;
            }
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
        String tx = "/api/transaction/";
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
                    return code(0);
                }
                notDispensed = payOut(requested);
                dispensed = requested - notDispensed;
                return code(0);
            case "/api/transaction/CancelPayment":
                if (!"payment".equals(operation)) {
                    return code(5);
                }
                dispensed = inserted;
                operation = "idle";
                return code(0);
            case "/api/transaction/StartDeposit":
            case "/api/transaction/StartRefill":
                if (!"idle".equals(operation)) {
                    return code(4);
                }
                operation = path.endsWith("Deposit") ? "deposit" : "refill";
                return code(0);
            case "/api/transaction/StopDeposit":
            case "/api/transaction/StopRefill":
                if (!operation.equals(path.endsWith("Deposit") ? "deposit" : "refill")) {
                    return code(5);
                }
                operation = "idle";
                return code(0);
            case "/api/transaction/StartWithdrawalDenominations": {
                JSONArray denominations = body.getJSONArray("denominations");
                for (int i = 0; i < denominations.length(); i++) {
                    JSONObject d = denominations.getJSONObject(i);
                    if (level(d.getInt("value"), 0) < d.getInt("level")) {
                        return code(8);
                    }
                }
                for (int i = 0; i < denominations.length(); i++) {
                    JSONObject d = denominations.getJSONObject(i);
                    levels.get(d.getInt("value"))[0] -= d.getInt("level");
                }
                return code(0);
            }
            case "/api/device/AllLevels": {
                JSONArray data = new JSONArray();
                for (Map.Entry<Integer, int[]> e : levels.entrySet()) {
                    for (int place = 0; place < 2; place++) {
                        data.put(new JSONObject().put("currency", "HUF").put("value", e.getKey())
                                .put("type", coin(e.getKey()) ? "coin" : "note")
                                .put("routing", place == 0 ? "recycle" : "cashbox").put("level", e.getValue()[place]));
                    }
                }
                return code(0).put("data", data);
            }
            case "/api/device/GetDeviceInfo":
                return code(0).put("data", new JSONObject().put("deviceName", "Cashmatic stand-in")
                        .put("model", "stand-in").put("serialNumber", "0000").put("statusMessage", operation));
            case "/api/utility/Reboot":
            case "/api/utility/Poweroff":
                token = null;
                return code(0);
            case "/api/device/ActiveTransaction":
                return code(0).put("data", new JSONObject().put("operation", operation));
            case "/api/device/LastTransaction":
                return code(0).put("data", new JSONObject().put("requested", requested).put("inserted", inserted)
                        .put("dispensed", dispensed).put("notDispensed", notDispensed));
            default:
                if (path.startsWith(tx + "StartEmpty") || path.startsWith(tx + "StartFloat")) {
                    if (!"idle".equals(operation)) {
                        return code(4);
                    }
                    String which = path.substring(path.indexOf(path.contains("Float") ? "Float" : "Empty") + 5);
                    if (which.startsWith("Cashbox")) {
                        for (Map.Entry<Integer, int[]> e : levels.entrySet()) {
                            if (which.equals("CashboxAll") || which.equals("CashboxCoins") == coin(e.getKey())) {
                                e.getValue()[1] = 0;
                            }
                        }
                    } else {
                        toCashbox(which, path.contains("Float") ? FLOAT : 0);
                    }
                    return code(0);
                }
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
