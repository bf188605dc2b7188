/*
 * Turns server-sent events into print-status objects: the data text of each event is decoded as
 * JSON and passed on to the wrapped collector in the order it arrives.
 */
package com.belrono.unifiedepossdk.poslink.internal.network

import com.belrono.unifiedepossdk.poslink.internal.network.dto.PrintStatusEventDto

import io.ktor.sse.ServerSentEvent

import kotlinx.coroutines.flow.FlowCollector

internal class PrintStatusEventCollector(
  private val collector: FlowCollector<PrintStatusEventDto>,
  private val impl: PosLinkApiImpl
) : FlowCollector<ServerSentEvent> {
  override suspend fun emit(value: ServerSentEvent) {
    val json = impl.httpClientProvider.getJson()
    // An event with null data throws IllegalArgumentException, and malformed JSON throws while
    // decoding; either exception ends the upstream collection.
    val event = json.decodeFromString<PrintStatusEventDto>(PrintStatusEventDto.serializer(), requireNotNull(value.data))
    collector.emit(event)
  }
}
