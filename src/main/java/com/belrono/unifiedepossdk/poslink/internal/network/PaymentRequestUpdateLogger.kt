package com.belrono.unifiedepossdk.poslink.internal.network

import com.belrono.unifiedepossdk.poslink.internal.setup.logger

/**
 * Logs each internal SSE payment-request update.
 */
internal fun logPaymentRequestUpdate(event: PaymentRequestUpdateEvent) {
  // The event's string form goes to the info log, so decoded DTO contents appear there.
  logger.i("Payment request update event: $event")
}
