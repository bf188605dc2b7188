/*
 * Stores values one at a time; the reified helper derives the serializer from the type argument.
 */
package com.belrono.telemetry.cache.api

import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

public interface CacheWriter : AutoCloseable {
    public fun <T> write(serializer: KSerializer<T>, value: T)
}

internal inline fun <reified T> CacheWriter.write(value: T) {
    write(serializer<T>(), value)
}
