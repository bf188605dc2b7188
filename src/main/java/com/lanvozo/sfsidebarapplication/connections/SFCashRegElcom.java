/*
 * Turns cart products and services into numeric barcodes and sends them through SFConnection. Each
 * barcode carries a PLU chosen by VAT rate from the "indexes" settings, a price, and a check digit
 * from getCheckSum. Line totals above 99999 are split over several barcodes. generate_test sends
 * one barcode for the "plu" setting with price 1.
 */
package com.lanvozo.sfsidebarapplication.connections;

import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SFCashRegElcom
{

    SFConnection conn;
    SFMessagePopup messagePopup;

    public SFCashRegElcom(SFConnection conn, SFMessagePopup messagePopup) {
        this.conn = conn;
        this.messagePopup = messagePopup;
    }

    private List<String> create_barcodes(SFPTGItem item, JSONObject indexes, boolean inc) throws Exception {
        List<String> barcodes = new ArrayList<>();

        int plu = get_plu(indexes, item.vat, inc);
        // Adds 0.5 before truncating, so a positive total rounds half up: 3 × 33.5 = 100.5 gives
        // 101. A total of zero or less gives no barcode, so that line is left out.
        int price = (int)((item.quantity * item.price + 0.5)) * 1;

        // A barcode holds at most 99999, so larger totals are split over several barcodes
        while(price > 0) {
            int price_leftover = Math.min(price, 99999);
            // Layout is 24, the PLU padded to four digits, 0, a five-digit price, then the check
            // digit. For example, PLU 12 and price 150 give 2400120001501, and 250000 splits into
            // 99999, 99999 and 50002.
            String item_code    = String.format("24%04d0", plu);
            String price_string = String.format("%05d", price_leftover);
            String basic_barcode = item_code + price_string;
            String barcode = basic_barcode + getCheckSum(basic_barcode);

            barcodes.add(barcode);

            price -= price_leftover;
        }

        return barcodes;
    }

    /**
     * The key is the rate as text, with S appended for services, so 27 for a service looks up
     * "27S". A missing or non-integer key throws with the rate in the message.
     */
    private int get_plu(JSONObject indexes, int vat, boolean inc) throws Exception {
        String vat_string = Integer.toString(vat);

        if ( inc )
            vat_string = vat_string + "S";

        try {
            return indexes.getInt(vat_string);
        } catch (Exception e) {
            throw new Exception("Nem található PLU a(z) " + vat + "% ÁFA kulcshoz!");
        }
    }

    /**
     * Digits in the 2nd, 4th, ... positions weigh 3, the others 1; the check digit lifts the sum
     * to a multiple of 10. E.g. 240012000150 sums to 29, giving 1.
     */
    public static String getCheckSum(String barcode) {
        int evenSum = 0;
        int oddSum = 0;

        for (int i = 0; i < barcode.length(); i++) {
            if ((i + 1) % 2 == 0) {
                evenSum += Character.getNumericValue(barcode.charAt(i));
            } else {
                oddSum += Character.getNumericValue(barcode.charAt(i));
            }
        }

        int sum = (oddSum + evenSum * 3);
        // The outer modulo turns 10 into 0 when the sum is already a multiple of 10.
        int checksum = (10 - (sum % 10)) % 10;

        return String.valueOf(checksum);
    }

    public void generate_from_cart(List<SFPTGItem> itemList, List<SFPTGItem> serviceList, JSONObject settings, boolean afterSuccess) {
        try {

            // A missing "indexes" object throws and ends in the popup, and nothing is sent.
            JSONObject indexes = settings.getJSONObject("indexes");
            List<String> barcodes = new ArrayList<>();

            for ( SFPTGItem item : itemList ) {
                barcodes.addAll(create_barcodes(item, indexes, false));
            }

            for ( SFPTGItem item : serviceList ) {
                barcodes.addAll(create_barcodes(item, indexes, true));
            }

            conn.sendData(barcodes.toArray(new String[]{}), afterSuccess);
        } catch (Exception e) {
            e.printStackTrace();
            messagePopup.show("Hiba!", e.getMessage());
        }
    }

    /**
     * A non-numeric "plu" setting throws to the caller.
     */
    public void generate_test(JSONObject settings) throws Exception {
        int plu = Integer.parseInt(settings.getString("plu"));
        String item_code    = String.format("24%04d0", plu);
        String price_string = String.format("%05d", 1);
        String basic_barcode = item_code + price_string;
        String barcode = basic_barcode + getCheckSum(basic_barcode);

        String[] data = new String[1];
        data[0] = barcode;

        conn.sendData(data);
    }
}
