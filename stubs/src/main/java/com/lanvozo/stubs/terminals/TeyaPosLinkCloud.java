/*
 * Stand-in for the Teya servers that the PosLink SDK ("teya-poslink") talks to over HTTPS: the
 * device-code login (approve() stands for the account owner entering the shown code), the
 * merchant's stores and terminals (addStore(), addTerminal()), the EPOS register with its
 * client-credentials token, the PosLink API's payment requests with their SSE state stream,
 * cancel, refunds, receipt requests with their print status stream, and the telemetry ingest.
 * The SDK's hosts are fixed in its code, so the stand-in is an HTTPS proxy (point
 * https.proxyHost/https.proxyPort at getPort()): every CONNECT tunnel ends in its own HTTPS server,
 * with the certificate of the SSLContext it is given. Bearer tokens are those it hands out
 * (issueAccessToken(), the client-credentials grant). A payment's terminal reads a card at once;
 * after holdCards() it waits until the payment is cancelled. While setOffline(true) holds, the
 * network is down: open tunnels drop and new ones are refused.
 */
package com.lanvozo.stubs.terminals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.SSLContext;

public class TeyaPosLinkCloud implements AutoCloseable {
    private final HttpsServer server;
    private final ServerSocket proxy;
    private final Set<String> accessTokens = new HashSet<>();
    private final Map<String, JSONObject> payments = new HashMap<>();
    private final Map<String, Integer> refundable = new HashMap<>();
    private final Set<String> receipts = new HashSet<>();
    private final Map<String, String> machineSecrets = new HashMap<>();
    private final Map<String, String> deviceCodes = new HashMap<>();
    private final Set<String> approvedUserCodes = new HashSet<>();
    private final Map<String, JSONObject> stores = new LinkedHashMap<>();
    private final Map<String, List<JSONObject>> terminals = new HashMap<>();
    private final Map<String, byte[]> ingested = new LinkedHashMap<>();
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final List<Socket> tunnels = Collections.synchronizedList(new ArrayList<>());
    private boolean holdCards;
    private volatile boolean offline;

