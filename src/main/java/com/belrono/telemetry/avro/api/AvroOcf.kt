package com.belrono.telemetry.avro.api

import com.belrono.telemetry.avro.internal.encoding.AvroBinaryEncoder
import com.belrono.telemetry.avro.internal.encoding.AvroBinaryWriter
import com.belrono.telemetry.avro.internal.ocf.DataBlock
import com.belrono.telemetry.avro.internal.ocf.Header
import kotlin.random.Random
import kotlinx.io.Buffer
import kotlinx.io.readByteArray
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModule

/**
 * Object Container Format.
 */
public sealed class AvroOcf(private val avro: Avro) : SerialFormat {

    /**
     * Shares Avro.Default, so it uses the same serializersModule and default config.
     */
    public object Default : AvroOcf(Avro.Default)

    public class Custom(avro: Avro) : AvroOcf(avro)

    override val serializersModule: SerializersModule
        get() = avro.serializersModule

    /**
     * Serializes the list of [value]'s for a given schema [schema] and writes a binary Avro representation of it to a [ByteArray].
     * The container format writes the following:
     *
     * A file header, followed by a single file data block.
     *
     * A file header consists of:
     * + 4 bytes, ASCII ‘O’, ‘b’, ‘j’, followed by 1.
     *   This is a special file version number to distinguish an Object Container file.
     * + file metadata, including the schema name.
     * + the 16-byte, randomly-generated sync marker for this file.
     *
     * A container file metadata written as Avro MAP type. The following metadata properties
     * are written:
     * + `avro.codec`, the name of the compression codec, always `null`.
     * + `avro.schema.name`, the name of the record schema.
     *
     * In File Data Block:
     * + A file data block consists of:
     * + a long indicating the count of objects in this block.
     * + a long indicating the size in bytes of the serialized objects in the current block.
     * + the serialized objects.
     * + the file's 16-byte sync marker.
     */
    public fun <T> encodeToByteArray(schema: AvroSchema, serializer: SerializationStrategy<T>, value: List<T>): ByteArray {
        // Only record schemas are accepted; anything else throws IllegalArgumentException before
        // any bytes are written.
        require(schema is AvroSchema.Record)
        // The sync marker is drawn from Random on every call, so the same input gives different
        // bytes each time.
        val output = Buffer()
        // Header
        val header = Header(
            magic = byteArrayOf(0x4F, 0x62, 0x6A, 0x01), // 4 bytes, ASCII 'O', 'b', 'j', followed by 1
            meta = mapOf(
                "avro.codec" to "null".encodeToByteArray(),
                "avro.schema.name" to schema.name.encodeToByteArray(),
            ),
            sync = Random.nextBytes(16), // 16-byte randomly generated sequence ("sync marker")
        )
        // Convert values to Avro binary
        val data = value.fold(ByteArray(0)) { acc, it ->
            acc + avro.encodeToByteArray(
                schema = schema,
                serializer = serializer,
                value = it,
            )
        }
        // Values are encoded one by one and joined, e.g. three 5-byte records give 15 data bytes
        // with count 3; an empty list gives count 0 and empty data.
        val dataBlock = DataBlock(
            count = value.size.toLong(),
            data = data,
            sync = header.sync
        )
        // Serialize header and data block with Avro binary format
        AvroBinaryEncoder(
            avro = avro,
            writer = AvroBinaryWriter(output),
            schema = Header.SCHEMA,
        ).apply {
            // The header is encoded with its own fixed schema, not the caller's record schema.
            encodeSerializableValue(Header.serializer(), header)
            flush()
        }
        // A second encoder writes to the same output, so the data block follows the header
        // directly; the header is flushed first to keep that order.
        AvroBinaryEncoder(
            avro = avro,
            writer = AvroBinaryWriter(output),
            schema = DataBlock.SCHEMA,
        ).apply {
            // The block reuses header.sync, so the trailing marker matches the one in the header.
            encodeSerializableValue(DataBlock.serializer(), dataBlock)
            flush()
        }
        // The output buffer is now serialized with Avro binary, return it as byte array
        return output.readByteArray()
    }
}
