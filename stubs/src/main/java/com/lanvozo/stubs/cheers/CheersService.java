package com.lanvozo.stubs.cheers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the Cheers cup-deposit service (its integration API under /v1/integrations/: me,
 * revo-union-configurations, hybrid-revo-token-transactions with their preview and validate). The
 * app names the service's hosts in code, over HTTPS, so the stand-in serves HTTPS with the key it
 * is given and takes the app's connections as an HTTPS proxy (CONNECT) on 127.0.0.1: run the app
 * with https.proxyHost=127.0.0.1, https.proxyPort=getProxyPort() and a trust store that holds the
 * key's certificate. It keeps the place's deposit products (addProduct), the transactions created
 * from them with their cups still out per category (found by their code or their six-character short
 * code), and every request as "METHOD path body".
 */
public class CheersService implements AutoCloseable {

    private static final String API = "/v1/integrations/";

    private static final class Product {
        final String productId;
        final String categoryId;
        final String categoryName;
        final double depositGross;

        Product(String productId, String categoryId, String categoryName, double depositGross) {
            this.productId = productId;
            this.categoryId = categoryId;
            this.categoryName = categoryName;
            this.depositGross = depositGross;
        }
    }

    private final HttpsServer server;
    private final ServerSocket proxy;
    private final String apiKey;
    private final List<String> received = new ArrayList<>();
    /** Mapping id to product. */
    private final Map<String, Product> products = new LinkedHashMap<>();
    /** Code to category id to cups still out. */
    private final Map<String, Map<String, Integer>> transactions = new LinkedHashMap<>();
    private int sequence;

