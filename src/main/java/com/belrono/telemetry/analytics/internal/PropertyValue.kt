/*
 * Models a property value as one of four single-field wrappers, serialized polymorphically by
 * kotlinx.serialization under short type names, with a matching Avro union schema.
 */
package com.belrono.telemetry.analytics.internal

import com.belrono.telemetry.avro.api.AvroSchema
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed interface PropertyValue {

    @Serializable
    @SerialName("string")
    data class String(
        val value: kotlin.String,
    ) : PropertyValue

    @Serializable
    @SerialName("boolean")
    data class Boolean(
        val value: kotlin.Boolean,
    ) : PropertyValue

    @Serializable
    @SerialName("long")
    data class Long(
        val value: kotlin.Long,
    ) : PropertyValue

    @Serializable
    @SerialName("double")
    data class Double(
        val value: kotlin.Double,
    ) : PropertyValue

    companion object {
        /**
         * Lists boolean first, unlike the declaration order; each branch is a named record around
         * one primitive.
         */
        val avroSchema: AvroSchema =
            AvroSchema.Union(
                AvroSchema.Record("boolean", AvroSchema.Primitive.BOOLEAN),
                AvroSchema.Record("string", AvroSchema.Primitive.STRING),
                AvroSchema.Record("long", AvroSchema.Primitive.LONG),
                AvroSchema.Record("double", AvroSchema.Primitive.DOUBLE),
            )
    }
}
