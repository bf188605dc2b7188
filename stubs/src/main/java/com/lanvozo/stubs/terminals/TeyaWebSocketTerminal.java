/*
 * Stand-in for a Teya card terminal reached over a local WebSocket ("teya-websocket"): takes a
 * {"messageType": "Sale", "amount"} message and answers {"response": 0} when the amount is within
 * the card limit, {"response": 51} (declined) above it. Every message it receives is kept.
 */
package com.lanvozo.stubs.terminals;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class TeyaWebSocketTerminal extends WebSocketServer implements AutoCloseable {
    private final int cardLimit;
    private final CountDownLatch started = new CountDownLatch(1);
    public final List<String> received = new CopyOnWriteArrayList<>();

    /** Listens on the loopback address at the given port; returns once it accepts connections. */
    public TeyaWebSocketTerminal(int port, int cardLimit) throws InterruptedException {
        super(new InetSocketAddress("127.0.0.1", port));
        this.cardLimit = cardLimit;
        setReuseAddr(true);
        start();
        started.await(5, TimeUnit.SECONDS);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        received.add(message);
        try {
            JSONObject request = new JSONObject(message);
            int code = "Sale".equals(request.optString("messageType")) && request.getInt("amount") <= cardLimit ? 0 : 51;
            conn.send(new JSONObject().put("response", code).toString());
        } catch (JSONException e) {
            conn.send("{\"response\": 30}");
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void close() throws InterruptedException {
        stop(1000);
    }
}
