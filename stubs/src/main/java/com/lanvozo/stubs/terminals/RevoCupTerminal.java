/*
 * Stand-in for the RevoCup cup-deposit terminal's local HTTPS API (port 65001, /revotoken): it
 * answers ping, takes a print request for a number of cup tokens under a session id, "prints" them
 * and reports the session SUCCESSFUL when asked. Requests without the terminal's password in
 * X-API-TOKEN are refused with 401, as the device does.
 */
package com.lanvozo.stubs.terminals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves the /revotoken/ HTTPS API on loopback port 65001 with the key from the given PKCS12
 * store, and refuses any request whose X-API-TOKEN is not the password. A print does nothing but
 * record its count in printed and open a session. A status query for any known session reports
 * SUCCESSFUL at once, and this stub has no pending or failed state.
 */
public class RevoCupTerminal implements AutoCloseable {
    public static final int PORT = 65001;

    private final HttpsServer server;
    private final String password;
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    /** Token counts printed, in order. */
    public final List<Integer> printed = Collections.synchronizedList(new ArrayList<>());

    /** keyStore: a PKCS12 store holding the terminal's own certificate and key. */
    public RevoCupTerminal(InputStream keyStore, char[] storePassword, String password) throws Exception {
        this.password = password;
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(keyStore, storePassword);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, storePassword);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/revotoken/", this::handle);
        server.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/revotoken".length());
        try (InputStream in = ex.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (!password.equals(ex.getRequestHeaders().getFirst("X-API-TOKEN"))) {
                reply(ex, 401, "{\"error\":\"unauthorized\"}");
            } else if (path.equals("/ping")) {
                reply(ex, 200, "pong");
            } else if (path.equals("/print") && "POST".equals(ex.getRequestMethod())) {
                int count = new JSONObject(body).getInt("count");
                String id = UUID.randomUUID().toString();
                sessions.put(id, count);
                printed.add(count);
                reply(ex, 200, new JSONObject().put("sessionId", id).toString());
            } else if (path.startsWith("/status/") && sessions.containsKey(path.substring(8))) {
                reply(ex, 200, new JSONObject().put("status", "SUCCESSFUL").toString());
            } else {
                reply(ex, 404, "{}");
            }
        } catch (Exception e) {
            reply(ex, 400, "{}");
        }
    }

    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
