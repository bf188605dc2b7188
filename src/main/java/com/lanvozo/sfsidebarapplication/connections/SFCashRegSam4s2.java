/*
 * Builds pipe-separated cash register commands, sends each through sendAndReadBytes and passes the
 * reply to handleError, so a failed command surfaces as an exception carrying the register's own
 * text. Beyond cart receipts, voids, bottle returns, test, and cash in and out, it also covers day
 * open and close and a simplified invoice with customer data. Cart receipts are sent either on the
 * calling thread, followed by a preference-driven follow-up action, or on a background thread that
 * reports errors through messagePopup. Void and bottle commands use the longer read wait; every
 * other command uses the shorter one.
 */
package com.lanvozo.sfsidebarapplication.connections;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SFCashRegSam4s2 {
    /**
     * Holds lowercase payment names mapped to numeric symbols; lookups lowercase the key first, so
     * entries must stay lowercase.
     */
    public static final Map<String, Integer> paymentSymbols = createPaymentSymbolsMap();
    private SFConnection conn;
    private SFMessagePopup messagePopup;
    private String prefix = "PTG|1";
    /**
     * Read waits passed to sendAndReadBytes: readWaitLong is used for void and bottle commands,
     * readWaitShort for all others.
     */
    private int readWaitLong = 16000;
    private int readWaitShort = 10000;

    public SFCashRegSam4s2(SFConnection conn, SFMessagePopup messagePopup) {
        this.conn = conn;
        this.messagePopup = messagePopup;
    }

    private static Map<String, Integer> createPaymentSymbolsMap() {
        Map<String, Integer> paymentSymbols = new HashMap<>();
        SFCashRegBasic.addAll(paymentSymbols, 1, "készpénz", "kész pénz", "cash");
        SFCashRegBasic.addAll(paymentSymbols, 2, "bankkártya", "kártya", "bank kártya", "card", "bankcard", "bank card", "creditcard", "credit card");
        SFCashRegBasic.addAll(paymentSymbols, 3, "csekk", "check");
        SFCashRegBasic.addAll(paymentSymbols, 4, "utalvány", "utalvany", "voucher");
        SFCashRegBasic.addAll(paymentSymbols, 5, "euro", "eur", "euró");
        SFCashRegBasic.addAll(paymentSymbols, 13, "afr", "azonnali e. fizetes", "utalás", "utalas", "átutalás", "atutalas", "transfer", "bank transfer", "banktransfer", "egyéb-afr", "egyeb-afr");
        SFCashRegBasic.addAll(paymentSymbols, 14, "erzsébet", "erzsebet", "erzsebet utalvany", "erzsébet utalvány", "erzsebetutalvany", "erzsébetutalvány", "erzsebet voucher", "erzsebetvoucher");
        SFCashRegBasic.addAll(paymentSymbols, 15, "szép kártya", "szépkártya", "szép card", "szépcard", "szep card", "szepcard");
        SFCashRegBasic.addAll(paymentSymbols, 16, "ajandek utalvany", "ajándék utalvány", "ajándék", "ajandek", "gift card", "giftcard", "gift voucher", "giftvoucher");
        SFCashRegBasic.addAll(paymentSymbols, 17, "huseg kartya", "husegkartya", "hűségkártya", "hűség kártya", "loyalty card", "loyaltycard", "discount card", "discountcard");
        SFCashRegBasic.addAll(paymentSymbols, 18, "smart kártya", "smartkártya", "smart kartya", "smartkartya", "smart card", "smartcard", "smart");
        SFCashRegBasic.addAll(paymentSymbols, 19, "göngyöleg", "gongyoleg", "gongyoleg jegy", "gongyolegjegy", "göngyöleg jegy", "göngyölegjegy", "empties");
        SFCashRegBasic.addAll(paymentSymbols, 20, "kupon", "coupon");
        return paymentSymbols;
    }

    /**
     * An unknown payment name throws before any send. With afterSuccess true, the reply is awaited
     * on the calling thread, a failure propagates to the caller, and afterSuccess(context) runs
     * only on success. With false, the method returns at once, errors go to messagePopup, and no
     * follow-up action runs.
     */
    public void generate_from_cart(final List<SFPTGItem> items, final List<SFPTGItem> serviceItems, final JSONObject payments, final String receiptNumber, final SFCardTransactionData cardData, final boolean afterSuccess, final Context context) throws Exception {
        String message = "";
        for (SFPTGItem item : items)
            message += get_item(item, false);
        for (SFPTGItem item : serviceItems)
            message += get_item(item, true);

        if (!(receiptNumber.isBlank() || "0".equals(receiptNumber)))
            message += "\\0|Sorszám|" + receiptNumber;

        for (String key : SFCashRegBasic.getSam4sPaymentKeys(payments, paymentSymbols)) {
            String loweredKey = key.toLowerCase();
            if (!paymentSymbols.containsKey(loweredKey))
                throw new Exception("A pénztárgép nem ismeri ezt a fizetőeszközt! (" + loweredKey + ")");
            int value = paymentSymbols.get(loweredKey);
            // The original key reads the amount, so payment keys may use any letter case; amounts
            // are sent unrounded.
            String amount = payments.get(key).toString();
            message += "\\6|" + value + "|" + amount;
        }

        message = prefix + message;
        // The lambda below needs an effectively final variable, and message is reassigned, so the
        // text is captured through this array.
        String[] code = {message};

        if (afterSuccess) {
            byte[] response = conn.sendAndReadBytes(code, readWaitShort).toByteArray();
            handleError(response);
            afterSuccess(context);
        } else {
            // Send in the background without waiting for the result
            new Thread(() -> {
                try {
                    byte[] response = conn.sendAndReadBytes(code, readWaitShort).toByteArray();
                    handleError(response);
                } catch (Exception e) {
                    // The caller has already returned, so any failure, including a non-success
                    // reply, can only be reported here.
                    messagePopup.showNegativeIcon("Hiba!", e.getMessage());
                }
            }).start();
        }
    }

    /**
     * Reads the "cashregister_after_success" preference, which defaults to "nothing"; any other
     * unlisted value does nothing. Print and save run only when the context is a MainActivity.
     */
    private void afterSuccess(Context context) {
        if (context == null) return;
        switch (PreferenceManager.getDefaultSharedPreferences(context).getString("cashregister_after_success", "nothing")) {
            case "message-popup": messagePopup.showPositiveIcon("Sikeres átküldés!", ""); return;
            case "print":
                if (context instanceof MainActivity)
                    ((MainActivity) context).triggerPrint();
                return;
            case "save":
                if (context instanceof MainActivity)
                    ((MainActivity) context).triggerSave();
                return;
        }
    }

    /**
     * Rounds price and quantity to two decimals, then rounds the sum half up: price 199.999
     * becomes 200.0, quantity 1.5 stays, and the sum is (int)(300.0 + 0.5) = 300. Non-ASCII
     * letters are dropped from the name, and a blank name becomes "Termek-" plus the VAT rate.
     */
    public String get_item(final SFPTGItem item, final boolean service) throws Exception {
        double price = Math.round(item.price * 100.0) / 100.0;
        double quantity = Math.round(item.quantity * 100.0) / 100.0;

        int sum = (int) (price * quantity + 0.5);
        String name = item.name.replace("|", "").replace("\\", "").replaceAll("[^A-Za-z0-9 -]", "");
        if (name.trim().isEmpty())
            name = "Termek-" + item.vat;
        String vat = get_dep_index(item.vat, service);
        return "\\1|" + name + "||" + price + "|" + quantity + "|db|" + sum + "|" + vat + "||";
    }

    /**
     * For symbol 1 the total is rounded to the nearest 5, so 1232 becomes 1230 and 1233 becomes
     * 1235; any other symbol sends the exact sum.
     */
    public String get_payment(final List<SFPTGItem> items, final int method) {
        int total_price = get_full_price(items);
        if (method == 1) // KÉSZPÉNZ
            total_price = (int) ((double)total_price / 5.0 + 0.5) * 5;
        return "\\6|" + method + "|" + total_price;
    }

    /**
     * Rounds each item's unrounded price times quantity half up to an int and adds them; an empty
     * list gives 0.
     */
    public Integer get_full_price(final List<SFPTGItem> items) {
        int full_price = 0;
        for (SFPTGItem item : items)
            full_price += (int)(item.price * item.quantity + 0.5);
        return full_price;
    }

    /**
     * Maps VAT 5, 18, 27 and 0 to A, B, C and E, followed by 00 for goods or 01 for services, e.g.
     * 27 for a service gives "C01"; any other rate throws.
     */
    public String get_dep_index(final int vat, final boolean service) throws Exception {
        String vat_number = (service ? "01" : "00");
        switch (String.valueOf(vat)) {
            case "5": return "A" + vat_number;
            case "18": return "B" + vat_number;
            case "27": return "C" + vat_number;
            case "0": return "E" + vat_number;
            default: throw new Exception("A termék ÁFA kulcs anem lehet " + vat + "%!");
        }
    }

    public void generate_day_open(String forint) throws Exception {
        String message = prefix + "\\10|" + forint; // Nap nyitása
        byte[] response = conn.sendAndReadBytes(new String[]{message}, readWaitShort).toByteArray();
        handleError(response);
    }

    public void generate_day_close() throws Exception {
        String message = prefix + "\\11"; // Nap zárása
        byte[] response = conn.sendAndReadBytes(new String[]{message}, readWaitShort).toByteArray();
        handleError(response);
    }

    /**
     * The day number is zero-padded to 4 characters and the block number to 5, e.g. "42" becomes
     * "00042". Item lines have quantity 1, with the total used as both price and sum; items with
     * an empty name are skipped, and their total is not counted.
     */
    public void generate_storno(JSONObject data) throws Exception {
        // daynumber, blokknumber, date, time, cashregisternumber, reason, paymentMethod,
        // items:[{name, total, afa},...]
        String n_daynumber = String.format("%4s", field(data.getString("daynumber"))).replace(' ', '0');
        String n_blocknumber = String.format("%5s", field(data.getString("blokknumber"))).replace(' ', '0');
        String n_date = field(data.getString("date"));
        String n_time = field(data.getString("time"));
        String n_cashregisternumber = field(data.getString("cashregisternumber")).toUpperCase();
        String n_reason = field(data.getString("reason"));
        String n_paymentMethod = data.getString("paymentMethod");
        JSONArray n_items = data.getJSONArray("items");

        String date_and_time = n_date.replace("-", ".") + '.' + n_time;
        String n_nyugta = "NY/" + n_cashregisternumber + '/' + n_daynumber + '/' + n_blocknumber;
        String storno_prefix = prefix + "\\7|0| | | | | | | |" + date_and_time + "|" + n_nyugta + "|S" + n_reason;
        String storno_items = "";
        int n_total = 0;
        for (int i = 0; i < n_items.length(); i++) {
            JSONObject item = n_items.getJSONObject(i);
            String name = field(item.getString("name"));
            String total = item.getString("total");
            String afa = field(item.getString("afa"));
            if (name.isEmpty()) continue;
            n_total += Integer.parseInt(total);
            storno_items += "\\1|" + name + "||" + total + "|1|db|" + total + "|" + afa + "||";
        }
        // Rounds to the nearest 5: 1233 gives (int)(246.6 + 0.5) * 5 = 1235.
        if (Integer.parseInt(n_paymentMethod) == 1) // KÉSZPÉNZ
            n_total = ((int)(n_total / 5. + .5)) * 5;
        String payment_mode = "\\6|" + n_paymentMethod + "|" + n_total;

        String message = storno_prefix + storno_items + payment_mode;
        byte[] response = conn.sendAndReadBytes(new String[]{message}, readWaitLong).toByteArray();
        handleError(response);
    }

    /**
     * An empty or "0" argument skips its line; db50 is a count at 50 each, while each ft argument
     * is a single amount. For db50 "3" and ft27 "122" the total is 272, which the payment line
     * rounds to 270.
     */
    public void generate_bottle(String db50, String ft0, String ft5, String ft18, String ft27) throws Exception {
        String message = "\\8";
        int total = 0;
        if (!(db50.isEmpty() || db50.equals("0"))) {
            int sumdb50 = Integer.parseInt(db50) * 50;
            message += "\\2|Göngyöleg||50|" + db50 + "|db|" + sumdb50 + "|E02||";
            total += sumdb50;
        }
        if (!(ft0.isEmpty() || ft0.equals("0"))) {
            message += "\\2|Göngyöleg||" + ft0 + "|1|db|" + ft0 + "|E02||";
            total += Integer.parseInt(ft0);
        }
        if (!(ft5.isEmpty() || ft5.equals("0"))) {
            message += "\\2|Göngyöleg||" + ft5 + "|1|db|" + ft5 + "|A02||";
            total += Integer.parseInt(ft5);
        }
        if (!(ft18.isEmpty() || ft18.equals("0"))) {
            message += "\\2|Göngyöleg||" + ft18 + "|1|db|" + ft18 + "|B02||";
            total += Integer.parseInt(ft18);
        }
        if (!(ft27.isEmpty() || ft27.equals("0"))) {
            message += "\\2|Göngyöleg||" + ft27 + "|1|db|" + ft27 + "|C02||";
            total += Integer.parseInt(ft27);
        }
        String payment_mode = "\\6|1|" + (int)(total / 5. + .5) * 5;
        message = prefix + message + payment_mode;
        byte[] response = conn.sendAndReadBytes(new String[]{message}, readWaitLong).toByteArray();
        handleError(response);
    }

    /**
     * Sends a fixed line with zero quantity and zero sum, paid with symbol 1 for 0, so no money
     * moves.
     */
    public void generate_test() throws Exception {
        String message = prefix + "\\1|sikeres összekötetés!||1|0|db|0|A00||\\6|1|0";
        byte[] response = conn.sendAndReadBytes(new String[]{message}, readWaitShort).toByteArray();
        handleError(response);
    }

    /**
     * Differs from generate_pay_out only in the second field, which is 0 here and 1 there.
     */
    public void generate_pay_in(String paymentMethod, String reason, String forint) throws Exception {
        String message = prefix + "\\9|0|" + field(paymentMethod) + "|" + field(reason) + "|" + field(forint);
        byte[] response = conn.sendAndReadBytes(new String[]{message}, readWaitShort).toByteArray();
        handleError(response);
    }

    public void generate_pay_out(String paymentMethod, String reason, String forint) throws Exception {
        String message = prefix + "\\9|1|" + field(paymentMethod) + "|" + field(reason) + "|" + field(forint);
        byte[] response = conn.sendAndReadBytes(new String[]{message}, readWaitShort).toByteArray();
        handleError(response);
    }

    /**
     * Decodes the reply as windows-1250 and splits it on pipes; a second field from 1 to 9 counts
     * as success. Any other status throws with the fourth field as the message. A non-numeric
     * status raises NumberFormatException, and too few fields raise an index error. A null or
     * empty reply throws a message asking whether the register is connected.
     */
    public void handleError(byte[] response) throws Exception {
        if (response == null || response.length == 0)
            throw new Exception("Biztosan össze van kötve a pénztárgép a terminálgéppel?");
        // The pipe is escaped because split takes a regular expression.
        String[] r = new String(response, Charset.forName("windows-1250")).split("\\|");
        int statusCode = Integer.parseInt(r[1]);
        if (1 <= statusCode && statusCode <= 9) return;
        String message = r[3];
        throw new Exception(message);
    }

    /**
     * Customer fields are read with customer.get, so a missing key throws JSONException. Every
     * item is encoded as goods. The whole get_payment total goes to the single payment method
     * named in the customer object.
     */
    public void generate_simplified_invoice(JSONObject customer, List<SFPTGItem> items) throws Exception {
        // Vevő neve|Irányítószám|Város|Cím| | |Adószám
        String message = prefix + "\\14|" + field(customer.get("name")) + "|" + field(customer.get("postCode")) + "|" + field(customer.get("city")) + "|" + field(customer.get("address")) + "| | |" + field(customer.get("vatNumber")) ;
        for (SFPTGItem item : items)
            message += get_item(item, false);

        String key = customer.get("paymentMethod").toString().toLowerCase();
        if (!paymentSymbols.containsKey(key))
            throw new Exception("A pénztárgép nem ismeri ezt a fizetőeszközt! (" + key + ")");
        message += get_payment(items, paymentSymbols.get(key));

        byte[] response = conn.sendAndReadBytes(new String[]{message}, readWaitShort).toByteArray();
        handleError(response);
    }

    /**
     * Removes pipes and backslashes so a value cannot split a field or start a new record; null
     * becomes the text "null".
     */
    private static String field(final Object value) {
        return String.valueOf(value).replace("|", "").replace("\\", "");
    }
}
