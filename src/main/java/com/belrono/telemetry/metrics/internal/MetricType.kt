/*
 * Defines the three metric kinds and their serial names, plus a matching Avro enum schema used by
 * the metrics record.
 */
package com.belrono.telemetry.metrics.internal

import com.belrono.telemetry.avro.api.AvroSchema
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.teya.entities.frontend.type_enum")
internal enum class MetricType {
    @SerialName("COUNTER")
    Counter,

    @SerialName("GAUGE")
    Gauge,

    @SerialName("TIMER")
    Timer;

    companion object {
        val avroSchema: AvroSchema = AvroSchema.Enum(
            name = "co.teya.entities.frontend.type_enum",
            symbols = listOf("COUNTER", "GAUGE", "TIMER"),
        )
    }
}
