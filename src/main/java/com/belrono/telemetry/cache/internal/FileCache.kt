package com.belrono.telemetry.cache.internal

import com.belrono.telemetry.cache.api.Cache
import com.belrono.telemetry.cache.api.CacheReader
import com.belrono.telemetry.cache.api.CacheWriter
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import okio.FileSystem
import okio.Path
import okio.buffer

// Note: this implementation is not thread-safe.
/**
 * Caches encoded events into files.
 *
 * Parameters:
 *  - fileSystem: the file system in use.
 *  - folderPath: path of the cache directory.
 *  - serializersModule: serializers module of the Json config used to encode/decode events.
 */
internal class FileCache(
    private val fileSystem: FileSystem,
    private val folderPath: Path,
    private val serializersModule: SerializersModule,
) : Cache {

    /**
     * Defaults are written out so values read back in full; unknown keys are skipped so lines with
     * extra fields still decode.
     */
    private val json = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
        serializersModule = this@FileCache.serializersModule
    }

    /**
     * Holds at most 25 paths; when full, the oldest path is dropped and its file deleted, which
     * caps the number of files kept.
     */
    private val _cachedFiles = Channel<Path>(MAX_CACHED_FILES, BufferOverflow.DROP_OLDEST, ::onDroppedCacheFile)

    /**
     * consumeAsFlow allows a single collector; collecting a second time throws.
     */
    override val cachedFiles: Flow<Path> = _cachedFiles.consumeAsFlow()

    init {
        if (!fileSystem.exists(folderPath)) {
            fileSystem.createDirectories(folderPath)
        }
        // collect existing cached files in the cache directory, oldest first.
        fileSystem
            .list(folderPath)
            .sortedBy { fileSystem.metadata(it).lastModifiedAtMillis }
            .forEach { file -> _cachedFiles.trySend(file.relativeTo(folderPath)) }
    }

    /**
     * The sink appends, so reusing a path adds lines, and each close queues that path again.
     */
    override fun writer(path: Path): CacheWriter =
        FileCacheWriter(
            json = json,
            sink = fileSystem.appendingSink(folderPath / path).buffer(),
            onClose = { _cachedFiles.trySend(path) },
        )

    override fun reader(path: Path): CacheReader =
        FileCacheReader(
            json = json,
            source = fileSystem.source(folderPath / path).buffer(),
        )

    override fun delete(path: Path) {
        fileSystem.delete(folderPath / path)
    }

    /**
     * Handles cached files that overflow the cache directory limit, in particular the ones with
     * the oldest modification time. These files must be removed permanently, and events are lost.
     */
    private fun onDroppedCacheFile(path: Path) {
        fileSystem.delete(folderPath / path)
    }

    private companion object {
        const val MAX_CACHED_FILES = 25
    }
}
