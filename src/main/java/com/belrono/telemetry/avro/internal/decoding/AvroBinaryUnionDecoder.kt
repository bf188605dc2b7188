/*
 * Resolves which subclass of a sealed type an Avro union value holds, and passes all other
 * decoding to a wrapped AvroDecoder. When the polymorphic deserializer asks for its type-name
 * string, decodeStringElement takes the subclass list from the sealed descriptor and matches it
 * against currentSchema in resolveSerialName. The value element is then decoded by the delegate.
 * Every other Decoder and CompositeDecoder call is passed straight through, so the wrapper keeps
 * no state of its own.
 */
package com.belrono.telemetry.avro.internal.decoding

import com.belrono.telemetry.avro.api.AvroSchema
import com.belrono.telemetry.avro.api.inlinedOriginal
import com.belrono.telemetry.avro.api.toAvroPrimitiveType
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.elementDescriptors
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

@OptIn(ExperimentalSerializationApi::class)
internal class AvroBinaryUnionDecoder(
    private val delegate: AvroDecoder,
) : AvroDecoder by delegate {

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String {
        // Element 1 is taken as the slot whose element descriptors are the sealed subclasses. The
        // index argument is never read, so every string element requested through this decoder
        // returns the resolved subclass name.
        val sealedDescriptor = descriptor.getElementDescriptor(1)
        return resolveSerialName(currentSchema, sealedDescriptor)
    }

    /**
     * The descriptor, index and previousValue are ignored; the value is decoded from the current
     * position as a whole value.
     */
    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?,
    ): T = decodeSerializableValue(deserializer)

    override fun decodeNotNullMark(): Boolean = delegate.decodeNotNullMark()

    override fun <T : Any> decodeNullableSerializableValue(
        deserializer: DeserializationStrategy<T?>
    ): T? = delegate.decodeNullableSerializableValue(deserializer)

    /**
     * The deserializer is run against the delegate rather than this wrapper, so nested structures
     * inside the chosen subclass decode without the union name resolution.
     */
    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T =
        delegate.decodeSerializableValue(deserializer)

    override fun decodeNull(): Nothing? = delegate.decodeNull()

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?,
    ): T? = delegate.decodeNullableSerializableElement(descriptor, index, deserializer, previousValue)

    override fun decodeSequentially(): Boolean = delegate.decodeSequentially()

    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = delegate.beginStructure(descriptor)

    override fun endStructure(descriptor: SerialDescriptor) = delegate.endStructure(descriptor)

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = delegate.decodeBooleanElement(descriptor, index)

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = delegate.decodeByteElement(descriptor, index)

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = delegate.decodeCharElement(descriptor, index)

    override fun decodeCollectionSize(descriptor: SerialDescriptor): Int = delegate.decodeCollectionSize(descriptor)

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = delegate.decodeDoubleElement(descriptor, index)

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int = delegate.decodeElementIndex(descriptor)

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = delegate.decodeEnum(enumDescriptor)

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = delegate.decodeFloatElement(descriptor, index)

    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder = delegate.decodeInlineElement(descriptor, index)

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = delegate.decodeIntElement(descriptor, index)

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = delegate.decodeLongElement(descriptor, index)

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = delegate.decodeShortElement(descriptor, index)

    private fun resolveSerialName(schema: AvroSchema, sealedDescriptor: SerialDescriptor): String {
        // Kind checks run on the inlinedOriginal forms, but the index found here is reused on
        // sealedDescriptor's own elements in the return step. The returned name is therefore
        // always the subclass's declared serial name.
        val elementDescriptors = sealedDescriptor.elementDescriptors.map { it.inlinedOriginal }
        // The first match wins. Records and enums need both the matching kind and a serial name
        // equal to the schema name, while arrays and maps match on kind alone. For subclasses [A
        // (CLASS), B (LIST), C (CLASS named "Ping")], a Record schema named "Ping" yields index 2
        // and an Array schema yields index 1. Any other schema variant fails immediately.
        val index = when (schema) {
            is AvroSchema.Record -> elementDescriptors
                .indexOfFirst { it.kind is StructureKind.CLASS && it.serialName == schema.name }

            is AvroSchema.Enum -> elementDescriptors
                .indexOfFirst { it.kind is SerialKind.ENUM && it.serialName == schema.name }

            is AvroSchema.Array -> elementDescriptors
                .indexOfFirst { it.kind is StructureKind.LIST }

            is AvroSchema.Map -> elementDescriptors
                .indexOfFirst { it.kind is StructureKind.MAP }

            is AvroSchema.Primitive -> elementDescriptors
                .indexOfFirst { (it.kind as? PrimitiveKind)?.toAvroPrimitiveType() == schema }

            else -> throw SerializationException("Unable to resolve descriptor for schema: $schema")
        }

        // A schema with no matching subclass is reported here rather than passing -1 to
        // getElementDescriptor.
        if (index == -1) {
            throw SerializationException("Unknown descriptor index for schema: $schema")
        }

        return sealedDescriptor.getElementDescriptor(index).serialName
    }
}
