package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile;

import org.json.JSONObject;

/**
 * Builds and inspects the Mile JSON protocol fragments (request
 * skeleton + ACK / NACK classification helpers). Stateless.
 */
public final class MileJsonProtocol {

    public MileJsonProtocol() {
    }

    /**
     * @param opName may be {@code null} or empty; the {@code opName} field is then left out.
     */
    public JSONObject newCommand(int tipo, String opName) {
        // Never throws: a failed put is swallowed, so the caller always gets an object, at worst
        // with fields missing.
        JSONObject o = new JSONObject();
        try {
            o.put("tipo", tipo);
            if (opName != null && !opName.isEmpty()) {
                o.put("opName", opName);
            }
        } catch (Exception ignore) {
        }
        return o;
    }

    public void putQuietly(JSONObject obj, String key, Object value) {
        try {
            obj.put(key, value);
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns the id as a {@code Long} when it parses as one (after trimming), otherwise the
     * original string unchanged.
     */
    public Object numericId(String id) {
        // " 42 " gives 42L, while "A-7" and "" come back as they are; a number outside the long
        // range also stays a string.
        if (id == null) return null;
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException ignore) {
            return id;
        }
    }

    /**
     * Reads an optional JSON id field as a trimmed string, returning {@code null} when the field
     * is absent, {@code null}, or blank.
     */
    public String readTransactionId(JSONObject obj, String key) {
        if (obj == null || !obj.has(key)) return null;
        // String.valueOf keeps a numeric id usable, so 123 becomes "123"; JSONObject.NULL, the
        // JSON null marker, counts as absent.
        Object raw = obj.opt(key);
        if (raw == null || raw == JSONObject.NULL) return null;
        String trimmed = String.valueOf(raw).trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    /**
     * True for a {@code tipo} 5 response that is either acknowledged (when {@code req_status}
     * is present) or carries {@code list_length} (when it is not).
     */
    public boolean isPendingListResponse(JSONObject resp) {
        if (resp == null) return false;
        if (resp.optInt("tipo", -1) != 5) return false;
        // When req_status is present it alone decides, and list_length is not checked.
        if (resp.has("req_status")) {
            return isAck(resp);
        }
        return resp.has("list_length");
    }

    /**
     * True for the response answering a payment delete request.
     *
     * <ul>
     *   <li>{@code tipo} must be 3 or absent;
     *   <li>a present {@code req_status == 1} always accepts;
     *   <li>a NACK with {@code mess == 104} ("Ismeretlen tranzakci\u00f3-azonos\u00edt\u00f3 (id).")
     *       is accepted only when {@code payment_status == 1};
     *   <li>a response carrying {@code payment_status} but no {@code req_status} is accepted;
     *   <li>anything else returns false.
     * </ul>
     */
    public boolean isPaymentDeleteResponse(JSONObject resp) {
        if (resp == null) return false;
        int tipo = resp.optInt("tipo", -1);
        // A missing tipo reads as -1 and is let through; any value other than 3 rejects.
        if (tipo != -1 && tipo != 3) return false;
        if (resp.has("req_status")) {
            if (isAck(resp)) return true;
            // Code 104 is accepted only together with payment_status 1; every other NACK rejects,
            // even when payment_status is present.
            return messCode(resp) == 104 && resp.optInt("payment_status", 0) == 1;
        }
        return resp.has("payment_status");
    }

    /**
     * True for a response answering a payment poll request: {@code tipo} must be 2, and the
     * response must either be acknowledged (when {@code req_status} is present) or carry
     * {@code payment_status} (when it is not).
     */
    public boolean isPaymentPollResponse(JSONObject resp) {
        if (resp == null) return false;
        if (resp.optInt("tipo", -1) != 2) return false;
        if (resp.has("req_status")) return isAck(resp);
        return resp.has("payment_status");
    }

    public boolean isAck(JSONObject resp) {
        // A missing or non-numeric req_status falls back to 0 and counts as not acknowledged; a
        // null response is never an ACK.
        return resp != null && resp.optInt("req_status", 0) == 1;
    }

    /** Returns the numeric Mile {@code mess} NACK code, or -1 when absent. */
    public int messCode(JSONObject resp) {
        return resp != null ? resp.optInt("mess", -1) : -1;
    }

    /**
     * Returns a human-readable error message for a Mile NACK response.
     *
     * @param defaultMsg fallback (Hungarian) if the NACK code is not one we recognise.
     * @param apiName    Mile API name (e.g. "SoftwareConfig") used in the null-response fallback.
     */
    public String getNackMessage(JSONObject resp, String apiName, String defaultMsg) {
        if (resp == null) return "Nincs v\u00e1lasz (" + apiName + ")";
        // An absent mess gives -1, which maps to "", so defaultMsg is used; the same happens for
        // any code not listed below.
        String friendly = translateNackCode(messCode(resp));
        return friendly.isEmpty() ? defaultMsg : friendly;
    }

    /**
     * Maps Mile NACK codes to Hungarian operator-facing messages; unknown codes map to an
     * empty string.
     */
    public String translateNackCode(int mess) {
        switch (mess) {
            case 100: return "Hib\u00e1s k\u00e9r\u00e9s szerkezet.";
            case 101: return "Ismeretlen parancs (tipo).";
            case 102: return "\u00c1ltal\u00e1nos hiba a k\u00e9r\u00e9s feldolgoz\u00e1s\u00e1ban.";
            case 103: return "Hiba a fizet\u00e9s/kifizet\u00e9s feldolgoz\u00e1s\u00e1ban. Pr\u00f3b\u00e1ld \u00fajra.";
            case 104: return "Ismeretlen tranzakci\u00f3-azonos\u00edt\u00f3 (id).";
            case 105: return "Nem fogadhat\u00f3 el \u00faj fizet\u00e9s: m\u00e1r folyamatban van egy fizet\u00e9s.";
            case 106: return "A k\u00e9rt c\u00edmlet nem el\u00e9rhet\u0151 a g\u00e9pben.";
            case 107: return "A kijelentkez\u00e9s nem lehets\u00e9ges: fizet\u00e9s van folyamatban.";
            case 108: return "Hib\u00e1s felhaszn\u00e1l\u00f3n\u00e9v vagy jelsz\u00f3.";
            case 110: return "Nem ind\u00edthat\u00f3 \u00faj m\u0171velet: m\u00e1r folyamatban van egy m\u0171velet.";
            case 165: return "A tranzakci\u00f3 nem fizethet\u0151 vissza, vagy m\u00e1r visszafizetve.";
            default:  return "";
        }
    }
}
