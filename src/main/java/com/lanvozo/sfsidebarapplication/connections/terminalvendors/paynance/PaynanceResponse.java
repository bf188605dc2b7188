/*
 * Holds the HTTP status code and JSON body of a payment API reply and interprets them. Each check
 * takes a flag that chooses between SZÉP rules, which read the JSON "status" field, and bank card
 * rules, which use the HTTP code and the "success" and "message" fields. The caller fills both
 * public fields first; a null jsonData makes getString and the body-reading checks throw
 * NullPointerException.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.paynance;

import org.json.JSONException;
import org.json.JSONObject;

public class PaynanceResponse {
    public int statusCode;
    public JSONObject jsonData;

    /**
     * Returns "" instead of failing when the key is missing, so callers can compare or test
     * isEmpty without null checks.
     */
    public String getString(String key) {
        String data = "";
        try {
            data = jsonData.getString(key);
        } catch (JSONException e) {
            data = "";
        }
        return data;
    }

    public boolean isPending(boolean szep) {
        if (szep) {
            // SZÉP card payments report their state in the "status" field
            boolean isStatus = "PENDING".equals(getString("status"));
            return isStatus;
        } else {
            // card payments are pending while the HTTP status is 202 Accepted
            boolean isApiHttpAccepted = (this.statusCode == 202);
            return isApiHttpAccepted;
        }
    }

    public boolean isSuccess(boolean szep) {
        if (szep) {
            boolean isStatus = "SUCCESSFUL".equals(getString("status"));
            return isStatus;
        } else {
            try {
                // A missing or non-boolean "success" counts as failure.
                return jsonData.getBoolean("success");
            } catch (JSONException e) {
                return false;
            }
        }
    }

    public String getErrorMessage(boolean szep) {
        if (szep) {
            String status = getString("status");
            String err = status;
            if ("CANCELED".equals(status)) {
                err = "Az ügyfél elutasította a fizetést!";
            } else {
                // Appends the raw status as an error code when there is one: status "FAILED" gives
                // the generic line plus "\nHibakód: FAILED", while an empty status gives the
                // generic line alone.
                err = "Sikertelen SZÉP kártyás fizetés!" + (status.isEmpty() ? "" : "\nHibakód: " + err);
            }
            return err;
        } else {
            String errorMessage = getString("message");
            // An empty message, including a missing key, gets a hint to check the terminal's ECR
            // mode; one known English cancel text is translated, and any other message passes
            // through unchanged.
            if (errorMessage.isEmpty()) {
                errorMessage = "Ismeretlen hiba fizetés közben! A terminál biztosan ECR üzemmódban van?";
            } else if (errorMessage.equals("Transaction canceled by user")) {
                errorMessage = "Az ügyfél elutasította a fizetést!";
            }
            return errorMessage;
        }
    }
}
