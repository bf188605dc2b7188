/*
 * Base encoder that turns kotlinx.serialization calls into Avro output while keeping track of a
 * current schema through the delegated AvroSchemaAware. Each per-element call first narrows the
 * current schema to the field's schema by element index with withSchema, then hands the value to
 * the plain encode method. For union-typed fields it picks a branch from the element descriptor
 * and the value, writes that branch index, and encodes the value under the branch schema. Byte,
 * Char and Short are rejected outright. The actual primitive writes and encodeUnionIndex come from
 * AvroEncoder or concrete subclasses.
 */
package com.belrono.telemetry.avro.internal.encoding

import com.belrono.telemetry.avro.api.AvroSchema
import com.belrono.telemetry.avro.api.inlinedOriginal
import com.belrono.telemetry.avro.api.toAvroPrimitiveType
import com.belrono.telemetry.avro.internal.AvroSchemaAware
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.nonNullOriginal
import kotlinx.serialization.encoding.Encoder
import kotlin.reflect.KClass

internal abstract class AbstractAvroEncoder(
    schema: AvroSchema,
) : AvroEncoder, AvroSchemaAware by AvroSchemaAware(schema) {

    /**
     * Byte, Char and Short always throw, and their element variants route here, so these types
     * fail the same way whether top-level or inside a record.
     */
    final override fun encodeByte(value: Byte): Nothing = typeNotSupported(Byte::class)

    final override fun encodeByteElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Byte,
    ): Nothing = encodeByte(value)

    final override fun encodeChar(value: Char): Nothing = typeNotSupported(Char::class)

    final override fun encodeCharElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Char,
    ): Nothing = encodeChar(value)

    final override fun encodeShort(value: Short): Nothing = typeNotSupported(Short::class)

    final override fun encodeShortElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Short,
    ): Nothing = encodeShort(value)

    /**
     * Always true, so fields equal to their default are still written and every field in the
     * record schema receives a value.
     */
    final override fun shouldEncodeElementDefault(descriptor: SerialDescriptor, index: Int): Boolean = true

    /**
     * Writes nothing; nullability is carried by the union branch index instead of a separate
     * marker.
     */
    final override fun encodeNotNullMark() {}

    /**
     * Inline classes reuse this encoder and the current schema, so the wrapped value is written as
     * if it were the field itself.
     */
    final override fun encodeInline(descriptor: SerialDescriptor): Encoder = this

    final override fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder = encodeInline(descriptor)

    /**
     * The field's schema replaces currentSchema only for the duration of the block, so
     * encodeBoolean sees the field's schema and not the enclosing record's.
     */
    final override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) =
        withSchema(currentSchema.extractSchema(index)) {
            encodeBoolean(value)
        }

    final override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) =
        withSchema(currentSchema.extractSchema(index)) {
            encodeInt(value)
        }

    final override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) =
        withSchema(currentSchema.extractSchema(index)) {
            encodeLong(value)
        }

    final override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) =
        withSchema(currentSchema.extractSchema(index)) {
            encodeFloat(value)
        }

    final override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) =
        withSchema(currentSchema.extractSchema(index)) {
            encodeDouble(value)
        }

    final override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) =
        withSchema(currentSchema.extractSchema(index)) {
            encodeString(value)
        }

    final override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T,
    ) {
        // Extracted before withSchema because inside the block currentSchema already refers to the
        // field, not the record.
        val schema = currentSchema.extractSchema(index)

        withSchema(schema) {
            if (currentSchema is AvroSchema.Union) {
                // For example, a String? field with union [null, string]: a null value selects the
                // NULL branch, while "a" maps its PrimitiveKind through toAvroPrimitiveType to the
                // string branch.
                val unionIndex = resolveUnionIndex(
                    schema = currentSchema as AvroSchema.Union,
                    elementDescriptor = descriptor.getElementDescriptor(index),
                    value = value,
                ).takeIf { it != POLYMORPHIC_UNION_INDEX }
                if (unionIndex != null) {
                    encodeUnionIndex(unionIndex)
                    // Narrowed again to the chosen branch so nested encoding sees a concrete type
                    // rather than the union.
                    withSchema((currentSchema as AvroSchema.Union).types[unionIndex]) {
                        encodeSerializableValue(serializer, value)
                    }
                    // Skips the fallback below so the value is not written twice.
                    return@withSchema
                }
            }
            // Reached when the field is not a union or the element is polymorphic; in the latter
            // case the polymorphic serializer handles the branch.
            encodeSerializableValue(serializer, value)
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    final override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?,
    ) {
        val schema = currentSchema.extractSchema(index)

        withSchema(schema) {
            if (currentSchema is AvroSchema.Union) {
                val unionIndex = resolveUnionIndex(
                    schema = currentSchema as AvroSchema.Union,
                    elementDescriptor = descriptor.getElementDescriptor(index),
                    value = value,
                ).takeIf { it != POLYMORPHIC_UNION_INDEX }
                if (unionIndex != null) {
                    encodeUnionIndex(unionIndex)
                    withSchema((currentSchema as AvroSchema.Union).types[unionIndex]) {
                        encodeNullableSerializableValue(serializer, value)
                    }
                    return@withSchema
                }
            }
            encodeNullableSerializableValue(serializer, value)
        }
    }

    /**
     * Finds the union branch matching the element. Returns [POLYMORPHIC_UNION_INDEX] for polymorphic
     * elements, whose branch is left to the polymorphic serializer.
     */
    private fun resolveUnionIndex(
        schema: AvroSchema.Union,
        elementDescriptor: SerialDescriptor,
        value: Any?,
    ): Int {
        // Inline wrappers are unwrapped so matching uses the underlying type's kind and name.
        val resolvedElementDescriptor = elementDescriptor.inlinedOriginal
        // A null value matches the NULL branch only when the descriptor is nullable; otherwise the
        // branch is chosen by kind.
        return if (resolvedElementDescriptor.isNullable && value == null)
            schema.types.indexOfFirst { it == AvroSchema.Primitive.NULL }
        else when (val kind = resolvedElementDescriptor.inlinedOriginal.kind) {
            is PrimitiveKind -> schema.types.indexOfFirst { it == kind.toAvroPrimitiveType() }
            is StructureKind.CLASS -> schema.types.indexOfFirst {
                // Records and enums are matched by the non-nullable descriptor's serial name, so a
                // nullable class field still finds a record of the same name.
                it is AvroSchema.Record && it.name == resolvedElementDescriptor.nonNullOriginal.serialName
            }

            is SerialKind.ENUM -> schema.types.indexOfFirst {
                it is AvroSchema.Enum && it.name == resolvedElementDescriptor.nonNullOriginal.serialName
            }

            is PolymorphicKind -> POLYMORPHIC_UNION_INDEX
            is StructureKind.LIST -> schema.types.indexOfFirst { it is AvroSchema.Array }
            is StructureKind.MAP -> schema.types.indexOfFirst { it is AvroSchema.Map }
            else -> throw SerializationException(
                "Unable to resolve union index for kind ${kind}: ${resolvedElementDescriptor.serialName}"
            )
        }.also { index ->
            if (index == -1)
                // Any -1 from indexOfFirst ends here, so UNKNOWN_UNION_INDEX is never returned to
                // callers.
                throw SerializationException("Unknown union index for: ${resolvedElementDescriptor.serialName}")
        }
    }

    /**
     * Without the JvmName this member extension would compile to the same JVM signature as the
     * delegated extractSchema(schema, index).
     */
    @JvmName("extractSchemaOf")
    private fun AvroSchema.extractSchema(index: Int): AvroSchema = extractSchema(this, index)

    private fun typeNotSupported(type: KClass<*>): Nothing = throw SerializationException(
        "Non-serializable ${type} is not supported by ${this::class} encoder"
    )

    companion object {
        // Set to -2 so it cannot collide with the -1 that indexOfFirst returns for no match.
        const val POLYMORPHIC_UNION_INDEX = -2
        const val UNKNOWN_UNION_INDEX = -1
    }
}
