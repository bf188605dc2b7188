/*
 * Serializable table row holding its cells as an ordered list of ElementDto values.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class TableRowDto(
    val cells: List<ElementDto>
)
