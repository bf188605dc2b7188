/*
 * Models the Avro object container file header as a serializable value holding the magic bytes, a
 * metadata map of byte arrays and the sync marker. Equality and hashing compare array contents,
 * including each map value. SCHEMA gives the matching Avro record.
 */
package com.belrono.telemetry.avro.internal.ocf

import com.belrono.telemetry.avro.api.AvroSchema
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Binary Avro OCF header.
 */
@Serializable
@SerialName("org.apache.avro.file.Header")
internal data class Header(
    val magic: ByteArray,
    val meta: Map<String, ByteArray>,
    val sync: ByteArray,
) {
    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Header

        if (!magic.contentEquals(other.magic)) return false
        // The sizes must match, and every key must map to content-equal bytes in the other map; a
        // key absent there yields null, so the != true test rejects it.
        if (meta.size != other.meta.size || meta.any { (k, v) -> other.meta[k]?.contentEquals(v) != true }) return false
        if (!sync.contentEquals(other.sync)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = magic.contentHashCode()
        // Summing the per-entry hashes ignores map iteration order, so maps with the same entries
        // hash alike, in line with equals.
        result = 31 * result + meta.entries.sumOf { (k, v) -> k.hashCode() xor v.contentHashCode() }
        result = 31 * result + sync.contentHashCode()
        return result
    }

    companion object {
        val SCHEMA: AvroSchema.Record =
            AvroSchema.Record(
                "org.apache.avro.file.Header",
                AvroSchema.Fixed("Magic", 4),
                AvroSchema.Map(AvroSchema.Primitive.BYTES),
                AvroSchema.Fixed("Sync", 16),
            )
    }
}
