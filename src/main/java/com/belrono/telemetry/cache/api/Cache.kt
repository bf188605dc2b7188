package com.belrono.telemetry.cache.api

import com.belrono.telemetry.cache.internal.FileCache
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.modules.SerializersModule
import okio.FileSystem
import okio.Path

/**
 * Caches encoded events data into files, to save memory in the long number of events.
 *
 * Parameters:
 *  - fileSystem: the file system in use.
 *  - folderPath: path of the cache directory.
 *  - serializersModule: serializers module of the Json config used to encode/decode data.
 */
public interface Cache {

    /**
     * Paths relative to the cache folder: files found at startup, then each path whose writer
     * closes.
     */
    public val cachedFiles: Flow<Path>

    public fun writer(path: Path): CacheWriter

    public fun reader(path: Path): CacheReader

    public fun delete(path: Path)

    public companion object {
        // The folder path is normalized once here, so every path joined onto it resolves the same
        // way.
        public fun create(
            fileSystem: FileSystem,
            folderPath: Path,
            serializersModule: SerializersModule,
        ): Cache = FileCache(fileSystem, folderPath.normalized(), serializersModule)
    }
}

/**
 * Alias for the platform's real file system.
 */
internal val FileSystem.Companion.CACHE
    get() = SYSTEM
