/*
 * Turns cart lines into 13-digit price barcodes prefixed "26" and sends them through a connection
 * supplied by the caller, with no payment or key-press step afterwards. Each line's PLU comes from
 * the settings "indexes" object by VAT rate, and the check digit is computed the same way as in
 * SFCashRegJota2.
 */
package com.lanvozo.sfsidebarapplication.connections;

import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SFCashRegOptima {

    SFConnection conn;
    SFMessagePopup messagePopup;

    public SFCashRegOptima(SFConnection conn, SFMessagePopup messagePopup){
        this.conn = conn;
        this.messagePopup = messagePopup;
    }

    /**
     * Splits the rounded total the same way, but the price field is six digits with no separator
     * after the PLU, so each piece can reach 999999. A total of 1234567 yields barcodes for 999999
     * and 234568.
     */
    private List<String> create_barcodes(SFPTGItem cartItem, JSONObject indexes, boolean isService) throws Exception {
        List<String> barcodes = new ArrayList<String>();
        int internal_plu = get_plu(indexes, cartItem.vat, isService);
        int price = (int) ((cartItem.quantity * cartItem.price) + 0.5);
        while (price > 0) {
            int single_price = Math.min(price, 999999);
            // PLU 12 at price 250 gives "260012000250". The PLU must fit in four digits to keep 12
            // digits before the check digit.
            String barcode = String.format("26%04d%06d", internal_plu, single_price);
            barcode += getCheckSum(barcode);
            barcodes.add(barcode);
            price -= single_price;
        }
        return barcodes;
    }

    private int get_plu(JSONObject indexes, int vat, boolean isService) throws Exception{
        //  Az indexes-ből visszaadja az internal plut az ÁFA kulcs alapján (szolgáltatásnál "S" utótaggal)
        //  Ha nem talál passzoló PLUt, dob egy exceptiont
        int plu;
        // The key is the VAT rate as text plus "S" for services, so VAT 5 on a service looks up
        // "5S".
        String vatNumberString = Integer.toString(vat);
        if (isService) {
            vatNumberString = vatNumberString + "S";
        }
        try{
            plu = indexes.getInt(vatNumberString);
        }catch(Exception e){
            throw new Exception("Nem található PLU a(z) " + vat + "% ÁFA kulcshoz!");
        }
        return plu;
    }

    /**
     * Even indexes weigh 1 and odd indexes weigh 3. For "260012000250" that is 8 plus 3 × 10 = 38,
     * so the check digit is 2, which lifts the sum to 40.
     */
    public static String getCheckSum(String code){
        int oddSum = 0;
        int evenSum = 0;

        for (int i = 0; i < 12; i++) {
            int digit = Character.getNumericValue(code.charAt(i));
            if (i % 2 == 0) {
                oddSum += digit;
            } else {
                evenSum += digit;
            }
        }
        int totalSum = oddSum + (evenSum * 3);
        int checksum = (10 - (totalSum % 10)) % 10;
        return Integer.toString(checksum);
    }
    
    /**
     * All barcodes are built first, so a missing PLU stops before sending. The whole list and
     * showSuccessMessage then go to the connection in one call, and any error is shown in a popup.
     */
    public void generate_from_cart(List<SFPTGItem> items, List<SFPTGItem> service_items, JSONObject settings, boolean showSuccessMessage){
        try{
            JSONObject indexes = settings.getJSONObject("indexes");
            List<String> barcodes = new ArrayList<String>();
            for(SFPTGItem item: items){
                barcodes.addAll(create_barcodes(item, indexes, false));
            }
            for(SFPTGItem item: service_items){
                barcodes.addAll(create_barcodes(item, indexes, true));
            }

            conn.sendData(barcodes.toArray(new String[0]), showSuccessMessage);
        }catch(Exception e){
            e.printStackTrace();
            messagePopup.show("Hiba!", e.getMessage());
        }
    }
    
    /**
     * The loop starts at price 1, so it runs once and sends a single test barcode; parse and send
     * errors reach the caller.
     */
    public void generate_test(JSONObject data) throws Exception {
        List<String> barcodes = new ArrayList<String>();
        int internal_plu = Integer.parseInt(data.getString("plu"));
        int price = 1;
        while (price > 0){
            int single_price = Math.min(price, 999999);
            String barcode = String.format("26%04d%06d", internal_plu, single_price);
            barcode += getCheckSum(barcode);
            barcodes.add(barcode);
            price -= single_price;
        }
        conn.sendData(barcodes.toArray(new String[0]));
    }
}
