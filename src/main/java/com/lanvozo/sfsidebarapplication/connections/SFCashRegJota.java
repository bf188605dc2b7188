/*
 * Builds EAN-13 barcodes for cart items in a layout with prefix 23, a four-digit PLU and a
 * five-digit amount, and sends them all to an SFConnection in one call. The PLU is looked up by
 * VAT rate key, with an S suffix for service items. Line totals are split into chunks of at most
 * 99999.
 */
package com.lanvozo.sfsidebarapplication.connections;

import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SFCashRegJota {
    SFConnection conn;

    SFMessagePopup messagePopup;

    public SFCashRegJota(SFConnection conn, SFMessagePopup messagePopup) {
        this.conn = conn;
        this.messagePopup = messagePopup;
    }

    private List<String> create_barcodes(SFPTGItem item, JSONObject indexes, boolean serviceFlag) throws Exception {
        List<String> barcodes = new ArrayList<>();
        // The rounded line total is split into chunks of at most 99999. For example, 250000
        // becomes 99999, 99999 and 50002.
        int price = (int)((item.quantity * item.price) + 0.5);
        int plu = get_plu(indexes, item.vat, serviceFlag);

        while(price > 0) {
            int amount = Math.min(price, 99999);
            // The prefix 23, a four-digit PLU, a 0 and a five-digit amount give 12 digits for a
            // PLU from 0 to 9999.
            String barcodeEAN12 = String.format("23%04d0%05d", plu, amount);
            String kontrollszam = getCheckSum(barcodeEAN12);
            String barcodeEAN13 = barcodeEAN12 + kontrollszam;
            barcodes.add(barcodeEAN13);
            price -= amount;
        }

        return barcodes;
    }

    private int get_plu(JSONObject indexes, int vat, boolean serviceFlag) throws Exception {
        String vatNumberString = Integer.toString(vat);

        // Service items use the VAT rate plus S as the key, for example 5S.
        if(serviceFlag) vatNumberString = vatNumberString + "S";

        try {
            return indexes.getInt(vatNumberString);
        } catch(Exception e) {
            throw new Exception("Nem található PLU a(z) " + vat + "% ÁFA kulcshoz!");
        }
    }

    /**
     * Weights 1 and 3 alternate from index 0. For 230012000001 the two sums are 3 and 6, the total
     * is 3 + 18 = 21, and the check digit is 9.
     */
    public static String getCheckSum(String input) {
        int sumOdd = 0, sumEven = 0;

        for (int i = 0; i < 12; i++) {
            int digit = Character.getNumericValue(input.charAt(i));
            if (i % 2 == 0) sumOdd += digit;
            else sumEven += digit;
        }
        int totalSum = sumOdd + 3 * sumEven;
        int checkDigit = (10 - (totalSum % 10)) % 10;
        return Integer.toString(checkDigit);
    }

    public void generate_from_cart(List<SFPTGItem> items, List<SFPTGItem> service_items, JSONObject settings, boolean afterSuccess) {
        try {
            JSONObject indexes = settings.getJSONObject("indexes");
            List<String> barcodes = new ArrayList<>();

            for(SFPTGItem item : items) {
                barcodes.addAll(create_barcodes(item, indexes, false));
            }

            for(SFPTGItem item : service_items) {
                barcodes.addAll(create_barcodes(item, indexes, true));
            }

            // Sends once, with regular items first and service items after. An error in any
            // earlier step skips the send and shows the popup.
            conn.sendData(barcodes.toArray(new String[0]), afterSuccess);
        } catch(Exception e) {
            e.printStackTrace();
            messagePopup.show("Hiba!", e.getMessage());
        }
    }

    /**
     * Sends one barcode for the PLU given as a string under plu in data. The trailing 000001 in
     * the pattern is the 0 separator followed by amount 1.
     */
    public void generate_test(JSONObject data) throws Exception {
        int plu = Integer.parseInt(data.getString("plu"));

        String barcodeEAN12 = String.format("23%04d000001", plu);
        String kontrollszam = getCheckSum(barcodeEAN12);
        String barcodeEAN13 = barcodeEAN12 + kontrollszam;

        conn.sendData(new String[]{barcodeEAN13});
    }
}
