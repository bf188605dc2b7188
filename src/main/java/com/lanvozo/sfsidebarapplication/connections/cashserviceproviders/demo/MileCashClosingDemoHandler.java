/*
 * Simulates the replies to Mile requests for a cash-closing flow, driven by one chosen closing
 * scenario. Request type 60 produces the scenario's outcome: a NACK, null for no reply, or a
 * closing record with period timestamps and totals. Every other type, including 40, gets a plain
 * ACK.
 */
package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.demo;

import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile.MileDemoHandler;

import org.json.JSONObject;

public final class MileCashClosingDemoHandler implements MileDemoHandler {

    /**
     * Amounts are given in forints and multiplied by 100 before they are sent. An int overflows
     * above roughly 21.4 million forints.
     */
    private static final int UNITS_PER_FT = 100;

    private final CashClosingDemoScenario scenario;

    public MileCashClosingDemoHandler(CashClosingDemoScenario scenario) {
        this.scenario = scenario;
    }

    public CashClosingDemoScenario getScenario() {
        return scenario;
    }

    @Override
    public String demoLabel() {
        return "cash-closing";
    }

    @Override
    public JSONObject handle(int tipo) throws Exception {
        switch (tipo) {
            case 40:
                return ack();
            case 60:
                return handleCashClosing();
            default:
                return ack();
        }
    }

    private JSONObject handleCashClosing() throws Exception {
        // SUCCESS_NORMAL shares the default branch, so any scenario not listed produces the
        // normal-day closing.
        switch (scenario) {
            case ERROR_NACK:
                return nack(99);
            case COMMUNICATION_ERROR:
                return null;
            case SUCCESS_BUSY_DAY:
                // In every success case, total_payments equals total_in minus total_out: here
                // 185000 − 28500 = 156500. The busy day covers the last 12 hours.
                return buildClosing(
                        hoursAgo(12),
                        now(),
                        ft(185_000),
                        ft(28_500),
                        ft(156_500),
                        ft(50_000),
                        ft(12_000),
                        ft(320_000)
                );
            case SUCCESS_QUIET_DAY:
                // Here the period is 24 hours, and 4500 − 350 = 4150 forints of payments, with no
                // operator movements.
                return buildClosing(
                        hoursAgo(24),
                        now(),
                        ft(4_500),
                        ft(350),
                        ft(4_150),
                        ft(0),
                        ft(0),
                        ft(95_000)
                );
            case SUCCESS_NORMAL:
            default:
                // This is an 8-hour period: 72500 − 8250 = 64250 forints of payments.
                return buildClosing(
                        hoursAgo(8),
                        now(),
                        ft(72_500),
                        ft(8_250),
                        ft(64_250),
                        ft(15_000),
                        ft(3_500),
                        ft(148_000)
                );
        }
    }

    private static JSONObject buildClosing(
            long startDate,
            long date,
            int totalIn,
            int totalOut,
            int totalPayments,
            int totalOperatorIn,
            int totalOperatorOut,
            int totalContent
    ) throws Exception {
        // The closing is built on top of an ACK, so a successful reply carries req_status 1
        // alongside the echoed type 60.
        JSONObject resp = ack();
        resp.put("tipo", 60);
        resp.put("date", date);
        resp.put("start_date", startDate);
        resp.put("total_in", totalIn);
        resp.put("total_out", totalOut);
        resp.put("total_payments", totalPayments);
        resp.put("total_operator_in", totalOperatorIn);
        resp.put("total_operator_out", totalOperatorOut);
        resp.put("total_content", totalContent);
        return resp;
    }

    private static int ft(int amountFt) {
        return amountFt * UNITS_PER_FT;
    }

    /**
     * The timestamps are Unix epoch seconds, not milliseconds.
     */
    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * The hours are widened to long before multiplying. For example, hoursAgo(8) is now() − 28800.
     */
    private static long hoursAgo(int hours) {
        return now() - (long) hours * 3600L;
    }

    private static JSONObject ack() throws Exception {
        JSONObject resp = new JSONObject();
        resp.put("req_status", 1);
        return resp;
    }

    /**
     * A NACK carries req_status 2 and the given value in mess. This handler always passes 99.
     */
    private static JSONObject nack(int mess) throws Exception {
        JSONObject resp = new JSONObject();
        resp.put("req_status", 2);
        resp.put("mess", mess);
        return resp;
    }
}
