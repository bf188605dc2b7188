/*
 * Wraps the binary encoder for one polymorphic value so that the Avro union branch index is
 * written before the value itself, forwarding every other call to the wrapped encoder. The
 * subclass serial name arrives as a string element; it selects and writes the branch and pushes
 * that branch's schema. The following serializable element is encoded under that schema and then
 * pops it, so the two calls must come in that order.
 */
package com.belrono.telemetry.avro.internal.encoding

import com.belrono.telemetry.avro.api.AvroSchema
import com.belrono.telemetry.avro.api.inlinedOriginal
import com.belrono.telemetry.avro.api.toAvroPrimitiveType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.nonNullOriginal
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.modules.SerializersModule

/**
 * Union-specific encoder that decorates an existing [AvroEncoder] and ensures union discriminator indices are encoded
 * before delegating writes.
 */
@OptIn(ExperimentalSerializationApi::class)
@InternalSerializationApi
internal class AvroBinaryUnionEncoder(
    private val delegate: AbstractAvroEncoder,
) : AvroEncoder by delegate {

    /**
     * Finds the subclass descriptor by looking its serial name up among the elements of element 1,
     * which for a sealed hierarchy lists each subclass under its serial name.
     */
    override fun encodeStringElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: String,
    ) {
        val serialName = value
        val sealedDescriptor = descriptor.getElementDescriptor(1)
        val elementIndex = sealedDescriptor.getElementIndex(serialName)
        val elementDescriptor = sealedDescriptor.getElementDescriptor(elementIndex)

        val unionIndex = resolveUnionIndex(
            schema = currentSchema as AvroSchema.Union,
            elementDescriptor = elementDescriptor,
        )

        encodeUnionIndex(unionIndex)
        pushSchema(
            (currentSchema as AvroSchema.Union).types[unionIndex],
        )
    }

    override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T,
    ) {
        encodeSerializableValue(serializer, value)
        popSchema()
    }

    /**
     * Matches primitive kinds by their Avro primitive type and classes by a record whose name
     * equals the serial name. Lists and maps go to the first array or map branch, so with two
     * array branches the first one always wins.
     */
    private fun resolveUnionIndex(
        schema: AvroSchema.Union,
        elementDescriptor: SerialDescriptor,
    ): Int {
        val resolvedElementDescriptor = elementDescriptor.inlinedOriginal
        val index = when (val kind = resolvedElementDescriptor.kind) {
            is PrimitiveKind -> schema.types.indexOfFirst { it == kind.toAvroPrimitiveType() }
            is StructureKind.CLASS -> schema.types.indexOfFirst {
                it is AvroSchema.Record && it.name == resolvedElementDescriptor.nonNullOriginal.serialName
            }
            is StructureKind.LIST -> schema.types.indexOfFirst { it is AvroSchema.Array }
            is StructureKind.MAP -> schema.types.indexOfFirst { it is AvroSchema.Map }

            else -> throw SerializationException(
                "Unable to resolve union index for kind $kind: ${resolvedElementDescriptor.serialName}",
            )
        }

        if (index == -1) {
            throw SerializationException(
                "Unknown union index for: ${resolvedElementDescriptor.serialName} (schema: $schema)",
            )
        }
        return index
    }
}
