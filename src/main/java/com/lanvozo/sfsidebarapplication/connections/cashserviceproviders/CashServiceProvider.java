/*
 * Lists every operation the sidebar can request from a software cash device: payment and its
 * cancellation, refunds, withdrawals, level queries, emptying, float adjustment, cashbox and
 * recycler resets, deposit and refill sessions, closings, device info and power control. Only
 * isPaymentActive returns a value, and fetchAllLevels reports its result through the callback.
 */
package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders;

import android.widget.EditText;

import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceCashService;

/**
 * Vendor-specific software CashLink operations.
 */
public interface CashServiceProvider {
    void startCashPayment(double totalSum);
    void cancelCashPayment();
    void askRefundForLastTransaction();
    void startWithdrawalAmount(int amountFt);
    /**
     * The two arrays are expected to be parallel, one input field per denomination.
     */
    void startWithdrawalDenominations(int[] denominationsFt, EditText[] inputs);
    void fetchAllLevels(WebInterfaceCashService.AllLevelsCallback callback);

    void startEmptyAll();
    void startEmptyCoins();
    void startEmptyNotes();

    void startFloatAll();
    void startFloatCoins();
    void startFloatNotes();

    void startEmptyCashboxAll();
    void startEmptyCashboxCoins();
    void startEmptyCashboxNotes();

    void startEmptyRecyclerAll();
    void startEmptyRecyclerCoins();
    void startEmptyRecyclerNotes();

    void startDeposit();
    void stopDeposit();

    void startRefillWithDialog();
    void stopRefill();

    void getDeviceInfo();
    void performCashClosing();
    void queryCashClosings();

    void rebootDevice();
    void poweroffDevice();

    boolean isPaymentActive();
    void cancelPaymentIfActive();
}
