package com.lanvozo.sfsidebarapplication.webinterface;

import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.connections.cheers.CheersCode;
import com.lanvozo.sfsidebarapplication.connections.cheers.CheersConnection;
import com.lanvozo.sfsidebarapplication.connections.cheers.CheersReceiptPrinter;
import com.lanvozo.sfsidebarapplication.connections.cheers.CheersStorage;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;

public class WebInterfaceCheers {

    private static final String LOG_TAG = "WebInterfaceCheers";
    private final MainActivity context;
    private final SharedPreferences preferences;

    public WebInterfaceCheers(MainActivity context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    @JavascriptInterface
    public String getStoredProducts() {
        return CheersStorage.getStoredProducts(preferences).toString();
    }

    @JavascriptInterface
    public boolean isHybridRevoConfigEnabled() {
        return CheersStorage.isConfigEnabled(preferences);
    }

    @JavascriptInterface
    public String checkKeys(String data) {
        return CheersStorage.checkKeys(preferences, data).toString();
    }

    /**
     * Creates a token transaction in the HybridRevo system.
     *
     * @param data A JSON string describing the transaction.
     * @return The sequence number (Cheers tranzakció azonosító) of the registered transaction if successful, otherwise the error message if failed.
     */
    @JavascriptInterface
    public String createHybridRevoTokenTransaction(String data) {
        CheersConnection connection = new CheersConnection(preferences);
        CheersConnection.HybridRevoTransactionResult result = connection.createHybridRevoTokenTransaction(data);

        if (!result.success) {
            return result.errorMessage;
        }

        // In manual code input mode the short code is required, so a transaction without one is reported as an error.
        boolean manualMode = CheersStorage.isManualCodeInputMode(preferences);
        if (manualMode && result.shortCode.isEmpty()) {
            CheersCode.setPendingCashRegisterCode(null);
            SFLogger.log(context, LOG_TAG, "A Cheers tranzakció (sorszám: " + result.sequenceNumber + ") rövid kód nélkül jött vissza, kézi módban nem nyomtatható");
            return "Hiba: A Cheers nem adott vissza rövid kódot, kézi kódbevitelnél így nem lehet kinyomtatni a kódot.";
        }

        CheersStorage.saveLastReceipt(preferences, result);
        CheersCode.setPendingCashRegisterCode(manualMode ? result.shortCode : null);

        if (!manualMode) {
            CheersReceiptPrinter.print(context, preferences, result);
        }

        return result.sequenceNumber;
    }

}
