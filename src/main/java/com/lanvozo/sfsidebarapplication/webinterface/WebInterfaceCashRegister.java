/*
 * Sends QR and barcode strings from the WebView page through an SFConnection, showing the spinner
 * while each send runs.
 */
package com.lanvozo.sfsidebarapplication.webinterface;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.lanvozo.sfsidebarapplication.connections.SFConnection;
import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;

import java.io.IOException;

public class WebInterfaceCashRegister {

    SFConnection aeeConnection;
    SpinnerController spinnerController;

    public WebInterfaceCashRegister(SFConnection aeeConnection, SpinnerController spinnerController) {
        this.aeeConnection = aeeConnection;
        this.spinnerController = spinnerController;
    }

    /**
     * Posts to the main looper, so calls arriving on the JavaScript bridge thread can change the
     * spinner. A null controller skips both show and hide.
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

    // ************* INTERFACE FUNCTIONS ************* // 

    @JavascriptInterface
    public void sendQR(String qr) throws IOException, InterruptedException {
        setLayout(true);
        // sendData takes an array, so a single QR code is sent as a one-element array.
        String[] arr = {qr};
        // IOException and InterruptedException from the send propagate to the caller instead of
        // being caught here.
        aeeConnection.sendData(arr);
        setLayout(false);
    }

    @JavascriptInterface
    public void sendBarcodes(String[] data) throws IOException, InterruptedException {
        setLayout(true);
        aeeConnection.sendData(data);
        setLayout(false);
    }
}
