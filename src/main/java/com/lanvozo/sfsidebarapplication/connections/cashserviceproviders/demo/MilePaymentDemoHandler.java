/*
 * Supplies scripted JSON replies to Mile command codes, so that a payment flow can run without the
 * device. The chosen CashPaymentDemoScenario and the requested amount in units decide each reply.
 * handle routes each command code to a builder. One flag, set by the first payment-start request,
 * changes both later start replies and the pending-list reply. So the order of calls matters: a
 * pending-list request before any start reports an empty list, and one after a start reports the
 * demo payment.
 */
package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.demo;

import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile.MileDemoHandler;

import org.json.JSONObject;

public final class MilePaymentDemoHandler implements MileDemoHandler {

    /**
     * The only payment id this handler ever returns, both in start acknowledgements and in the
     * pending list, so the two replies always agree.
     */
    private static final String DEMO_PAYMENT_ID = "demo-payment-1";
    /**
     * Units per forint, as in MileAmountConverter; for example 10 * UNITS_PER_FT is 1000 units,
     * which stands for 10 Ft.
     */
    private static final int UNITS_PER_FT = 100;

    private final CashPaymentDemoScenario scenario;
    private final int amountUnits;
    /**
     * Starts false and becomes true on the first code 1 request. Nothing in this class resets it,
     * so one instance scripts one payment.
     */
    private boolean paymentStartHandled;

    public MilePaymentDemoHandler(CashPaymentDemoScenario scenario, int amountUnits) {
        this.scenario = scenario;
        this.amountUnits = amountUnits;
    }

    public CashPaymentDemoScenario getScenario() {
        return scenario;
    }

    @Override
    public String demoLabel() {
        return "payment";
    }

    @Override
    public JSONObject handle(int tipo) throws Exception {
        // Codes 1, 2, 3, 5 and 20 have their own replies. Every other code, including 40 and 41,
        // gets a plain ack, so an unexpected command never fails in demo mode.
        switch (tipo) {
            case 1:
                return handlePaymentStart();
            case 2:
                return handlePaymentPoll();
            case 3:
                return handlePaymentDelete();
            case 5:
                return handlePendingList();
            case 20:
                return healthyHopperStatus();
            case 40:
            case 41:
                return ack();
            default:
                return ack();
        }
    }

    private JSONObject handlePaymentStart() throws Exception {
        // Only the first start request follows the scenario. Repeated starts get a plain ack with
        // the id, even in the error scenarios.
        if (paymentStartHandled) {
            return ackWithId();
        }
        paymentStartHandled = true;

        // The flag is set before this switch, so a scenario that refuses the start (nack 99 or
        // 105, a null reply, or an ack without id) still makes the pending list show the demo id
        // later.
        switch (scenario) {
            case START_ERROR:
                return nack(99);
            case OPERATION_ALREADY_ACTIVE:
                return nack(105);
            case COMMUNICATION_ERROR:
                return null;
            case NO_PAYMENT_ID:
                return ackWithoutId();
            case SUCCESS_COMPLETED:
            case SUCCESS_PARTIAL:
            case CHANGE_ERROR_NOT_COMPLETED:
            case PAYMENT_RETURNED:
            case PAYMENT_DELETED:
            case POLL_ERROR:
            case USER_CANCELLED:
            default:
                return ackWithId();
        }
    }

    private JSONObject handlePaymentPoll() throws Exception {
        // These two scenarios end the poll before any payment details are built. POLL_ERROR
        // answers with nack 99, and COMMUNICATION_ERROR answers with null here, as it does for
        // start and delete.
        if (scenario == CashPaymentDemoScenario.POLL_ERROR) {
            return nack(99);
        }

        if (scenario == CashPaymentDemoScenario.COMMUNICATION_ERROR) {
            return null;
        }

        JSONObject details = buildPaymentDetails();
        JSONObject resp = ack();
        resp.put("payment_details", details);

        // payment_status is 2 for the not-completed, returned and deleted scenarios, and 1 for all
        // others, including SUCCESS_PARTIAL.
        switch (scenario) {
            case CHANGE_ERROR_NOT_COMPLETED:
            case PAYMENT_RETURNED:
            case PAYMENT_DELETED:
                resp.put("payment_status", 2);
                break;
            default:
                resp.put("payment_status", 1);
                break;
        }

        return resp;
    }

