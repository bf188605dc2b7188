/*
 * Runs Mile cash closing commands and turns their JSON results into popups through the provider. A
 * closing logs in, sends command 60 and shows a report built from the reply. A closing-list query
 * lets the user pick a period, then sends command 73 with start and end times in epoch seconds. It
 * drops null entries, sorts the rest newest first and shows either one report or a pick list of
 * reports. When a demo scenario is given, a demo handler is put in the shared MileDemoSession for
 * the length of one call, and the finally block always clears it.
 */
package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile;

import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.MileCashServiceProvider;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.demo.CashClosingDemoScenario;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.demo.CashClosingsListDemoScenario;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.demo.MileCashClosingDemoHandler;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.demo.MileCashClosingsListDemoHandler;
import com.lanvozo.sfsidebarapplication.ui.popup.SFOptionsAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles MILE cash closing commands and closing list presentation.
 */
public final class MileClosingHandler {

    private final MileVneClient client;
    private final MileJsonProtocol json;
    private final MileCashServiceProvider provider;
    private final MileAmountConverter amounts;
    private final MileDemoSession demoSession;

    public MileClosingHandler(
            MileVneClient client,
            MileJsonProtocol json,
            MileCashServiceProvider provider,
            MileAmountConverter amounts,
            MileDemoSession demoSession) {
        this.client = client;
        this.json = json;
        this.provider = provider;
        this.amounts = amounts;
        this.demoSession = demoSession;
    }

    public void runCashClosing(CashClosingDemoScenario demoScenario) {
        // The demo handler is installed before login and the command are sent, so that any request
        // made in between can find it.
        if (demoScenario != null) {
            demoSession.cashClosing = new MileCashClosingDemoHandler(demoScenario);
        }
        try {
            client.ensureLogin();
            JSONObject cmd = client.newCommand(60);
            JSONObject stateResponse = client.postCommand(cmd);

            if (json.isAck(stateResponse)) {
                // On an ack, the reply itself is formatted as the closing report, using the same
                // fields as an entry in the closings list.
                provider.showSuccess("Pénztárzárás kész", formatCashClosingReport(stateResponse));
            } else {
                provider.showError(
                        "Mile hiba!",
                        json.getNackMessage(stateResponse, "CashClosing", "A pénztárzárás sikertelen."));
            }
        } catch (Exception ex) {
            provider.showError(
                    "Mile hiba!",
                    ex.getMessage() != null ? ex.getMessage() : "Ismeretlen hiba (pénztárzárás)");
        } finally {
            // Runs on success, nack and exception alike, so a demo scenario covers only this one
            // closing run.
            demoSession.clearCashClosing();
        }
    }

    public void showCashClosingsPeriodPicker(CashClosingsListDemoScenario demoScenario) {
        // Fixed once, when the picker is built. Every period therefore ends when the picker was
        // opened, not when an option is tapped.
        long now = System.currentTimeMillis() / 1000L;
        List<SFOptionsAdapter.Option> options = new ArrayList<>();
        // 86,400, 604,800 and 2,592,000 are 1, 7 and 30 days in seconds. Each option hands its
        // query to MainApplication.workThread instead of running it inside the option callback.
        options.add(new SFOptionsAdapter.Option("Ma", () ->
                MainApplication.workThread(() -> runCashClosingsQuery(now - 86_400L, now, demoScenario))));
        options.add(new SFOptionsAdapter.Option("Utolsó 7 nap", () ->
                MainApplication.workThread(() -> runCashClosingsQuery(now - 604_800L, now, demoScenario))));
        options.add(new SFOptionsAdapter.Option("Utolsó 30 nap", () ->
                MainApplication.workThread(() -> runCashClosingsQuery(now - 2_592_000L, now, demoScenario))));
        provider.showOptions(
                "Zárások lekérdezése",
                "Válaszd ki, melyik időszak zárásait szeretnéd megtekinteni.",
                new SFOptionsAdapter(options));
    }

    public void runCashClosingsQuery(
            long startDate,
            long endDate,
            CashClosingsListDemoScenario demoScenario) {
        // The demo handler receives the same date range that is sent in the command.
        if (demoScenario != null) {
            demoSession.closingsList = new MileCashClosingsListDemoHandler(demoScenario, startDate, endDate);
        }
        try {
            client.ensureLogin();
            JSONObject cmd = client.newCommand(73);
            // Times are in epoch seconds, the unit used by formatUnixTimestamp and by the period
            // offsets in the picker.
            cmd.put("start_date", startDate);
            cmd.put("end_date", endDate);

            JSONObject response = client.postCommand(cmd);
            if (!json.isAck(response)) {
                provider.showError(
                        "Mile hiba!",
                        json.getNackMessage(response, "CashClosingsList", "A zárások lekérdezése sikertelen."));
                return;
            }

            JSONArray closings = response.optJSONArray("closings");
            // A missing closings array and an empty one are both reported as a successful query
            // with no closings, not as an error.
            if (closings == null || closings.length() == 0) {
                provider.showSuccess(
                        "Zárások lekérdezése",
                        "Időszak: " + formatUnixTimestamp(startDate) + " – "
                                + formatUnixTimestamp(endDate)
                                + "\n\nA kiválasztott időszakban nincs pénztárzárás.");
                return;
            }
            // Sorting first drops null entries, so the list passed on holds only JSON objects,
            // newest first.
            presentCashClosingsList(sortClosingsByDateDesc(closings), startDate, endDate);
        } catch (Exception ex) {
            provider.showError(
                    "Mile hiba!",
                    ex.getMessage() != null ? ex.getMessage() : "Ismeretlen hiba (zárások lekérdezése)");
        } finally {
            demoSession.clearClosingsList();
        }
    }

