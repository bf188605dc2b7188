/*
 * Sends operator commands to the cash device, or to a demo handler when a demo session is active.
 * Each command is built with newCommand, which adds the configured operator name. It then goes
 * through postCommand, which prefers the demo handlers and otherwise posts to a base URL read from
 * preferences, retrying once when no answer arrives. ensureLogin and ensureLogout only log a
 * rejected answer and do not throw on it.
 */
package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile;

import android.content.SharedPreferences;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;

import org.json.JSONObject;

public final class MileVneClient {

    private final MainActivity context;
    private final SharedPreferences preferences;
    private final MileDemoSession demoSession;
    private final MileJsonProtocol json;
    private final MileVneHttpTransport transport;

    public MileVneClient(MainActivity context,
                         SharedPreferences preferences,
                         MileDemoSession demoSession,
                         MileJsonProtocol json,
                         MileVneHttpTransport transport) {
        this.context = context;
        this.preferences = preferences;
        this.demoSession = demoSession;
        this.json = json;
        this.transport = transport;
    }

    /**
     * The operator name is read from preferences on each call, so a changed setting applies to the
     * next command.
     */
    public JSONObject newCommand(int tipo) {
        return json.newCommand(tipo, getOpName());
    }

    /**
     * A rejected login is only logged, and callers go on to send their own command.
     */
    public void ensureLogin() {
        JSONObject req = newCommand(40);
        JSONObject resp = postCommand(req);

        if (!json.isAck(resp)) {
            SFLogger.log(context, "Mile", "Operator login (tipo=40) not acknowledged, continuing with opName on each request");
        }
    }

    public void ensureLogout() {
        ensureLogout(0L);
    }

    /**
     * A positive delay is waited out first, and an interrupt during any wait restores the
     * interrupt flag and abandons the logout.
     */
    public void ensureLogout(long delayBeforeMs) {
        if (delayBeforeMs > 0) {
            SFLogger.log(context, "Mile", "Waiting " + (delayBeforeMs / 1000) + "s before operator logout (tipo=41)");
            try {
                Thread.sleep(delayBeforeMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }

        // Best-effort logout: retried briefly on mess=110, skipped quietly on mess=107
        // (payment still in progress); failures are only logged.
        final int maxAttempts = 3;
        for (int attempt = 0; attempt < maxAttempts; attempt++) {
            JSONObject req = newCommand(41);
            JSONObject ack = postCommand(req);

            if (json.isAck(ack)) {
                SFLogger.log(context, "Mile", "Operator logout (tipo=41) ok");
                return;
            }

            int mess = json.messCode(ack);
            if (mess == 107) {
                SFLogger.log(context, "Mile", "Operator logout (tipo=41) skipped: payment still in progress on device (mess=107)");
                return;
            }

            // Only mess 110 is retried, with a one-second pause, and only on the first two
            // attempts; a third 110 falls through and is logged like any other rejection.
            if (mess == 110 && attempt < maxAttempts - 1) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
                continue;
            }

            SFLogger.log(context, "Mile", "Operator logout (tipo=41) not acknowledged" +
                    (mess >= 0 ? ", mess=" + mess : ""));
            return;
        }
    }

    /**
     * Demo handlers are checked in a fixed order (closings list, then cash closing, then payment),
     * and the first non-null one answers every command. Otherwise a null from the transport, which
     * covers timeouts as well as empty, non-JSON or unreadable replies, triggers exactly one
     * repeat of the same body, and a second null goes back to the caller.
     */
    public JSONObject postCommand(JSONObject body) {
        MileDemoHandler demoHandler = demoSession.closingsList;
        if (demoHandler == null) {
            demoHandler = demoSession.cashClosing;
        }
        if (demoHandler == null) {
            demoHandler = demoSession.payment;
        }

        if (demoHandler != null) {
            return handleDemo(demoHandler, body);
        }

        JSONObject resp = transport.postOnce(getBaseUrl(), body);
        if (resp == null) {
            int tipo = (body != null) ? body.optInt("tipo", -1) : -1;
            SFLogger.log(context, "Mile", "No answer within timeout, retrying command tipo=" + tipo);
            resp = transport.postOnce(getBaseUrl(), body);
        }

        return resp;
    }

    private String getBaseUrl() {
        String ip = preferences.getString("cashlink_base_url", "https://192.168.0.188");

        ip = ip.trim();
        if (!ip.toLowerCase().startsWith("http://") && !ip.toLowerCase().startsWith("https://")) {
            ip = "https://" + ip;
        }

        while (ip.endsWith("/")) {
            ip = ip.substring(0, ip.length() - 1);
        }

        if (!ip.toLowerCase().contains("/selfcashapi")) {
            ip = ip + "/selfcashapi/";
        }

        return ip;
    }

    private String getOpName() {
        return preferences.getString("cashlink_username", "kioskuser");
    }

    /**
     * A handler exception is logged and turned into null, the same result callers get from a
     * failed network request.
     */
    private JSONObject handleDemo(MileDemoHandler handler, JSONObject body) {
        int tipo = (body != null) ? body.optInt("tipo", -1) : -1;

        try {
            JSONObject demoResp = handler.handle(tipo);
            SFLogger.log(context, "Mile", "DEMO " + handler.demoLabel() + " response tipo=" + tipo + ", body=" +
                    (demoResp != null ? demoResp.toString() : "<null>"));
            return demoResp;
        } catch (Exception e) {
            SFLogger.log(context, "Mile", "DEMO " + handler.demoLabel() + " handler error tipo=" + tipo +
                    " | exception=" + (e.getMessage() != null ? e.getMessage() : "unknown"));
        }

        return null;
    }
}
