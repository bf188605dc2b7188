/*
 * Stand-in for a StajerPay terminal on its USB-serial dock cable or its Android Open Accessory link:
 * one JSON command at a time (newline-ended on the cable, bare on the accessory link), answered with
 * one JSON line {"result": {"code", "messageHUN"}, ...}. PING answers "0"; PAY is accepted
 * (A100) with a session id whose PAYMENTRESULT is approved (A000) or declined (A300) above the card
 * limit; ABORT is accepted. The commands received are kept in order.
 */
package com.lanvozo.stubs.terminals;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StajerPayCableTerminal extends SerialTerminal {
    private final String tid;
    private final int cardLimit;
    private final Map<String, Integer> amounts = new ConcurrentHashMap<>();
    private final List<JSONObject> received = new CopyOnWriteArrayList<>();

    public StajerPayCableTerminal(String tid, int cardLimit) {
        super("StajerPayCableTerminal");
        this.tid = tid;
        this.cardLimit = cardLimit;
    }

    @Override
    protected void serve() throws InterruptedException {
        ByteArrayOutputStream object = new ByteArrayOutputStream();
        byte b;
        while ((b = readByte()) != '{') {
            // line ends between commands are skipped
        }
        for (int depth = 1; depth > 0; depth += b == '{' ? 1 : b == '}' ? -1 : 0) {
            object.write(b);
            b = readByte();
        }
        object.write('}');
        String line = new String(object.toByteArray(), StandardCharsets.UTF_8);
        String answer;
        try {
            JSONObject request = new JSONObject(line);
            received.add(request);
            answer = answer(request).toString();
        } catch (JSONException e) {
            answer = "{\"result\":{\"code\":\"A400\",\"messageHUN\":\"Hibás kérés\"}}";
        }
        send((answer + "\n").getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject answer(JSONObject request) throws JSONException {
        JSONObject result = new JSONObject();
        JSONObject answer = new JSONObject().put("result", result);
        switch (request.optString("command")) {
            case "PING":
            case "ABORT":
                result.put("code", "0");
                break;
            case "PAY": {
                String session = "S" + (amounts.size() + 1);
                amounts.put(session, request.optInt("amount"));
                result.put("code", "A100").put("sessionID", session);
                break;
            }
            case "PAYMENTRESULT": {
                Integer amount = amounts.get(request.optString("sessionID"));
                if (amount == null) {
                    result.put("code", "A501").put("messageHUN", "Ismeretlen fizetés");
                } else if (amount > cardLimit) {
                    result.put("code", "A300").put("messageHUN", "Elutasítva: limit túllépés");
                } else {
                    result.put("code", "A000");
                    answer.put("tid", tid);
                }
                break;
            }
            default:
                result.put("code", "A501").put("messageHUN", "Ismeretlen parancs");
        }
        return answer;
    }

    /** The commands received so far, in order. */
    public List<JSONObject> received() {
        return received;
    }
}
