/*
 * Turns a cart JSON object into text rows and hands them to the FiskalPro device display. When the
 * cart is empty or cannot be read, the display is cleared instead. Each entry of the object is a
 * product keyed by id. Its line total is built from quantity, price, item discount, cart discount
 * and service fee, then formatted in forints.
 */
package com.lanvozo.sfsidebarapplication.presentation;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.lanvozo.sfsidebarapplication.connections.terminalvendors.fiskalpro.FiskalPro;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FiskalProSecondaryScreen {
    FiskalPro fiskalPro;

    public FiskalProSecondaryScreen(Context context, SharedPreferences preferences) {
        fiskalPro = FiskalPro.getInstance(context);
    }

    /**
     * Returns the full line total, not a unit price. For example, quantity 2, price 1000, discount
     * 10, totalDiscount 5 and serviceFee 10 give 2*1000*0.9*0.95*1.1 = 1881.0. The four fields are
     * read as strings, so a missing key or a non-numeric value throws.
     */
    private double calculateSavedObjectPrice(JSONObject element, float totalDiscount) throws JSONException {
        double quantity = Double.parseDouble(element.getString("quantity"));
        double productPrice = Double.parseDouble(element.getString("price"));
        double productDiscount = (100 - Double.parseDouble(element.getString("discount"))) / 100d;
        double totalDiscountCals = (100 - totalDiscount) / 100d;
        double savedObjectPrice = quantity * productPrice * productDiscount * totalDiscountCals;

        double serviceFee = 1 + (Double.parseDouble(element.getString("serviceFee")) / 100d);
        savedObjectPrice *= serviceFee;
        return savedObjectPrice;
    }

    public void clearScreen(){
        // A new thread is started on every call, so the caller never waits on the device.
        new Thread(() -> {
            fiskalPro.clearScreen();
        }, "FiskalProDisplayClear").start();
    }

    public void showData(JSONObject data, float totalSum, float totalDiscount) {
        try {
            JSONArray names = data.names();
            if (names == null) {
                clearScreen();
                return;
            }
            List<SFDisplayItem> itemList = new ArrayList<>();
            for (int i = 0; i < names.length(); i++) {
                String id = (String) names.get(i);
                JSONObject element = (JSONObject) data.get(id);
                double unitPrice = calculateSavedObjectPrice(element, totalDiscount);
                String name = element.getString("quantity") + " x " + element.getString("name");
                // With a comma decimal separator, a zero fraction is dropped: "1881,00" becomes
                // "1881 Ft", while "1881,50" is kept.
                String price = String.format("%.2f", unitPrice).replaceAll("\\,0*$","") + " Ft";
                itemList.add(new SFDisplayItem(name, price));
            }
            fiskalPro.displayItems(itemList, totalSum);
        } catch (Exception e) {
            Log.e("FiskalProSecondaryScreen", "Could not show cart on customer display", e);
            clearScreen();
        }
    }
}
