/*
 * Parses a payment result link into public result fields. The constructor reads the link's query
 * parameters and uses the merchantReference prefix to decide whether this is a SZÉP reply (action
 * "szep") or a bank card reply, then fills the fields for that kind. Only after that does it pick
 * an error message, because that choice depends on action. A null link leaves every default in
 * place, so success is false and errorMessage keeps the unknown-error text.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.paynance;

import android.net.Uri;

public class PaynanceIntentResponse {
    public boolean success = false;
    /**
     * Default text, kept when the link is null or no mapping below matches.
     */
    public String errorMessage = "Ismeretlen hiba!";
    public String action = "";
    public String cardNum = "";
    public String sessionID = "";
    public String merchantReference = "";
    public String terminalId = "";
    public String authorizationId = "";
    public String applicationLabel = "";
    public String transactionDateTime = "";
    public String amountStr = "";
    public String tipAmountStr = "";
    /**
     * Amounts are in whole currency units; the link carries hundredths, which the constructor
     * divides by 100.
     */
    public int amount = 0;
    public int tipAmount = 0;

    public PaynanceIntentResponse(String linkResponse) {
        if (linkResponse != null) {
            Uri responseUri = Uri.parse(linkResponse);
            merchantReference = responseUri.getQueryParameter("merchantReference") != null ? responseUri.getQueryParameter("merchantReference") : "";
            // A reference such as "SFS12345" marks a SZÉP reply, and the part after the prefix
            // ("12345") later becomes sessionID.
            if (merchantReference.startsWith("SFS")) {
                action = "szep";
            }
            // Android treats a missing parameter as the given default false, and the values
            // "false" or "0" as false; any other value counts as true.
            success = responseUri.getBooleanQueryParameter("success", false);
            // A missing parameter comes back as null and replaces the empty-string default of
            // these fields.
            terminalId = responseUri.getQueryParameter("terminalId");
            transactionDateTime = responseUri.getQueryParameter("transactionDateTime");
            amountStr = responseUri.getQueryParameter("amount");
            if (amountStr != null) {
                // Integer division drops the remainder, so "12345" gives 123; a non-numeric value
                // throws NumberFormatException out of the constructor.
                amount = Integer.parseInt(amountStr) / 100;
            }
            if (action.equals("szep")) {
                sessionID = merchantReference.substring("SFS".length());
            } else {
                // Only bank card replies carry the session, masked card number, authorization,
                // label and tip as separate parameters; the SZÉP branch reads none of them.
                sessionID = responseUri.getQueryParameter("sessionId");
                cardNum = responseUri.getQueryParameter("primaryAccountNumberMasked");
                authorizationId = responseUri.getQueryParameter("authorizationId");
                applicationLabel = responseUri.getQueryParameter("applicationLabel");
                tipAmountStr = responseUri.getQueryParameter("tipAmount");
                if (tipAmountStr != null) {
                    tipAmount = Integer.parseInt(tipAmountStr) / 100;
                }
            }
            // Only sessionID is turned back into an empty string; the other fields read above may
            // stay null.
            if (sessionID == null) sessionID = "";

            // Must run after action is set, since action selects which status scheme to decode.
            getErrorMessage(responseUri);
        }
    }

    private void getErrorMessage(Uri responseUri) {
        if (action.equals("szep")) {
            getErrorMessageSzep(responseUri);
        } else {
            getErrorMessageCard(responseUri);
        }
    }

    /**
     * Bank card replies encode the outcome in a numeric eventId: "0" clears the message, listed
     * codes map to fixed texts, and an unlisted code keeps the unknown-error text set first.
     */
    private void getErrorMessageCard(Uri responseUri) {
        String eventID = responseUri.getQueryParameter("eventId");
        errorMessage = "Ismeretlen hiba!";
        if (eventID == null) {
            errorMessage = "Értelmezhetetlen válasz érkezett a termináltól!";

        } else if (eventID.equals("0")) {
            errorMessage = "";
        } else if (eventID.equals("1204") || eventID.equals("1000")) {
            errorMessage = "A tranzakciót a vásárló elutasította!";
        } else if (eventID.equals("1205")) {
            errorMessage = "A tranzakció nem található az adatbázisban!";
        } else if (eventID.equals("1007")) {
            errorMessage = "Hibás kártya!";
        } else if (eventID.equals("1016")) {
            errorMessage = "A tranzakció megszakadt!";
        } else if (eventID.equals("1099")) {
            errorMessage = "StajerPay általános hiba!";
        }
    }

    /**
     * SZÉP replies use a text status instead; any other value, including a missing status, keeps
     * the "[-1]" text.
     */
    private void getErrorMessageSzep(Uri responseUri) {
        String status = responseUri.getQueryParameter("status");
        errorMessage = "Ismeretlen hiba! [-1]";
        if ("SUCCESSFUL".equals(status)) {
            errorMessage = "";
        } else if ("CANCELLED".equals(status)) {
            errorMessage = "A tranzakciót a vásárló elutasította! [1000]";
        } else if ("ERROR".equals(status)) {
            errorMessage = "Sikertelen fizetés! [9999]";
        }

    }

    /**
     * Labeled multi-line dump of every field for logging; null fields print as "null".
     */
    public String toString() {

        return "===============================\n" +
        "SIKER        | " + success + "\n" +
        "ACTION       | " + action + "\n" +
        "HIBAUZENET   | " + errorMessage + "\n" +
        "KARTYASZAM   | " + cardNum + "\n" +
        "SESSION ID   | " + sessionID + "\n" +
        "TERMINAL ID  | " + terminalId + "\n" +
        "AUTH CODE    | " + authorizationId + "\n" +
        "TIPUS        | " + applicationLabel + "\n" +
        "DATUMIDO     | " + transactionDateTime + "\n" +
        "AMOUNT STR   | " + amountStr + "\n" +
        "AMOUNT       | " + amount + "\n"  +
        "TIP STR      | " + tipAmountStr + "\n"  +
        "TIP          | " + tipAmount + "\n"  +
        "================================\n";
    }
}
