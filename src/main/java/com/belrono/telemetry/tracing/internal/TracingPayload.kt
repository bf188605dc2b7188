/*
 * Holds one span for export: ids, name, kind, status, string attributes, and start and end times,
 * with snake_case serial names. Its companion builds the Avro record schema, reusing the SpanKind
 * and SpanStatus enum schemas.
 */
package com.belrono.telemetry.tracing.internal

import com.belrono.telemetry.avro.api.AvroSchema
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.teya.entities.frontend.tracing_payload")
internal data class TracingPayload(
    @SerialName("trace_id")
    val traceId: String,
    @SerialName("span_id")
    val spanId: String,
    @SerialName("parent_span_id")
    val parentSpanId: String?,
    @SerialName("name")
    val name: String,
    @SerialName("kind")
    val kind: SpanKind,
    @SerialName("status")
    val status: SpanStatus,
    @SerialName("attributes")
    val attributes: Map<String, String>,
    @SerialName("start_time")
    val startTime: Long,
    @SerialName("end_time")
    val endTime: Long,
) {
    internal companion object {
        /**
         * The field schemas carry no names, so they follow the constructor's property order, one
         * per property. Only the parent span id is nullable, hence its union with null.
         */
        val avroSchema: AvroSchema = AvroSchema.Record(
            "co.teya.entities.frontend.tracing_payload",
            AvroSchema.Primitive.STRING,
            AvroSchema.Primitive.STRING,
            AvroSchema.Union(
                AvroSchema.Primitive.STRING,
                AvroSchema.Primitive.NULL,
            ),
            AvroSchema.Primitive.STRING,
            SpanKind.avroSchema,
            SpanStatus.avroSchema,
            AvroSchema.Map(AvroSchema.Primitive.STRING),
            AvroSchema.Primitive.LONG,
            AvroSchema.Primitive.LONG,
        )
    }
}
