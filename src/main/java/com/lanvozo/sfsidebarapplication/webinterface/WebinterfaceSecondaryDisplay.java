/*
 * Forwards customer-display requests from page JavaScript to one secondary-screen object, chosen
 * once in the constructor from the type string. The constructor creates only the matching screen.
 * Later calls either branch on the same string or null-check the screen fields, so only one field
 * is ever used. Tip-overlay and external-app calls only have an effect when iminScreen exists.
 */
package com.lanvozo.sfsidebarapplication.webinterface;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
import com.lanvozo.sfsidebarapplication.presentation.FiskalProSecondaryScreen;
import com.lanvozo.sfsidebarapplication.presentation.StajerPayDisplay;
import com.lanvozo.sfsidebarapplication.presentation.Z100SecondaryScreen;
import com.lanvozo.sfsidebarapplication.presentation.iMinPresentation;
import com.lanvozo.sfsidebarapplication.presentation.iMinSecondaryScreen;

import org.json.JSONObject;

public class WebinterfaceSecondaryDisplay {

    /**
     * Selects the branch both in the constructor and in displayOnSecondaryScreen. It must not be
     * null, because equals is called on it. Any value other than the three checked strings falls
     * through to fiscalScreen.
     */
    String type;
    SFMessagePopup messagePopup;
    iMinSecondaryScreen iminScreen;
    Z100SecondaryScreen z100Screen;
    StajerPayDisplay stajerPayDisplay;
    FiskalProSecondaryScreen fiscalScreen;

    public WebinterfaceSecondaryDisplay(String type, Context context, SharedPreferences sharedPreferences){
        this.type=type;
        this.messagePopup=new SFMessagePopup();
        if(type.equals("imin")){
            iminScreen=new iMinSecondaryScreen(context,messagePopup);
        }
        else if(type.equals("smartbox")){
            z100Screen=new Z100SecondaryScreen(context,messagePopup);
        }
        else if(type.equals("stajerpay")){
            stajerPayDisplay=new StajerPayDisplay(context,sharedPreferences,messagePopup);
        }
        else{
            fiscalScreen=new FiskalProSecondaryScreen(context,sharedPreferences);
        }
    }

    /**
     * Callable from JavaScript in a WebView this object is registered with. The data argument must
     * be JSON object text. A parse error, or any exception thrown by a screen, is caught below and
     * shown as an error popup rather than reaching the page.
     */
    @JavascriptInterface
    public void displayOnSecondaryScreen(String data, float total, float totalDiscount){
        try {
            JSONObject jsonData = new JSONObject(data);
            if(type.equals("imin")){
                iminScreen.showData(jsonData,total,totalDiscount);
            }
            else if(type.equals("smartbox")) {
                z100Screen.showData(jsonData,total,totalDiscount);
            }
            else if(type.equals("stajerpay")){
                stajerPayDisplay.showData(jsonData,total,totalDiscount);
            }
            else{
                fiscalScreen.showData(jsonData,total,totalDiscount);
            }
        }
        catch (Exception e){
            messagePopup.show("Hiba!","Hiba a vev\u0151kijelz\u0151n!");
        }
    }

    /**
     * Uses null checks instead of the type branch. The constructor fills only one screen field, so
     * at most one clear runs.
     */
    public void clearScreen(){
        if(iminScreen!=null){
            iminScreen.clearScreen();
        }
        if(z100Screen!=null){
            z100Screen.clearScreen(true);
        }
        if(stajerPayDisplay!=null){
            stajerPayDisplay.clearScreen();
        }
        if(fiscalScreen!=null){
            fiscalScreen.clearScreen();
        }
    }

    public void releaseForExternalApp(){
        if(iminScreen!=null){
            iminScreen.releaseForExternalApp();
        }
    }

    public void resumeAfterExternalApp(){
        if(iminScreen!=null){
            iminScreen.resumeAfterExternalApp();
        }
    }


    /**
     * Builds a throwaway display from the default preferences only to clear it, so no instance is
     * needed. Any exception propagates to the caller.
     */
    public static void turnOffSPCustomerDisplay(Context context)throws Exception{
        SharedPreferences pref=PreferenceManager.getDefaultSharedPreferences(context);
        StajerPayDisplay sp=new StajerPayDisplay(context,pref,new SFMessagePopup());
        sp.clearScreen();
    }

    public void showTipOverlayOnSecondary(double baseAmount, iMinPresentation.TipChosenListener listener) {
        if (iminScreen != null) {
            iminScreen.showTipOverlay(baseAmount, listener);
        } else {
            // Without iminScreen no overlay can appear, so the listener is cancelled at once and
            // the caller is not left waiting. An exception thrown by the listener is swallowed.
            if (listener != null) {
                try { listener.onTipCancelled(); } catch (Exception ignored) {}
            }
        }
    }

    public void hideTipOverlay() {
        if (iminScreen != null) {
            iminScreen.hideTipOverlay();
        }
    }

    public boolean isTipOverlayVisible() {
        return iminScreen != null && iminScreen.isTipOverlayVisible();
    }

}
