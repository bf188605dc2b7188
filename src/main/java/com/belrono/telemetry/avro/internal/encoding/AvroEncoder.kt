/*
 * Declares the Avro-specific operations an encoder must offer beyond kotlinx.serialization's
 * Encoder and CompositeEncoder, with schema access taken from AvroSchemaAware; it holds no logic
 * of its own.
 */
package com.belrono.telemetry.avro.internal.encoding

import com.belrono.telemetry.avro.api.AvroSchema
import com.belrono.telemetry.avro.internal.AvroSchemaAware
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder

/**
 * Avro-aware encoder protocol.
 */
internal interface AvroEncoder : Encoder, CompositeEncoder, AvroSchemaAware {
    fun encodeBytes(value: ByteArray)

    fun encodeFixed(
        value: ByteArray,
        length: Int,
    )

    fun encodeUnionIndex(index: Int)

    fun extractSchema(
        schema: AvroSchema,
        index: Int,
    ): AvroSchema

    fun flush()
}
