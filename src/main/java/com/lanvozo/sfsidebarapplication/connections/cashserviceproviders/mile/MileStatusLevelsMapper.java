/*
 * Turns the device's raw status object into a flat list of denomination levels, then derives a
 * forint total and a text summary from it. normalizeStatusToLevels walks the recycler, dispenser
 * and hopper sections and emits one entry per denomination. Each entry holds the value in device
 * units, a count, a note or coin type, recycle or cashbox routing and HUF currency, and the list
 * is wrapped as code 0 with a data array. computeTotalContentFt sums those entries, and
 * buildDeviceInfoSummary logs in, fetches the version and status, and combines them into
 * multi-line text.
 */
package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MileStatusLevelsMapper {

    private final MileVneClient client;
    private final MileJsonProtocol json;
    private final MileAmountConverter amounts;
    private final MainActivity context;

    public MileStatusLevelsMapper(MileVneClient client,
                                  MileJsonProtocol json,
                                  MileAmountConverter amounts,
                                  MainActivity context) {
        this.client = client;
        this.json = json;
        this.amounts = amounts;
        this.context = context;
    }

    /**
     * Returns null for a null status or when anything throws while building entries, for example a
     * denomination too large for Integer.parseInt. Absent sections are simply skipped, so an empty
     * status yields code 0 with an empty data array.
     */
    public JSONObject normalizeStatusToLevels(JSONObject status) {
        if (status == null) {
            return null;
        }

        JSONArray out = new JSONArray();

        try {
            JSONObject recycler = status.optJSONObject("recycler");
            if (recycler != null) {
                // Recycler cassettes and stacker detail go into the same list, as recycle and
                // cashbox entries respectively.
                appendBanknoteCassettes(out, recycler);
                appendNoteStackerDetail(out, recycler.optJSONObject("detailNotesStacker"));
            }

            JSONObject dispenser = status.optJSONObject("dispenser");
            if (dispenser != null) {
                appendBanknoteCassettes(out, dispenser);
            }

            JSONObject hopper = status.optJSONObject("hopper");
            if (hopper != null) {
                // Hopper keys are moneta_ followed by a denomination, so moneta_200 with count 5
                // becomes value 200, level 5, coin, recycle.
                Iterator<String> it = hopper.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    if (!key.startsWith("moneta_")) {
                        continue;
                    }

                    String valueStr = key.substring("moneta_".length());
                    if (amounts.isPositiveInteger(valueStr)) {
                        int qty = hopper.optInt(key, 0);
                        // Coins with a zero or negative count produce no entry, matching the
                        // banknote helpers.
                        if (qty > 0) {
                            out.put(levelEntry(
                                    Integer.parseInt(valueStr),
                                    qty,
                                    "coin",
                                    "recycle"
                            ));
                        }
                    } else if (valueStr.endsWith("_cashbox")) {
                        // Reached when the suffix is not accepted as a positive integer; for
                        // moneta_200_cashbox the core is 200, and it becomes a coin entry routed
                        // to cashbox.
                        String core = valueStr.substring(0, valueStr.length() - "_cashbox".length());
                        if (amounts.isPositiveInteger(core)) {
                            int qty = hopper.optInt(key, 0);
                            if (qty > 0) {
                                out.put(levelEntry(
                                        Integer.parseInt(core),
                                        qty,
                                        "coin",
                                        "cashbox"
                                ));
                            }
                        }
                    }
                }
            }

            JSONObject normalized = new JSONObject();
            normalized.put("code", 0);
            normalized.put("data", out);
            return normalized;
        } catch (Exception e) {
            SFLogger.log(context, "Mile",
                    "normalizeStatusToLevels failed" +
                    " | exception=" + (e.getMessage() != null ? e.getMessage() : "unknown"));
            return null;
        }
    }

    /**
     * Returns -1 when normalization fails, so callers can tell a failure from an empty device,
     * which yields 0. Each entry adds unitsToFt(value) × level, so value 500 with level 4 adds
     * unitsToFt(500) × 4. Entries with a non-positive value or level are ignored.
     */
    public int computeTotalContentFt(JSONObject status) {
        JSONObject normalized = normalizeStatusToLevels(status);
        if (normalized == null) {
            return -1;
        }

        JSONArray data = normalized.optJSONArray("data");
        if (data == null) {
            return 0;
        }

        int totalFt = 0;

        for (int i = 0; i < data.length(); i++) {
            JSONObject entry = data.optJSONObject(i);
            if (entry == null) {
                continue;
            }

            int value = entry.optInt("value", 0); // device units
            int qty = entry.optInt("level", 0);
            if (value <= 0 || qty <= 0) {
                continue;
            }

            totalFt += amounts.unitsToFt(value) * qty;
        }

        return totalFt;
    }

    /**
     * Throws IllegalStateException carrying the device's rejection text when the version command
     * is not acknowledged. A missing status response only drops the content and peripheral lines
     * and does not fail the call.
     */
    public String buildDeviceInfoSummary() throws Exception {
        client.ensureLogin();

        JSONObject versionResp = client.postCommand(
                client.newCommand(82)
        );

        if (!json.isAck(versionResp)) {
            throw new IllegalStateException(
                    json.getNackMessage(
                            versionResp,
                            "Version",
                            "Nincs válasz (verzió)"
                    )
            );
        }

        StringBuilder sb = new StringBuilder();
        sb.append("Eszköz: VNE Automatic Cash (Mile)\n");
        sb.append("Szoftver verzió: ")
                .append(versionResp.optString("version", "?"))
                .append("\n");

        JSONObject status = client.postCommand(
                client.newCommand(20)
        );

        if (status != null) {
            int totalFt = computeTotalContentFt(status);
            // A -1 total from a failed normalization leaves the content line out instead of
            // printing a negative amount.
            if (totalFt >= 0) {
                sb.append("Aktuális tartalom: ")
                        .append(totalFt)
                        .append(" Ft\n");
            }

            appendPeripheralStatusLine(sb, "Bankjegy", status.optJSONObject("recycler"));
            appendPeripheralStatusLine(sb, "Érme", status.optJSONObject("hopper"));
        }

        // trim removes the newline left after the last appended line.
        return sb.toString().trim();
    }

    /**
     * Adds a line only when the peripheral exists and carries a non-empty mess text.
     */
    private void appendPeripheralStatusLine(StringBuilder sb, String label, JSONObject peripheral) {
        if (peripheral == null) {
            return;
        }

        String mess = peripheral.optString("mess", "");
        if (!mess.isEmpty()) {
            sb.append(label)
                    .append(" állapot: ")
                    .append(mess)
                    .append("\n");
        }
    }

    /**
     * Reads every key starting with banconota_ as a cassette object with valore and quantita
     * fields. Non-object values and cassettes with a non-positive value or count are skipped. Both
     * recycler and dispenser are read this way, always as note entries routed to recycle.
     */
    private void appendBanknoteCassettes(JSONArray out, JSONObject peripheral) throws Exception {
        Iterator<String> it = peripheral.keys();
        while (it.hasNext()) {
            String key = it.next();
            if (!key.startsWith("banconota_")) {
                continue;
            }

            JSONObject c = peripheral.optJSONObject(key);
            if (c == null) {
                continue;
            }

            int value = c.optInt("valore", 0);
            int qty = c.optInt("quantita", 0);
            if (value <= 0 || qty <= 0) {
                continue;
            }

            out.put(levelEntry(value, qty, "note", "recycle"));
        }
    }

    /**
     * Stacker detail keys are denominations and its values are counts. Non-numeric keys and
     * non-positive counts are skipped, and the rest become note entries routed to cashbox.
     */
    private void appendNoteStackerDetail(JSONArray out, JSONObject detailStacker) throws Exception {
        if (detailStacker == null) {
            return;
        }

        Iterator<String> it = detailStacker.keys();
        while (it.hasNext()) {
            String key = it.next();
            if (!amounts.isPositiveInteger(key)) {
                continue;
            }

            int qty = detailStacker.optInt(key, 0);
            if (qty <= 0) {
                continue;
            }

            out.put(levelEntry(Integer.parseInt(key), qty, "note", "cashbox"));
        }
    }

    /**
     * Gives every section the same entry shape, so computeTotalContentFt can read value and level
     * without knowing where an entry came from.
     */
    private JSONObject levelEntry(int valueUnits, int level, String type, String routing) throws Exception {
        JSONObject entry = new JSONObject();
        entry.put("value", valueUnits);
        entry.put("level", level);
        entry.put("routing", routing);
        entry.put("type", type);
        entry.put("currency", "HUF");
        return entry;
    }
}
