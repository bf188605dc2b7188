package com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay;

import android.content.Context;
import android.content.SharedPreferences;

import com.koushikdutta.async.http.body.JSONObjectBody;
import com.koushikdutta.async.http.server.AsyncHttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Wi-Fi twin of StajerPayCable: sends each JSON request as an HTTP POST to the terminal at
 * "cardpayment_address" ("ip" or "ip:port") and reads its JSON answer. For pairing it runs a small
 * HTTP server on the port that the wizard's QR code advertises; the terminal posts
 * {"address": "ip:port", "tid": "..."} to it and gets {"result": {"code": "0"}} back.
 */
public class StajerPayWIFI {

    /** Called on the server thread when a terminal has paired. */
    public interface PairingListener {
        void onPaired(String terminalAddress, String tid);
    }

    static final int DEFAULT_TERMINAL_PORT = 5002;
    private static final int CONNECT_TIMEOUT_MS = 3_000;
    private static final int READ_TIMEOUT_MS = 10_000;

    private static StajerPayWIFI instance;

    private final SharedPreferences preferences;
    private volatile boolean wifiEnable = false;
    private AsyncHttpServer server;
    private volatile PairingListener pairingListener;

    private StajerPayWIFI(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The first call's preferences win; later calls return the existing instance.
     */
    public static StajerPayWIFI getInstance(Context context, SharedPreferences preferences) {
        if (instance == null) {
            instance = new StajerPayWIFI(preferences);
        }
        return instance;
    }

    public boolean isWifiEnable() {
        return wifiEnable;
    }

    public void setWifiEnable(boolean wifiEnable) {
        this.wifiEnable = wifiEnable;
    }

    /**
     * Returns null when the terminal answers with an empty body; a body that is no JSON throws.
     */
    public JSONObject sendJsonRequest(JSONObject request) throws Exception {
        String address = preferences.getString("cardpayment_address", "").trim();
        if (address.isEmpty()) {
            throw new Exception("Nincs beállítva a StajerPay terminál címe!");
        }
        if (!address.contains(":")) {
            address += ":" + DEFAULT_TERMINAL_PORT;
        }

        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + address + "/").openConnection();
        try {
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("A StajerPay terminál hibával válaszolt (" + connection.getResponseCode() + ")");
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    body.write(buffer, 0, read);
                }
            }
            String text = body.toString("UTF-8").trim();
            return text.isEmpty() ? null : new JSONObject(text);
        } finally {
            connection.disconnect();
        }
    }

    public void setPairingListener(PairingListener pairingListener) {
        this.pairingListener = pairingListener;
    }

    /**
     * Starts the pairing server on the port; a server already running is stopped first.
     */
    public void start(int port) {
        stop();
        server = new AsyncHttpServer();
        server.listen(port);
    }

    public void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Accepts the terminal's pairing POST on the running server.
     */
    public void receivePOSTRequest() {
        if (server == null) {
            return;
        }
        server.post("/", (request, response) -> {
            JSONObject body = request.getBody() instanceof JSONObjectBody
                    ? ((JSONObjectBody) request.getBody()).get() : null;
            String address = body == null ? "" : body.optString("address", "").trim();
            String tid = body == null ? "" : body.optString("tid", "").trim();
            if (address.isEmpty() || tid.isEmpty()) {
                response.code(400);
                response.send("{\"result\":{\"code\":\"A400\",\"messageHUN\":\"Hiányzó cím vagy TID!\"}}");
                return;
            }
            response.code(200);
            response.send("{\"result\":{\"code\":\"0\"}}");
            PairingListener listener = pairingListener;
            if (listener != null) {
                listener.onPaired(address, tid);
            }
        });
    }
}
