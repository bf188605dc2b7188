/*
 * Presents a stream of server-sent events as a flow of print-status objects, which are decoded
 * through PrintStatusEventCollector only while the flow is being collected.
 */
package com.belrono.unifiedepossdk.poslink.internal.network

import com.belrono.unifiedepossdk.poslink.internal.network.dto.PrintStatusEventDto

import io.ktor.sse.ServerSentEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PrintStatusEventFlow(
  private val upstream: Flow<ServerSentEvent>,
  private val impl: PosLinkApiImpl
) : Flow<PrintStatusEventDto> {
  override suspend fun collect(collector: FlowCollector<PrintStatusEventDto>) {
    // Each collect call starts a fresh upstream collection with its own adapter, so no state is
    // shared between collectors.
    upstream.collect(PrintStatusEventCollector(collector, impl))
  }
}
