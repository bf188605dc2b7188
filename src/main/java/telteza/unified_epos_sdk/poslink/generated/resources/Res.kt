/*
 * Maps a relative path onto one fixed composeResources folder for this package and passes it to
 * the Compose resources library, which either reads the file's bytes or returns its URI; the
 * nested category objects hold no entries.
 */
package telteza.unified_epos_sdk.poslink.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi

@InternalResourceApi
internal object Res {
    /**
     * Suspends while the bytes are read; the path is appended unchanged, so "files/a.bin" reads
     * "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/files/a.bin".
     */
    @OptIn(InternalResourceApi::class)
    public suspend fun readBytes(path: String): ByteArray = org.jetbrains.compose.resources.readResourceBytes("composeResources/telteza.unified_epos_sdk.poslink.generated.resources/$path")

    /**
    * Get the URI String of a resource.
    *
    * @param path The path of a resource.
    * @return The URI String of a resource.
    */
    @InternalResourceApi
    public fun getUri(path: String): String = org.jetbrains.compose.resources.getResourceUri("composeResources/telteza.unified_epos_sdk.poslink.generated.resources/$path")

    @OptIn(ExperimentalResourceApi::class)
    @InternalResourceApi
    internal object array {
        
    }

    @OptIn(ExperimentalResourceApi::class)
    @InternalResourceApi
    internal object drawable {
        
    }

    @OptIn(ExperimentalResourceApi::class)
    @InternalResourceApi
    internal object font {
        
    }

    @OptIn(ExperimentalResourceApi::class)
    @InternalResourceApi
    internal object plurals {
        
    }

    /**
     * Like the other four category objects, this one declares no members, so resources here can
     * only be reached by path through readBytes or getUri.
     */
    @OptIn(ExperimentalResourceApi::class)
    @InternalResourceApi
    internal object string {
        
    }
}
