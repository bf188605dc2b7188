/*
 * Groups the module's resource accessors under one object. It prefixes a relative path with a
 * fixed composeResources folder, then either reads the file's bytes, which suspends and so needs a
 * coroutine, or returns its URI.
 */
package com.belrono.kmp.uicontroller.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
internal object Res {
    object drawable {
    }
    object string {
    }
    object plurals {
    }
    object array {
    }
    object font {
    }

    suspend fun readBytes(path: String): ByteArray = 
        readResourceBytes("composeResources/com.belrono.kmp.uicontroller.resources/$path")

    @OptIn(ExperimentalResourceApi::class)
    fun getUri(path: String): String = 
        getResourceUri("composeResources/com.belrono.kmp.uicontroller.resources/$path")
}
