/*
 * Maps kotlinx.serialization descriptors onto Avro schema types.
 */
package com.belrono.telemetry.avro.api

import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * An inline value class is described by its single wrapped element, so this returns that element's
 * descriptor; other descriptors pass through unchanged.
 */
internal val SerialDescriptor.inlinedOriginal: SerialDescriptor
    get() = if (isInline) getElementDescriptor(0) else this

/**
 * Kinds without a case here, such as BYTE, SHORT and CHAR, throw SerializationException.
 */
internal fun PrimitiveKind.toAvroPrimitiveType(): AvroSchema.Primitive {
    return when (this) {
        PrimitiveKind.BOOLEAN -> AvroSchema.Primitive.BOOLEAN
        PrimitiveKind.INT -> AvroSchema.Primitive.INT
        PrimitiveKind.LONG -> AvroSchema.Primitive.LONG
        PrimitiveKind.FLOAT -> AvroSchema.Primitive.FLOAT
        PrimitiveKind.DOUBLE -> AvroSchema.Primitive.DOUBLE
        PrimitiveKind.STRING -> AvroSchema.Primitive.STRING
        else -> throw SerializationException("Unsupported primitive kind: $this")
    }
}
