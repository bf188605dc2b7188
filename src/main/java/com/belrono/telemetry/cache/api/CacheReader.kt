/*
 * Reads stored values back in one call; the reified helper picks the serializer from the type
 * argument.
 */
package com.belrono.telemetry.cache.api

import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

public interface CacheReader : AutoCloseable {
    public fun <T> read(serializer: KSerializer<T>): List<T>
}

internal inline fun <reified T> CacheReader.read() = read(serializer<T>())
