package com.belrono.unifiedepossdk.poslink.internal.transactions

import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentStateDetails
import kotlinx.coroutines.flow.Flow

/**
 * Produces one stream of state updates per transaction request, starting from the state the caller
 * already holds.
 */
internal interface PaymentStateChangeUpdater {
    /**
     * Creates a flow of payment state updates for the given [transactionRequestId],
     * based on [initialState].
     */
    fun paymentStateFlow(
        transactionRequestId: String,
        initialState: PaymentStateDetails
    ): Flow<PaymentStateDetails>
}
