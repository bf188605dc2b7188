/*
 * Feeds a session's incoming events through PaymentRequestEventFlow and forwards only decoded
 * updates to the caller's collector.
 */
package com.belrono.unifiedepossdk.poslink.internal.network

import io.ktor.client.plugins.sse.ClientSSESession
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull

/**
 * Collects payment-request SSE events from [ClientSSESession.incoming].
 */
internal suspend fun ClientSSESession.collectPaymentRequestSse(
  collector: FlowCollector<PaymentRequestUpdateEvent>,
  impl: PosLinkApiImpl,
) {
  // Nulls from unsupported event types are dropped here, matching the collector's non-null element
  // type.
  collector.emitAll(
    PaymentRequestEventFlow(incoming, impl)
      .filterNotNull(),
  )
}
