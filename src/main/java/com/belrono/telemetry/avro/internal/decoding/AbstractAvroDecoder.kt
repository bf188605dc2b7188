/*
 * Decodes values strictly in field order, resolving each element's schema from the enclosing one
 * before reading it. Every element method asks the subclass's extractSchema for the schema at that
 * index, makes it current through withSchema, and calls the matching value decoder, so the schema
 * stack is back to the parent once the element is done. For serializable elements whose schema is
 * a union, a branch index is read from the data first and the value is decoded under that branch.
 * Byte, Short and Char always throw, including their element forms.
 */
package com.belrono.telemetry.avro.internal.decoding

import com.belrono.telemetry.avro.api.AvroSchema
import com.belrono.telemetry.avro.internal.AvroSchemaAware
import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

abstract class AbstractAvroDecoder(schema: AvroSchema) : AvroDecoder, AvroSchemaAware by AvroSchemaAware(schema) {

    // Byte, Short and Char have no Avro representation
    final override fun decodeByte(): Nothing = typeNotSupported(Byte::class)

    final override fun decodeShort(): Nothing = typeNotSupported(Short::class)

    final override fun decodeChar(): Nothing = typeNotSupported(Char::class)

    /**
     * Since decodeSequentially returns true, generated serializers read elements in order without
     * calling this, so reaching it means a caller wanted random-order decoding.
     */
    final override fun decodeElementIndex(descriptor: SerialDescriptor): Int =
        throw SerializationException("Only sequential decoding is supported")

    final override fun decodeSequentially(): Boolean = true

    /**
     * Inline value classes decode their underlying value straight from this decoder under the
     * current schema, adding no schema level.
     */
    final override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    final override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder = decodeInline(descriptor)

    /**
     * For example, with a Record current and index 2, the schema of fields[2] is pushed, a boolean
     * is read, and the Record becomes current again.
     */
    final override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean =
        withSchema(extractSchema(currentSchema, index)) { decodeBoolean() }

    final override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Nothing =
        decodeByte()

    final override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Nothing =
        decodeShort()

    final override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int =
        withSchema(extractSchema(currentSchema, index)) { decodeInt() }

    final override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long =
        withSchema(extractSchema(currentSchema, index)) { decodeLong() }

    final override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float =
        withSchema(extractSchema(currentSchema, index)) { decodeFloat() }

    final override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double =
        withSchema(extractSchema(currentSchema, index)) { decodeDouble() }

    final override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Nothing =
        decodeChar()

    final override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String =
        withSchema(extractSchema(currentSchema, index)) { decodeString() }

    final override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T = withSchema(extractSchema(currentSchema, index)) {
        // Two schemas are stacked here: the union itself, then the chosen branch.
        val schema = currentSchema
        if (schema is AvroSchema.Union) {
            // With a union of null and string, an index of 1 read from the data makes the string
            // branch current before the deserializer runs.
            val idx = decodeUnionIndex()
            withSchema(schema.types[idx]) {
                decodeSerializableValue(deserializer)
            }
        } else {
            decodeSerializableValue(deserializer)
        }
    }

    final override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? = withSchema(extractSchema(currentSchema, index)) {
        // If the data picks a null branch, decodeNotNullMark sees the NULL schema as current and
        // the element comes back as null without reading further bytes.
        val schema = currentSchema
        if (schema is AvroSchema.Union) {
            val idx = decodeUnionIndex()
            withSchema(schema.types[idx]) {
                decodeNullableSerializableValue(deserializer)
            }
        } else {
            decodeNullableSerializableValue(deserializer)
        }
    }

    private fun typeNotSupported(type: KClass<*>): Nothing =
        throw SerializationException("Non-serializable ${type} is not supported by ${this::class} decoder")
}
