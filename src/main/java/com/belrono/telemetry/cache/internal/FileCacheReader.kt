/*
 * Decodes a buffered source holding one JSON value per line into a list, reading until the source
 * is exhausted.
 */
package com.belrono.telemetry.cache.internal

import com.belrono.telemetry.cache.api.CacheReader
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import okio.BufferedSource

internal class FileCacheReader(
    private val json: Json,
    private val source: BufferedSource,
) : CacheReader {

    override fun <T> read(serializer: KSerializer<T>): List<T> = buildList {
        while (true) {
            // A line that does not decode with the given serializer throws, and the values read so
            // far are discarded.
            val line = source.readUtf8Line() ?: break
            add(json.decodeFromString(serializer, line))
        }
    }

    override fun close() {
        source.close()
    }
}
