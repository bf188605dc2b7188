/*
 * Cache settings set through the DSL: a storage folder path and the okio file system to use.
 */
package com.belrono.telemetry.core.api.config

import com.belrono.telemetry.cache.api.CACHE
import com.belrono.telemetry.core.api.UnifiedTelemetryDsl
import okio.FileSystem
import kotlin.properties.Delegates

@UnifiedTelemetryDsl
public class CacheConfig internal constructor() {
    /**
     * Must be assigned before being read, since Delegates.notNull throws IllegalStateException
     * otherwise.
     */
    public var folderPath: String by Delegates.notNull()
    public var fileSystem: FileSystem = FileSystem.CACHE
}
