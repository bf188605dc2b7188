package com.belrono.telemetry.avro.api

import com.belrono.telemetry.avro.internal.decoding.AvroBinaryDecoder
import com.belrono.telemetry.avro.internal.decoding.AvroBinaryReader
import com.belrono.telemetry.avro.internal.encoding.AvroBinaryEncoder
import com.belrono.telemetry.avro.internal.encoding.AvroBinaryWriter
import kotlinx.io.Buffer
import kotlinx.io.readByteArray
import kotlinx.serialization.BinaryFormat
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModule

/**
 * Binary Avro format.
 */
public sealed class Avro(private val config: AvroConfig) : BinaryFormat {
    /**
     * Uses an AvroConfig with all defaults; any other settings need Custom or the Avro { }
     * builder.
     */
    public object Default : Avro(AvroConfig())

    public class Custom(avroConfig: AvroConfig) : Avro(avroConfig)

    /**
     * The serializer lookups in the reified helpers use this module, so contextual registrations
     * must be made in the config.
     */
    override val serializersModule: SerializersModule get() = config.serializersModule


    /**
     * Not yet supported.
     */
    override fun <T> encodeToByteArray(serializer: SerializationStrategy<T>, value: T): ByteArray {
        // The schema-less BinaryFormat entry points always throw; callers must use the overloads
        // that take an AvroSchema.
        throw SerializationException("Schemaless Avro encoding is not yet supported")
    }

    /**
     * Serializes and writes a symbol [value] for a [schema] and writes a binary Avro representation of it to a [ByteArray].
     */
    public fun <T> encodeToByteArray(schema: AvroSchema, serializer: SerializationStrategy<T>, value: T): ByteArray {
        val output = Buffer()
        val writer = AvroBinaryWriter(output)
        val encoder = AvroBinaryEncoder(this, writer, schema)

        encoder.encodeSerializableValue(serializer, value)
        // Flush must come before readByteArray, which drains only what is in output at that
        // moment.
        encoder.flush()
        return output.readByteArray()
    }

    /**
     * Not yet supported.
     */
    override fun <T> decodeFromByteArray(deserializer: DeserializationStrategy<T>, bytes: ByteArray): T {
        throw SerializationException("Schemaless Avro decoding is not yet supported")
    }

    /**
     * Reads a binary Avro representation from [bytes] and deserializes it to a value for a [schema].
     * Fails if bytes remain after decoding.
     */
    public fun <T> decodeFromByteArray(schema: AvroSchema, deserializer: DeserializationStrategy<T>, bytes: ByteArray): T {
        val input = Buffer()
        input.write(bytes)
        input.flush()
        val reader = AvroBinaryReader(input)
        val decoder = AvroBinaryDecoder(this, reader, schema)
        return decoder.decodeSerializableValue(deserializer).also {
            // Trailing bytes fail with IllegalArgumentException from require, not
            // SerializationException, and the decoded value is discarded.
            require(input.exhausted()) { "Input buffer is not exhausted after decoding: ${input.size} bytes remaining" }
        }
    }



}
