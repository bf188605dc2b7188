/*
 * Reads Avro binary data through AvroBinaryReader, turning each decode call into a reader read
 * chosen by the current schema. extractSchema tells the base class which child schema applies to
 * an element index, and beginStructure checks the descriptor kind against the current schema.
 * Lists, maps and polymorphic values go to dedicated decoders, while records are decoded in place
 * by this instance. Byte arrays are read whole, either length-prefixed or at the fixed size the
 * schema gives.
 */
package com.belrono.telemetry.avro.internal.decoding

import com.belrono.telemetry.avro.api.Avro
import com.belrono.telemetry.avro.api.AvroSchema
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.modules.SerializersModule

internal class AvroBinaryDecoder(
    private val avro: Avro,
    private val reader: AvroBinaryReader,
    schema: AvroSchema
) : AbstractAvroDecoder(schema) {

    override val serializersModule: SerializersModule get() = avro.serializersModule

    /**
     * A Primitive schema maps to itself for any index, and an Array gives its items schema to
     * every element.
     */
    override fun extractSchema(schema: AvroSchema, index: Int): AvroSchema =
        when(schema) {
            is AvroSchema.Record -> schema.fields[index]
            is AvroSchema.Primitive -> schema
            is AvroSchema.Array -> schema.items
            // Map elements alternate between keys (even index) and values (odd index)
            is AvroSchema.Map -> if(index % 2 == 0) AvroSchema.Primitive.STRING else schema.values
            else -> throw SerializationException("Unsupported schema for decoding: $schema")
        }

    /**
     * Nullness comes from the schema, not the data, and no bytes are consumed here.
     */
    override fun decodeNotNullMark(): Boolean = currentSchema != AvroSchema.Primitive.NULL

    /**
     * Avro binary encodes null as zero bytes, so nothing is read.
     */
    override fun decodeNull(): Nothing? = null

    override fun decodeBoolean(): Boolean = reader.readBoolean()

    override fun decodeInt(): Int = reader.readInt()

    override fun decodeLong(): Long = reader.readLong()

    override fun decodeFloat(): Float = reader.readFloat()

    override fun decodeDouble(): Double = reader.readDouble()

    override fun decodeFixed(length: Int): ByteArray = reader.readFixed(length)

    override fun decodeBytes(): ByteArray {
        // A prefix of 5 reads the next 5 bytes, while a negative value or one above Int.MAX_VALUE
        // is rejected before toInt could wrap it.
        val length = reader.readLong()
        if (length < 0 || length > Int.MAX_VALUE) {
            throw SerializationException("Invalid byte length: $length")
        }
        return decodeFixed(length.toInt())
    }

    /**
     * decodeToString reads the bytes as UTF-8.
     */
    override fun decodeString(): String = decodeBytes().decodeToString()

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int {
        require(currentSchema is AvroSchema.Enum) { "Expected AvroSchema.Enum for ENUM kind, but got: $currentSchema"}
        val enumSchema = currentSchema as AvroSchema.Enum
        val symbols = enumSchema.symbols
        // The index read from the data selects a symbol by position in the schema, and that name
        // is then looked up in the Kotlin enum. So if the symbols are B then A, reading 0 yields
        // the descriptor index of B, whatever the declaration order.
        val index = reader.readInt()
        val symbol = symbols[index]
        return enumDescriptor.getElementIndex(symbol)
    }

    override fun decodeUnionIndex(): Int = reader.readInt()

    override fun decodeBlockCount(): Int = reader.readLong().toInt()

    override fun decodeBlockSize(): Int = reader.readLong().toInt()

    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = when {
        descriptor.kind is StructureKind.CLASS -> {
            require(currentSchema is AvroSchema.Record) {
                "Expected AvroSchema.Record for CLASS kind, but got: $currentSchema"
            }
            // Records need no separate decoder: the element methods use fields[index] from this
            // same instance.
            this
        }
        descriptor.kind is PolymorphicKind -> AvroBinaryUnionDecoder(this)
        descriptor.kind is StructureKind.LIST -> {
            require(currentSchema is AvroSchema.Array) {
                "Expected AvroSchema.Array for LIST kind, but got: $currentSchema"
            }
            AvroBinaryListDecoder(this)
        }
        descriptor.kind is StructureKind.MAP -> {
            require(currentSchema is AvroSchema.Map) {
                "Expected AvroSchema.Map for MAP kind, but got: $currentSchema"
            }
            AvroBinaryMapDecoder(this)
        }

        else -> throw SerializationException("Unsupported kind for structure: ${descriptor.serialName}")
    }

    /**
     * Each element's schema is already popped by withSchema, and Avro binary has no end marker to
     * consume here.
     */
    override fun endStructure(descriptor: SerialDescriptor) {
        /* no-op */
    }

    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T {
        val descriptor = deserializer.descriptor

        return when {
            // Byte arrays are caught here so that they are read as one value. Otherwise they would
            // go through the list path, which requires an Array schema.
            descriptor == ByteArraySerializer().descriptor && currentSchema == AvroSchema.Primitive.BYTES ->
                decodeBytes()

            // A Fixed schema carries its own size, so no length prefix is read.
            descriptor == ByteArraySerializer().descriptor && currentSchema is AvroSchema.Fixed ->
                decodeFixed((currentSchema as AvroSchema.Fixed).size)

            else ->
                super.decodeSerializableValue(deserializer)
        } as T
    }
}
