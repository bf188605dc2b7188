/*
 * Drives cash payouts on a Mile device through a command exchange. Each payout sends command 10
 * with an amount and a denomination field, then polls with command 11 once per second until the
 * reply reports withdraw_status 1, then closes with command 12. withdrawAmount asks for one amount
 * with any denomination. withdrawDenominations repeats the start-and-poll step for each requested
 * denomination and adds up what was paid. Results reach the user through the provider's showError
 * or showSuccess, and ensureLogin runs before any command is sent.
 */
package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile;

import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.MileCashServiceProvider;

import org.json.JSONObject;

public final class MileWithdrawalHandler {

    private final MileVneClient client;
    private final MileJsonProtocol json;
    private final MileCashServiceProvider provider;
    private final MileAmountConverter amounts;

    public MileWithdrawalHandler(MileVneClient client,
                                 MileJsonProtocol json,
                                 MileCashServiceProvider provider,
                                 MileAmountConverter amounts) {
        this.client = client;
        this.json = json;
        this.provider = provider;
        this.amounts = amounts;
    }

    /**
     * Converts the forint amount to device units, then sends a single start command with taglio
     * set to all. The paid-out total that polling returns in units is converted back to forints
     * for the success message.
     */
    public void withdrawAmount(int amountFt) {
        int amountUnits = amounts.ftToUnits(amountFt);

        try {
            client.ensureLogin();

            // 1) start_withdrawal
            JSONObject start = client.newCommand(10);
            start.put("importo", amountUnits);
            start.put("taglio", "all");

            JSONObject ack = client.postCommand(start);

            if (!json.isAck(ack)) {
                int code = json.messCode(ack);

                // NACK code 106 gets a fixed message saying the denomination is not available. Any
                // other NACK uses the reply's own message, with a fallback text.
                if (code == 106) {
                    provider.showError("Kifizetés hiba!",
                            "A kért címlet nem áll rendelkezésre a gépben.");
                    return;
                }

                provider.showError("Kifizetés hiba!",
                        json.getNackMessage(ack, "Withdrawal", "Ismeretlen hiba (kifizetés)"));
                return;
            }

            // An absent id becomes an empty string, which polling then leaves out of its request.
            String id = ack.optString("id", "");
            int withdrawed = pollWithdrawalUntilDone(id);

            // A negative result means polling got a NACK and has already shown the error, so this
            // path sends no end command.
            if (withdrawed < 0) {
                // a hibát a lekérdezés már megjelenítette
                return;
            }

            // 2) end_withdrawal
            endWithdrawal();

            provider.showSuccess("Kifizetés kész!",
                    "Kiadott összeg: " + amounts.unitsToFt(withdrawed) + " Ft");

        } catch (Exception e) {
            // Any exception, including one from ensureLogin, ends in an error dialog showing its
            // message or a fallback text.
            provider.showError("Kifizetés hiba!",
                    e.getMessage() != null ? e.getMessage() : "Ismeretlen hiba (kifizetés)");
        }
    }

