package com.belrono.unifiedepossdk.poslink.internal.commons

import com.belrono.appprovider.application
import java.io.File

/**
 * Returns the path to the app private files directory.
 *
 * @return The path to the app private files directory.
 */
internal fun platformAppPrivateSdkFilesDir(): String {
    // mkdirs creates the folder when missing; its result is ignored, so the path is returned
    // either way.
    return File(application.filesDir, "teya-sdk-files").also { it.mkdirs() }.absolutePath
}
