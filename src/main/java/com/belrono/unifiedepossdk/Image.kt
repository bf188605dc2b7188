package com.belrono.unifiedepossdk

/**
 * An image to print; the platform implementation is [com.belrono.unifiedepossdk.internal.InternalPlatformImage].
 */
interface Image