    private JSONObject handlePaymentDelete() throws Exception {
        if (scenario == CashPaymentDemoScenario.COMMUNICATION_ERROR) {
            return null;
        }
        JSONObject resp = ack();
        resp.put("payment_status", 1);
        return resp;
    }

    private JSONObject buildPaymentDetails() throws Exception {
        JSONObject details = new JSONObject();
        // Holds the requested amount, which only CHANGE_ERROR_NOT_COMPLETED overwrites below.
        details.put("amount", amountUnits);

        switch (scenario) {
            case SUCCESS_PARTIAL: {
                // The inserted sum is 10 Ft short of the amount: for 5000 units it gives 4000. If
                // that would go negative it falls back to half the amount, so 600 units gives 300.
                int insertedUnits = amountUnits - (10 * UNITS_PER_FT);
                if (insertedUnits < 0) {
                    insertedUnits = amountUnits / 2;
                }
                details.put("inserted", insertedUnits);
                details.put("rest", 0);
                details.put("status", "partial");
                break;
            }
            case CHANGE_ERROR_NOT_COMPLETED: {
                // Fixed figures that ignore the requested amount: 500 due, 10000 inserted, and
                // 9000 reported as rest.
                int paidUnits = 500;
                int insertedUnits = paidUnits + 9_500;
                int restUnits = 9_000;
                details.put("amount", paidUnits);
                details.put("inserted", insertedUnits);
                details.put("rest", restUnits);
                details.put("status", "notCompleted");
                break;
            }
            case PAYMENT_RETURNED: {
                // Reports 20 Ft more than the amount as inserted, with no rest; for 5000 units
                // that is 7000.
                int insertedUnits = amountUnits + 20 * UNITS_PER_FT;
                details.put("inserted", insertedUnits);
                details.put("rest", 0);
                details.put("status", "returned");
                break;
            }
            case PAYMENT_DELETED:
                details.put("inserted", 0);
                details.put("rest", 0);
                details.put("status", "deleted");
                break;
            case SUCCESS_COMPLETED:
            default: {
                // Pays the amount plus 5 Ft of change: for 5000 units, 5500 inserted and 500 rest.
                int restUnits = 5 * UNITS_PER_FT;
                int insertedUnits = amountUnits + restUnits;
                details.put("inserted", insertedUnits);
                details.put("rest", restUnits);
                details.put("status", "completed");
                break;
            }
        }

        return details;
    }

    /**
     * Both coin keys hold 200 coins and allow recycling. MileCoinLevelMonitor therefore sees each
     * at a 50% share, and no low-coin warning appears.
     */
    private JSONObject healthyHopperStatus() throws Exception {
        JSONObject status = new JSONObject();
        JSONObject hopper = new JSONObject();
        hopper.put("moneta_500", 200);
        hopper.put("moneta_500_recycle", 1);
        hopper.put("moneta_100", 200);
        hopper.put("moneta_100_recycle", 1);
        status.put("hopper", hopper);
        return status;
    }

    private JSONObject handlePendingList() throws Exception {
        JSONObject resp = new JSONObject();
        resp.put("tipo", 5);

        // Until a start has been handled the list is empty. After that it holds exactly one entry,
        // keyed id_0.
        if (!paymentStartHandled) {
            resp.put("list_length", 0);
            return resp;
        }

        resp.put("list_length", 1);
        JSONObject pendingList = new JSONObject();
        pendingList.put("id_0", DEMO_PAYMENT_ID);
        resp.put("pending_list", pendingList);
        return resp;
    }

    /**
     * req_status 1 marks an acknowledgement. nack below uses 2 and adds the code under mess.
     */
    private static JSONObject ack() throws Exception {
        JSONObject resp = new JSONObject();
        resp.put("req_status", 1);
        return resp;
    }

    private static JSONObject ackWithId() throws Exception {
        JSONObject resp = ack();
        resp.put("id", DEMO_PAYMENT_ID);
        return resp;
    }

    private static JSONObject ackWithoutId() throws Exception {
        return ack();
    }

    private static JSONObject nack(int mess) throws Exception {
        JSONObject resp = new JSONObject();
        resp.put("req_status", 2);
        resp.put("mess", mess);
        return resp;
    }
}
