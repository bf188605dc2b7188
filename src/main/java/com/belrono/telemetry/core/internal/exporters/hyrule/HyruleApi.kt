package com.belrono.telemetry.core.internal.exporters.hyrule

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal class HyruleApi(
    private val httpClient: HttpClient,
) {

    /**
     * Send events to the Hyrule service.
     *
     * @param topicName The topic where the events will be sent.
     * @param payload The events payload in binary format.
     */
    suspend fun ingestEvents(topicName: String, payload: ByteArray) {

        // The path is relative, so the host must come from how the HttpClient was configured.
        httpClient.post(urlString = "/byod/v2/ingest/avro/$topicName") {
            // The binary payload is sent as an untyped octet stream.
            contentType(ContentType.Application.OctetStream)
            setBody(payload)
        }
    }
}
