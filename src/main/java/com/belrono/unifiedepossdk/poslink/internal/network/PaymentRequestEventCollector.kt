package com.belrono.unifiedepossdk.poslink.internal.network

import com.belrono.unifiedepossdk.poslink.internal.network.dto.DiffPaymentRequestResponseDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.RetrievePaymentRequestResponseDto
import com.belrono.unifiedepossdk.poslink.internal.setup.logger
import io.ktor.sse.ServerSentEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Decodes each server-sent event into the matching [PaymentRequestUpdateEvent] variant,
 * or null for unsupported event types.
 *
 * This collector is the bridge between the low-level SSE stream and the library's typed event model.
 */
internal class PaymentRequestEventCollector(
  private val collector: FlowCollector<PaymentRequestUpdateEvent?>,
  private val impl: PosLinkApiImpl,
) : FlowCollector<ServerSentEvent> {

  /**
   * A full or diff event with no data fails requireNotNull, and malformed JSON fails decoding;
   * either exception ends collection of the stream.
   */
  override suspend fun emit(value: ServerSentEvent) {
    val event = when {
      value.event == "full" -> {
        PaymentRequestUpdateEvent.FullObject(
          impl.httpClientProvider.getJson()
            .decodeFromString<RetrievePaymentRequestResponseDto>(requireNotNull(value.data)),
        )
      }

      value.event == "diff" -> {
        PaymentRequestUpdateEvent.Diff(
          impl.httpClientProvider.getJson()
            .decodeFromString<DiffPaymentRequestResponseDto>(requireNotNull(value.data)),
        )
      }

      else -> {
        // Unknown event types become null rather than being skipped here, so downstream must
        // filter them out.
        logger.i("SSE event type not supported: ${value.event}")
        null
      }
    }
    // Null is forwarded as-is, so one value is emitted per incoming event.
    collector.emit(event)
  }

}