    private void presentCashClosingsList(JSONArray closings, long startDate, long endDate) {
        // A single closing opens its report directly, with no pick list. The null check only
        // matters for callers that pass an unsorted array.
        if (closings.length() == 1) {
            JSONObject closing = closings.optJSONObject(0);
            if (closing != null) {
                provider.showSuccess("Pénztárzárás", formatCashClosingReport(closing));
            }
            return;
        }

        List<SFOptionsAdapter.Option> options = new ArrayList<>();
        for (int i = 0; i < closings.length(); i++) {
            JSONObject closing = closings.optJSONObject(i);
            if (closing == null) {
                continue;
            }
            // Copies into final locals so the lambda captures this row's position and object. The
            // "#n" in the popup title therefore matches the number shown in the list label.
            final int index = i;
            final JSONObject closingCopy = closing;
            options.add(new SFOptionsAdapter.Option(
                    formatClosingListLabel(closing, i + 1),
                    () -> provider.showSuccess(
                            "Pénztárzárás #" + (index + 1),
                            formatCashClosingReport(closingCopy))));
        }
        String period = formatUnixTimestamp(startDate) + " – " + formatUnixTimestamp(endDate);
        // The count in the title is the length of the sorted array, so null entries from the reply
        // are not counted.
        provider.showOptions(
                "Zárások (" + closings.length() + " db)",
                period,
                new SFOptionsAdapter(options));
    }

    private JSONArray sortClosingsByDateDesc(JSONArray closings) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < closings.length(); i++) {
            JSONObject closing = closings.optJSONObject(i);
            if (closing != null) {
                list.add(closing);
            }
        }
        // Newest first by date. Entries without a date count as 0 and go last. List.sort is
        // stable, so entries with equal dates keep the device's order.
        list.sort((a, b) -> Long.compare(b.optLong("date", 0), a.optLong("date", 0)));
        JSONArray sorted = new JSONArray();
        for (JSONObject closing : list) {
            sorted.put(closing);
        }
        return sorted;
    }

    private String formatClosingListLabel(JSONObject closing, int number) {
        long date = closing.optLong("date", 0);
        // Totals arrive in units and are truncated to whole forints, so a total_in of 1234599 is
        // shown as 12 345 Ft.
        int totalInFt = amounts.unitsToFt(closing.optInt("total_in", 0));
        int totalPaymentsFt = amounts.unitsToFt(closing.optInt("total_payments", 0));
        String operator = closing.optString("operator", "");
        StringBuilder sb = new StringBuilder();
        sb.append(number).append(". ").append(formatUnixTimestamp(date));
        sb.append(" – ").append(amounts.formatFtLabel(totalInFt)).append(" bedobva");
        sb.append(", ").append(amounts.formatFtLabel(totalPaymentsFt)).append(" fizetés");
        if (!operator.isEmpty()) {
            sb.append(" (").append(operator).append(")");
        }
        return sb.toString();
    }

    private String formatCashClosingReport(JSONObject closing) {
        StringBuilder sb = new StringBuilder();
        String operator = closing.optString("operator", "");
        if (!operator.isEmpty()) {
            sb.append("Operátor: ").append(operator).append("\n");
        }
        // The period runs from start_date to date. Either one missing or zero is shown as "?", and
        // each total missing from the reply is shown as 0 Ft.
        long startDate = closing.optLong("start_date", 0);
        long date = closing.optLong("date", 0);
        sb.append("Időszak: ").append(formatUnixTimestamp(startDate))
                .append(" – ").append(formatUnixTimestamp(date)).append("\n\n");
        sb.append("Vevők által bedobott: ")
                .append(amounts.formatFtLabel(amounts.unitsToFt(closing.optInt("total_in", 0)))).append("\n");
        sb.append("Kiadott visszajáró: ")
                .append(amounts.formatFtLabel(amounts.unitsToFt(closing.optInt("total_out", 0)))).append("\n");
        sb.append("Fizetések összege: ")
                .append(amounts.formatFtLabel(amounts.unitsToFt(closing.optInt("total_payments", 0)))).append("\n");
        sb.append("Operátori feltöltés: ")
                .append(amounts.formatFtLabel(amounts.unitsToFt(closing.optInt("total_operator_in", 0)))).append("\n");
        sb.append("Operátori kifizetés/ürítés: ")
                .append(amounts.formatFtLabel(amounts.unitsToFt(closing.optInt("total_operator_out", 0)))).append("\n");
        sb.append("Gép aktuális tartalom: ")
                .append(amounts.formatFtLabel(amounts.unitsToFt(closing.optInt("total_content", 0))));
        return sb.toString();
    }

    private String formatUnixTimestamp(long seconds) {
        // Zero or negative values, including the 0 used as default for a missing field, are shown
        // as "?" and not as the 1970 epoch. Seconds are multiplied by 1000 because Date takes
        // milliseconds.
        if (seconds <= 0L) {
            return "?";
        }
        return new SimpleDateFormat("yyyy.MM.dd. HH:mm:ss", Locale.getDefault())
                .format(new Date(seconds * 1000L));
    }
}
