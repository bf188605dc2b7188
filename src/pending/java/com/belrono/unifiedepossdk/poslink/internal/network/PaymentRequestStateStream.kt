/*
 * Opens an authenticated SSE connection for one payment request and passes the session to
 * collectPaymentRequestSse, which emits decoded updates into the given collector.
 */
package com.belrono.unifiedepossdk.poslink.internal.network

import io.ktor.client.plugins.sse.sse
import io.ktor.client.request.headers
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration.Companion.seconds

/**
 * Opens server-sent events for [GET /poslink/v2/payment-requests/{paymentRequestId}] and emits typed
 * [PaymentRequestUpdateEvent] values.
 */
internal suspend fun streamPaymentRequestState(
  impl: PosLinkApiImpl,
  paymentRequestId: String,
  collector: FlowCollector<PaymentRequestUpdateEvent>,
  token: String,
) {
  // The block runs while the session is open; this call returns once collection in the block ends.
  impl.sseHttpClient.sse(
    path = "/poslink/v2/payment-requests/$paymentRequestId",
    request = {
      headers {
        contentType(ContentType.Application.Json)
        // The caller supplies the raw token, and the Bearer prefix is added here.
        append(HttpHeaders.Authorization, "Bearer $token")
      }
    },
    reconnectionTime = 1.seconds,
    block = {
      collectPaymentRequestSse(collector = collector, impl = impl)
    },
  )
}
