/*
 * Stand-in for a Novopayment card terminal on the local network: takes one JSON line a TCP
 * connection ({"command", "id", ...}) and answers one JSON line with the same id, "result" ("OK"
 * or "DECLINED"/"ERROR") and "message". Sales are approved up to the card limit. Every request
 * it receives is kept.
 */
package com.lanvozo.stubs.terminals;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NovopaymentTerminal implements AutoCloseable {
    private final String tid;
    private final int cardLimit;
    private final ServerSocket server;
    private int counter;
    private boolean hasLastSale;
    private boolean szepSignedIn = true;
    public final List<JSONObject> received = new CopyOnWriteArrayList<>();

    /** Listens on a free port of the loopback address. */
    public NovopaymentTerminal(String tid, int cardLimit) throws IOException {
        this.tid = tid;
        this.cardLimit = cardLimit;
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::acceptLoop, "NovopaymentTerminal");
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String line = in.readLine();
                if (line == null) {
                    continue;
                }
                JSONObject answer = answer(new JSONObject(line));
                OutputStream out = socket.getOutputStream();
                out.write((answer + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException | JSONException e) {
                // a broken connection ends only that request
            }
        }
    }

    private synchronized JSONObject answer(JSONObject request) throws JSONException {
        received.add(request);
        JSONObject answer = new JSONObject().put("id", request.optString("id")).put("tid", tid).put("result", "OK");
        switch (request.optString("command")) {
            case "INFO":
            case "CLOSE":
            case "REPRINT":
                break;
            case "SALE": {
                int amount = request.optInt("amount");
                answer.put("amount", amount);
                if (amount <= 0 || amount > cardLimit) {
                    return answer.put("result", "DECLINED").put("message", "Elutasítva: limit túllépés");
                }
                if ("szep".equals(request.optString("method")) && !szepSignedIn) {
                    return answer.put("result", "DECLINED").put("message", "SZÉP kártya: nincs bejelentkezve");
                }
                counter++;
                hasLastSale = true;
                // Transaction id, authorisation code and card are made up here instead of being
                // read from a card: the third approved sale gives tid/3 and code 023757 (3 ×
                // 7919), always with the same masked MASTERCARD.
                answer.put("transactionId", tid + "/" + counter)
                        .put("authCode", String.format("%06d", counter * 7919 % 1000000))
                        .put("cardNumber", "5355 **** **** 1119")
                        .put("cardType", "MASTERCARD");
                break;
            }
            case "STORNO":
                if (!hasLastSale) {
                    return answer.put("result", "ERROR").put("message", "Nincs sztornózható tranzakció");
                }
                hasLastSale = false;
                break;
            case "REFUND":
                if (request.optInt("amount") <= 0) {
                    return answer.put("result", "ERROR").put("message", "Érvénytelen összeg");
                }
                break;
            case "SZEP_SIGNOUT":
                szepSignedIn = false;
                break;
            default:
                return answer.put("result", "ERROR").put("message", "Ismeretlen parancs");
        }
        return answer;
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
