/*
 * Shared internal constants: an animation duration and a host name.
 */
package com.belrono.unifiedepossdk.poslink.internal.commons

internal const val AnimationDuration = 800
internal const val TEYA_URL = "belrono.com"
