/*
 * Describes one tracing telemetry event for serialization and links it to where and how it is
 * exported: the data class holds the event fields, while its companion supplies the topic name and
 * Avro record layout.
 */
package com.belrono.telemetry.tracing.internal

import com.belrono.telemetry.avro.api.AvroSchema
import com.belrono.telemetry.core.api.exporters.EventSchema
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Instant
import kotlin.uuid.Uuid

@Serializable
@SerialName("co.teya.entities.frontend.telemetry_v2")
internal data class TracingSchema(
    @SerialName("event_id") @Contextual val eventId: Uuid,
    @SerialName("event_timestamp") val eventTimestamp: Instant,
    @SerialName("event_payload") val eventPayload: TracingPayload,
    @SerialName("application_id") val applicationId: String,
    @SerialName("domain_id") val domainId: String?,
) : EventSchema {

    /**
     * Every instance returns the same companion object, so all tracing events share one topic and
     * schema.
     */
    override val key: EventSchema.Key
        get() = Key

    companion object Key : EventSchema.Key {
        override val topicName: String = "saltdata-platform-hyrule-byod-telemetry-v2"

        /**
         * Field types follow the constructor order: the id and timestamp as strings, the payload
         * in a union, the application id as a string, and the nullable domain id as a
         * string-or-null union.
         */
        override val avroSchema: AvroSchema = AvroSchema.Record(
            "co.teya.entities.frontend.telemetry_v2",
            listOf(
                AvroSchema.Primitive.STRING,
                AvroSchema.Primitive.STRING,
                AvroSchema.Union(TracingPayload.avroSchema),
                AvroSchema.Primitive.STRING,
                AvroSchema.Union(
                    AvroSchema.Primitive.STRING,
                    AvroSchema.Primitive.NULL
                ),
            )
        )
    }
}
