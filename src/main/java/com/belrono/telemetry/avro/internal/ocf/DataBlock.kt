/*
 * Models one Avro object container file data block as a serializable value holding a record count,
 * the encoded bytes and the sync marker. Equality and hashing compare array contents. SCHEMA
 * describes the same three fields in declaration order for Avro encoding.
 */
package com.belrono.telemetry.avro.internal.ocf

import com.belrono.telemetry.avro.api.AvroSchema
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Binary Avro OCF data block.
 */
@Serializable
@SerialName("org.apache.avro.file.DataBlock")
internal data class DataBlock(
    val count: Long,
    val data: ByteArray,
    val sync: ByteArray,
) {
    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DataBlock

        if (count != other.count) return false
        if (!data.contentEquals(other.data)) return false
        if (!sync.contentEquals(other.sync)) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same three fields that equals checks, using content hashes for the arrays, so
        // equal blocks hash alike.
        var result = count.hashCode()
        result = 31 * result + data.contentHashCode()
        result = 31 * result + sync.contentHashCode()
        return result
    }

    companion object {
        /**
         * The long, bytes and 16-byte fixed fields follow the constructor order of count, data and
         * sync.
         */
        val SCHEMA: AvroSchema =
            AvroSchema.Record(
                "org.apache.avro.file.DataBlock",
                AvroSchema.Primitive.LONG,
                AvroSchema.Primitive.BYTES,
                AvroSchema.Fixed("Sync", 16),
            )
    }
}
