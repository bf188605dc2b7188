/*
 * Answers simulated Cashmatic REST calls for one chosen payment scenario and amount, returning a
 * JSON reply for each endpoint path. A reply with code 0 means success, a non-zero code with a
 * message means an error, and null means no reply. StartPayment is resolved once per handler.
 * ActiveTransaction reports a payment still in progress until a cancel is requested in the cancel
 * scenario, and LastTransaction reports the inserted, dispensed and undispensed amounts.
 * StartWithdrawal fails only in the scenario where the refund fails.
 */
package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.demo;

import org.json.JSONObject;

public final class CashmaticPaymentDemoHandler {

    private final CashPaymentDemoScenario scenario;
    private final int amountCents;
    /**
     * This flag makes the scenario's start outcome apply to the first StartPayment call only.
     * Repeated calls to the same handler get a plain success.
     */
    private boolean startPaymentHandled;

    public CashmaticPaymentDemoHandler(CashPaymentDemoScenario scenario, int amountCents) {
        this.scenario = scenario;
        this.amountCents = amountCents;
    }

    public CashPaymentDemoScenario getScenario() {
        return scenario;
    }

    /**
     * Endpoints that are not listed, including CancelPayment, are answered with a bare success. A
     * null endpoint yields null, the same as no reply.
     */
    public JSONObject handle(String endpoint, boolean cancelRequested) throws Exception {
        if (endpoint == null) {
            return null;
        }
        switch (endpoint) {
            case "/api/user/Login":
                return okWithToken();
            case "/api/transaction/StartPayment":
                return handleStartPayment();
            case "/api/device/ActiveTransaction":
                return handleActiveTransaction(cancelRequested);
            case "/api/device/LastTransaction":
                return handleLastTransaction();
            case "/api/transaction/StartWithdrawal":
                return handleStartWithdrawal();
            case "/api/transaction/CancelPayment":
                return ok();
            default:
                return ok();
        }
    }

    private JSONObject handleStartPayment() throws Exception {
        // Setting the flag before the switch means a second StartPayment in the error scenarios
        // succeeds instead of repeating the error.
        if (startPaymentHandled) {
            return ok();
        }
        startPaymentHandled = true;
        switch (scenario) {
            case START_ERROR:
                return error(1, "Demo: indítási hiba");
            case OPERATION_ALREADY_ACTIVE:
                return error(4, "Demo: másik művelet fut");
            // In COMMUNICATION_ERROR, a null reply simulates a start request that got no answer.
            case COMMUNICATION_ERROR:
                return null;
            default:
                return ok();
        }
    }

    private JSONObject handleActiveTransaction(boolean cancelRequested) throws Exception {
        if (scenario == CashPaymentDemoScenario.ACTIVE_TRANSACTION_ERROR) {
            return null;
        }
        // While no cancel has been requested, the cancel scenario keeps reporting an ongoing
        // payment, so polling continues. Once cancelRequested is true, it falls through to idle
        // like every other scenario.
        if (scenario == CashPaymentDemoScenario.USER_CANCELLED && !cancelRequested) {
            JSONObject data = new JSONObject();
            data.put("operation", "payment");
            JSONObject resp = ok();
            resp.put("data", data);
            return resp;
        }
        JSONObject data = new JSONObject();
        data.put("operation", "idle");
        JSONObject resp = ok();
        resp.put("data", data);
        return resp;
    }

    private JSONObject handleLastTransaction() throws Exception {
        if (scenario == CashPaymentDemoScenario.LAST_TRANSACTION_ERROR) {
            return error(1, "Demo: LastTransaction hiba");
        }
        JSONObject data = new JSONObject();
        data.put("requested", amountCents);
        // Both change-failure scenarios simulate an overpayment of 10000 units, of which 9500 are
        // dispensed and 500 are not. For amountCents 150000 this gives inserted 160000. Every
        // other scenario simulates an overpayment of exactly 500, all of it dispensed, leaving
        // notDispensed at 0.
        switch (scenario) {
            case CHANGE_NOT_DISPENSED:
            case CHANGE_NOT_DISPENSED_REFUND_FAIL: {
                // Overpayment whose change could only be partly dispensed
                int notDispensed = 500;
                data.put("inserted", amountCents + 10000);
                data.put("dispensed", 10000 - notDispensed);
                data.put("notDispensed", notDispensed);
                break;
            }
            default: {
                int change = 500;
                data.put("inserted", amountCents + change);
                data.put("dispensed", change);
                data.put("notDispensed", 0);
                break;
            }
        }
        JSONObject resp = ok();
        resp.put("data", data);
        return resp;
    }

    private JSONObject handleStartWithdrawal() throws Exception {
        if (scenario == CashPaymentDemoScenario.CHANGE_NOT_DISPENSED_REFUND_FAIL) {
            return error(1, "Demo: visszafizetés indítási hiba");
        }
        return ok();
    }

    private static JSONObject ok() throws Exception {
        JSONObject resp = new JSONObject();
        resp.put("code", 0);
        return resp;
    }

    private static JSONObject okWithToken() throws Exception {
        JSONObject data = new JSONObject();
        data.put("token", "demo-token");
        JSONObject resp = ok();
        resp.put("data", data);
        return resp;
    }

    private static JSONObject error(int code, String message) throws Exception {
        JSONObject resp = new JSONObject();
        resp.put("code", code);
        resp.put("message", message);
        return resp;
    }
}
