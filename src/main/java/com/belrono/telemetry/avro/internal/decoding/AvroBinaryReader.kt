/*
 * Reads Avro binary primitives straight from a kotlinx.io Source, one value per call with no
 * lookahead, so callers must request values in the order they were written.
 */
package com.belrono.telemetry.avro.internal.decoding

import kotlinx.io.Source
import kotlinx.io.readByteArray
import kotlinx.io.readDoubleLe
import kotlinx.io.readFloatLe

internal class AvroBinaryReader internal constructor(
    private val source: Source,
) : AvroReader {
    override fun readNull() {
    }

    override fun readZero() {
        // Any other byte fails with IllegalArgumentException.
        require(source.readByte() == 0.toByte()) { "Expected zero byte" }
    }

    override fun readBoolean(): Boolean {
        val encoded = source.readByte().toUByte().toInt()
        // Only 1 reads as true; 0 and any other byte read as false.
        return encoded == 1
    }

    // Zig-zag varint: 7 bits per byte, high bit set while more bytes follow
    override fun readInt(): Int {
        // Bytes 0xAC 0x02 give 44 plus 2 shl 7, which is 300, and zig-zag turns that into 150; a
        // single 0x03 gives -2.
        var currValue = source.readByte().toUByte().toInt()
        var encoded = currValue and 0x7F
        if (currValue > 0x7F) {
            // At most five bytes are read, even if the fifth still has its high bit set.
            for (byteIndex in 1 until 5) {
                currValue = source.readByte().toUByte().toInt()
                encoded = encoded xor ((currValue and 0x7F) shl (byteIndex * 7))
                if (currValue <= 0x7F) {
                    break
                }
            }
        }

        return encoded.ushr(1) xor -(encoded and 1)
    }

    // Zig-zag varint: 7 bits per byte, high bit set while more bytes follow
    override fun readLong(): Long {
        var currValue = source.readByte().toUByte().toInt()
        var encoded: Long = (currValue and 0x7F).toLong()
        if (currValue > 0x7F) {
            // Up to ten bytes are read to cover a 64-bit value.
            for (byteIndex in 1 until 10) {
                currValue = source.readByte().toUByte().toInt()
                encoded = encoded xor ((currValue and 0x7F).toLong() shl (byteIndex * 7))
                if (currValue <= 0x7F) {
                    break
                }
            }
        }

        return encoded.ushr(1) xor -(encoded and 1L)
    }

    /**
     * Floats and doubles are read as little-endian values.
     */
    override fun readFloat(): Float = source.readFloatLe()

    override fun readDouble(): Double = source.readDoubleLe()

    override fun readFixed(length: Int): ByteArray = source.readByteArray(length)
}
