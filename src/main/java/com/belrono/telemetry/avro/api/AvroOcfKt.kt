/*
 * Builds a container format over a configured Avro and adds a reified shortcut for encoding lists.
 */
package com.belrono.telemetry.avro.api

import kotlinx.serialization.serializer

public fun AvroOcf(block: AvroConfig.() -> Unit): AvroOcf {
    return AvroOcf.Custom(Avro(block))
}

public inline fun <reified T> AvroOcf.encodeToByteArray(schema: AvroSchema, value: List<T>): ByteArray {
    return encodeToByteArray(schema, serializersModule.serializer<T>(), value)
}
