/*
 * Exposes printing to page JavaScript by handing the HTML to the activity's main-printer method.
 * The overload that takes a Boolean passes on only the HTML, so both calls print the same way.
 */
package com.lanvozo.sfsidebarapplication.webinterface;

import android.webkit.JavascriptInterface;

import com.lanvozo.sfsidebarapplication.MainActivity;

public class WebInterfaceDantsuPrint {

    private final MainActivity mainActivity;

    public WebInterfaceDantsuPrint(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @JavascriptInterface
    public void print(String html) {
        mainActivity.printHtmlToMainPrinter(html);
    }

    @JavascriptInterface
    public void print(String html, Boolean timeout) {
        mainActivity.printHtmlToMainPrinter(html);
    }
}