    public TeyaPosLinkCloud(SSLContext sslContext) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
        proxy = new ServerSocket(0, 50, loopback);
        Thread thread = new Thread(this::acceptTunnels, "TeyaPosLinkCloud proxy");
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return proxy.getLocalPort();
    }

    public synchronized String issueAccessToken() {
        // Tokens issued here are never expired or revoked, even though the token replies give
        // expires_in 3600. A real OAuth server stops taking a token once it has expired.
        String token = UUID.randomUUID().toString();
        accessTokens.add(token);
        return token;
    }

    public synchronized void holdCards() {
        holdCards = true;
    }

    /** The account owner enters the code shown on the device; its next token poll gets a token. */
    public synchronized boolean approve(String userCode) {
        return deviceCodes.containsValue(userCode) && approvedUserCodes.add(userCode);
    }

    public synchronized void addStore(String id, String name, String street, String city, String zipcode, String country) {
        try {
            stores.put(id, new JSONObject().put("store_id", id).put("store_name", name).put("address", new JSONObject()
                    .put("street_address_line1", street).put("city", city).put("zipcode", zipcode).put("country", country)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        terminals.put(id, new ArrayList<>());
    }

    public synchronized void addTerminal(String storeId, String id, String name, String serialNumber) {
        try {
            terminals.get(storeId).add(new JSONObject().put("terminal_id", id).put("terminal_name", name).put("serial_number", serialNumber));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
        if (offline) {
            synchronized (tunnels) {
                for (Socket tunnel : tunnels) {
                    try {
                        tunnel.close();
                    } catch (IOException e) {
                        // Already closed.
                    }
                }
            }
        }
    }

    /** The Avro payload of each telemetry ingest, by "topic #n". */
    public synchronized Map<String, byte[]> getIngested() {
        return new LinkedHashMap<>(ingested);
    }

    /** The gateway ids of the payments that were read from a card. */
    public synchronized List<String> getGatewayPaymentIds() {
        return new ArrayList<>(refundable.keySet());
    }

    /** Each request received, as "METHOD path body", in order. */
    public List<String> getReceived() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private void acceptTunnels() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                if (offline) {
                    client.close();
                    continue;
                }
                tunnels.add(client);
                new Thread(() -> tunnel(client), "TeyaPosLinkCloud tunnel").start();
            } catch (IOException e) {
                // Closing the proxy ends the loop.
            }
        }
    }

    private void tunnel(Socket client) {
        try (Socket c = client; Socket upstream = new Socket(server.getAddress().getAddress(), server.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.append((char) b);
            }
            // Only CONNECT is served. A plain-HTTP request through this proxy gets 405 and is
            // closed, where a general HTTP proxy would forward it.
            if (!head.toString().startsWith("CONNECT ")) {
                c.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            Thread back = new Thread(() -> pipe(upstream, c));
            back.setDaemon(true);
            back.start();
            pipe(c, upstream);
            back.join();
        } catch (IOException | InterruptedException e) {
            // A dropped tunnel ends here.
        } finally {
            tunnels.remove(client);
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // Either side closed.
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        received.add(method + " " + path + " " + new String(body, StandardCharsets.UTF_8));
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        try {
            if (method.equals("POST") && path.equals("/oauth/v2/device")) {
                reply(exchange, 200, deviceCode(form(new String(body, StandardCharsets.UTF_8))));
                return;
            }
            if (method.equals("POST") && path.equals("/oauth/v2/oauth-token")) {
                Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
                if (form.containsKey("device_code")) {
                    userToken(exchange, form);
                } else {
                    machineToken(exchange, form);
                }
                return;
            }
            synchronized (this) {
                if (authorization == null || !accessTokens.contains(authorization.replace("Bearer ", ""))) {
                    reply(exchange, 401, new JSONObject().put("error", "unauthorized"));
                    return;
                }
            }
            if (method.equals("GET") && path.equals("/poslink/v1/stores")) {
                synchronized (this) {
                    reply(exchange, 200, new JSONObject().put("stores", new JSONArray(stores.values())));
                }
            } else if (method.equals("GET") && path.matches("/poslink/v1/stores/[^/]+/terminals") && terminals(path) != null) {
                synchronized (this) {
                    reply(exchange, 200, new JSONObject().put("terminals", new JSONArray(terminals(path))));
                }
            } else if (method.equals("POST") && path.startsWith("/byod/v2/ingest/avro/")) {
                synchronized (this) {
                    ingested.put(path.substring("/byod/v2/ingest/avro/".length()) + " #" + ingested.size(), body);
                }
                reply(exchange, 200, new JSONObject());
            } else if (method.equals("POST") && path.equals("/poslink/v2/payment-requests")) {
                reply(exchange, 201, new JSONObject().put("payment_request_id", createPayment(new JSONObject(new String(body, StandardCharsets.UTF_8)))));
            } else if (method.equals("GET") && path.matches("/poslink/v3/payment-requests/[^/]+:stream")) {
                streamPayment(exchange, path.substring("/poslink/v3/payment-requests/".length(), path.length() - ":stream".length()));
            } else if (method.equals("GET") && path.startsWith("/poslink/v1/payment-requests/") && payment(path) != null) {
                reply(exchange, 200, payment(path));
            } else if (method.equals("PATCH") && path.startsWith("/poslink/v2/payment-requests/") && payment(path) != null) {
                reply(exchange, 200, cancel(payment(path)));
            } else if (method.equals("POST") && path.equals("/poslink/v1/epos/register")) {
                reply(exchange, 201, register(new JSONObject(new String(body, StandardCharsets.UTF_8))));
            } else if (method.equals("POST") && path.equals("/poslink/v1/refunds")) {
                reply(exchange, 201, refund(new JSONObject(new String(body, StandardCharsets.UTF_8))));
            } else if (method.equals("POST") && path.equals("/poslink/v1/receipt-requests")) {
                reply(exchange, 201, receipt(new JSONObject(new String(body, StandardCharsets.UTF_8))));
            } else if (method.equals("GET") && path.matches("/poslink/v1/print-requests/[^/]+:stream")) {
                streamPrint(exchange, path.substring("/poslink/v1/print-requests/".length(), path.length() - ":stream".length()));
            } else {
                reply(exchange, 404, new JSONObject().put("error", "not_found"));
            }
        } catch (JSONException | RuntimeException e) {
            reply(exchange, 400, "{\"error\":\"invalid_request\"}");
        }
    }

    private synchronized List<JSONObject> terminals(String path) {
        return terminals.get(path.split("/")[4]);
    }

    /** A new device code with its user code; the QR code is a plain blank picture. */
    private synchronized JSONObject deviceCode(Map<String, String> form) throws JSONException, IOException {
        if (form.get("client_id") == null) {
            throw new JSONException("client_id");
        }
        String deviceCode = UUID.randomUUID().toString();
        String userCode = deviceCode.substring(0, 8).toUpperCase();
        deviceCodes.put(deviceCode, userCode);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(25, 25, BufferedImage.TYPE_BYTE_BINARY), "png", png);
        // The verification link is a fixed example address, not a page where the code can really
        // be entered. approve() stands in for that page.
        String uri = "https://accounts.prod-service.example/verify";
        // expires_in 300 is advertised, but device codes here never expire. They are removed only
        // when they are redeemed for a token.
        return new JSONObject().put("device_code", deviceCode).put("user_code", userCode)
                .put("verification_uri", uri).put("verification_uri_complete", uri + "?user_code=" + userCode)
                .put("qr_code", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()))
                .put("expires_in", 300).put("interval", 1);
    }

    /** The device-code grant: pending until the user code is approved, then a user token once. */
    private void userToken(HttpExchange exchange, Map<String, String> form) throws IOException, JSONException {
        JSONObject reply;
        synchronized (this) {
            String userCode = deviceCodes.get(form.get("device_code"));
            if (userCode == null) {
                reply(exchange, 400, new JSONObject().put("error", "invalid_grant"));
                return;
            }
            if (!approvedUserCodes.contains(userCode)) {
                reply(exchange, 400, new JSONObject().put("error", "authorization_pending"));
                return;
            }
            deviceCodes.remove(form.get("device_code"));
            // This refresh token is not stored anywhere. An oauth-token request with a
            // refresh_token grant has no device_code, so it goes to machineToken and gets 401
            // invalid_client. An OAuth server that hands out refresh tokens accepts that grant.
            reply = new JSONObject().put("access_token", issueAccessToken()).put("refresh_token", UUID.randomUUID().toString())
                    .put("token_type", "Bearer").put("expires_in", 3600).put("scope", "poslink");
        }
        reply(exchange, 200, reply);
    }

    private synchronized JSONObject payment(String path) {
        return payments.get(path.substring(path.lastIndexOf('/') + 1));
    }

    private synchronized String createPayment(JSONObject request) throws JSONException {
        String id = UUID.randomUUID().toString();
        String now = java.time.Instant.now().toString();
        payments.put(id, new JSONObject()
                .put("payment_request_id", id)
                .put("created_at", now)
                .put("updated_at", now)
                .put("epos_instance_id", request.opt("epos_instance_id"))
                .put("merchant_reference", request.optString("merchant_reference", id))
                .put("requested_amount", request.getJSONObject("requested_amount"))
                .put("store_id", request.getString("store_id"))
                .put("terminal_id", request.optString("terminal_id", "terminal"))
                .put("status", "NEW"));
        return id;
    }

    private synchronized JSONObject cancel(JSONObject payment) throws JSONException {
        String status = payment.getString("status");
        if (status.equals("NEW") || status.equals("IN_PROGRESS")) {
            payment.put("status", "CANCELLING").put("updated_at", java.time.Instant.now().toString());
            notifyAll();
        }
        return payment;
    }

    /** Sends the payment as a full event, then a diff for each state its terminal moves through. */
    private void streamPayment(HttpExchange exchange, String id) throws IOException, JSONException {
        JSONObject payment;
        synchronized (this) {
            payment = payments.get(id);
        }
        if (payment == null) {
            reply(exchange, 404, new JSONObject().put("error", "not_found"));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            String sent;
            synchronized (this) {
                event(out, "full", payment);
                sent = payment.getString("status");
                // A payment leaves NEW only when a client opens this stream, and its card is read
                // only inside this loop. Polling the v1 path alone keeps it NEW, whereas on the
                // real service the terminal moves the payment on by itself.
                if (sent.equals("NEW")) {
                    payment.put("status", "IN_PROGRESS");
                }
            }
            while (!sent.equals("SUCCESSFUL") && !sent.equals("CANCELLED") && !sent.equals("FAILED")) {
                JSONObject diff;
                synchronized (this) {
                    String status = payment.getString("status");
                    if (status.equals(sent)) {
                        if (holdCards || !status.equals("IN_PROGRESS")) {
                            wait(100);
                            continue;
                        }
                        readCard(payment);
                    } else if (status.equals("CANCELLING")) {
                        payment.put("status", "CANCELLED");
                    }
                    sent = payment.getString("status");
                    diff = new JSONObject().put("status", sent).put("updated_at", java.time.Instant.now().toString());
                    if (sent.equals("SUCCESSFUL")) {
                        diff.put("gateway_payment_id", payment.get("gateway_payment_id")).put("metadata", payment.get("metadata"));
                    }
                }
                event(out, "diff", diff);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** An EPOS registered for a store gets client credentials for the client-credentials grant. */
    private synchronized JSONObject register(JSONObject request) throws JSONException {
        request.getString("store_id");
        request.getString("epos_external_id");
        String clientId = UUID.randomUUID().toString();
        String secret = UUID.randomUUID().toString();
        machineSecrets.put(clientId, secret);
        return new JSONObject().put("client_id", clientId).put("client_secret", secret);
    }

    private void machineToken(HttpExchange exchange, Map<String, String> form) throws IOException, JSONException {
        String clientId = form.get("client_id");
        synchronized (this) {
            if (!"client_credentials".equals(form.get("grant_type")) || clientId == null
                    || !machineSecrets.getOrDefault(clientId, "").equals(form.get("client_secret"))) {
                reply(exchange, 401, new JSONObject().put("error", "invalid_client"));
                return;
            }
        }
        reply(exchange, 200, new JSONObject().put("access_token", issueAccessToken()).put("token_type", "Bearer")
                .put("expires_in", 3600).put("scope", form.getOrDefault("scope", "")));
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

    /** A refund succeeds up to what is left of a successful payment's amount. */
    private synchronized JSONObject refund(JSONObject request) throws JSONException {
        Integer left = refundable.get(request.getString("gateway_payment_id"));
        int amount = request.getInt("amount");
        JSONObject reply = new JSONObject().put("id", UUID.randomUUID().toString()).put("created_at", java.time.Instant.now().toString());
        if (left == null || amount <= 0) {
            return reply.put("status", "FAILURE").put("status_reason", "AMOUNT_INVALID");
        }
        if (amount > left) {
            return reply.put("status", "FAILURE").put("status_reason", "LIMITS_EXCEEDED");
        }
        refundable.put(request.getString("gateway_payment_id"), left - amount);
        return reply.put("status", "SUCCESSFUL").put("status_reason", JSONObject.NULL);
    }

    /** A receipt for this store's terminal is queued; its print status stream then prints it. */
    private synchronized JSONObject receipt(JSONObject request) throws JSONException {
        request.getJSONObject("print_model");
        String id = UUID.randomUUID().toString();
        receipts.add(id + "/" + request.getString("store_id") + "/" + request.getString("terminal_id"));
        return new JSONObject().put("receipt_id", id).put("status", "ENQUEUED").put("created_at", java.time.Instant.now().toString());
    }

    private void streamPrint(HttpExchange exchange, String id) throws IOException, JSONException {
        boolean known;
        synchronized (this) {
            known = receipts.stream().anyMatch(r -> r.startsWith(id + "/"));
        }
        if (!known) {
            reply(exchange, 404, new JSONObject().put("error", "not_found"));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            // No printer is involved. A known receipt always reports PRINTING and then PRINTED at
            // once and never fails, unlike a real print job on a terminal.
            for (String status : new String[] {"PRINTING", "PRINTED"}) {
                event(out, "status", new JSONObject().put("receipt_id", id).put("status", status)
                        .put("status_reason", JSONObject.NULL).put("updated_at", java.time.Instant.now().toString()));
            }
        }
    }

    /**
     * The card read is fixed. Every payment is approved for its full requested amount with the
     * same card details, so a stream here ends only SUCCESSFUL or CANCELLED, never FAILED. A real
     * terminal reports the card that was actually presented and can be declined.
     */
    private void readCard(JSONObject payment) throws JSONException {
        String gatewayId = UUID.randomUUID().toString();
        refundable.put(gatewayId, payment.getJSONObject("requested_amount").getInt("amount"));
        payment.put("status", "SUCCESSFUL")
                .put("gateway_payment_id", gatewayId)
                .put("metadata", new JSONObject().put("payment_method_details", new JSONObject()
                        .put("card", new JSONObject().put("last4", "4242").put("brand", "VISA").put("type", "DEBIT"))
                        .put("application_id", "A0000000031010")
                        .put("mid", "M-" + payment.getString("store_id"))));
    }

    private static void event(OutputStream out, String type, JSONObject data) throws IOException {
        out.write(("event: " + type + "\ndata: " + data + "\n\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static void reply(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() throws IOException {
        proxy.close();
        server.stop(0);
    }
}
