/*
 * Holds a fiscal receipt's AP number and receipt number. The values are built from an AEE result
 * with fallbacks, and the JSON form leaves out any field that is null.
 */
package com.lanvozo.sfsidebarapplication.connections;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class SFFiscalReceiptData {

    public final String apNumber;
    public final String receiptNo;

    public SFFiscalReceiptData(String apNumber, String receiptNo) {
        this.apNumber = apNumber;
        this.receiptNo = receiptNo;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (apNumber != null) {
            json.put("apNumber", apNumber);
        }
        if (receiptNo != null) {
            json.put("receiptNo", receiptNo);
        }
        return json;
    }

    /**
     * Returns null when the result is missing or failed, or when no receipt number is found either
     * in the result field or in the raw XML "ReceiptNo" tag. If the XML has no "ApNum" value, the
     * AP number is taken from the stored "fiscatv7a_apnumber" preference when one is present.
     */
    public static SFFiscalReceiptData fromAeeResult(
            SFJalveliaAEEConnection.AEEResult result,
            SharedPreferences preferences) {
        if (result == null || !result.success) {
            return null;
        }
        String receiptNo = result.receiptNo;
        if (receiptNo == null || receiptNo.isEmpty()) {
            receiptNo = SFJalveliaAEEConnection.getMessageFromXML(result.rawResponse, "ReceiptNo");
        }
        if (receiptNo == null || receiptNo.isEmpty()) {
            return null;
        }
        // Keeps only the part before the first comma and trims it, so "123, 4" becomes "123".
        int commaIndex = receiptNo.indexOf(',');
        if (commaIndex >= 0) {
            receiptNo = receiptNo.substring(0, commaIndex).trim();
        }

        String apNumber = SFJalveliaAEEConnection.getMessageFromXML(result.rawResponse, "ApNum");
        if (apNumber == null || apNumber.isEmpty()) {
            apNumber = null;
            if (preferences != null) {
                String stored = preferences.getString("fiscatv7a_apnumber", null);
                if (stored != null && !stored.isEmpty()) {
                    apNumber = stored;
                }
            }
        }

        // At this point receiptNo can be empty only because trimming emptied it, as with ",4". So
        // null is returned only in that case, and only when no AP number was found either.
        if (apNumber == null && (receiptNo == null || receiptNo.isEmpty())) {
            return null;
        }
        return new SFFiscalReceiptData(apNumber, receiptNo);
    }
}
