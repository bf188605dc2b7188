/*
 * Declares one callback for each refund result: success, failure, decline, cancellation, excess
 * amount, bad payment id and network error.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors;

/**
 * Receives the outcome of a refund.
 */
public interface RefundStatusListener {

    void onRefundSuccess();

    void onRefundFailed();

    void onDeclined();

    void onCancelled();

    void onAmountExceed();

    void onInvalidPaymentId();

    void onNetworkError();
}
