package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile;

import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.MileCashServiceProvider;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Owns the Mile maintenance APIs (emptying, cash counter / recycler reset, reboot/shutdown,
 * refill mode, refund allow, and the shared {@code openDoor} subroutine).
 */
public final class MileMaintenanceHandler {
    private final MileVneClient client;
    private final MileJsonProtocol json;
    private final MileCashServiceProvider provider;
    private final MileAmountConverter amounts;

    public MileMaintenanceHandler(MileVneClient client, MileJsonProtocol json,
                                  MileCashServiceProvider provider, MileAmountConverter amounts) {
        this.client = client;
        this.json = json;
        this.provider = provider;
        this.amounts = amounts;
    }

    /**
     * Pushes {@code allow_refund = 1} to the device via SoftwareConfig (tipo 91).
     */
    public void enableRefundAllowance() {
        try {
            client.ensureLogin();
            JSONObject cfg = new JSONObject();
            json.putQuietly(cfg, "allow_refund", 1);
            JSONObject cmd = client.newCommand(91);
            json.putQuietly(cmd, "config", cfg);
            JSONObject resp = client.postCommand(cmd);
            // Only the ACK is checked; the setting is not read back.
            if (!json.isAck(resp)) {
                provider.showError("Mile hiba!", json.getNackMessage(resp, "SoftwareConfig",
                        "A visszafizet\u00e9s enged\u00e9lyez\u00e9se sikertelen."));
                return;
            }
            provider.showSuccess("Visszafizet\u00e9s enged\u00e9lyezve",
                    "Az allow_refund be\u00e1ll\u00edt\u00e1s elk\u00fcldve a g\u00e9pre.\n\nA protokoll szerint a g\u00e9pet egyszer \u00fajra kell ind\u00edtani, hogy a be\u00e1ll\u00edt\u00e1s \u00e9letbe l\u00e9pjen.");
        } catch (Exception e) {
            // An exception without a message falls back to a fixed text, as in every handler here.
            provider.showError("Mile hiba!", e.getMessage() != null ? e.getMessage() : "Ismeretlen hiba");
        }
    }

    /**
     * Sends each listed emptying command, waits for the device to report
     * {@code empty_status} = 0 after each, and then optionally opens the door.
     */
    public void runEmptying(int[] tipos, int full, String successTitle, boolean openDoorAfter) {
        try {
            client.ensureLogin();
            // Commands run in the given order, and each waits for its emptying to finish before
            // the next is sent. The first NACK or failed wait stops the rest and the door is not
            // opened. An empty array goes straight to the door step.
            for (int tipo : tipos) {
                JSONObject cmd = client.newCommand(tipo);
                cmd.put("full", full);
                JSONObject resp = client.postCommand(cmd);
                if (!json.isAck(resp)) {
                    provider.showError("Mile hiba!", json.getNackMessage(resp, "Emptying", "Ismeretlen hiba (\u00fcr\u00edt\u00e9s)"));
                    return;
                }
                if (!waitEmptyingDone()) {
                    provider.showError("Mile hiba!", "Ismeretlen hiba (\u00fcr\u00edt\u00e9s lek\u00e9rdez\u00e9s)");
                    return;
                }
            }
            if (openDoorAfter) {
                boolean opened = openDoor();
                if (opened) {
                    provider.showSuccess("K\u00e9szp\u00e9nzkezel\u0151 m\u0171velet", successTitle + "\nAz ajt\u00f3 kinyitva.");
                } else {
                    provider.showSuccess("K\u00e9szp\u00e9nzkezel\u0151 m\u0171velet", successTitle + "\n(Az ajt\u00f3 nyit\u00e1sa nem siker\u00fclt \u2013 nyisd ki k\u00e9zzel.)");
                }
            } else {
                provider.showSuccess("K\u00e9szp\u00e9nzkezel\u0151 m\u0171velet", successTitle);
            }
        } catch (Exception e) {
            provider.showError("Mile hiba!", e.getMessage() != null ? e.getMessage() : "Ismeretlen hiba (\u00fcr\u00edt\u00e9s)");
        }
    }

    /**
     * Sends StackerCancellation (tipo 52) for the given peripheral and then opens the door
     * (tipo 55).
     */
    public void resetCashCounters(int peripheral, String successTitle) {
        try {
            client.ensureLogin();
            JSONObject cmd = client.newCommand(52);
            cmd.put("peripheral", peripheral);
            JSONObject resp = client.postCommand(cmd);
            if (!json.isAck(resp)) {
                provider.showError("Mile hiba!", json.getNackMessage(resp, "StackerCancellation", "Ismeretlen hiba (p\u00e9nzkazetta null\u00e1z\u00e1s)"));
                return;
            }
            // The door is opened only after StackerCancellation is acknowledged.
            boolean opened = openDoor();
            if (opened) {
                provider.showSuccess("K\u00e9szp\u00e9nzkezel\u0151 m\u0171velet", successTitle + "\nAz ajt\u00f3 kinyitva.");
            } else {
                provider.showSuccess("K\u00e9szp\u00e9nzkezel\u0151 m\u0171velet", successTitle + "\n(Az ajt\u00f3 nyit\u00e1sa nem siker\u00fclt \u2013 nyisd ki k\u00e9zzel.)");
            }
        } catch (Exception e) {
            provider.showError("Mile hiba!", e.getMessage() != null ? e.getMessage() : "Ismeretlen hiba (p\u00e9nzkazetta null\u00e1z\u00e1s)");
        }
    }

