/*
 * Lets page JavaScript print HTML by queuing it on the main printer through the activity's
 * printing queue, using its simple driver path.
 */
package com.lanvozo.sfsidebarapplication.webinterface;

import android.webkit.JavascriptInterface;

import com.lanvozo.sfsidebarapplication.MainActivity;

public class WebInterfaceCopyPrint {
    private final MainActivity mainActivity;

    public WebInterfaceCopyPrint(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @JavascriptInterface
    public void print(String html) {
        mainActivity.getPrintingQueue().addHTMLToMainPrinterWithSimpleDriver(html);
    }
}
