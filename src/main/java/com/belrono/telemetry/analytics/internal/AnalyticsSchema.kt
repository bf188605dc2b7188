/*
 * Defines the wire record for one analytics event, serialized by kotlinx under NAME as an
 * EventSchema subtype. Its companion Key supplies the export topic and an Avro record schema whose
 * field list follows the property order by position. The key property is Transient, so it is not
 * written into the serialized record.
 */
package com.belrono.telemetry.analytics.internal

import com.belrono.telemetry.avro.api.AvroSchema
import com.belrono.telemetry.core.api.exporters.EventSchema
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@SerialName(NAME)
@Serializable
@OptIn(ExperimentalUuidApi::class, ExperimentalTime::class)
internal data class AnalyticsSchema(
    @SerialName("event_id") @Contextual val eventId: Uuid,
    @SerialName("event_timestamp") val eventTimestamp: Instant,
    @SerialName("event_name") val eventName: String,
    @SerialName("event_properties") val eventProperties: Map<String, PropertyValue>,
    @SerialName("application_id") val applicationId: String,
    @SerialName("domain_id") val domainId: String?
) : EventSchema {

    @Transient
    override val key: EventSchema.Key = Key

    companion object Key : EventSchema.Key {
        override val topicName: String = "saltdata-platform-hyrule-byod-telemetry-analytics-v2"

        /**
         * The fields are unnamed, so their order must match the constructor. Id, timestamp and
         * name are strings, followed by a map of PropertyValue and the application id. The
         * nullable domain is a string-or-null union.
         */
        override val avroSchema: AvroSchema =
            AvroSchema.Record(
                name = NAME,
                fields = listOf(
                    AvroSchema.Primitive.STRING,
                    AvroSchema.Primitive.STRING,
                    AvroSchema.Primitive.STRING,
                    AvroSchema.Map(PropertyValue.avroSchema),
                    AvroSchema.Primitive.STRING,
                    AvroSchema.Union(AvroSchema.Primitive.STRING, AvroSchema.Primitive.NULL),
                ),
            )
    }
}

private const val NAME: String = "co.teya.entities.frontend.telemetry_analytics_v2"
