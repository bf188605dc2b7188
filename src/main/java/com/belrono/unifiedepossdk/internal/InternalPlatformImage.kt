/*
 * Platform image that gives its bytes raw or as Base64 text.
 */
package com.belrono.unifiedepossdk.internal

import com.belrono.unifiedepossdk.Image

internal interface InternalPlatformImage : Image {
    fun asByteArray(): ByteArray

    fun asBase64String(): String
}
