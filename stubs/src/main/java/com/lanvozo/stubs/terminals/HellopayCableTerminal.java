/*
 * Stand-in for a Hellopay card terminal on its USB-serial cable: one JSON request a line
 * ({"method", "requestId", "payload"}), one JSON answer a line with the same requestId and
 * "errorCode" 0 on success. Payments are approved up to the card limit; refunds need a user code.
 * Every request it receives is kept.
 */
package com.lanvozo.stubs.terminals;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class HellopayCableTerminal extends SerialTerminal {
    private final String tid;
    private final double cardLimit;
    private final Set<String> userCodes;
    private int counter;
    private String lastTransactionId = "";
    public final List<JSONObject> received = new CopyOnWriteArrayList<>();

    public HellopayCableTerminal(String tid, double cardLimit, Set<String> userCodes) {
        super("HellopayCableTerminal");
        this.tid = tid;
        this.cardLimit = cardLimit;
        this.userCodes = userCodes;
    }

    @Override
    protected void serve() throws InterruptedException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        byte[] bytes = readUntil((byte) '\n');
        line.write(bytes, 0, bytes.length - 1);
        JSONObject answer = new JSONObject();
        try {
            JSONObject request = new JSONObject(new String(line.toByteArray(), StandardCharsets.UTF_8));
            received.add(request);
            answer.put("requestId", request.optString("requestId"));
            answer(request.optString("method"), request.optJSONObject("payload"), answer);
        } catch (JSONException e) {
            put(answer, "errorCode", 1001);
            put(answer, "errorMessage", "Hibás kérés");
        }
        send((answer + "\n").getBytes(StandardCharsets.UTF_8));
    }

    private void answer(String method, JSONObject payload, JSONObject answer) throws JSONException {
        answer.put("errorCode", 0);
        switch (method) {
            case "getTerminalId":
                answer.put("terminalId", tid);
                break;
            case "getTerminalStatus":
                answer.put("status", "READY");
                break;
            case "otpHandshake":
            case "close":
                break;
            case "payment": {
                double amount = payload.getDouble("base") + payload.optDouble("tip", 0);
                answer.put("amount", amount);
                answer.put("terminalId", tid);
                if (amount <= 0 || amount > cardLimit) {
                    answer.put("status", "DECLINED");
                    answer.put("errorMessage", "Elutasított tranzakció: limit túllépés");
                    break;
                }
                lastTransactionId = tid + "-" + (++counter);
                answer.put("status", "SUCCESS");
                answer.put("transactionId", lastTransactionId);
                // The authorisation code is computed from the sale counter instead of coming from
                // a card issuer: the first approved payment gives 007919 (1 × 7919), the second
                // 015838.
                answer.put("authCode", String.format("%06d", counter * 7919 % 1000000));
                // Every approved payment reports this same masked VISA card, whatever card a real
                // terminal would have read.
                answer.put("cardNumber", "4921 **** **** 0042");
                answer.put("cardType", "VISA");
                break;
            }
            case "getLastTransaction":
                if (lastTransactionId.isEmpty()) {
                    answer.put("errorCode", 2005);
                    answer.put("errorMessage", "Nincs utolsó tranzakció");
                } else {
                    answer.put("transactionId", lastTransactionId);
                }
                break;
            case "storno":
                if (lastTransactionId.isEmpty() || !lastTransactionId.equals(payload.optString("lastTransactionId"))) {
                    answer.put("errorCode", 2001);
                    answer.put("errorMessage", "A tranzakció nem sztornózható");
                } else {
                    lastTransactionId = "";
                }
                break;
            case "refund":
                if (!userCodes.contains(payload.optString("userCode"))) {
                    answer.put("errorCode", 1203);
                } else if (payload.optDouble("amount", 0) <= 0) {
                    answer.put("errorCode", 1002);
                }
                break;
            default:
                answer.put("errorCode", 1000);
                answer.put("errorMessage", "Ismeretlen parancs: " + method);
        }
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // keys and values here are always valid
        }
    }
}
