/*
 * Collects Avro binary encodings in an in-memory buffer and moves them to the sink only on flush,
 * which also flushes the sink.
 */
package com.belrono.telemetry.avro.internal.encoding

import kotlinx.io.Buffer
import kotlinx.io.Sink
import kotlinx.io.writeDoubleLe
import kotlinx.io.writeFloatLe
import kotlinx.serialization.InternalSerializationApi

@InternalSerializationApi
internal class AvroBinaryWriter(private val sink: Sink) : AvroWriter {
    private val buffer = Buffer()

    /**
     * Avro null occupies no bytes.
     */
    override fun writeNull() = Unit

    override fun writeZero() {
        buffer.writeByte(0x00)
    }

    override fun writeBoolean(value: Boolean) {
        buffer.writeByte(if (value) 0x01 else 0x00)
    }

    // Zigzag encoding followed by a base-128 variable-length write.
    override fun writeInt(value: Int) {
        // Zigzag maps 0, -1, 1, -2 to 0, 1, 2, 3; 300 becomes 600 and is written as 0xD8 then
        // 0x04, low seven bits first, with the high bit marking a continuation.
        val encoded = (value shl 1) xor (value shr 31)
        var v = encoded
        if ((v and 0x7F.inv()) != 0) {
            // At most four continuation bytes plus the final one, enough for 32 bits.
            for (i in 0 until 4) {
                buffer.writeByte(((v and 0x7F) or 0x80).toByte())
                v = v ushr 7
                if (v <= 127) break
            }
        }
        buffer.writeByte(v.toByte())
    }

    // Zigzag encoding followed by a base-128 variable-length write.
    override fun writeLong(value: Long) {
        val encoded = (value shl 1) xor (value shr 63)
        var v = encoded
        if ((v and 0x7FL.inv()) != 0L) {
            // Up to nine continuation bytes plus the last, ten in all for 64 bits.
            for (i in 0 until 9) {
                buffer.writeByte(((v and 0x7FL) or 0x80L and 0xFF).toInt().toByte())
                v = v ushr 7
                if (v <= 127) break
            }
        }
        buffer.writeByte(v.toByte())
    }

    /**
     * Floats and doubles are written little-endian.
     */
    override fun writeFloat(value: Float) {
        buffer.writeFloatLe(value)
    }

    override fun writeDouble(value: Double) {
        buffer.writeDoubleLe(value)
    }

    override fun writeFixed(value: ByteArray, length: Int) {
        buffer.write(value, 0, length)
    }

    override fun flush() {
        buffer.transferTo(sink)
        sink.flush()
    }
}
