/*
 * Turns an Avro binary array into element indices for kotlinx.serialization by following the block
 * counts that the delegate AvroDecoder reads. The first count is read in the constructor, so the
 * decoder must be created where the array starts in the stream. Callers loop on decodeElementIndex
 * and read each element through the forwarding element methods, so counts and items come off one
 * stream in order.
 */
package com.belrono.telemetry.avro.internal.decoding

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.modules.SerializersModule

internal class AvroBinaryListDecoder(
    private val delegate: AvroDecoder,
) : CompositeDecoder {
    /**
     * Indices run on across blocks, and decodeElementIndex returns this count minus one.
     */
    private var index: Int = 0
    private var blockIndex: Int = 0
    /**
     * Holds the item count of the current block; zero means the end marker was read, and after
     * that no more counts are read.
     */
    private var blockSize: Int = -1

    init {
        blockSize = readBlockSize()
    }

    override fun endStructure(descriptor: SerialDescriptor) = delegate.endStructure(descriptor)

    /**
     * The total size is not known (decodeCollectionSize gives -1), so callers must ask for each
     * index until they get DECODE_DONE.
     */
    override fun decodeSequentially(): Boolean = false

    override fun decodeCollectionSize(descriptor: SerialDescriptor): Int = -1

    /**
     * Blocks 2, 1, 0 give indices 0 and 1; the third call finds blockIndex equal to 2, reads count
     * 1 and returns 2; the fourth call reads 0 and returns DECODE_DONE. An empty array's zero
     * count is read in init, so the first call returns DECODE_DONE.
     */
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        index++
        if (blockSize != ARRAY_BLOCK_END && blockIndex == blockSize) {
            blockSize = readBlockSize()
            blockIndex = 0
        }

        return if (blockIndex++ < blockSize) index - 1 else CompositeDecoder.DECODE_DONE
    }

    // A negative block count is followed by the block's byte size, which is skipped
    private fun readBlockSize(): Int {
        val blockCount = delegate.decodeBlockCount()
        return if (blockCount < 0) {
            // For example, -3 followed by a byte size gives 3 items and leaves the stream at the
            // first item.
            delegate.decodeBlockSize()
            -blockCount
        } else {
            blockCount.coerceAtLeast(0)
        }
    }

    /**
     * Each element read goes to the delegate, so it must follow its index in order.
     */
    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean =
        delegate.decodeBooleanElement(descriptor, index)

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte =
        delegate.decodeByteElement(descriptor, index)

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char =
        delegate.decodeCharElement(descriptor, index)

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double =
        delegate.decodeDoubleElement(descriptor, index)

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float =
        delegate.decodeFloatElement(descriptor, index)

    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder =
        delegate.decodeInlineElement(descriptor, index)

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int =
        delegate.decodeIntElement(descriptor, index)

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long =
        delegate.decodeLongElement(descriptor, index)

    @ExperimentalSerializationApi
    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?,
    ): T? = delegate.decodeNullableSerializableElement(descriptor, index, deserializer, previousValue)

    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?,
    ): T = delegate.decodeSerializableElement(descriptor, index, deserializer, previousValue)

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short =
        delegate.decodeShortElement(descriptor, index)

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String =
        delegate.decodeStringElement(descriptor, index)

    override val serializersModule: SerializersModule
        get() = delegate.serializersModule

    private companion object {
        @Deprecated("Block count that ends an array")
        const val ARRAY_BLOCK_END = 0
    }
}
