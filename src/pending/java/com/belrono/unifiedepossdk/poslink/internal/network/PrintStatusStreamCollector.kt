/*
 * Subscribes to the server-sent status events of one print receipt request over the SSE client
 * held by PosLinkApiImpl. It hands the open session to printStatusSession along with the flow
 * collector that receives the events. The caller passes the token on each call.
 */
package com.belrono.unifiedepossdk.poslink.internal.network

import com.belrono.unifiedepossdk.poslink.internal.network.dto.PrintStatusEventDto
import io.ktor.client.plugins.sse.sse
import io.ktor.client.request.headers
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration.Companion.seconds

/**
 * Opens the SSE stream of status events for a print request and hands the session to the flow collector.
 */
private class PrintStatusStreamCollector(
    private val impl: PosLinkApiImpl,
    private val printRequestId: String,
    private val flowCollector: FlowCollector<PrintStatusEventDto>
) {
    suspend operator fun invoke(token: String) = impl.sseHttpClient.sse(
        path = "/poslink/v1/receipt-requests/${printRequestId}/status",
        request = {
            contentType(ContentType.Application.Json)
            headers {
                append(HttpHeaders.Authorization, "Bearer $token")
            }
        },
        reconnectionTime = 1.seconds,
        block = { printStatusSession(impl, flowCollector) }
    )
}
