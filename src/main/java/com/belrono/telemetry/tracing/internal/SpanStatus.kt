/*
 * Lists the outcomes a span can end with, serialized under upper-case names. Its Avro enum schema
 * is reused by TracingPayload for the status field.
 */
package com.belrono.telemetry.tracing.internal

import com.belrono.telemetry.avro.api.AvroSchema
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.teya.entities.frontend.status_enum")
internal enum class SpanStatus {
    @SerialName("OK")
    Ok,

    @SerialName("ERROR")
    Error,

    @SerialName("UNSET")
    Unset,
    ;

    internal companion object {
        /**
         * The symbols must stay in step with the three serial names above; a constant without a
         * matching symbol would not fit this schema.
         */
        val avroSchema: AvroSchema = AvroSchema.Enum(
            name = "co.teya.entities.frontend.status_enum",
            symbols = listOf("OK", "ERROR", "UNSET"),
        )
    }
}
