package com.belrono.telemetry.avro.internal.decoding

/**
 * Provides a convenient API for reading primitive data types from an Avro-encoded binary stream.
 */
internal interface AvroReader {

    fun readBoolean(): Boolean

    fun readDouble(): Double

    /**
     * Avro fixed values have no length prefix, so the schema supplies length.
     */
    fun readFixed(length: Int): ByteArray

    fun readFloat(): Float

    fun readInt(): Int

    fun readLong(): Long

    fun readNull()

    fun readZero()
}
