/*
 * Turns kotlinx.serialization encode calls into Avro binary output through an AvroBinaryWriter,
 * checking each structure's descriptor kind against the current schema kept by the
 * AbstractAvroEncoder base. Arrays and maps become one counted block that endStructure closes with
 * a zero. Polymorphic values go through an AvroBinaryUnionEncoder that wraps this instance. Output
 * reaches the sink only on flush.
 */
package com.belrono.telemetry.avro.internal.encoding

import com.belrono.telemetry.avro.api.Avro
import com.belrono.telemetry.avro.api.AvroSchema
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.modules.SerializersModule

/**
 * Encodes values in the Avro binary format.
 *
 * CAREFUL: this class is not thread safe, the schema stack is altered while encoding.
 */
@OptIn(ExperimentalSerializationApi::class)
@InternalSerializationApi
internal open class AvroBinaryEncoder(
    private val avro: Avro,
    private val writer: AvroBinaryWriter,
    schema: AvroSchema,
) : AbstractAvroEncoder(schema) {

    override val serializersModule: SerializersModule
        get() = avro.serializersModule

    /**
     * Picks the schema for child index: the matching field of a record, or the item schema for
     * every element of an array. For a map it gives a string schema at even indices and the value
     * schema at odd ones, since map entries arrive as key 0, value 1, key 2 and so on. A primitive
     * returns itself.
     */
    override fun extractSchema(schema: AvroSchema, index: Int): AvroSchema =
        when (schema) {
            is AvroSchema.Record -> schema.fields[index]
            is AvroSchema.Primitive -> schema // Should be at top level
            is AvroSchema.Array -> schema.items // For array base type
            is AvroSchema.Map -> if (index % 2 == 0) AvroSchema.Primitive.STRING else schema.values // Keys at even indices, values at odd
            else -> throw SerializationException("Unsupported schema for encoding: $schema")
        }

    override fun encodeNull() {
        writer.writeNull()
    }

    override fun encodeBoolean(value: Boolean) {
        writer.writeBoolean(value)
    }

    override fun encodeInt(value: Int) {
        writer.writeInt(value)
    }

    override fun encodeLong(value: Long) {
        writer.writeLong(value)
    }

    override fun encodeFloat(value: Float) {
        writer.writeFloat(value)
    }

    override fun encodeDouble(value: Double) {
        writer.writeDouble(value)
    }

    override fun encodeFixed(value: ByteArray, length: Int) {
        // Avro fixed values carry no length, so a size mismatch would shift every later byte; a
        // 15-byte array against a 16-byte fixed fails here.
        require(value.size == length) { "Fixed value doesn't match expected length: $length" }
        writer.writeFixed(value, length)
    }

    override fun encodeBytes(value: ByteArray) {
        // Bytes are a zigzag length followed by the raw data; an empty array is just the single
        // zero byte, which is also what writeLong(0) would produce.
        if (value.isEmpty()) {
            writer.writeZero()
        } else {
            writer.writeLong(value.size.toLong())
            this.encodeFixed(value, value.size)
        }
    }

    /**
     * Strings are written as their UTF-8 bytes with a length prefix; malformed UTF-16 input, such
     * as a lone surrogate, throws instead of being replaced.
     */
    override fun encodeString(value: String) {
        encodeBytes(
            value.encodeToByteArray(throwOnInvalidSequence = true),
        )
    }

    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
        require(currentSchema is AvroSchema.Enum) {
            "Expected AvroSchema.Enum for ENUM kind, but got: $currentSchema"
        }

        val schemaSymbols = (currentSchema as AvroSchema.Enum).symbols
        val enumSymbol = enumDescriptor.getElementName(index)
        // The written number is the symbol's position in the schema, not the Kotlin ordinal: with
        // schema symbols [C, A, B], encoding B writes 2.
        val i = schemaSymbols.indexOfFirst { it == enumSymbol }
        if (i == -1) throw SerializationException("Enum symbol $enumSymbol not found in schema symbols: $schemaSymbols")
        writer.writeInt(i)
    }

    override fun encodeUnionIndex(index: Int) {
        writer.writeInt(index)
    }

    override fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): CompositeEncoder {
        // The whole collection is written as one block whose count is collectionSize; an empty one
        // writes no count here, so only endStructure's zero terminator appears.
        if (collectionSize > 0) {
            writer.writeLong(collectionSize.toLong())
        }

        return beginStructure(descriptor)
    }

    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder {
        return when (descriptor.kind) {
            is StructureKind.CLASS -> {
                require(currentSchema is AvroSchema.Record) {
                    "Expected AvroSchema.Record for CLASS kind, but got: $currentSchema"
                }
                this
            }

            is PolymorphicKind -> {
                require(currentSchema is AvroSchema.Union) {
                    "Expected AvroSchema.Union for PolymorphicKind, but got: $currentSchema"
                }
                // The wrapper writes the union branch index and switches schema before delegating
                // back to this encoder.
                AvroBinaryUnionEncoder(this)
            }

            is StructureKind.LIST -> {
                require(currentSchema is AvroSchema.Array) {
                    "Expected AvroSchema.Array for LIST kind, but got: $currentSchema"
                }
                this
            }

            is StructureKind.MAP -> {
                require(currentSchema is AvroSchema.Map) {
                    "Expected AvroSchema.Map for MAP kind, but got: $currentSchema"
                }
                this
            }

            else -> throw SerializationException("Unsupported kind for structure: ${descriptor.kind}")
        }
    }

    override fun endStructure(descriptor: SerialDescriptor) {
        if (descriptor.kind == StructureKind.LIST || descriptor.kind == StructureKind.MAP) {
            writer.writeZero()
        }
    }

    override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
        val descriptor = serializer.descriptor
        when {
            // A ByteArray would otherwise go through its LIST descriptor element by element. Here
            // it becomes length-prefixed bytes under a BYTES schema, or raw bytes of the schema's
            // declared size under a fixed schema.
            descriptor == ByteArraySerializer().descriptor && currentSchema == AvroSchema.Primitive.BYTES -> {
                encodeBytes(value as ByteArray)
            }

            descriptor == ByteArraySerializer().descriptor && currentSchema is AvroSchema.Fixed -> {
                encodeFixed(value as ByteArray, (currentSchema as AvroSchema.Fixed).size)
            }

            else -> super.encodeSerializableValue(serializer, value)
        }
    }

    override fun flush() {
        writer.flush()
    }
}