    public CheersService(String apiKey, KeyStore keys, char[] password) throws Exception {
        this.apiKey = apiKey;
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext(API, this::serve);
        server.start();
        proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::tunnel, "CheersService proxy");
        thread.setDaemon(true);
        thread.start();
    }

    public int getProxyPort() {
        return proxy.getLocalPort();
    }

    /** Maps the page's product to a deposit category of the place, under the mapping id. */
    public synchronized void addProduct(String mappingId, String productId, String categoryId, String categoryName,
                                        double depositGross) {
        products.put(mappingId, new Product(productId, categoryId, categoryName, depositGross));
    }

    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    /** Cups of the category still out on the transaction's code. */
    public synchronized int cupsOut(String code, String categoryId) {
        Map<String, Integer> cups = transactions.get(code);
        return cups == null ? 0 : cups.getOrDefault(categoryId, 0);
    }

    /** Takes each CONNECT and joins it to the HTTPS server. */
    private void tunnel() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                InputStream in = client.getInputStream();
                StringBuilder head = new StringBuilder();
                while (!head.toString().endsWith("\r\n\r\n")) {
                    int b = in.read();
                    if (b < 0) break;
                    head.append((char) b);
                }
                if (!head.toString().startsWith("CONNECT ")) {
                    client.close();
                    continue;
                }
                Socket upstream = new Socket("127.0.0.1", server.getAddress().getPort());
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n"
                        .getBytes(StandardCharsets.ISO_8859_1));
                pipe(in, upstream.getOutputStream(), upstream);
                pipe(upstream.getInputStream(), client.getOutputStream(), client);
            } catch (IOException e) {
                // A broken connection is dropped; closing the service ends the loop.
            }
        }
    }

    private static void pipe(InputStream from, OutputStream to, Socket toClose) {
        Thread t = new Thread(() -> {
            try {
                from.transferTo(to);
            } catch (IOException ignored) {
            } finally {
                try {
                    toClose.close();
                } catch (IOException ignored) {
                }
            }
        }, "CheersService pipe");
        t.setDaemon(true);
        t.start();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring(API.length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status;
        String resp;
        synchronized (this) {
            received.add(exchange.getRequestMethod() + " " + path + (body.isEmpty() ? "" : " " + body));
            try {
                if (!apiKey.equals(exchange.getRequestHeaders().getFirst("X-API-Key"))) {
                    status = 401;
                    resp = new JSONObject().put("message", "Invalid API key").toString();
                } else {
                    Object answer = answer(exchange.getRequestMethod(), path, body);
                    status = answer instanceof Integer ? (Integer) answer : 200;
                    resp = answer instanceof Integer ? lastError : answer.toString();
                }
            } catch (Exception e) {
                status = 400;
                resp = "{\"message\":\"Bad request\"}";
            }
        }
        byte[] out = resp.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private String lastError;

    private Integer error(int status, String message) throws Exception {
        lastError = new JSONObject().put("errorModel", new JSONObject().put("message", message)).toString();
        return status;
    }

    private JSONObject category(Product p) throws Exception {
        return new JSONObject().put("id", p.categoryId).put("depositGross", p.depositGross).put("currencyCode", "HUF")
                .put("revoTokenCategory", new JSONObject().put("name", p.categoryName));
    }

    private Product byCategory(String categoryId) {
        for (Product p : products.values()) {
            if (p.categoryId.equals(categoryId)) return p;
        }
        return null;
    }

    private Object answer(String method, String path, String body) throws Exception {
        if (path.equals("me")) {
            return new JSONObject().put("name", "POS integration")
                    .put("organization", new JSONObject().put("name", "Stand-in Festival"))
                    .put("place", new JSONObject().put("name", "Main Bar"))
                    .put("authorities", new JSONArray().put(new JSONObject().put("name", "HYBRID_REVO_TOKEN")));
        }
        if (path.equals("revo-union-configurations")) {
            if (products.isEmpty()) {
                lastError = "{\"code\":\"HYBRID_REVO_TOKEN_CONFIGURATION_NOT_ENABLED\"}";
                return 400;
            }
            JSONArray hybrid = new JSONArray();
            for (Map.Entry<String, Product> e : products.entrySet()) {
                hybrid.put(new JSONObject().put("id", e.getKey()).put("productId", e.getValue().productId)
                        .put("hybridCategory", category(e.getValue())));
            }
            return new JSONObject().put("revoTokenProducts", new JSONArray()).put("hybridRevoTokenProducts", hybrid);
        }
        String tx = "hybrid-revo-token-transactions";
        if (path.equals(tx) && method.equals("POST")) {
            JSONArray items = new JSONArray(body);
            Map<String, Integer> cups = new LinkedHashMap<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                Product p = products.get(item.getString("productId"));
                if (p == null) {
                    return error(400, "Unknown product: " + item.getString("productId"));
                }
                cups.merge(p.categoryId, item.optInt("quantity", 1), Integer::sum);
            }
            sequence++;
            String code = String.valueOf(700000 + sequence);
            String shortCode = "CH" + (char) ('A' + sequence % 26) + "0K7";
            transactions.put(code, cups);
            transactions.put(shortCode, cups);
            JSONArray summaries = new JSONArray();
            for (Map.Entry<String, Integer> e : cups.entrySet()) {
                summaries.put(new JSONObject().put("hybridRevoTokenCategory", category(byCategory(e.getKey())))
                        .put("activeItemCount", e.getValue()).put("expiresAt", "2099-12-31T23:59:59Z"));
            }
            return new JSONObject().put("id", "tx-" + sequence).put("createdAt", "2026-01-01T12:00:00Z")
                    .put("sequenceNumber", String.valueOf(sequence)).put("code", code)
                    .put("shortCode", shortCode).put("categorySummaries", summaries);
        }
        if (path.startsWith(tx + "/")) {
            String[] parts = path.split("/");
            String code = URLDecoder.decode(parts[1], "UTF-8");
            Map<String, Integer> cups = transactions.get(code);
            if (cups == null) {
                return error(404, "Transaction not found for code: " + code);
            }
            if (parts[2].equals("preview")) {
                JSONArray out = new JSONArray();
                for (Map.Entry<String, Integer> e : cups.entrySet()) {
                    out.put(new JSONObject().put("category", category(byCategory(e.getKey())))
                            .put("activeItemCount", e.getValue()));
                }
                return out;
            }
            JSONArray items = new JSONArray(body);
            JSONArray out = new JSONArray();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                String categoryId = item.getString("hybridRevoTokenCategoryId");
                int quantity = item.getInt("quantity");
                if (cups.getOrDefault(categoryId, 0) < quantity) {
                    return error(409, "Not enough active items");
                }
                cups.put(categoryId, cups.get(categoryId) - quantity);
                out.put(new JSONObject().put("validatedCount", quantity).put("remainingItemCount", cups.get(categoryId))
                        .put("category", category(byCategory(categoryId))));
            }
            return out;
        }
        return error(404, "Not found");
    }

    @Override
    public void close() throws IOException {
        proxy.close();
        server.stop(0);
    }
}
