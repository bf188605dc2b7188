/*
 * Handles an SSE session by forwarding each decoded print-status event from the incoming stream of
 * the session to a collector supplied by the caller.
 */
package com.belrono.unifiedepossdk.poslink.internal.network

import com.belrono.unifiedepossdk.poslink.internal.network.dto.PrintStatusEventDto

import io.ktor.client.plugins.sse.ClientSSESession

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull

internal class PrintStatusSseHandler(
  private val collector: FlowCollector<PrintStatusEventDto>,
  private val impl: PosLinkApiImpl
) {
  suspend operator fun invoke(session: ClientSSESession) {
    // Suspends until the incoming stream completes or decoding throws, so the invoking coroutine
    // stays busy for as long as the session lasts.
    collector.emitAll(PrintStatusEventFlow(session.incoming, impl).filterNotNull())
  }
}
