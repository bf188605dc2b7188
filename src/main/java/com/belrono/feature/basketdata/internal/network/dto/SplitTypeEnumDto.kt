/*
 * Fixed set of four split-type constants, with no extra data or behavior.
 */
package com.belrono.feature.basketdata.internal.network.dto

internal enum class SplitTypeEnumDto {
    AMOUNT, EQUAL, ITEM, NONE
}
