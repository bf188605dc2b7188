/*
 * Draws the Z100 customer display as bitmaps. Each frame is a fresh copy of an empty LCD
 * background with text painted on it, then pushed with showBitmapOnLcd. The constructor sets up
 * the device and five Paint styles, then shows the advertisement frame. showData draws one cart
 * entry with its unit price, plus the rounded cart total. When device setup fails, mSys stays null
 * and every drawing method does nothing.
 */
package com.lanvozo.sfsidebarapplication.presentation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.misc.SFDeviceUtils;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
import com.fentavel.sdk.DriverManager;
import com.fentavel.sdk.Sys;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Z100SecondaryScreen {
    /**
     * Null when device setup failed, and checked before every LCD call.
     */
    Sys mSys = null;
    Context context;
    /**
     * Background template, decoded once and never drawn on directly.
     */
    Bitmap emptyLCD;
    Paint paintItemName;
    Paint paintItemPrice;
    Paint paintSumTitle;
    Paint paintSumPrice;
    Paint paintAdvertisement;

    public Z100SecondaryScreen(Context context, SFMessagePopup messagePopup) {
        DriverManager mDriverManager = SFDeviceUtils.trySetupZ100();
        if(mDriverManager != null){
            mSys = mDriverManager.getBaseSysDevice();
        }else{
            // The object is still fully built after this popup, so callers can use it without a
            // null check; drawing just has no effect.
            messagePopup.show("Hiba!", "SmartBOX indítási hiba!");
        }
        this.context = context;
        this.emptyLCD = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.empty_lcd_z100);
        paintAdvertisement = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintAdvertisement.setColor(Color.BLACK);
        paintAdvertisement.setTypeface(Typeface.DEFAULT_BOLD);
        paintAdvertisement.setTextSize(15);
        paintAdvertisement.setTextAlign(Paint.Align.CENTER);
        paintItemName = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintItemName.setColor(Color.BLACK);
        paintItemName.setTypeface(Typeface.DEFAULT);
        paintItemName.setTextSize(13);
        paintItemName.setTextAlign(Paint.Align.LEFT);
        paintItemPrice = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintItemPrice.setColor(Color.BLACK);
        paintItemPrice.setTypeface(Typeface.DEFAULT);
        paintItemPrice.setTextSize(13);
        paintItemPrice.setTextAlign(Paint.Align.RIGHT);
        paintSumTitle = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintSumTitle.setColor(Color.BLACK);
        paintSumTitle.setTypeface(Typeface.DEFAULT_BOLD);
        paintSumTitle.setTextSize(15);
        paintSumTitle.setTextAlign(Paint.Align.LEFT);
        paintSumPrice = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintSumPrice.setColor(Color.BLACK);
        paintSumPrice.setTypeface(Typeface.DEFAULT_BOLD);
        paintSumPrice.setTextSize(15);
        paintSumPrice.setTextAlign(Paint.Align.RIGHT);
        clearScreen(true);
    }

    public void clearScreen(boolean showAdvetisement){
        if(mSys != null){
            // The copy must be mutable because Canvas only draws onto a mutable bitmap. Copying
            // also keeps emptyLCD blank for the next frame.
            Bitmap toDisplay = emptyLCD.copy(emptyLCD.getConfig(), true);
            if(showAdvetisement){
                Canvas canvas = new Canvas(toDisplay);
                // This paint is centre-aligned, so x=64 is the centre of each line. The y values
                // are text baselines.
                canvas.drawText("MenuPoint", 64, 27, paintAdvertisement);
                canvas.drawText("ATC Pénztárgép", 64, 56, paintAdvertisement);
            }
            mSys.showBitmapOnLcd(toDisplay, false);
        }
    }

    /**
     * Unlike the other screens, quantity is not multiplied in, so this is a per-unit price. For
     * example, price 1000, discount 10, totalDiscount 5 and serviceFee 10 give 1000*0.9*0.95*1.1 =
     * 940.5.
     */
    private double calculateSavedObjectPrice(JSONObject element, float totalDiscount) throws JSONException {
        double productPrice = Double.parseDouble(element.getString("price"));
        double productDiscount = (100 - Double.parseDouble(element.getString("discount"))) / 100d;
        double totalDiscountCals = (100 - totalDiscount) / 100d;
        double savedObjectPrice = productPrice * productDiscount * totalDiscountCals;

        double serviceFee = 1 + (Double.parseDouble(element.getString("serviceFee")) / 100d);
        savedObjectPrice *= serviceFee;
        return savedObjectPrice;
    }

    public void showData(JSONObject data, float totalSum, float totalDiscount) {
        if(mSys != null){
            try {
                JSONArray names = data.names();
                if (names == null) {
                    clearScreen(true);
                    return;
                }
                // Only the entry at the last position of data.names() is drawn. The rest of the
                // cart appears only through the total.
                String id = (String) names.get(names.length()-1);
                JSONObject element = (JSONObject) data.get(id);
                // Adding 0.5 before the int cast rounds half up for positive values: 940.5 becomes
                // 941, and 940.4 becomes 940.
                int unitPrice = (int) (calculateSavedObjectPrice(element, totalDiscount) + 0.5);
                String name = element.getString("name");
                String quantity = element.getString("quantity");
                String sum = String.valueOf((int)(totalSum+0.5));

                Bitmap toDisplay = emptyLCD.copy(emptyLCD.getConfig(), true);
                Canvas canvas = new Canvas(toDisplay);
                // Name and quantity are left-aligned at x=0. The prices use right-aligned paints,
                // so they end at x=128.
                canvas.drawText(name, 0, 23, paintItemName);
                canvas.drawText(quantity+" x", 0, 40, paintItemName);
                canvas.drawText(unitPrice + " Ft", 128, 40, paintItemPrice);
                canvas.drawText("Össz:", 0, 64, paintSumTitle);
                canvas.drawText(sum + " Ft", 128, 64, paintSumPrice);
                mSys.showBitmapOnLcd(toDisplay, false);
            } catch (Exception e) {
                Log.e("Z100SecondaryScreen", "Could not show cart on customer display", e);
                clearScreen(true);
            }
        }
    }
}
