/*
 * Wraps an Android Bitmap as an InternalPlatformImage. Bitmaps that fail the checks in init are
 * rejected when the object is built, so every instance that exists has passed them. The image can
 * be exported as WebP bytes or as Base64 text, and asBase64String encodes the output of
 * asByteArray.
 */
package com.belrono.unifiedepossdk.internal

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

internal class AndroidBitmapImage(val bitmap: Bitmap) : InternalPlatformImage {

    private val maxBitmapSizeInBytes = 20_000_000 // 20 MB

    init {
        // The checks run in order and only the first failing one throws.
        when {
            bitmap.width == 0 || bitmap.height == 0 -> {
                throw IllegalArgumentException("Image bitmap has invalid dimensions.")
            }

            // byteCount is the in-memory pixel size, so a 3000x2000 ARGB_8888 bitmap needs
            // 24,000,000 bytes and is rejected.
            bitmap.byteCount > maxBitmapSizeInBytes -> {
                throw IllegalArgumentException("Image bitmap exceeds maximum allowed size of ${maxBitmapSizeInBytes / 1_000_000} MB.")
            }

            bitmap.height > 10_000 -> {
                throw IllegalArgumentException("Image bitmap height exceeds maximum allowed height of 10000 pixels.")
            }
        }
    }

    override fun asByteArray(): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.WEBP, 100, byteArrayOutputStream)
        return byteArrayOutputStream.toByteArray()
    }

    override fun asBase64String(): String {
        // NO_WRAP keeps the Base64 output on a single line.
        return Base64.encodeToString(asByteArray(), Base64.NO_WRAP)
    }
}
