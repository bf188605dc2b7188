/*
 * Serializable header cell that pairs an element with a numeric weight; decoding needs both fields
 * because neither has a default.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.Serializable

@Serializable internal data class HeaderCellDto(val element: ElementDto, val weight: Double)
