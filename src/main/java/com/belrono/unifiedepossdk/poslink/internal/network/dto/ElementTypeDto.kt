/*
 * Element kinds for ElementDto, decoded by constant name, so the JSON spellings must match.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

internal enum class ElementTypeDto {
    Image, QrCode, Text
}
