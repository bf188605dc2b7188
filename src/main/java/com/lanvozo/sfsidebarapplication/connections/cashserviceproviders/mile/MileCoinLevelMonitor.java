/*
 * After a successful sale, asks the device for hopper status with command 20 and finds coin
 * denominations running low. Only keys of the form moneta_<digits> are counted, and a denomination
 * is left out when its _recycle flag is 0 or its _alert value is 3. A denomination whose share of
 * the counted coins is below 8% is logged and shown in a popup. Any failure is only logged.
 */
package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile;

import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.MileCashServiceProvider;
import com.lanvozo.sfsidebarapplication.ui.popup.SFPopUpManager;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Monitors Mile coin hopper levels after a successful payment.
 */
public final class MileCoinLevelMonitor {

    private final MileVneClient client;
    private final MileAmountConverter amounts;
    private final MileCashServiceProvider provider;

    public MileCoinLevelMonitor(
            MileVneClient client,
            MileAmountConverter amounts,
            MileCashServiceProvider provider) {
        this.client = client;
        this.amounts = amounts;
        this.provider = provider;
    }

    public void checkAfterSuccessfulSale() {
        try {
            // No ensureLogin call is made before this command. A null reply or a reply without a
            // hopper object ends the check with no message.
            JSONObject statusResp = client.postCommand(client.newCommand(20));
            if (statusResp == null) {
                return;
            }
            JSONObject hopper = statusResp.optJSONObject("hopper");
            if (hopper == null) {
                return;
            }

            LinkedHashMap<Integer, Integer> coins = new LinkedHashMap<>();
            long total = 0L;

            Iterator<String> keys = hopper.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!key.startsWith("moneta_")) {
                    continue;
                }

                // Companion keys such as moneta_500_recycle also start with the prefix, but their
                // suffix is not all digits, so they are skipped here.
                String suffix = key.substring("moneta_".length());
                if (!amounts.isPositiveInteger(suffix)) {
                    continue;
                }

                // A missing _recycle flag counts as allowed and a missing _alert as 0, so a bare
                // moneta_<n> key is always counted.
                int recycleAllowed = hopper.optInt("moneta_" + suffix + "_recycle", 1);
                int alert = hopper.optInt("moneta_" + suffix + "_alert", 0);
                if (recycleAllowed == 0 || alert == 3) {
                    continue;
                }

                int qty = hopper.optInt(key, 0);
                coins.put(Integer.parseInt(suffix), qty);
                total += qty;
            }

            // With no counted coins there is nothing to divide by, so the check stops before any
            // share is computed.
            if (total <= 0L || coins.isEmpty()) {
                return;
            }

            StringBuilder low = new StringBuilder();
            for (Map.Entry<Integer, Integer> entry : coins.entrySet()) {
                double share = (entry.getValue() * 100.0) / total;
                // warn when a denomination falls below 8% of the recyclable coins
                if (share < 8.0) {
                    if (low.length() > 0) {
                        low.append("\n");
                    }
                    // For example, with 200 coins under moneta_500 and 10 under moneta_100, 10 *
                    // 100 / 210 is about 4.8, so the line for 100 is added. The key is treated as
                    // units, so 100 is shown as 1 Ft.
                    low.append("• ").append(amounts.unitsToFt(entry.getKey())).append(" Ft: ")
                            .append(entry.getValue()).append(" db (")
                            .append(String.format(Locale.getDefault(), "%.1f", share)).append("%)");
                }
            }

            if (low.length() > 0) {
                provider.logMile("Coin low warning after sale:\n" + low);
                SFPopUpManager popup = provider.popup();
                if (popup != null) {
                    popup.showAlert(
                            "Figyelem – kezd fogyni a visszaadó",
                            "Az alábbi érmecímletekből kevés maradt a visszaadóban:\n\n"
                                    + low
                                    + "\n\nÉrdemes feltölteni a gépet, hogy a visszajáró kiadható maradjon.");
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and never passed on, so a failed check cannot affect the sale
            // that has already finished.
            provider.logMile("checkCoinLevelsAfterSale failed | exception="
                    + (e.getMessage() != null ? e.getMessage() : "unknown"));
        }
    }
}
