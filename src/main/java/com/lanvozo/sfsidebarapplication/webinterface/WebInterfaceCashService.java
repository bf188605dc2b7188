/*
 * Gives the web page access to the cash machine by forwarding every call to one
 * CashServiceProvider. The provider is chosen when the object is built, from the "cashlink_vendor"
 * preference, with "cashmatic" as the fallback. No method adds logic of its own. Results come back
 * either as the provider's return value or through AllLevelsCallback. Only startCashPayment
 * carries @JavascriptInterface, so it alone is reachable from page JavaScript; the other methods
 * serve native callers that hold this object.
 */
package com.lanvozo.sfsidebarapplication.webinterface;

import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;
import android.widget.EditText;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.CashServiceProvider;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.CashServiceProviders;

import org.json.JSONObject;

public class WebInterfaceCashService {

    /**
     * Receives the level report that fetchAllLevels asks the provider for; the callback object is
     * handed over unchanged.
     */
    public interface AllLevelsCallback {
        void onResult(JSONObject result);
    }

    /**
     * Fixed for the object's lifetime, so a vendor change in preferences takes effect only when a
     * new instance is created.
     */
    private final CashServiceProvider provider;

    public WebInterfaceCashService(final MainActivity context, SharedPreferences preferences) {
        String vendorKey = preferences.getString("cashlink_vendor", "cashmatic");
        provider = CashServiceProviders.fromPreference(vendorKey, context, preferences);
    }

    /**
     * The annotation makes the WebView bridge expose this method; the sum arrives as a JavaScript
     * number and is passed on without any check.
     */
    @JavascriptInterface
    public void startCashPayment(double paymentSum) {
        provider.startCashPayment(paymentSum);
    }

    public void cancelCashPayment() {
        provider.cancelCashPayment();
    }

    public void askRefundForLastTransaction() {
        provider.askRefundForLastTransaction();
    }

    public void fetchAllLevels(AllLevelsCallback callback) {
        provider.fetchAllLevels(callback);
    }

    /**
     * The integer amount is handed to the provider without validation, so zero or negative values
     * reach it as given.
     */
    public void startWithdrawalAmount(int amountFt) {
        provider.startWithdrawalAmount(amountFt);
    }

    /**
     * Both arrays are passed through as given; how their indices pair up is left to the provider.
     */
    public void startWithdrawalDenominations(int[] counts, EditText[] views) {
        provider.startWithdrawalDenominations(counts, views);
    }

    public boolean isPaymentActive() {
        return provider.isPaymentActive();
    }

    public void cancelPaymentIfActive() {
        provider.cancelPaymentIfActive();
    }

    public void startEmptyAll() {
        provider.startEmptyAll();
    }

    public void startEmptyCoins() {
        provider.startEmptyCoins();
    }

    public void startEmptyNotes() {
        provider.startEmptyNotes();
    }

    public void startFloatAll() {
        provider.startFloatAll();
    }

    public void startFloatCoins() {
        provider.startFloatCoins();
    }

    public void startFloatNotes() {
        provider.startFloatNotes();
    }

    public void startEmptyCashboxAll() {
        provider.startEmptyCashboxAll();
    }

    public void startEmptyCashboxCoins() {
        provider.startEmptyCashboxCoins();
    }

    public void startEmptyCashboxNotes() {
        provider.startEmptyCashboxNotes();
    }

    public void startEmptyRecyclerAll() {
        provider.startEmptyRecyclerAll();
    }

    public void startEmptyRecyclerCoins() {
        provider.startEmptyRecyclerCoins();
    }

    public void startEmptyRecyclerNotes() {
        provider.startEmptyRecyclerNotes();
    }

    public void startDeposit() {
        provider.startDeposit();
    }

    public void stopDeposit() {
        provider.stopDeposit();
    }

    public void startRefillWithDialog() {
        provider.startRefillWithDialog();
    }

    public void stopRefill() {
        provider.stopRefill();
    }

    public void getDeviceInfo() {
        provider.getDeviceInfo();
    }

    public void performCashClosing() {
        provider.performCashClosing();
    }

    public void queryCashClosings() {
        provider.queryCashClosings();
    }

    public void rebootDevice() {
        provider.rebootDevice();
    }

    public void poweroffDevice() {
        provider.poweroffDevice();
    }
}
