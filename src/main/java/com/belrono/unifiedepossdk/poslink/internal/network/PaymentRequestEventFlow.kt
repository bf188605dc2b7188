package com.belrono.unifiedepossdk.poslink.internal.network

import io.ktor.sse.ServerSentEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a stream of [ServerSentEvent] into logical payment-request state events using [PaymentRequestEventCollector].
 */
internal class PaymentRequestEventFlow(
  private val source: Flow<ServerSentEvent>,
  private val impl: PosLinkApiImpl,
) : Flow<PaymentRequestUpdateEvent?> {
  /**
   * Each collect call wraps the caller's collector in a fresh decoder and collects source again,
   * with no buffering between them.
   */
  override suspend fun collect(collector: FlowCollector<PaymentRequestUpdateEvent?>) {
    source.collect(
      PaymentRequestEventCollector(collector, impl),
    )
  }
}
