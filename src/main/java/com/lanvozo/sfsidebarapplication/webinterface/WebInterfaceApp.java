/*
 * Exposes two JavaScript-callable methods that pass a WebView page's requests to MainActivity:
 * open the cash register settings, optionally with a preference key to highlight, or open the
 * Android system settings.
 */
package com.lanvozo.sfsidebarapplication.webinterface;

import android.webkit.JavascriptInterface;

import com.lanvozo.sfsidebarapplication.MainActivity;

public class WebInterfaceApp {

    private final MainActivity mainActivity;

    /**
     * Constructor that initializes the reference to the MainActivity.
     */

    public WebInterfaceApp(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @JavascriptInterface
    public void openCashRegisterSettings(String highlightPreferenceKey) {
        mainActivity.openCashRegisterSettings(highlightPreferenceKey);
    }

    @JavascriptInterface
    public void openAndroidSettings() {
        mainActivity.openAndroidSettings();
    }
}
