/*
 * Stand-in for the Teya cloud that the "teya-token" payments talk to: the ID server's OAuth
 * device-code login and token refresh, and the PosLink API's stores, terminals and payment
 * requests. approve(userCode) plays the user finishing the login on another device; a payment
 * request moves NEW, IN_PROGRESS, then SUCCESSFUL (FAILED above the card limit) as it is read.
 */
package com.lanvozo.stubs.terminals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class TeyaCloud implements AutoCloseable {
    private static final String[] STATES = {"NEW", "IN_PROGRESS", "SUCCESSFUL"};

    private final String clientId;
    private final String clientSecret;
    private final int cardLimit;
    private final HttpServer server;
    private final Map<String, String> deviceCodes = new HashMap<>();
    private final Set<String> approvedUserCodes = new HashSet<>();
    private final Set<String> accessTokens = new HashSet<>();
    private final Set<String> refreshTokens = new HashSet<>();
    private final Map<String, String> paymentsByKey = new HashMap<>();
    private final Map<String, Integer> paymentReads = new HashMap<>();
    private final Map<String, Integer> paymentAmounts = new HashMap<>();

    public TeyaCloud(String clientId, String clientSecret, int cardLimit) throws IOException {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.cardLimit = cardLimit;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void approve(String userCode) {
        approvedUserCodes.add(userCode);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            reply = route(exchange, body).toString();
        } catch (HttpError e) {
            status = e.status;
            reply = "{\"error\":\"" + e.getMessage() + "\"}";
        } catch (JSONException | RuntimeException e) {
            status = 400;
            reply = "{\"error\":\"invalid_request\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject route(HttpExchange exchange, String body) throws JSONException, HttpError {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        if ("POST".equals(method) && path.equals("/oauth/v2/device")) {
            return device(form(body));
        }
        if ("POST".equals(method) && path.equals("/oauth/v2/oauth-token")) {
            return token(form(body), exchange.getRequestHeaders().getFirst("Authorization"));
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !accessTokens.contains(authorization.replace("Bearer ", ""))) {
            throw new HttpError(401, "unauthorized");
        }
        if ("GET".equals(method) && path.equals("/poslink/v1/stores")) {
            // The store list is fixed: this one store, whatever the account.
            return new JSONObject().put("stores", new JSONArray().put(new JSONObject()
                    .put("store_id", "store-1").put("name", "Teszt bolt")));
        }
        // The store id in the path is never read, so every store id, known or not, lists the same
        // fixed terminal. The real API lists only that store's terminals.
        if ("GET".equals(method) && path.matches("/poslink/v1/stores/[^/]+/terminals")) {
            return new JSONObject().put("terminals", new JSONArray().put(new JSONObject()
                    .put("terminal_id", "terminal-1").put("terminal_name", "Pult").put("serial_number", "SN0001")));
        }
        if ("POST".equals(method) && path.equals("/poslink/v2/payment-requests")) {
            JSONObject request = new JSONObject(body);
            String key = exchange.getRequestHeaders().getFirst("Idempotency-Key");
            String id = key != null && paymentsByKey.containsKey(key) ? paymentsByKey.get(key) : UUID.randomUUID().toString();
            if (key != null) {
                paymentsByKey.put(key, id);
            }
            paymentReads.putIfAbsent(id, 0);
            paymentAmounts.put(id, request.getJSONObject("requested_amount").getInt("amount"));
            return new JSONObject().put("payment_request_id", id);
        }
        if ("GET".equals(method) && path.startsWith("/poslink/v1/payment-requests/")) {
            String id = path.substring("/poslink/v1/payment-requests/".length());
            Integer reads = paymentReads.get(id);
            if (reads == null) {
                throw new HttpError(404, "not_found");
            }
            paymentReads.put(id, reads + 1);
            String state = STATES[Math.min(reads, STATES.length - 1)];
            if ("SUCCESSFUL".equals(state) && paymentAmounts.get(id) > cardLimit * 100) {
                state = "FAILED";
            }
            return new JSONObject().put("payment_request_id", id).put("status", state);
        }
        throw new HttpError(404, "not_found");
    }

    private JSONObject device(Map<String, String> form) throws JSONException, HttpError {
        if (!clientId.equals(form.get("client_id")) || !clientSecret.equals(form.get("client_secret"))) {
            throw new HttpError(401, "invalid_client");
        }
        String deviceCode = UUID.randomUUID().toString();
        String userCode = deviceCode.substring(0, 8).toUpperCase();
        deviceCodes.put(deviceCode, userCode);
        String verification = getUrl() + "/activate";
        // The reply sets expires_in and interval, but nothing here tracks them: a device code
        // stays valid until it is redeemed, and polling faster than the interval gets no slow_down
        // error. The device-code standard has the server expire the code and enforce the interval.
        return new JSONObject()
                .put("device_code", deviceCode)
                .put("user_code", userCode)
                .put("verification_uri", verification)
                .put("verification_uri_complete", verification + "?user_code=" + userCode)
                .put("qr_code", qrPng(verification + "?user_code=" + userCode))
                .put("expires_in", 300)
                .put("interval", 1);
    }

    private JSONObject token(Map<String, String> form, String authorization) throws JSONException, HttpError {
        String grant = form.getOrDefault("grant_type", "");
        if (grant.equals("urn:ietf:params:oauth:grant-type:device_code")) {
            if (!clientId.equals(form.get("client_id")) || !clientSecret.equals(form.get("client_secret"))) {
                throw new HttpError(401, "invalid_client");
            }
            String userCode = deviceCodes.get(form.get("device_code"));
            if (userCode == null) {
                // A device code that was never issued, or was already redeemed, gets expired_token
                // here. Under the device-code standard, expired_token means the code timed out,
                // and an unknown code is answered with invalid_grant.
                throw new HttpError(400, "expired_token");
            }
            if (!approvedUserCodes.contains(userCode)) {
                throw new HttpError(400, "authorization_pending");
            }
            deviceCodes.remove(form.get("device_code"));
            return newTokens();
        }
        if (grant.equals("refresh_token")) {
            String basic = "Basic " + Base64.getEncoder().encodeToString((clientId + ":" + clientSecret).getBytes(StandardCharsets.UTF_8));
            if (!basic.equals(authorization)) {
                throw new HttpError(401, "invalid_client");
            }
            if (!refreshTokens.remove(form.get("refresh_token"))) {
                throw new HttpError(400, "invalid_grant");
            }
            return newTokens();
        }
        throw new HttpError(400, "unsupported_grant_type");
    }

    private JSONObject newTokens() throws JSONException {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.add(access);
        refreshTokens.add(refresh);
        // The reply says expires_in 3600, but access tokens here never expire. A standard OAuth
        // server stops accepting a token once that time has passed.
        return new JSONObject().put("token_type", "Bearer").put("access_token", access)
                .put("refresh_token", refresh).put("scope", "poslink").put("expires_in", 3600);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** The login link as a PNG data URL; the stand-in draws the link itself rather than a QR code. */
    private static String qrPng(String text) {
        BufferedImage image = new BufferedImage(420, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        g.drawString(text, 8, 24);
        g.dispose();
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private static class HttpError extends Exception {
        final int status;

        HttpError(int status, String error) {
            super(error);
            this.status = status;
        }
    }
}
