/*
 * Turns cart contents into coded strings and sends them to a cash register through an
 * SFConnection. Each product or service line becomes one digit string made of a PLU (looked up by
 * VAT rate), the quantity scaled by 1000 and the rounded price, followed by a check digit. One
 * payment code per payment name is then appended, and the whole list goes out in one sendData
 * call.
 */
package com.lanvozo.sfsidebarapplication.connections;

import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SFCashRegSento {

    /**
     * Maps lowercase payment names, in Hungarian with or without accents and in English, to
     * two-digit codes. Several spellings share a code: "cash" and "készpénz" both give 08.
     */
    public static final Map<String, String> paymentSymbols = createPaymentSymbolsMap();

    SFConnection conn;
    SFMessagePopup messagePopup;

    private static Map<String, String> createPaymentSymbolsMap() {
        Map<String, String> paymentSymbols = new HashMap<>();
        paymentSymbols.put("bankkártya", "01");
        paymentSymbols.put("bankkartya", "01");
        paymentSymbols.put("bank kártya", "01");
        paymentSymbols.put("kártya", "01");
        paymentSymbols.put("kartya", "01");
        paymentSymbols.put("bank kartya", "01");
        paymentSymbols.put("card", "01");
        paymentSymbols.put("bankcard", "01");
        paymentSymbols.put("bank card", "01");
        paymentSymbols.put("creditcard", "01");
        paymentSymbols.put("credit card", "01");
        paymentSymbols.put("keszpenz", "08");
        paymentSymbols.put("kesz penz", "08");
        paymentSymbols.put("készpénz", "08");
        paymentSymbols.put("kész pénz", "08");
        paymentSymbols.put("cash", "08");
        paymentSymbols.put("csekk", "02");
        paymentSymbols.put("check", "02");
        paymentSymbols.put("utalvány", "03");
        paymentSymbols.put("utalvany", "03");
        paymentSymbols.put("voucher", "03");
        paymentSymbols.put("hitel", "04");
        paymentSymbols.put("credit", "04");
        paymentSymbols.put("átutalás", "05");
        paymentSymbols.put("atutalas", "05");
        paymentSymbols.put("transfer", "05");
        paymentSymbols.put("bank transfer", "05");
        paymentSymbols.put("banktransfer", "05");
        paymentSymbols.put("szamla", "06");
        paymentSymbols.put("számla", "06");
        paymentSymbols.put("invoice", "06");
        paymentSymbols.put("euró", "07");
        paymentSymbols.put("euro", "07");
        paymentSymbols.put("eur", "07");
        return paymentSymbols;
    }

    public SFCashRegSento(SFConnection conn, SFMessagePopup messagePopup) {
        this.conn = conn;
        this.messagePopup = messagePopup;
    }

    /**
     * Returns a one-element list. Example: PLU 5, quantity 2 and price 199.6 give "2" +
     * "0000000000005" + "0000002000" + "0000000200", a 34-digit string, before the check digit is
     * added. The field widths are only minimums, so a wider value makes the string longer rather
     * than being cut.
     */
    private List<String> create_barcodes(SFPTGItem item, JSONObject indexes, boolean serviceFlag) throws Exception {
        List<String> barcodes = new ArrayList<>();
        String barcodeEAN12;
        String barcodeEAN13;

        int plu = (get_plu(indexes, item.vat, serviceFlag));
        int amount = (item.quantity * 1000);
        int price = (int)(item.price + 0.5);

        barcodeEAN12 = String.format("2%013d%010d%010d", plu, amount, price);
        barcodeEAN13 = barcodeEAN12 + getCheckSum(barcodeEAN12);

        barcodes.add(barcodeEAN13);

        return barcodes;
    }

    /**
     * The key is the VAT rate as text, with "S" added for services, so rate 27 looks up "27" for
     * goods and "27S" for services. A missing or non-integer entry is rethrown with a message
     * naming the rate, so the starting value of -1 is never returned.
     */
    private int get_plu(JSONObject indexes, int vat, boolean serviceFlag) throws Exception {
        int plu = -1;
        String vatNumberString = Integer.toString(vat);

        if (serviceFlag) {
            vatNumberString += "S";
        }

        try {
            plu = indexes.getInt(vatNumberString);
        } catch (Exception e) {
            throw new Exception("Nem található PLU a(z) " + vat + "% ÁFA kulcshoz!");
        }

        return plu;
    }

    // EAN-style check digit: odd positions weigh 3, even positions weigh 1
    public static String getCheckSum(String code) {
        int checksum;
        int odd = 0;
        int even = 0;
        for (int i = 0; i < code.length(); i++) {
            if ((i+1) % 2 == 0) {
                odd += Character.getNumericValue(code.charAt(i));
            } else {
                even += Character.getNumericValue(code.charAt(i));
            }
        }
        // Example: for "12", the 1 goes into even (weight 3) and the 2 into odd, so the result is
        // (10 - 5 % 10) % 10 = 5. The outer % 10 turns a sum ending in 0 into the digit 0 instead
        // of 10.
        checksum = (10 - ((odd + (even * 3)) % 10)) % 10;
        return String.valueOf(checksum);
    }

    public void generate_from_cart(List<SFPTGItem> items, List<SFPTGItem> service_items, JSONObject payments, JSONObject settings, boolean afterSuccess) {
        try {
            JSONObject indexes = settings.getJSONObject("indexes");
            List<String> barcodes = new ArrayList<>();
            for (SFPTGItem item : items) {
                barcodes.addAll(create_barcodes(item, indexes, false));
            }
            for (SFPTGItem item : service_items) {
                barcodes.addAll(create_barcodes(item, indexes, true));
            }
            // Only the payment names are used, not their values. Each name is lowercased before
            // lookup, so "Cash" gives "#b080".
            JSONArray paymentNames = payments.names();
            for (int i = 0; i < paymentNames.length(); i++) {
                String paymentString = String.format("#b%s0", paymentSymbols.get(paymentNames.getString(i).toLowerCase()));
                barcodes.add(paymentString);
            }
            conn.sendData(barcodes.toArray(new String[0]), afterSuccess);
        } catch (Exception e) {
            e.printStackTrace();
            messagePopup.show("Hiba!", e.getMessage());
        }
    }

    /**
     * Sends one test line for the PLU in data, with amount 1000 and price 1, followed by the cash
     * code. Unlike generate_from_cart, errors such as a non-numeric plu reach the caller.
     */
    public void generate_test(JSONObject data) throws Exception {
        String barcodeEAN12, barcodeEAN13, paymentString;

        int plu = Integer.parseInt(data.getString("plu"));
        int amount = 1000;
        int price = 1;

        barcodeEAN12 = String.format("2%013d%010d%010d", plu, amount, price);
        barcodeEAN13 = barcodeEAN12 + getCheckSum(barcodeEAN12);

        paymentString = String.format("#b%s0", paymentSymbols.get("keszpenz"));

        List<String> barcodes = new ArrayList<>();
        barcodes.add(barcodeEAN13);
        barcodes.add(paymentString);

        conn.sendData(barcodes.toArray(new String[0]));

    }

}
