/*
 * Drives one cash payment on a Mile device through the client's JSON commands and reports every
 * outcome through the provider. beginPayment marks the flow active and runs it on the caller's
 * thread: it starts the payment, stores the returned transaction id, and polls once per second
 * until a terminal status or the cancel flag stops it. Cancelling works through a volatile flag
 * that stops the poll loop, while the background cancel paths send delete commands for the
 * remembered id or for every id in the device's pending list. When the device refuses to start
 * because another operation is running, the amounts are parked; cancelAndRetryDeferredPayment then
 * cancels pending work, waits for the pending list to empty and restarts the parked payment.
 * endPaymentFlow is the shared reset of the active flag, the stored id and the payment layout.
 */
package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile;

import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.MileCashServiceProvider;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.demo.CashPaymentDemoScenario;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.demo.MilePaymentDemoHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public final class MilePaymentHandler {

    private final MileVneClient client;
    private final MileJsonProtocol json;
    private final MileCashServiceProvider provider;
    private final MileAmountConverter amounts;
    private final MileCoinLevelMonitor coinMonitor;
    private final MileDemoSession demoSession;

    /**
     * Set by every cancel path and read by pollPaymentUntilDone before each poll; it is volatile
     * because cancel requests come from other threads while the flow is blocked in polling. Only
     * beginPayment clears it.
     */
    private volatile boolean cancelRequested = false;
    private volatile boolean paymentActive = false;
    /**
     * Device transaction id of the running payment, null outside a flow; a null here makes
     * cancelPaymentInternal fall back to the device pending list.
     */
    private volatile String currentPaymentId = null;
    /**
     * Payment parked when the start command was refused with code 105 or 110;
     * cancelAndRetryDeferredPayment takes it and clears it, and clearDeferredPayment drops it.
     */
    private volatile DeferredPayment deferredPaymentAfterCancel = null;

    public MilePaymentHandler(MileVneClient client, MileJsonProtocol json, MileCashServiceProvider provider,
                             MileAmountConverter amounts, MileCoinLevelMonitor coinMonitor, MileDemoSession demoSession) {
        this.client = client;
        this.json = json;
        this.provider = provider;
        this.amounts = amounts;
        this.coinMonitor = coinMonitor;
        this.demoSession = demoSession;
    }

    public boolean isPaymentActive() {
        return paymentActive;
    }

    public void clearDeferredPayment() {
        deferredPaymentAfterCancel = null;
    }

    /**
     * Blocks until the result has been reported, because polling sleeps one second per round.
     * Clearing the cancel flag first keeps a request left over from an earlier payment from
     * stopping this poll at once.
     */
    public void beginPayment(int amountFt, int amountUnits, CashPaymentDemoScenario demoScenario) {
        cancelRequested = false;
        paymentActive = true;
        provider.setPaymentLayoutVisible(true);
        runPaymentFlow(amountFt, amountUnits, demoScenario);
    }

    /**
     * Only raises the flag. The poll loop sees it within about a second, and runPaymentFlow then
     * ends the flow without sending a delete command itself.
     */
    public void requestCancel() {
        provider.logMile("cancelCashPayment currentPaymentId=" + currentPaymentId);
        cancelRequested = true;
    }

    /**
     * While a flow is active it cancels the remembered id with cancel type 2. Otherwise it asks
     * the device for pending payments, so payments the app no longer tracks can still be
     * cancelled. Any exception resets the flow and is shown as an error.
     */
    public void cancelOnBackgroundThread() {
        try {
            client.ensureLogin();
            if (paymentActive) {
                cancelPaymentInternal(currentPaymentId, 2, "Készpénzes fizetés megszakítva", "");
            } else {
                cancelOrphanedPendingPayments("Készpénzes fizetés megszakítva", "");
            }
        } catch (Exception ex) {
            endPaymentFlow();
            provider.showError("Mile hiba!", ex.getMessage() != null ? ex.getMessage() : "Ismeretlen hiba");
        }
    }

    /**
     * Checks the pending list first so that an empty device gets its own message. Because it
     * passes a null id, cancelPaymentInternal then queries the list a second time.
     */
    private void cancelOrphanedPendingPayments(String successTitle, String successMessage) {
        List<String> ids = findPendingPaymentIds();
        if (ids.isEmpty()) {
            provider.logMile("Cancel skipped: no active payment in app and device pending list is empty");
            endPaymentFlow();
            provider.showError("Nincs folyamatban lévő fizetés",
                    "Jelenleg nincs aktív fizetés, és a készüléken sem található függőben lévő fizetés.");
            return;
        }
        cancelPaymentInternal(null, 2, successTitle, successMessage);
    }

    private void endPaymentFlow() {
        paymentActive = false;
        currentPaymentId = null;
        provider.setPaymentLayoutVisible(false);
    }

    /**
     * Returns true only for the first cancel attempt of an active flow. Later calls, and calls
     * made with no flow active, return false, which lets the caller take another path.
     */
    public boolean tryBeginCancelIfActive() {
        if (!paymentActive || cancelRequested) {
            return false;
        }
        cancelRequested = true;
        return true;
    }

    public void showConfirmCancelActiveOperation(Runnable onConfirmCancel) {
        provider.showConfirm("Folyamatban lévő művelet",
                "Jelenleg egy másik művelet van folyamatban a készüléken.\nA megszakítás után az új fizetés automatikusan elindul.\n\nBiztosan megszakítod?",
                onConfirmCancel);
    }

    /**
     * Takes and clears the parked payment before doing anything else, so a failure anywhere below
     * drops it rather than keeping it for later. A false from cancelPaymentInternal here means a
     * delete failed, since null titles make an empty list return true; in that case the parked
     * payment is not restarted.
     */
    public void cancelAndRetryDeferredPayment() {
        final DeferredPayment deferred = deferredPaymentAfterCancel;
        deferredPaymentAfterCancel = null;

        try {
            client.ensureLogin();
            if (!cancelPaymentInternal(null, 2, null, null)) {
                return;
            }
            waitUntilDeviceReadyForPayment();

            if (deferred != null) {
                provider.logMile("Retrying deferred payment after cancel, amountFt=" + deferred.amountFt
                        + " units=" + deferred.amountUnits);
                beginPayment(deferred.amountFt, deferred.amountUnits, deferred.demoScenario);
            }
        } catch (Exception ex) {
            endPaymentFlow();
            provider.showError("Mile hiba!", ex.getMessage() != null ? ex.getMessage() : "Ismeretlen hiba");
        }
    }

    /**
     * Checks the pending list up to 10 times at 500 ms intervals, so it waits about 5 seconds at
     * most. If the list is still not empty it returns anyway, and the retry goes ahead.
     */
    private void waitUntilDeviceReadyForPayment() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            if (findPendingPaymentIds().isEmpty()) {
                return;
            }
            Thread.sleep(500L);
        }
    }

    /**
     * A demo scenario installs a demo handler in the shared session before any command is sent.
     * The finally block clears it on every exit path.
     */
    private void runPaymentFlow(int amountFt, int amountUnits, CashPaymentDemoScenario demoScenario) {
        if (demoScenario != null) {
            demoSession.payment = new MilePaymentDemoHandler(demoScenario, amountUnits);
        }

        try {
            client.ensureLogin();

            JSONObject cmd = client.newCommand(MileProtocolConstants.TIPO_PAYMENT);
            cmd.put("importo", amountUnits);
            cmd.put("refundable", 1);
            cmd.put("credit_card", 0);

            JSONObject startResp = client.postCommand(cmd);
            if (!json.isAck(startResp)) {
                int messCode = json.messCode(startResp);
                // This flow treats codes 105 and 110 as another operation already running on the
                // device. The request is parked for a later retry instead of being reported as an
                // error.
                if (messCode == 105 || messCode == 110) {
                    deferredPaymentAfterCancel = new DeferredPayment(amountFt, amountUnits, demoScenario);
                    endPaymentFlow();
                    provider.onOperationAlreadyInProgress();
                    return;
                }
                endPaymentFlow();
                provider.showError("Mile hiba!",
                        json.getNackMessage(startResp, "StartPayment", "Nincs válasz az eszköztől"));
                return;
            }

            // Without an id, neither polling nor an id-based cancel is possible, so a missing or
            // empty id ends the flow.
            currentPaymentId = json.readTransactionId(startResp, "id");
            if (currentPaymentId == null || currentPaymentId.isEmpty()) {
                endPaymentFlow();
                provider.showError("Mile hiba!", "A fizetéshez nem érkezett tranzakció-azonosító.");
                return;
            }

            if (demoSession.payment instanceof MilePaymentDemoHandler) {
                MilePaymentDemoHandler demo = (MilePaymentDemoHandler) demoSession.payment;
                // Scenarios that ask for it set the cancel flag before the first poll.
                // pollPaymentUntilDone then returns null at once and the flow ends without reading
                // any details.
                if (demo.getScenario().autoCancelBeforePoll()) {
                    cancelRequested = true;
                }
            }

            JSONObject details = pollPaymentUntilDone(currentPaymentId);
            if (details == null) {
                endPaymentFlow();
                return;
            }

            // Missing fields default to 0 or an empty string. An empty details object, returned
            // when payment_status is 1 without details, therefore reaches the default branch with
            // an empty status.
            int amountOut = details.optInt("amount", 0);
            int insertedOut = details.optInt("inserted", 0);
            int restOut = details.optInt("rest", 0);
            String status = details.optString("status", "");

            int amountFtOut = amounts.unitsToFt(amountOut);
            int insertedFtOut = amounts.unitsToFt(insertedOut);
            int restFtOut = amounts.unitsToFt(restOut);

            // endPaymentFlow() clears currentPaymentId, keep it for the cancel below
            String paymentId = currentPaymentId;
            endPaymentFlow();

            switch (status) {
                case "completed":
                case "partial":
                    finishSuccessfulSale(status, amountFtOut, insertedFtOut, restFtOut);
                    break;
                case "returned":
                    provider.showError("Fizetés visszavonva",
                            "A behelyezett összeg (" + insertedFtOut + " Ft) visszaadva a vevőnek.");
                    break;
                case "deleted":
                    provider.showError("Fizetés törölve",
                            "A fizetés a pénz behelyezése előtt törölve lett.");
                    break;
                case "notCompleted":
                    // What the machine still owes is the amount inserted minus what it kept and
                    // what it paid out. For example, 150000 units inserted, an amount of 100000
                    // and a rest of 30000 give 130000 returned, leaving 20000 units owed. A
                    // negative result is clamped to 0.
                    int returnedUnits = amountOut + restOut;
                    int shortageUnits = insertedOut - returnedUnits;
                    if (shortageUnits < 0) {
                        shortageUnits = 0;
                    }
                    provider.logMile("Payment notCompleted, dispensed rest units=" + restOut
                            + ", still owed units=" + shortageUnits + ", id=" + paymentId);
                    provider.showError("Visszajáró hiba!",
                            "A gép nem tudta a teljes visszajárót kiadni.\n\n"
                                    + "Behelyezett: " + insertedFtOut + " Ft\n"
                                    + "Fizetendő: " + amountFtOut + " Ft\n"
                                    + "Kiadott visszajáró: " + restFtOut + " Ft\n"
                                    + "Hiányzó visszajáró: " + amounts.unitsToFt(shortageUnits) + " Ft\n\n"
                                    + "A fizetést automatikusan megszakítjuk.");
                    cancelRequested = true;
                    // Uses cancel type 1 instead of the type 2 used by user cancels. Null titles
                    // suppress the success and empty-list messages, so the user sees only the
                    // shortage error above.
                    cancelPaymentInternal(paymentId, 1, null, null);
                    break;
                default:
                    provider.afterSuccess("Fizetés állapota: " + status);
                    break;
            }
        } catch (Exception ex) {
            endPaymentFlow();
            provider.showError("Mile hiba!", ex.getMessage() != null ? ex.getMessage() : "Ismeretlen hiba");
        } finally {
            demoSession.clearPayment();
        }
    }

    /**
     * Builds a short summary, adds a note when the payment was accepted as partial, and checks
     * coin levels only after the success has been reported.
     */
    private void finishSuccessfulSale(String status, int amountFtOut, int insertedFtOut, int restFtOut) {
        StringBuilder msg = new StringBuilder();
        msg.append("Kért: ").append(amountFtOut).append(" Ft\n");
        msg.append("Behelyezett: ").append(insertedFtOut).append(" Ft\n");
        msg.append("Visszajáró: ").append(restFtOut).append(" Ft");
        if ("partial".equals(status)) {
            msg.append("\n(Részleges fizetésként elfogadva.)");
        }
        provider.afterSuccess(msg.toString());
        coinMonitor.checkAfterSuccessfulSale();
    }

    /**
     * Returns the details once a terminal state is reached. It returns null after a negative
     * reply, which has already been shown as an error, or when the cancel flag is set. The flag is
     * checked only between polls, so a cancel takes effect within about one second.
     */
    private JSONObject pollPaymentUntilDone(String id) {
        while (!cancelRequested) {
            JSONObject cmd = client.newCommand(MileProtocolConstants.TIPO_PAYMENT_POLL);
            json.putQuietly(cmd, "id", json.numericId(id));
            JSONObject resp = client.postCommand(cmd);
            if (!json.isAck(resp)) {
                provider.showError("Mile hiba!",
                        json.getNackMessage(resp, "PaymentPolling", "Ismeretlen hiba (fizetés lekérdezés)"));
                return null;
            }

            int paymentStatus = resp.optInt("payment_status", 0);
            JSONObject details = resp.optJSONObject("payment_details");
            // payment_status 1 ends polling even when there are no details; an empty object lets
            // the caller go on with default values.
            if (paymentStatus == 1) {
                return details != null ? details : new JSONObject();
            }

            // A terminal status inside the details also ends polling. This check ignores case, but
            // the caller's switch matches case exactly.
            if (details != null) {
                String s = details.optString("status", "");
                if ("notCompleted".equalsIgnoreCase(s) || "returned".equalsIgnoreCase(s)
                        || "partial".equalsIgnoreCase(s) || "deleted".equalsIgnoreCase(s)
                        || "completed".equalsIgnoreCase(s)) {
                    return details;
                }
            }

            try {
                Thread.sleep(1000L);
            } catch (InterruptedException ignored) {
            }
        }
        return null;
    }

    /**
     * Cancels the given id, or every id in the device pending list when the id is null or empty.
     * successTitle also works as a switch: when it is null, no success or "nothing to cancel"
     * message is shown and an empty list counts as success. Returns false when any delete failed,
     * or when a title was given and nothing was found.
     */
    private boolean cancelPaymentInternal(String paymentId, int annullamentoType, String successTitle, String successMessage) {
        List<String> idsToCancel = new ArrayList<>();
        if (paymentId != null && !paymentId.isEmpty()) {
            idsToCancel.add(paymentId);
        } else {
            idsToCancel.addAll(findPendingPaymentIds());
        }

        if (idsToCancel.isEmpty()) {
            endPaymentFlow();
            provider.logMile("Cancel aborted: no payment id in memory and pending list is empty");
            if (successTitle != null) {
                provider.showError("Megszakítás sikertelen",
                        "Nem található folyamatban lévő fizetés a készüléken.");
                return false;
            }
            return true;
        }

        provider.logMile("Cancelling pending payment(s), count=" + idsToCancel.size() + ", ids=" + idsToCancel);

        boolean anyCancelled = false;
        boolean anyFailed = false;
        // Each id is tried even after an earlier one fails, so one stuck payment does not block
        // the others.
        for (String id : idsToCancel) {
            CancelOutcome outcome = cancelSinglePayment(id, annullamentoType);
            if (outcome == CancelOutcome.CANCELLED) {
                anyCancelled = true;
            } else if (outcome == CancelOutcome.FAILED) {
                anyFailed = true;
            }
        }

        // Resets the flow whatever the outcome, before any message is shown.
        endPaymentFlow();

        if (anyFailed) {
            return false;
        }
        // If every id was already finished, the user sees a "nothing to cancel" error instead of a
        // success message, but the method still returns true.
        if (anyCancelled && successTitle != null) {
            String message = successMessage != null && !successMessage.isEmpty()
                    ? successMessage
                    : "A folyamatban lévő fizetés megszakítva.";
            provider.showSuccess(successTitle, message);
        } else if (successTitle != null) {
            provider.showError("Nincs folyamatban lévő fizetés",
                    "A fizetés már lezárult vagy törölve lett, nincs mit megszakítani.");
        }
        return true;
    }

    private enum CancelOutcome {
        CANCELLED,
        ALREADY_FINISHED,
        FAILED
    }

    /**
     * Sends one delete command and maps the device's payment_status: 3 gives ALREADY_FINISHED, and
     * 4 gives FAILED, as does a rejected response, each with an error shown. A status of 2 first
     * waits for the inserted cash to be returned. Any other value counts as CANCELLED, including a
     * missing field, which defaults to 1.
     */
    private CancelOutcome cancelSinglePayment(String id, int annullamentoType) {
        JSONObject cmd = client.newCommand(MileProtocolConstants.TIPO_PAYMENT_DELETE);
        json.putQuietly(cmd, "id", json.numericId(id));
        json.putQuietly(cmd, "tipo_annullamento", annullamentoType);

        JSONObject resp = client.postCommand(cmd);
        if (!json.isPaymentDeleteResponse(resp)) {
            provider.logMile("DeletePayment failed for id=" + id + ", response="
                    + (resp != null ? resp.toString() : "null"));
            provider.showError("Mile hiba!",
                    json.getNackMessage(resp, "DeletePayment", "Nincs válasz (fizetés törlés)"));
            return CancelOutcome.FAILED;
        }

        int paymentStatus = 1;
        if (resp != null) {
            paymentStatus = resp.optInt("payment_status", 1);
        }

        provider.logMile("DeletePayment response for id=" + id + ", payment_status=" + paymentStatus);

        if (paymentStatus == 3) {
            provider.logMile("DeletePayment ignored: payment already completed or deleted, id=" + id);
            return CancelOutcome.ALREADY_FINISHED;
        }
        if (paymentStatus == 4) {
            provider.showError("Megszakítás sikertelen",
                    "A fizetés nem vonható vissza ebben az állapotban. Próbáld a részleges elfogadás módot.");
            return CancelOutcome.FAILED;
        }
        if (paymentStatus == 2) {
            waitCancellationReturn(id);
        }
        return CancelOutcome.CANCELLED;
    }

    /**
     * Polls up to 120 times at one-second intervals, about two minutes, until payment_status is 1;
     * a not_returned flag of 1 then shows a cash-shortage error. A rejected poll, or running out
     * of attempts, returns silently and the delete still counts as CANCELLED.
     */
    private void waitCancellationReturn(String id) {
        for (int i = 0; i < 120; i++) {
            JSONObject cmd = client.newCommand(MileProtocolConstants.TIPO_PAYMENT_POLL);
            json.putQuietly(cmd, "id", json.numericId(id));
            JSONObject resp = client.postCommand(cmd);
            if (!json.isPaymentPollResponse(resp)) {
                return;
            }
            if (resp.optInt("payment_status", 0) == 1) {
                JSONObject d = resp.optJSONObject("payment_details");
                if (d != null && d.optInt("not_returned", 0) == 1) {
                    provider.showError("Visszajáró hiba!",
                            "A behelyezett összeget nem sikerült teljesen visszaadni (nincs elég készpénz).\nTöltsd fel a gépet, majd ismételd meg a megszakítást.");
                }
                return;
            }
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException ignored) {
            }
        }
    }

    /**
     * Reads the ids stored under the keys id_0 to id_(list_length-1) inside pending_list and skips
     * entries that cannot be read. A failed or empty response gives an empty list, which callers
     * treat as nothing pending.
     */
    private List<String> findPendingPaymentIds() {
        JSONObject resp = client.postCommand(client.newCommand(MileProtocolConstants.TIPO_PENDING_LIST));
        if (!json.isPendingListResponse(resp)) {
            provider.logMile("Pending list request failed: " + (resp != null ? resp.toString() : "null"));
            return Collections.emptyList();
        }
        int listLength = resp.optInt("list_length", 0);
        if (listLength <= 0) {
            provider.logMile("Pending list empty (list_length=0)");
            return Collections.emptyList();
        }
        JSONObject pendingList = resp.optJSONObject("pending_list");
        if (pendingList == null) {
            provider.logMile("Pending list missing pending_list object, list_length=" + listLength);
            return Collections.emptyList();
        }
        List<String> ids = new ArrayList<>(listLength);
        for (int i = 0; i < listLength; i++) {
            String paymentId = json.readTransactionId(pendingList, "id_" + i);
            if (paymentId != null) {
                ids.add(paymentId);
            }
        }
        if (ids.isEmpty()) {
            provider.logMile("Pending list had list_length=" + listLength + " but no readable ids");
        }
        return ids;
    }

    /**
     * Holds the arguments of a refused beginPayment so that the same payment can be restarted
     * unchanged after a cancel.
     */
    private static final class DeferredPayment {
        final int amountFt;
        final int amountUnits;
        final CashPaymentDemoScenario demoScenario;

        DeferredPayment(int amountFt, int amountUnits, CashPaymentDemoScenario demoScenario) {
            this.amountFt = amountFt;
            this.amountUnits = amountUnits;
            this.demoScenario = demoScenario;
        }
    }
}
