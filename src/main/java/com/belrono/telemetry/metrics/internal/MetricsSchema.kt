/*
 * Describes one metric event as a serializable record, and uses its companion Key to give the
 * topic it is sent to and its Avro record schema. Each instance's key is that shared companion, so
 * every metric event resolves to the same topic and schema. Both the class name and the record
 * schema use the same serial name.
 */
package com.belrono.telemetry.metrics.internal

import com.belrono.telemetry.avro.api.AvroSchema
import com.belrono.telemetry.core.api.exporters.EventSchema
import kotlin.time.Instant
import kotlin.uuid.Uuid
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("co.teya.entities.frontend.telemetry_metrics_v1")
internal data class MetricsSchema(
    @SerialName("event_id")
    @Contextual
    val eventId: Uuid,

    @SerialName("event_timestamp")
    val eventTimestamp: Instant,

    @SerialName("metric_name")
    val metricName: String,

    @SerialName("metric_type")
    val metricType: MetricType,

    @SerialName("metric_value")
    val metricValue: Double,

    @SerialName("metric_tags")
    val metricTags: Map<String, String>,

    @SerialName("application_id")
    val applicationId: String,

    @SerialName("domain_id")
    val domainId: String?,
) : EventSchema {
    @Transient override val key: EventSchema.Key = Key

    companion object Key : EventSchema.Key {
        override val topicName: String = "saltdata-platform-hyrule-byod-telemetry-metrics-v1"
        /**
         * The eight entries line up with the eight properties in order. The id and timestamp are
         * strings, and the nullable domain is a string-or-null union.
         */
        override val avroSchema: AvroSchema = AvroSchema.Record(
            name = "co.teya.entities.frontend.telemetry_metrics_v1",
            fields = listOf(
                AvroSchema.Primitive.STRING,
                AvroSchema.Primitive.STRING,
                AvroSchema.Primitive.STRING,
                MetricType.avroSchema,
                AvroSchema.Primitive.DOUBLE,
                AvroSchema.Map(AvroSchema.Primitive.STRING),
                AvroSchema.Primitive.STRING,
                AvroSchema.Union(
                    AvroSchema.Primitive.STRING,
                    AvroSchema.Primitive.NULL
                )
            )
        )
    }
}
