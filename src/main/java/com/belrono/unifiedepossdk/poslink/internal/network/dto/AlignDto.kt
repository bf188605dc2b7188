package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.Serializable

/**
 * Constant names are the wire strings.
 */
@Serializable
internal enum class AlignDto {
    LEFT,
    CENTER,
    RIGHT,
}
