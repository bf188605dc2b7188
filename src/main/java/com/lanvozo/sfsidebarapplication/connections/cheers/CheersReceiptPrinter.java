/*
 * Prints a Cheers transaction receipt on the activity's main printer. print reads the paper size,
 * the dithering switch and the stored organization and place names from preferences, renders the
 * receipt with CheersReceiptBitmapFactory and hands the bitmap to the activity. Missing arguments,
 * an unsuccessful transaction or a runtime exception instead pass null to the same printer method.
 * Copies are also logged as plain text before rendering.
 */
package com.lanvozo.sfsidebarapplication.connections.cheers;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;

public final class CheersReceiptPrinter {

    private static final String LOG_TAG = "CheersReceiptPrinter";

    private CheersReceiptPrinter() {
    }

    /**
     * Prints the original receipt rather than a copy.
     */
    public static void print(MainActivity activity,
                             SharedPreferences prefs,
                             CheersConnection.HybridRevoTransactionResult transaction) {
        print(activity, prefs, transaction, false);
    }

    public static void print(MainActivity activity,
                             SharedPreferences prefs,
                             CheersConnection.HybridRevoTransactionResult transaction,
                             boolean isCopy) {
        // Rejected requests still reach the printer method, with null in place of a bitmap,
        // whenever an activity is available.
        if (activity == null || prefs == null || transaction == null || !transaction.success) {
            if (activity != null) {
                activity.printBitmapToMainPrinter(null);
            }
            return;
        }

        // Copies are also written to the log as text.
        if (isCopy) {
            SFLogger.log(activity, LOG_TAG, formatReceiptForLog(transaction));
        }

        try {

            // Only the stored value "58" selects the 384-pixel layout; any other size uses 576
            // pixels. Dithering stays on unless it has been turned off.
            String printerSize = prefs.getString("printer_size", "58");
            int printerWidth = printerSize.equals("58") ? 384 : 576;
            boolean applyDithering = prefs.getBoolean("print_dithering", true);

            String organizationName = CheersStorage.getStoredOrganizationName(prefs);
            String placeName = CheersStorage.getStoredPlaceName(prefs);

            Bitmap bitmap = CheersReceiptBitmapFactory.create(
                    activity,
                    transaction,
                    printerWidth,
                    applyDithering,
                    organizationName,
                    placeName,
                    isCopy
            );

            // A RuntimeException thrown while rendering or printing ends with null being passed to
            // the printer method, the same as a rejected request.
            activity.printBitmapToMainPrinter(bitmap);

        } catch (RuntimeException ex) {
            activity.printBitmapToMainPrinter(null);
        }
    }

    /**
     * Builds a text dump framed by copy markers, with null strings written as empty. Unlike the
     * printed receipt, it includes shortCode and the raw dates and deposit values. A null or empty
     * category list is written as "[]" and a null entry as "null", with entries separated by "; ".
     */
    private static String formatReceiptForLog(CheersConnection.HybridRevoTransactionResult t) {
        StringBuilder sb = new StringBuilder();
        sb.append("--- MÁSOLAT ---\n");
        sb.append("sequenceNumber=").append(nullToEmpty(t.sequenceNumber)).append('\n');
        sb.append("transactionId=").append(nullToEmpty(t.transactionId)).append('\n');
        sb.append("createdAt=").append(nullToEmpty(t.createdAt)).append('\n');
        sb.append("code=").append(nullToEmpty(t.code)).append('\n');
        sb.append("shortCode=").append(nullToEmpty(t.shortCode)).append('\n');
        sb.append("categories=");
        if (t.categorySummaries != null && !t.categorySummaries.isEmpty()) {
            sb.append('[');
            for (int i = 0; i < t.categorySummaries.size(); i++) {
                CheersConnection.HybridRevoCategorySummary s = t.categorySummaries.get(i);
                if (i > 0) sb.append("; ");
                if (s == null) {
                    sb.append("null");
                    continue;
                }
                sb.append('{')
                        .append("name=").append(nullToEmpty(s.name))
                        .append(", depositGross=").append(s.depositGross)
                        .append(", currencyCode=").append(nullToEmpty(s.currencyCode))
                        .append(", activeItemCount=").append(s.activeItemCount)
                        .append(", expiresAt=").append(nullToEmpty(s.expiresAt))
                        .append('}');
            }
            sb.append(']');
        } else {
            sb.append("[]");
        }
        sb.append("\n--- MÁSOLAT ---");
        return sb.toString();
    }

    private static String nullToEmpty(String value) {
        return value != null ? value : "";
    }
}
