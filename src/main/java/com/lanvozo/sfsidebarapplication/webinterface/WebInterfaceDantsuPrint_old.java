/*
 * Exposes printing to page JavaScript by handing the HTML to the fragment's main-printer method.
 * The overload that takes a Boolean passes on only the HTML, so both calls print the same way.
 */
package com.lanvozo.sfsidebarapplication.webinterface;

import android.webkit.JavascriptInterface;

import com.lanvozo.sfsidebarapplication.ui.app.AppFragment;

public class WebInterfaceDantsuPrint_old {
    private final AppFragment appFragment;

    public WebInterfaceDantsuPrint_old(AppFragment appFragment) {
        this.appFragment = appFragment;
    }

    @JavascriptInterface
    public void print(String html) {
        appFragment.printHtmlToMainPrinter(html);
    }

    @JavascriptInterface
    public void print(String html, Boolean timeout) {
        appFragment.printHtmlToMainPrinter(html);
    }
}
