/*
 * Simulates the replies to Mile requests for a list of cash closings over a given period, driven
 * by one chosen list scenario. Request type 73 yields a NACK, null for no reply, an empty list, or
 * three sample closings that tile the period from startDate to endDate. Every other type,
 * including 40, gets an ACK. The list reply wraps the closings array in an ACK with type 73.
 */
package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.demo;

import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile.MileDemoHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MileCashClosingsListDemoHandler implements MileDemoHandler {

    private static final int UNITS_PER_FT = 100;

    private final CashClosingsListDemoScenario scenario;
    /**
     * Both bounds are epoch seconds. They are used only to place the sample closings' timestamps,
     * and the amounts do not depend on them.
     */
    private final long startDate;
    private final long endDate;

    public MileCashClosingsListDemoHandler(
            CashClosingsListDemoScenario scenario,
            long startDate,
            long endDate
    ) {
        this.scenario = scenario;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public String demoLabel() {
        return "cash-closings-list";
    }

    @Override
    public JSONObject handle(int tipo) throws Exception {
        // Type 73 is the only request that returns the scenario's data.
        switch (tipo) {
            case 40:
                return ack();
            case 73:
                return handleClosingsList();
            default:
                return ack();
        }
    }

    /**
     * SUCCESS_MULTIPLE shares the default branch, so any scenario not listed returns the three
     * sample closings.
     */
    private JSONObject handleClosingsList() throws Exception {
        switch (scenario) {
            case ERROR_NACK:
                return nack(99);
            case COMMUNICATION_ERROR:
                return null;
            case SUCCESS_EMPTY:
                return buildListResponse(new JSONArray());
            case SUCCESS_MULTIPLE:
            default:
                return buildListResponse(buildSampleClosings());
        }
    }

    private JSONArray buildSampleClosings() throws Exception {
        JSONArray closings = new JSONArray();
        // The span is floored at 3600 seconds before dividing, so each third is at least 1200. For
        // a day-long period, startDate 0 and endDate 86400, the third is 28800. The closings then
        // cover 0–28800, 28800–57600 and 57600–86400.
        long third = Math.max(endDate - startDate, 3_600L) / 3L;
        // In each sample, total_payments equals total_in minus total_out: 18500 − 2100 = 16400,
        // and then 36500 and 10350. The total_content values rise from 112000 to 135000 to 144000.
        closings.put(closingEntry(
                "demo-operator",
                startDate + third,
                startDate,
                ft(18_500),
                ft(2_100),
                ft(16_400),
                ft(5_000),
                ft(1_000),
                ft(112_000)
        ));
        closings.put(closingEntry(
                "demo-operator",
                startDate + 2L * third,
                startDate + third,
                ft(42_300),
                ft(5_800),
                ft(36_500),
                ft(10_000),
                ft(2_500),
                ft(135_000)
        ));
        // The last closing ends exactly at endDate rather than at startDate plus three thirds,
        // which absorbs the remainder of the integer division.
        closings.put(closingEntry(
                "demo-operator",
                endDate,
                startDate + 2L * third,
                ft(11_700),
                ft(1_350),
                ft(10_350),
                ft(0),
                ft(0),
                ft(144_000)
        ));
        return closings;
    }

    private static JSONObject closingEntry(
            String operator,
            long date,
            long periodStart,
            int totalIn,
            int totalOut,
            int totalPayments,
            int totalOperatorIn,
            int totalOperatorOut,
            int totalContent
    ) throws Exception {
        JSONObject entry = new JSONObject();
        entry.put("operator", operator);
        entry.put("date", date);
        entry.put("start_date", periodStart);
        entry.put("total_in", totalIn);
        entry.put("total_out", totalOut);
        entry.put("total_payments", totalPayments);
        entry.put("total_operator_in", totalOperatorIn);
        entry.put("total_operator_out", totalOperatorOut);
        entry.put("total_content", totalContent);
        return entry;
    }

    /**
     * The reply is an ACK with type 73 and the array, so an empty array still means success.
     */
    private static JSONObject buildListResponse(JSONArray closings) throws Exception {
        JSONObject resp = ack();
        resp.put("tipo", 73);
        resp.put("closings", closings);
        return resp;
    }

    /**
     * The result is 100 units per forint in int arithmetic, which overflows above about 21.4
     * million forints.
     */
    private static int ft(int amountFt) {
        return amountFt * UNITS_PER_FT;
    }

    private static JSONObject ack() throws Exception {
        JSONObject resp = new JSONObject();
        resp.put("req_status", 1);
        return resp;
    }

    private static JSONObject nack(int mess) throws Exception {
        JSONObject resp = new JSONObject();
        resp.put("req_status", 2);
        resp.put("mess", mess);
        return resp;
    }
}
