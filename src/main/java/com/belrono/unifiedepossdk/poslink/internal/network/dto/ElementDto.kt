/*
 * Serializable element tagged as Text, Image or QrCode.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.Serializable

/**
 * Only type is required; the other fields default to null.
 */
@Serializable
internal data class ElementDto(
    val type: ElementTypeDto,
    val text: String? = null,
    val bold: Boolean? = null,
    val align: AlignDto? = null,
    val url: String? = null,
    val base64: String? = null,
)
