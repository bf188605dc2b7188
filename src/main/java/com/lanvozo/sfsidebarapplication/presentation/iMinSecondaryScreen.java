/*
 * Drives an iMinPresentation on the first presentation-category display. It shows the presentation
 * at construction, rebuilds the cart list from JSON on the UI thread, and forwards tip overlay
 * calls. When no such display exists, a popup says so and presentation stays null, which turns
 * every other method into a no-op. The presentation can be dismissed while another app uses the
 * display, then shown again afterwards.
 */
package com.lanvozo.sfsidebarapplication.presentation;

import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.util.Log;
import android.view.Display;
import android.widget.TextView;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class iMinSecondaryScreen {
    iMinPresentation presentation;
    Display[] presentationDisplays;
    DisplayManager displayManager;
    String packageName;

    Context context;
    /**
     * True only between a release that dismissed a showing presentation and the matching resume.
     */
    private boolean releasedForExternalApp = false;

    public iMinSecondaryScreen(Context context, SFMessagePopup messagePopup){
        this.context = context;
        this.packageName = context.getPackageName();
        displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        presentationDisplays = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
        if(presentationDisplays.length > 0){
            // Only the first display returned is used.
            presentation = new iMinPresentation(context, presentationDisplays[0]);
            presentation.show();
            clearScreen();
        }else{
            messagePopup.show("Hiba!", "Nem található vevőkijelző!");
        }
    }

    public void clearScreen(){
        if(presentation != null){
            presentation.clearItemList();
        }
    }

    public void releaseForExternalApp() {
        if (presentation != null && presentation.isShowing()) {
            presentation.dismiss();
            // The flag is set only when something was actually dismissed, so resume never shows a
            // presentation that release did not hide.
            releasedForExternalApp = true;
        }
    }

    public void resumeAfterExternalApp() {
        if (releasedForExternalApp && presentation != null && !presentation.isShowing()) {
            presentation.show();
            releasedForExternalApp = false;
        }
    }

    public void showData(JSONObject data, float totalSum, float totalDiscount) {
        if(presentation != null) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fillScreen(data, totalSum, totalDiscount);
                }
            });
        }
    }

    /**
     * Returns the line total, the same way as FiskalProSecondaryScreen: quantity 2, price 1000,
     * discount 10, totalDiscount 5 and serviceFee 10 give 1881.0.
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

    /**
     * Runs on the UI thread. After the rows, the sum label shows totalSum through float string
     * conversion, so 1881 appears as "1881.0 Ft".
     */
    private void fillScreen(JSONObject data, float totalSum, float totalDiscount) {
        if(presentation != null) {
            try {
                JSONArray names = data.names();
                // The list is cleared before the empty check, so an empty cart leaves no rows and
                // a sum of "0.0 Ft".
                clearScreen();
                if (names == null) {
                    return;
                }
                for (int i = 0; i < names.length(); i++) {
                    String id = (String) names.get(i);
                    JSONObject element = (JSONObject) data.get(id);
                    double unitPrice = calculateSavedObjectPrice(element, totalDiscount);
                    String name = element.getString("quantity") + " x " + element.getString("name");
                    // With a comma decimal separator, a zero fraction is dropped: "1881,00"
                    // becomes "1881 Ft".
                    String price = String.format("%.2f", unitPrice).replaceAll("\\,0*$","") + " Ft";
                    presentation.addItem(new SFDisplayItem(name, price));
                }
                ((TextView) presentation.findViewById(R.id.customer_sum_price)).setText(totalSum + " Ft");
            } catch (Exception e) {
                // A failure partway through the loop clears the list, so no partial cart stays on
                // screen.
                Log.e("iMinSecondaryScreen", "Could not show cart on customer display", e);
                clearScreen();
            }
        }
    }

    public void showTipOverlay(double baseAmount, iMinPresentation.TipChosenListener listener) {
        if (presentation == null) return;
        ((Activity) context).runOnUiThread(() -> presentation.showTipOverlay(baseAmount, listener));
    }

    public void hideTipOverlay() {
        if (presentation == null) return;
        ((Activity) context).runOnUiThread(() -> presentation.hideTipOverlay());
    }

    /**
     * This check is not posted to the UI thread; it reads the overlay's visibility at the moment
     * of the call.
     */
    public boolean isTipOverlayVisible() {
        return presentation != null && presentation.isTipOverlayVisible();
    }
}