    /**
     * Zeros the selected container counters via a {@code ManualRefill} payload (tipo 32) and
     * then opens the door.
     *
     * @param coins  zero {@code hopper_refill_N} (coin containers)
     * @param notes  zero {@code cassette_refill_N} + {@code disp_refill_N} (banknote containers)
     */
    public void resetRecyclerContent(boolean coins, boolean notes, String successTitle) {
        try {
            client.ensureLogin();
            // zeroRecyclerContent shows its own error before returning false, so this just stops
            // without a second message.
            if (!zeroRecyclerContent(coins, notes)) return;
            boolean opened = openDoor();
            if (opened) {
                provider.showSuccess("K\u00e9szp\u00e9nzkezel\u0151 m\u0171velet", successTitle + "\nAz ajt\u00f3 kinyitva.");
            } else {
                provider.showSuccess("K\u00e9szp\u00e9nzkezel\u0151 m\u0171velet", successTitle + "\n(Az ajt\u00f3 nyit\u00e1sa nem siker\u00fclt \u2013 nyisd ki k\u00e9zzel.)");
            }
        } catch (Exception e) {
            provider.showError("Mile hiba!", e.getMessage() != null ? e.getMessage() : "Ismeretlen hiba (recycler null\u00e1z\u00e1s)");
        }
    }

    /** Starts refill mode (tipo 30). @return true if acknowledged. */
    public boolean startRefillMode(int acceptAll) {
        try {
            client.ensureLogin();
            JSONObject cmd = client.newCommand(30);
            cmd.put("acceptAll", acceptAll);
            JSONObject resp = client.postCommand(cmd);
            // On false the error has already been shown, so callers need not show one.
            if (!json.isAck(resp)) {
                provider.showError("Mile hiba!", json.getNackMessage(resp, "StartRefill", "Ismeretlen hiba (ut\u00e1nt\u00f6lt\u00e9s ind\u00edt\u00e1s)"));
                return false;
            }
            return true;
        } catch (Exception e) {
            provider.showError("Mile hiba!", e.getMessage() != null ? e.getMessage() : "Ismeretlen hiba (ut\u00e1nt\u00f6lt\u00e9s ind\u00edt\u00e1s)");
            return false;
        }
    }

    /** Ends refill mode (tipo 31) without ending the operator session. */
    public void stopRefillMode(String successTitle, String successMessage) {
        stopRefillMode(successTitle, successMessage, false);
    }

    /**
     * Ends refill mode (tipo 31). When {@code endOperatorSession} is true, the operator session
     * is logged out afterwards, also after an error.
     */
    public void stopRefillMode(String successTitle, String successMessage, boolean endOperatorSession) {
        try {
            // Sent on the current session without ensureLogin.
            JSONObject resp = client.postCommand(client.newCommand(31));
            if (!json.isAck(resp)) {
                provider.showError("Mile hiba!", json.getNackMessage(resp, "EndRefill", "Ismeretlen hiba (ut\u00e1nt\u00f6lt\u00e9s befejez\u00e9s)"));
            } else {
                provider.showSuccess(successTitle, successMessage);
            }
            // Logout comes after the result is shown and runs on both the ACK and the NACK path.
            if (endOperatorSession) {
                client.ensureLogout(5000L);
            }
        } catch (Exception e) {
            provider.showError("Mile hiba!", e.getMessage() != null ? e.getMessage() : "Ismeretlen hiba (ut\u00e1nt\u00f6lt\u00e9s befejez\u00e9s)");
            // The exception path also calls ensureLogout, matching the normal path.
            if (endOperatorSession) {
                client.ensureLogout(5000L);
            }
        }
    }

    /** Logs in if needed and sends Reboot (tipo 81) with the given {@code restart} flag. */
    public void rebootOrShutdown(int restart, String successTitle, String successMessage) {
        try {
            client.ensureLogin();
            JSONObject cmd = client.newCommand(81);
            cmd.put("restart", restart);
            JSONObject resp = client.postCommand(cmd);
            if (!json.isAck(resp)) {
                provider.showError("Mile hiba!", json.getNackMessage(resp, "Reboot", "Nincs v\u00e1lasz (\u00fajraind\u00edt\u00e1s/kikapcsol\u00e1s)"));
                return;
            }
            provider.showSuccess(successTitle, successMessage);
        } catch (Exception e) {
            provider.showError("Mile hiba!",
                    e.getMessage() != null ? e.getMessage() : "Ismeretlen hiba (\u00fajraind\u00edt\u00e1s/kikapcsol\u00e1s)");
        }
    }

    // ---------- internal helpers ----------

