/*
 * Turns cart items into EAN-13 barcodes that each encode a PLU and an amount, and hands the whole
 * list to an SFConnection in one sendData call. Each item's line total is rounded and split into
 * barcodes of at most 999999. The PLU comes from the settings' indexes object, keyed by VAT rate,
 * with an S suffix for service items.
 */
package com.lanvozo.sfsidebarapplication.connections;

import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SFCashRegFiscal {
    SFConnection conn;

    SFMessagePopup messagePopup;

    public SFCashRegFiscal(SFConnection conn, SFMessagePopup messagePopup) {
        this.conn = conn;
        this.messagePopup = messagePopup;
    }

    private List<String> create_barcodes(SFPTGItem item, JSONObject indexes, boolean serviceFlag) throws Exception {
        List<String> barcodes = new ArrayList<>();
        // The line total is rounded half up. For example, 3 × 333333.5 = 1000000.5 becomes
        // 1000001, which splits into 999999 and 2. A zero or negative total yields no barcodes.
        int price = (int)((item.quantity * item.price) + 0.5);
        int plu = get_plu(indexes, item.vat, serviceFlag);

        while(price > 0) {
            int amount = Math.min(price, 999999);
            // The prefix 29, a two-digit PLU, a six-digit amount and 00 make 12 digits, and the
            // string stays at 12 digits only for a PLU from 0 to 99.
            String barcodeEAN12 = String.format("29%02d%06d00", plu, amount);
            String kontrollszam = getCheckSum(barcodeEAN12);
            String barcodeEAN13 = barcodeEAN12 + kontrollszam;
            barcodes.add(barcodeEAN13);
            price -= amount;
        }

        return barcodes;
    }

    private int get_plu(JSONObject indexes, int vat, boolean serviceFlag) throws Exception {
        String vatNumberString = Integer.toString(vat);

        // A 27% service item looks up key 27S. A missing or non-integer entry throws a message
        // naming the rate.
        if(serviceFlag) vatNumberString = vatNumberString + "S";

        try {
            return indexes.getInt(vatNumberString);
        } catch(Exception e) {
            throw new Exception("Nem található PLU a(z) " + vat + "% ÁFA kulcshoz!");
        }
    }

    /**
     * Computes the EAN-13 check digit over the first 12 characters: digits at even indexes weigh 1
     * and digits at odd indexes weigh 3. For 290100000100 the two sums are 2 and 11, the total is
     * 2 + 33 = 35, and the check digit is 5.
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

            // Nothing is sent unless every item got a PLU, because any exception skips this call
            // and shows its message instead.
            conn.sendData(barcodes.toArray(new String[0]), afterSuccess);
        } catch(Exception e) {
            e.printStackTrace();
            messagePopup.show("Hiba!", e.getMessage());
        }
    }

    public void generate_test(JSONObject data) throws Exception {
        List<String> barcodes = new ArrayList<>();
        int price=1;
        int plu = Integer.parseInt(data.getString("plu"));

        while(price > 0) {
            int amount = Math.min(price, 999999);
            String barcodeEAN12 = String.format("29%02d%06d00", plu, amount);
            String kontrollszam = getCheckSum(barcodeEAN12);
            String barcodeEAN13 = barcodeEAN12 + kontrollszam;
            barcodes.add(barcodeEAN13);
            price -= amount;
        }

        // Uses the one-argument sendData, so no afterSuccess flag is passed; the single barcode
        // encodes the PLU read as a string under plu, with amount 1.
        conn.sendData(barcodes.toArray(new String[0]));
    }
}
