/*
 * Stand-in for a StajerPay terminal on Wi-Fi: an HTTP server taking one JSON command a POST to "/"
 * and answering {"result": {"code", "messageHUN"}, ...}. PING answers "0"; PAY is accepted (A100)
 * with a session id whose PAYMENTRESULT is pending (A200) once and then approved (A000), or
 * declined (A300) above the card limit; ABORT cancels it; display commands are accepted. pair posts
 * the terminal's address and TID to the app's pairing server, as scanning its QR code does.
 */
package com.lanvozo.stubs.terminals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StajerPayWifiTerminal implements AutoCloseable {
    private final String tid;
    private final int cardLimit;
    private final HttpServer server;
    /** Payment session id to the number of PAYMENTRESULT polls still pending, or -1 when cancelled. */
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Integer> amounts = new HashMap<>();
    /** The last customer-display command taken (DISPLAY_PRODUCTS or HIDE_DISPLAY), as it came. */
    public volatile JSONObject lastDisplayCommand;

    public StajerPayWifiTerminal(String tid, int cardLimit) throws IOException {
        this.tid = tid;
        this.cardLimit = cardLimit;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** "host:port" of the terminal, as it announces itself when pairing. */
    public String getAddress() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] reply;
        int status = 200;
        try (InputStream in = exchange.getRequestBody()) {
            JSONObject request = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            reply = answer(request).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            status = 400;
            reply = "{\"result\":{\"code\":\"A400\",\"messageHUN\":\"Hibás kérés\"}}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private synchronized JSONObject answer(JSONObject request) throws JSONException {
        JSONObject result = new JSONObject();
        JSONObject answer = new JSONObject().put("result", result);
        switch (request.optString("command")) {
            case "DISPLAY_PRODUCTS":
            case "HIDE_DISPLAY":
                lastDisplayCommand = request;
            case "PING":
                result.put("code", "0");
                break;
            case "PAY": {
                String session = UUID.randomUUID().toString();
                sessions.put(session, 1);
                amounts.put(session, request.optInt("amount"));
                result.put("code", "A100").put("sessionID", session);
                break;
            }
            case "PAYMENTRESULT": {
                String session = request.optString("sessionID");
                Integer pending = sessions.get(session);
                if (pending == null) {
                    result.put("code", "A501").put("messageHUN", "Ismeretlen fizetés");
                } else if (pending < 0) {
                    result.put("code", "A301").put("messageHUN", "A fizetés megszakítva");
                } else if (pending > 0) {
                    sessions.put(session, pending - 1);
                    result.put("code", "A200");
                } else if (amounts.get(session) > cardLimit) {
                    result.put("code", "A300").put("messageHUN", "Elutasítva: limit túllépés");
                } else {
                    result.put("code", "A000");
                    answer.put("tid", tid);
                }
                break;
            }
            case "ABORT":
                sessions.replaceAll((session, pending) -> pending > 0 ? -1 : pending);
                result.put("code", "0");
                break;
            default:
                result.put("code", "A501").put("messageHUN", "Ismeretlen parancs");
        }
        return answer;
    }

    /** Posts this terminal's address and TID to the pairing server at posUrl; returns the HTTP code. */
    public int pair(String posUrl) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(posUrl).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            String body = "{\"address\":\"" + getAddress() + "\",\"tid\":\"" + tid + "\"}";
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
