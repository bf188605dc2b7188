package com.belrono.unifiedepossdk.aio.internal

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.core.net.toUri
import com.belrono.appprovider.application
import java.io.File

/**
 * Saves the bitmap as a WebP file in the cache directory.
 *
 * @return The URI of the saved file.
 */
internal fun Bitmap.save(handlerAppPackageName: String): Uri {
    // The name comes from a millisecond timestamp, so two saves in the same millisecond write to
    // the same file.
    val filename = "image_${System.currentTimeMillis()}" + ".webp"
    val file = File(application.cacheDir, filename)
    file.outputStream().use { out ->
        compress(Bitmap.CompressFormat.WEBP, 100, out)
    }
    // The own package gets a plain file URI; another app needs a FileProvider content URI to read
    // this cache file.
    return if (application.packageName == handlerAppPackageName)
        file.toUri()
    else
        FileProvider.getUriForFile(application, "${application.packageName}.teya.integrationlib.fileprovider", file)
}

/**
 * Deletes the file that this URI refers to.
 */
internal fun Uri.deleteFile(handlerAppPackageName: String) {
    // Mirrors the branch in save: file URIs are deleted directly, content URIs through the
    // provider.
    if (application.packageName == handlerAppPackageName)
        toFile().delete()
    else
        application.contentResolver.delete(this, null, null)
}
