/*
 * Stand-in for a SimplePay Wi-Fi card terminal ("simplepay-wifi") on the loopback address. It
 * answers the POS's UDP discovery on port 38383 with its id, address and HTTPS port; its HTTPS API
 * (a self-signed certificate made with the JDK's keytool) pairs a POS that sends the pairing token
 * shown on the terminal, handing back a session id and the certificate's SHA-256 fingerprint, and
 * then runs /api/v1/execute/{method} for that session: getTerminalStatus, health, getTerminalId,
 * otpHandshake (the bank-link test), payment (approved up to the card limit, declined above it),
 * getLastTransaction, storno of the last transaction, refund with a user code, and close. Every execute request it receives is kept as "method payload".
 */
package com.lanvozo.stubs.terminals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Builds a fresh self-signed EC certificate for each instance with the JDK's keytool, serves HTTPS
 * on a free loopback port and answers UDP discovery on loopback port 38383. Only one session
 * exists at a time, since each good pair replaces the session id and a POS holding the old one
 * then gets 401. Terminal status is always FREE and health always OK, and otpHandshake and close
 * always succeed. A payment above cardLimit still answers errorCode 0, and the decline shows only
 * in getLastTransaction. A refund needs nothing but a non-empty userCode, and route runs under the
 * instance lock, so requests are handled one at a time.
 */
public class SimplepayWifiTerminal implements AutoCloseable {
    private static final char[] STORE_PASSWORD = "standin".toCharArray();
    private final String tid;
    private final String pairingToken;
    private final int cardLimit;
    private final HttpsServer server;
    private final DatagramSocket discovery;
    private final String fingerprint;
    private String sessionId;
    private JSONObject lastTransaction;
    private int counter;
    public final List<String> received = new CopyOnWriteArrayList<>();

    public SimplepayWifiTerminal(String tid, String pairingToken, int cardLimit) throws Exception {
        this.tid = tid;
        this.pairingToken = pairingToken;
        this.cardLimit = cardLimit;
        KeyStore keyStore = selfSignedKeyStore();
        fingerprint = hex(MessageDigest.getInstance("SHA-256").digest(keyStore.getCertificate("terminal").getEncoded()));
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, STORE_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.start();
        discovery = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 38383));
        Thread thread = new Thread(this::discoveryLoop, "SimplepayWifiDiscovery");
        thread.setDaemon(true);
        thread.start();
    }

    private static KeyStore selfSignedKeyStore() throws Exception {
        File file = File.createTempFile("simplepay-terminal", ".p12");
        file.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool",
                "-genkeypair", "-alias", "terminal", "-keyalg", "EC", "-dname", "CN=SimplePay terminal", "-validity", "30",
                "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", new String(STORE_PASSWORD))
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0)
            throw new IOException("keytool failed");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keyStore.load(in, STORE_PASSWORD);
        } finally {
            file.delete();
        }
        return keyStore;
    }

    private void discoveryLoop() {
        byte[] buffer = new byte[4096];
        while (!discovery.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                discovery.receive(packet);
                JSONObject request = new JSONObject(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
                if (!"HELLOPAY_DISCOVERY".equals(request.optString("type")))
                    continue;
                byte[] answer = new JSONObject().put("type", "HELLOPAY_TERMINAL").put("terminalId", tid)
                        .put("deviceName", "SimplePay " + tid).put("ipAddress", "127.0.0.1")
                        .put("port", String.valueOf(server.getAddress().getPort())).put("protocol", "https")
                        .put("version", "1.0").toString().getBytes(StandardCharsets.UTF_8);
                discovery.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
            } catch (IOException | JSONException e) {
                // a closed socket ends the loop; a broken packet is skipped
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject reply;
        try (InputStream in = exchange.getRequestBody()) {
            JSONObject request = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            synchronized (this) {
                reply = route(exchange.getRequestURI().getPath(), request);
            }
            if (reply == null) {
                status = 401;
                reply = new JSONObject().put("errorCode", 1201).put("errorMessage", "Unknown session");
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

    private JSONObject route(String path, JSONObject request) throws JSONException {
        if (path.equals("/api/v1/pair")) {
            if (!pairingToken.equals(request.optString("pairingToken")))
                return new JSONObject().put("errorCode", 1200).put("errorMessage", "Wrong pairing token");
            sessionId = UUID.randomUUID().toString();
            return new JSONObject().put("errorCode", 0).put("sessionId", sessionId).put("certificateFingerprint", fingerprint);
        }
        if (sessionId == null || !sessionId.equals(request.optString("sessionId")) || !path.startsWith("/api/v1/execute/"))
            return null;
        String method = path.substring("/api/v1/execute/".length());
        JSONObject payload = request.optJSONObject("payload");
        received.add(method + " " + payload);
        JSONObject ok = new JSONObject().put("errorCode", 0);
        switch (method) {
            case "getTerminalStatus":
                return ok.put("status", "FREE");
            case "health":
                return ok.put("status", "OK");
            case "getTerminalId":
                return ok.put("terminalId", tid);
            case "otpHandshake":
                return ok;
            case "payment": {
                String externalId = tid + "-" + (++counter);
                boolean approved = payload.getDouble("base") <= cardLimit;
                lastTransaction = new JSONObject().put("externalId", externalId).put("transactionId", externalId)
                        .put("status", approved ? "SUCCESS" : "DECLINED").put("amount", payload.getDouble("base"));
                return ok.put("requestId", payload.getString("requestId")).put("externalId", externalId);
            }
            case "getLastTransaction":
                return lastTransaction == null ? new JSONObject().put("errorCode", 2005) : new JSONObject(lastTransaction.toString()).put("errorCode", 0);
            case "storno":
                if (lastTransaction == null || !lastTransaction.getString("transactionId").equals(payload.optString("lastTransactionId")))
                    return new JSONObject().put("errorCode", 2001).put("errorMessage", "Nem sztornózható tranzakció");
                lastTransaction.put("status", "CANCELLED");
                return ok;
            case "refund":
                if (payload.optString("userCode").isEmpty())
                    return new JSONObject().put("errorCode", 1203);
                return ok.put("transactionId", tid + "-R" + (++counter));
            case "close":
                return ok;
            default:
                return new JSONObject().put("errorCode", 1000).put("errorMessage", "Unknown method");
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            if (text.length() > 0)
                text.append(':');
            text.append(String.format("%02X", b));
        }
        return text.toString();
    }

    @Override
    public void close() {
        discovery.close();
        server.stop(0);
    }
}
