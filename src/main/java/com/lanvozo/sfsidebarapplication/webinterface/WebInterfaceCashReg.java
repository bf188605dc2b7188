/*
 * Exposes cash register operations to the WebView page as JavaScript-callable methods. Each method
 * shows the spinner, passes its string argument unchanged to the matching SFCashRegConnection
 * method, then hides the spinner again.
 */
package com.lanvozo.sfsidebarapplication.webinterface;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.lanvozo.sfsidebarapplication.connections.SFCashRegConnection;
import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;

public class WebInterfaceCashReg {

    /**
     * Receives every call; the bridge methods add nothing around it except the spinner.
     */
    SFCashRegConnection connection;
    SpinnerController spinnerController;

    public WebInterfaceCashReg(SFCashRegConnection connection, SpinnerController spinnerController) {
        this.connection = connection;
        this.spinnerController = spinnerController;
    }

    /**
     * Both posts go to the main looper from the same thread, so they run in call order and the
     * hide never comes before the show. With a null controller nothing is shown.
     */
    private void setLayout(boolean visibility) {
        if (spinnerController != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (visibility) {
                        spinnerController.setVisibility(View.VISIBLE);
                    } else {
                        spinnerController.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void sendToCashRegister(String json) {
        // The spinner stays visible only until the connection call returns. If that call merely
        // queues work, the spinner can disappear before the work finishes.
        setLayout(true);
        connection.sendToCashRegister(json);
        setLayout(false);
    }

    @JavascriptInterface
    public void sendDayOpen(String json) {
        setLayout(true);
        connection.sendDayOpen(json);
        setLayout(false);
    }

    @JavascriptInterface
    public void sendDayClose(String userNumber) {
        // Takes a user number rather than JSON as its argument.
        setLayout(true);
        connection.sendDayClose(userNumber);
        setLayout(false);
    }

    @JavascriptInterface
    public void sendPayIn(String json) {
        setLayout(true);
        connection.sendPayIn(json);
        setLayout(false);
    }

    @JavascriptInterface
    public void sendPayOut(String json) {
        setLayout(true);
        connection.sendPayOut(json);
        setLayout(false);
    }

    @JavascriptInterface
    public void sendReprint(String docNumber) {
        setLayout(true);
        connection.sendReprint(docNumber);
        setLayout(false);
    }

    @JavascriptInterface
    public void sendInquiry(String docNumber) {
        setLayout(true);
        connection.sendInquiry(docNumber);
        setLayout(false);
    }

    @JavascriptInterface
    public void sendStorno(String docNumber) {
        setLayout(true);
        connection.sendStorno(docNumber);
        setLayout(false);
    }

    @JavascriptInterface
    public void sendBottle(String json) {
        setLayout(true);
        connection.sendBottle(json);
        setLayout(false);
    }

    /**
     * Passes a server address rather than JSON to the connection's test call.
     */
    @JavascriptInterface
    public void sendTest(String serverAddress) {
        setLayout(true);
        connection.sendTest(serverAddress);
        setLayout(false);
    }

    @JavascriptInterface
    public void sendSimplifiedInvoice(String json) {
        setLayout(true);
        connection.sendSimplifiedInvoice(json);
        setLayout(false);
    }

}
