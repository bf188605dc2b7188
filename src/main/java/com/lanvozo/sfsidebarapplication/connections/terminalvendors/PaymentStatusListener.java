package com.lanvozo.sfsidebarapplication.connections.terminalvendors;

import androidx.annotation.Nullable;

/**
 * Receives the outcome of a card payment; a null message means the default text.
 */
public interface PaymentStatusListener {

    void onPaymentSuccess(@Nullable String message);

    void onPaymentCanceled(@Nullable String message);

    void onPaymentProcessingFailed();

    void onPaymentCommunicationFailed();
}
