/*
 * Refunds the most recent refundable payment on the cash device. prepareRefundOptions asks the
 * device for the last week's payments, picks the newest completed or partial one, and offers a
 * single option whose action runs refundPayment on a work thread. refundPayment logs in and sends
 * the tipo 65 request for that id. Once that request is acknowledged, it polls with tipo 66 until
 * the device reports the refund completed, a poll is rejected or the attempts run out. Results are
 * reported through the provider's success and error dialogs, while a failed payment lookup is only
 * logged and then shown as having nothing to refund.
 */
package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile;

import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.MileCashServiceProvider;
import com.lanvozo.sfsidebarapplication.ui.popup.SFOptionsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MileRefundHandler {

    private final MileVneClient client;
    private final MileJsonProtocol json;
    private final MileCashServiceProvider provider;
    private final MileAmountConverter amounts;

    public MileRefundHandler(MileVneClient client,
                             MileJsonProtocol json,
                             MileCashServiceProvider provider,
                             MileAmountConverter amounts) {
        this.client = client;
        this.json = json;
        this.provider = provider;
        this.amounts = amounts;
    }

    /**
     * Looks up the most recent completed or partial payment directly from the device
     * (via tipo=71 over the last 7 days) and shows a single option to refund the full amount.
     */
    public void prepareRefundOptions() {
        // Runs on the caller's thread, including the login and the network round trip, and a null
        // here covers both a missing matching payment and a failed lookup.
        final String refundId = findLastPaymentIdFromMachine();

        if (refundId == null || refundId.isEmpty()) {
            provider.showError("Mile hiba!", "Nincs olyan korábbi tranzakció, amit vissza lehetne fizetni.");
            return;
        }

        final List<SFOptionsAdapter.Option> options = new ArrayList<>();
        // The lambda captures refundId, so the refund targets exactly the payment whose id the
        // dialog message shows.
        options.add(new SFOptionsAdapter.Option("Teljes összeg visszafizetése", () -> MainApplication.workThread(() -> {
            refundPayment(refundId);
        })));

        provider.showOptions(
                "Visszafizetés az utolsó tranzakcióra",
                "Tranzakció azonosító: " + refundId,
                new SFOptionsAdapter(options)
        );
    }

    /**
     * Anything thrown inside the try, including during login or request building, is caught and
     * shown as an error with the exception message or a generic fallback.
     */
    public void refundPayment(String id) {
        provider.logMile("refundPayment id=" + id);

        try {
            client.ensureLogin();

            JSONObject req = client.newCommand(65);
            // The id is sent as the value returned by numericId, not as the original string.
            json.putQuietly(req, "id", json.numericId(id));

            JSONObject ack = client.postCommand(req);
            if (json.isAck(ack)) {
                // A null result means polling has already shown its own error, so nothing more is
                // shown here.
                JSONObject st = pollRefundUntilDone(id);
                if (st == null) {
                    return;
                }

                // The amount comes from the refunded field of the final poll response, in device
                // units, and a missing field is shown as the conversion of 0.
                int totalUnits = st.optInt("refunded", 0);
                provider.showSuccess(
                        "Visszafizetés kész!",
                        "Visszafizetett összeg: " + amounts.unitsToFt(totalUnits) + " Ft."
                );
                return;
            }

            // Reached only when the refund request was not acknowledged.
            int mess = json.messCode(ack);

            if (mess == 165) {
                // The device refuses to refund this transaction; show a friendly explanation
                // instead of the raw device error.
                provider.showError(
                        "Visszafizetés hiba!",
                        "Ez a tranzakció nem fizethető vissza, vagy már teljesen visszafizették.\n\n" +
                        "Ellenőrizd, hogy a gépen engedélyezve van-e a visszafizetés (allow_refund beállítás)."
                );
                return;
            }

            provider.showError(
                    "Visszafizetés hiba!",
                    json.getNackMessage(ack, "Refund", "Ismeretlen hiba (visszafizetés)")
            );
        } catch (Exception ex) {
            provider.showError("Visszafizetés hiba!",
                    ex.getMessage() != null ? ex.getMessage() : "Ismeretlen hiba (visszafizetés)");
        }
    }

    /**
     * Returns the id of the payment with the highest date among entries whose status is completed
     * or partial (case-insensitive) and whose id is neither empty nor "0". Returns null when the
     * command is not acknowledged, the payments array is missing, nothing qualifies, or anything
     * throws.
     */
    private String findLastPaymentIdFromMachine() {
        try {
            client.ensureLogin();

            long nowSec = System.currentTimeMillis() / 1000L;
            // The window starts 7 × 24 × 3600 = 604800 seconds before now, and both bounds are
            // Unix seconds.
            long weekAgoSec = nowSec - (60L * 60L * 24L * 7L);

            JSONObject req = client.newCommand(71);
            req.put("start_date", weekAgoSec);
            req.put("end_date", nowSec);

            JSONObject ack = client.postCommand(req);
            if (!json.isAck(ack)) {
                return null;
            }

            JSONArray payments = ack.optJSONArray("payments");
            if (payments == null) {
                return null;
            }

            String bestId = null;
            // Starting at Long.MIN_VALUE lets an entry with a missing date, read as 0, still be
            // chosen.
            long bestDate = Long.MIN_VALUE;

            for (int i = 0; i < payments.length(); i++) {
                JSONObject p = payments.optJSONObject(i);
                if (p == null) {
                    continue;
                }

                String status = p.optString("status", "");
                // Only accepted (even partially) money can ever be refunded.
                if (!"completed".equalsIgnoreCase(status) && !"partial".equalsIgnoreCase(status)) {
                    continue;
                }

                String pid = p.optString("id", "");
                if (pid.isEmpty() || "0".equals(pid)) {
                    // Payments without an id cannot be refunded.
                    continue;
                }

                long date = p.optLong("date", 0L);
                // With >= the later array entry wins a tie, so for two qualifying payments both
                // dated 1000 the second one's id is returned.
                if (date >= bestDate) {
                    bestDate = date;
                    bestId = pid;
                }
            }

            return bestId;
        } catch (Exception e) {
            provider.logMile("findLastPaymentIdFromMachine error | exception=" +
                    (e.getMessage() != null ? e.getMessage() : "unknown"));
            return null;
        }
    }

    /**
     * Polls at most 120 times with a one-second pause after each answer that is not completed,
     * which is about two minutes plus request time. Any other refund_status, including an empty
     * one, keeps the polling going. A rejected poll or running out of attempts shows an error and
     * returns null.
     */
    private JSONObject pollRefundUntilDone(String id) {
        for (int i = 0; i < 120; i++) {
            JSONObject req = client.newCommand(66);
            json.putQuietly(req, "id", json.numericId(id));

            JSONObject ack = client.postCommand(req);
            if (!json.isAck(ack)) {
                provider.showError(
                        "Visszafizetés hiba!",
                        json.getNackMessage(ack, "RefundPolling", "Ismeretlen hiba (visszafizetés lekérdezés)")
                );
                return null;
            }

            String st = ack.optString("refund_status", "");
            if ("completed".equalsIgnoreCase(st)) {
                return ack;
            }

            try {
                // An interrupt is swallowed and the loop simply goes on to the next poll.
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }
        }
        provider.showError(
                "Visszafizetés hiba!",
                "A gép nem jelezte időben a visszafizetés befejezését, így az eredmény nem ismert.\n\n" +
                "Ellenőrizd a gépen, hogy megtörtént-e a visszafizetés."
        );
        return null;
    }
}
