/*
 * Defines the two span kinds a tracing payload can carry. Each has an upper-case serial name and a
 * matching Avro enum schema.
 */
package com.belrono.telemetry.tracing.internal

import com.belrono.telemetry.avro.api.AvroSchema
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.teya.entities.frontend.kind_enum")
internal enum class SpanKind {
    @SerialName("INTERNAL")
    Internal,

    @SerialName("CLIENT")
    Client,
    ;

    internal companion object {
        /**
         * The symbols repeat the serial names in declaration order, so a new constant needs a
         * matching symbol here.
         */
        val avroSchema: AvroSchema = AvroSchema.Enum(
            name = "co.teya.entities.frontend.kind_enum",
            symbols = listOf("INTERNAL", "CLIENT"),
        )
    }
}