    /**
     * Opens the cashbox door via {@code DoorOpen} (tipo 55) with {@code wait_timeout: 0}.
     *
     * @return true when the device ACKed the door-open request.
     */
    private boolean openDoor() {
        JSONObject cmd = client.newCommand(55);
        json.putQuietly(cmd, "wait_timeout", 0);
        // There is no try here, so an exception from postCommand reaches the caller's catch, which
        // then shows an error even though the preceding command was acknowledged.
        JSONObject resp = client.postCommand(cmd);
        if (!json.isAck(resp)) {
            // A refused door is only logged; callers still report success and ask for the door to
            // be opened by hand.
            provider.logMile("openDoor failed: " + json.getNackMessage(resp, "DoorOpen", "no ack"));
            return false;
        }
        return true;
    }

    /**
     * Polls emptying status (tipo 53) every 3 s until {@code empty_status} = 0. Returns false
     * on a missing ACK or after the last poll attempt, and true once done.
     */
    private boolean waitEmptyingDone() {
        try {
            // The first status poll comes only after a 3 s pause; an interrupt only cuts a pause
            // short and polling goes on.
            Thread.sleep(3000L);
        } catch (InterruptedException ignore) {
        }
        // At most 240 polls 3 s apart: 3 + 240 × 3 = 723 s, about 12 minutes plus request time.
        // Running out of polls returns false, so the caller stops and does not treat emptying as
        // finished.
        for (int i = 0; i < 240; i++) {
            JSONObject st = client.postCommand(client.newCommand(53));
            if (!json.isAck(st)) return false;
            // A missing empty_status reads as 1, meaning still busy.
            int empty = st.optInt("empty_status", 1);
            if (empty == 0) return true;
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException ignore) {
            }
        }
        return false;
    }

    /**
     * Queries the device status (tipo 20), then sends a {@code ManualRefill} payload (tipo 32)
     * that sets every selected denomination reported by the device to zero.
     */
    private boolean zeroRecyclerContent(boolean coins, boolean notes) {
        // A null or unacknowledged status aborts here; the keys to zero are taken from whatever
        // sections this response holds.
        JSONObject status = client.postCommand(client.newCommand(20));
        if (status == null || !json.isAck(status)) {
            provider.showError("Mile hiba!", "Nem siker\u00fclt lek\u00e9rdezni az eszk\u00f6z \u00e1llapot\u00e1t a null\u00e1z\u00e1shoz.");
            return false;
        }
        JSONObject refill = new JSONObject();
        try {
            if (coins) {
                JSONObject hopper = status.optJSONObject("hopper");
                if (hopper != null) {
                    Iterator<String> it = hopper.keys();
                    while (it.hasNext()) {
                        String n = it.next();
                        // Only keys such as "moneta_2" count, and the suffix must pass
                        // isPositiveInteger, so "moneta_2" becomes "hopper_refill_2": 0 and other
                        // keys are skipped.
                        if (!n.startsWith("moneta_")) continue;
                        String eur = n.substring("moneta_".length());
                        if (!amounts.isPositiveInteger(eur)) continue;
                        refill.put("hopper_refill_" + eur, 0);
                    }
                }
            }
            if (notes) {
                JSONObject recycler = status.optJSONObject("recycler");
                if (recycler != null) {
                    Iterator<String> it = recycler.keys();
                    while (it.hasNext()) {
                        String n = it.next();
                        // Recycler and dispenser are zeroed under separate key prefixes:
                        // "banconota_50" gives "cassette_refill_50" here and "disp_refill_50" in
                        // the dispenser.
                        if (!n.startsWith("banconota_")) continue;
                        String eur = n.substring("banconota_".length());
                        if (!amounts.isPositiveInteger(eur)) continue;
                        refill.put("cassette_refill_" + eur, 0);
                    }
                }
                JSONObject dispenser = status.optJSONObject("dispenser");
                if (dispenser != null) {
                    Iterator<String> it = dispenser.keys();
                    while (it.hasNext()) {
                        String n = it.next();
                        if (!n.startsWith("banconota_")) continue;
                        String eur = n.substring("banconota_".length());
                        if (!amounts.isPositiveInteger(eur)) continue;
                        refill.put("disp_refill_" + eur, 0);
                    }
                }
            }
        } catch (Exception e) {
            provider.showError("Mile hiba!", "Hiba a null\u00e1z\u00e1si parancs \u00f6ssze\u00e1ll\u00edt\u00e1sakor.");
            return false;
        }

        if (refill.length() == 0) {
            // Nothing to zero for the selected category: treated as success.
            provider.logMile("zeroRecyclerContent: no denominations to zero (coins=" + coins + ", notes=" + notes + ")");
            return true;
        }

        JSONObject cmd = client.newCommand(32);
        json.putQuietly(cmd, "refill", refill);
        JSONObject resp = client.postCommand(cmd);
        if (!json.isAck(resp)) {
            provider.showError("Mile hiba!",
                    json.getNackMessage(resp, "ManualRefill", "Ismeretlen hiba (recycler tartalom null\u00e1z\u00e1s)"));
            return false;
        }
        return true;
    }
}