    /**
     * Requests each denomination separately: index i asks for counts[i] pieces of
     * denominationsFt[i], and indices with a count of zero or less are skipped. The end command is
     * sent on success, after a start NACK, after a failed poll and after an exception.
     */
    public void withdrawDenominations(int[] denominationsFt, int[] counts) {
        // 1. Címlet ID prefixek
        final String MONETE_PREFIX = "monete_";
        final String BANCONOTA_PREFIX = "banconota_";

        int totalWithdrawedSoFar = 0; // Forintban számolva

        try {
            client.ensureLogin();

            // 2. Iterálás minden egyes címleten
            for (int i = 0; i < denominationsFt.length; i++) {
                if (counts[i] <= 0) continue; // Ha nincs belőle kérve, ugrunk a következőre

                int faceValueFt = denominationsFt[i];
                int totalRequestedFt = counts[i] * faceValueFt;

                // 3. Címlet ID generálása (A parancs "taglio" mezőjéhez)
                boolean isCoin = (faceValueFt <= 200); // 200 forintig érme, felette bankó
                String tagliszIdentifier = (isCoin ? MONETE_PREFIX : BANCONOTA_PREFIX) + amounts.ftToUnits(faceValueFt);

                // --- START WITHDRAWAL PARANCS ---
                JSONObject start = client.newCommand(10);
                start.put("importo", amounts.ftToUnits(totalRequestedFt));
                start.put("taglio", tagliszIdentifier);

                JSONObject ack = client.postCommand(start);

                if (!json.isAck(ack)) {
                    int code = json.messCode(ack);
                    String errorMessage;

                    if (code == 106) {
                        // Nem áll rendelkezésre címletet a gépben
                        errorMessage = "A(z) " + faceValueFt + " Ft címletből nincs elég a gépben.";
                    } else {
                        // Egyéb hiba
                        errorMessage = json.getNackMessage(ack, "WithdrawalDenom", "Ismeretlen hiba (címletes kifizetés)");
                    }

                    // FONTOS: Ha itt hiba történik, az eddigi tranzakciót le kell zárni
                    endWithdrawal();

                    // The message states the forints already paid for earlier denominations before
                    // this one was refused.
                    provider.showError("Kifizetés hiba!", "Kifizetett eddig: " + totalWithdrawedSoFar + " Ft.\n" + errorMessage);
                    return;
                }

                // --- POLLING (KIADÁS VÁRÁSA) ---
                String id = ack.optString("id", "");
                int withdrawedUnits = pollWithdrawalUntilDone(id);

                // Polling has already shown its error, so only the end command remains to be sent.
                if (withdrawedUnits < 0) {
                    endWithdrawal(); // Biztonsági lezárás lekérdezési hiba esetén
                    return;
                }

                // Összegezzük a sikeresen kiadott részleteket (unit -> ft konverzió)
                totalWithdrawedSoFar += amounts.unitsToFt(withdrawedUnits);
            }

            // 4. Sikeres befejezés
            endWithdrawal();
            provider.showSuccess("Kifizetés kész!", "Kiadott összeg címletekben: " + totalWithdrawedSoFar + " Ft");

        } catch (Exception e) {
            // Váratlan kommunikációs hiba esetén is próbáljuk meg a lezárást
            endWithdrawal();
            provider.showError("Kifizetés hiba!",
                    e.getMessage() != null ? e.getMessage() : "Ismeretlen hiba (címletes kifizetés)");
        }
    }

    /**
     * Lekérdezi a kifizetés állapotát, amíg a withdraw_status 1 nem lesz.
     * Visszaadja a kiadott egységeket, NACK esetén -1-et, időtúllépéskor 0-t.
     */
    private int pollWithdrawalUntilDone(String id) {
        // With a one-second sleep between tries, 300 tries wait roughly five minutes plus request
        // time. If no try reports completion, the method returns 0.
        final int maxTry = 300; // 5 perc ha 1 mp/próba
        for (int i = 0; i < maxTry; i++) {
            JSONObject poll = client.newCommand(11);
            // The id is added only when non-empty, so without one the request carries just the
            // command.
            if (id != null && !id.isEmpty()) json.putQuietly(poll, "id", id);

            JSONObject ack = client.postCommand(poll);

            if (!json.isAck(ack)) {
                provider.showError("Kifizetés hiba!",
                        json.getNackMessage(ack, "WithdrawalPolling", "Ismeretlen hiba (kifizetés lekérdezés)"));
                return -1;
            }

            if (ack.optInt("withdraw_status", 0) == 1) {
                JSONObject pd = ack.optJSONObject("payment_details");
                // If payment_details is missing, or has no withdrawed field, the result is 0 even
                // though the status reports completion.
                return pd != null ? pd.optInt("withdrawed", 0) : 0;
            }

            // An interrupt only cuts the current wait short, and the loop goes on.
            try { Thread.sleep(1000); } catch (InterruptedException ignored) {}
        }
        return 0;
    }

    /**
     * Sends command 12 to close the payout. A NACK is only logged, not shown, so callers go on to
     * their own message either way.
     */
    private void endWithdrawal() {
        JSONObject end = client.newCommand(12);
        JSONObject ack = client.postCommand(end);
        if (!json.isAck(ack)) {
            provider.logMile("endWithdrawal NACK: " +
                    json.getNackMessage(ack, "EndWithdrawal", "unknown"));
        }
    }
}
