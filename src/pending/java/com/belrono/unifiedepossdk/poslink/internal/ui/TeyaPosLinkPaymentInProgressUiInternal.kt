package com.belrono.unifiedepossdk.poslink.internal.ui

import com.belrono.unifiedepossdk.PaymentStateSubscription

/**
 * Any result other than CancellingPayment counts as an error.
 */
internal fun PaymentStateSubscription.CancellationResultInfo.isError(): Boolean =  
    result != PaymentStateSubscription.CancellationResult.CancellingPayment
