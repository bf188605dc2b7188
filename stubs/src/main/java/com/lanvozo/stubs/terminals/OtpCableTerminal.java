/*
 * Stand-in for an OTP (or SimplePay) card terminal on its cable. Speaks the app's frame protocol
 * from the terminal's side: STX, fields (letter + value) separated by FS, ETX, LRC (XOR of the bytes
 * after STX up to ETX), acknowledged with ACK or NAK. Card payments are approved up to the card
 * limit; with R0 the answer carries the slip in the y field for the cash register to print.
 */
package com.lanvozo.stubs.terminals;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class OtpCableTerminal extends SerialTerminal {
    private static final byte STX = 0x02, ETX = 0x03, ACK = 0x06, NAK = 0x15, FS = 0x1C, GS = 0x1D, RS = 0x1E;

    private final String tid;
    private final String merchantId;
    private final long cardLimit;
    private boolean loggedIn;
    private int transactionNumber;
    private Map<Character, String> lastAnswer;
    private Map<Character, String> lastSale;
    private long dayTotal;

    public OtpCableTerminal(String tid, String merchantId, long cardLimit) {
        super("OtpCableTerminal");
        this.tid = tid;
        this.merchantId = merchantId;
        this.cardLimit = cardLimit;
    }

    @Override
    protected void serve() throws InterruptedException {
        while (readByte() != STX) {
            // bytes outside a frame, such as a late ACK, are skipped
        }
        byte[] body = readUntil(ETX);
        byte lrc = readByte();
        if (lrc(body) != lrc) {
            send(new byte[]{NAK});
            return;
        }
        send(new byte[]{ACK});

        Map<Character, String> request = new LinkedHashMap<>();
        for (String field : new String(body, 0, body.length - 1, StandardCharsets.ISO_8859_1).split(String.valueOf((char) FS))) {
            if (!field.isEmpty()) {
                request.put(field.charAt(0), field.substring(1));
            }
        }
        Map<Character, String> answer = answer(request);
        byte[] frame = frame(answer);
        for (int attempt = 0; attempt < 3; attempt++) {
            send(frame);
            Byte reply = readByte(3000);
            if (reply == null || reply != NAK) {
                break;
            }
        }
    }

    private Map<Character, String> answer(Map<Character, String> request) {
        String code = request.getOrDefault('A', "");
        Map<Character, String> answer = new LinkedHashMap<>();
        answer.put('A', code);
        answer.put('N', tid);
        answer.put('J', merchantId);
        Date now = new Date();
        answer.put('O', new SimpleDateFormat("yyyyMMdd", Locale.US).format(now));
        answer.put('P', new SimpleDateFormat("HHmmss", Locale.US).format(now));
        switch (code) {
            case "000": {
                long amount = Long.parseLong(request.getOrDefault('B', "0"));
                answer.put('B', String.valueOf(amount));
                if (request.containsKey('Y')) {
                    answer.put('Y', request.get('Y'));
                }
                if (amount <= 0 || amount > cardLimit) {
                    answer.put('F', "L62");
                    return answer;
                }
                transactionNumber++;
                answer.put('F', "000");
                // The approval code is derived from the transaction number instead of coming from
                // an issuer: the second approved sale gives 015838 (2 × 7919).
                answer.put('E', String.format(Locale.US, "%06d", (transactionNumber * 7919) % 1000000));
                // Every approved sale reports the same masked card data and scheme, whatever card
                // a real terminal would have read.
                answer.put('D', ";516844******0339=2812");
                answer.put('Z', "MASTERCARD");
                answer.put('Q', String.valueOf(transactionNumber));
                if ("0".equals(request.get('R'))) {
                    answer.put('y', slip(answer));
                }
                dayTotal += amount;
                lastSale = answer;
                break;
            }
            case "010":
                if (lastSale == null) {
                    answer.put('F', "L20");
                } else {
                    dayTotal -= Long.parseLong(lastSale.get('B'));
                    answer.put('B', lastSale.get('B'));
                    answer.put('F', "000");
                    lastSale = null;
                }
                break;
            case "020":
                answer.put('B', request.getOrDefault('B', "0"));
                answer.put('F', "000");
                dayTotal -= Long.parseLong(request.getOrDefault('B', "0"));
                break;
            case "050":
                answer.put('B', String.valueOf(dayTotal));
                answer.put('F', "000");
                dayTotal = 0;
                lastSale = null;
                break;
            case "060":
                answer.put('F', loggedIn ? "L32" : "000");
                loggedIn = true;
                break;
            case "080":
            case "081":
                if (lastAnswer == null) {
                    answer.put('F', "L21");
                    return answer;
                }
                return lastAnswer;
            case "070":
            case "090":
            case "095":
                answer.put('F', "000");
                break;
            default:
                answer.put('F', "L99");
                return answer;
        }
        lastAnswer = answer;
        return answer;
    }

    private String slip(Map<Character, String> sale) {
        String rs = String.valueOf((char) RS), gs = String.valueOf((char) GS);
        return "C" + rs + "VA'SA'RLA'S" + gs
                + "J" + rs + "Terminal" + rs + tid + gs
                + "J" + rs + "Engedelyszam" + rs + sale.get('E') + gs
                + "BJ" + rs + "Osszeg" + rs + sale.get('B') + " Ft" + gs
                + "C" + rs + "ELFOGADVA";
    }

    private static byte[] frame(Map<Character, String> fields) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<Character, String> field : fields.entrySet()) {
            if (text.length() > 0) {
                text.append((char) FS);
            }
            text.append(field.getKey()).append(field.getValue());
        }
        byte[] body = (text + String.valueOf((char) ETX)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] frame = new byte[body.length + 2];
        frame[0] = STX;
        System.arraycopy(body, 0, frame, 1, body.length);
        frame[frame.length - 1] = lrc(body);
        return frame;
    }

    private static byte lrc(byte[] body) {
        byte lrc = 0;
        for (byte b : body) {
            lrc ^= b;
        }
        return lrc;
    }
}
