package com.belrono.telemetry.avro.internal.decoding

import com.belrono.telemetry.avro.api.AvroSchema
import com.belrono.telemetry.avro.internal.AvroSchemaAware
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

/**
 * Adds Avro-only reads to Decoder. For a union, decodeUnionIndex gives the branch that
 * extractSchema selects, and currentSchema from AvroSchemaAware drives subtype resolution.
 */
internal interface AvroDecoder : Decoder, CompositeDecoder, AvroSchemaAware {

    /**
     * Decodes a byte array.
     */
    fun decodeBytes(): ByteArray

    /**
     * Decodes a block size.
     */
    fun decodeBlockSize(): Int

    /**
     * Decodes the amount of map entries or array items.
     */
    fun decodeBlockCount(): Int

    /**
     * Reads the expected amount of bytes.
     */
    fun decodeFixed(length: Int): ByteArray

    /**
     * Reads the current index of a union's content.
     */
    fun decodeUnionIndex(): Int

    /**
     * Extracts target sub-schema by its [index].
     */
    fun extractSchema(schema: AvroSchema, index: Int): AvroSchema
}
