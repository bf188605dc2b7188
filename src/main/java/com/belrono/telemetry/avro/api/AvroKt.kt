/*
 * Builds configured Avro instances and adds reified encode and decode shortcuts that delegate to
 * the schema-taking methods.
 */
package com.belrono.telemetry.avro.api

import kotlinx.serialization.serializer

public fun Avro(block: AvroConfig.() -> Unit): Avro {
    val config = AvroConfig()
    config.block()
    return Avro.Custom(config)
}

public inline fun <reified T> Avro.encodeToByteArray(schema: AvroSchema, value: T): ByteArray {
    // Looks up the serializer for T in this instance's module, so serializers registered in the
    // config are found.
    return encodeToByteArray(schema, serializersModule.serializer<T>(), value)
}

public inline fun <reified T> Avro.decodeFromByteArray(schema: AvroSchema, bytes: ByteArray): T {
    return decodeFromByteArray(schema, serializersModule.serializer<T>(), bytes)
}
