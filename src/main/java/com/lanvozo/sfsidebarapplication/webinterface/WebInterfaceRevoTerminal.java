/*
 * Exposes a print call to JavaScript in a WebView; each call builds a new RevoTerminal from the
 * stored context and preferences, sends a print request for the given amount and returns the
 * terminal's reply string.
 */
package com.lanvozo.sfsidebarapplication.webinterface;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import com.lanvozo.sfsidebarapplication.connections.RevoTerminal;

public class WebInterfaceRevoTerminal {
    private SharedPreferences preferences;
    private Context context;

    public WebInterfaceRevoTerminal(Context context, SharedPreferences preferences) {
        this.preferences = preferences;
        this.context = context;
    }
    
    @JavascriptInterface
    public String print(int amount) {
        RevoTerminal t = new RevoTerminal(context, preferences);
        return t.sendPrintRequest(amount);
    }
}
