/*
 * Lists the primitive-level writes for Avro values, one method per type, plus flush; it holds no
 * state of its own.
 */
package com.belrono.telemetry.avro.internal.encoding

/**
 * Internal Avro primitive writer.
 */
internal interface AvroWriter {
    fun flush()

    fun writeBoolean(value: Boolean)

    fun writeDouble(value: Double)

    fun writeFixed(
        value: ByteArray,
        length: Int,
    )

    fun writeFloat(value: Float)

    fun writeInt(value: Int)

    fun writeLong(value: Long)

    fun writeNull()

    fun writeZero()
}
