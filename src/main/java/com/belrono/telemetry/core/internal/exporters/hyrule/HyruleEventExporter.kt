/*
 * Sends telemetry events to ingestion by grouping them per key, Avro-encoding each group with that
 * key's schema, and posting the concatenated bytes to the key's topic through HyruleApi. One
 * SerializersModule is shared by the serializer lookup and the Avro encoder, so both resolve
 * subtypes the same way. The companion factory builds the HTTP client with the host and logger,
 * and adds either a fixed access token or client-credentials OAuth timed by a monotonic clock.
 */
package com.belrono.telemetry.core.internal.exporters.hyrule

import com.belrono.telemetry.avro.api.Avro
import com.belrono.telemetry.core.api.Logger
import com.belrono.telemetry.core.api.config.HyruleConfig
import com.belrono.telemetry.core.api.exporters.EventExporter
import com.belrono.telemetry.core.api.exporters.EventSchema
import com.belrono.telemetry.core.api.exporters.OAuthProvider
import io.ktor.client.HttpClient
import kotlin.time.TimeSource
import kotlinx.serialization.SerializationException
import kotlinx.serialization.modules.SerializersModule

internal class HyruleEventExporter(
    private val hyruleApi: HyruleApi,
    private val serializersModule: SerializersModule,
) : EventExporter {

    private val avro = Avro {
        serializersModule = this@HyruleEventExporter.serializersModule
    }

    override suspend fun export(events: List<EventSchema>) {
        // Each distinct key gets one ingest call, with its events in their original order; for
        // keys A, B, A there are two calls, and A's payload holds two records.
        events.groupBy { it.key }
            .forEach { (key, events) ->
                if (events.isNotEmpty()) {
                    // The serializer comes from the first event and is reused for the whole group.
                    // If none is registered, the export throws, after earlier keys have already
                    // been sent.
                    val serializer = serializersModule.getPolymorphic(EventSchema::class, events.first())
                        ?: throw SerializationException("Unable to find serializer for event schema")
                    // Records are appended with no separators, and each + copies the accumulated
                    // bytes.
                    val encodedAvro = events.fold(byteArrayOf()) { acc, event ->
                        acc + avro.encodeToByteArray(key.avroSchema, serializer, event)
                    }
                    hyruleApi.ingestEvents(topicName = key.topicName, payload = encodedAvro)
                }
            }
    }

    companion object {
        operator fun invoke(
            logger: Logger,
            hyruleConfig: HyruleConfig,
            serializersModule: SerializersModule,
        ): EventExporter {
            return HyruleEventExporter(
                hyruleApi = HyruleApi(
                    httpClient = HttpClient {
                        hyruleHttpConfig(
                            logger = logger,
                            host = hyruleConfig.host,
                            serializersModule = serializersModule,
                        ) {
                            when (val oAuth = hyruleConfig.oAuth) {
                                is OAuthProvider.AccessToken -> setupAccessTokenProvider(oAuth)
                                is OAuthProvider.ClientCredentials -> setupClientCredentialsProvider(
                                    provider = oAuth,
                                    timeSource = TimeSource.Monotonic,
                                )
                            }
                        }
                    },
                ),
                serializersModule = serializersModule,
            )
        }
    }
}
