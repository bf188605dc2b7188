/*
 * Holds one serialized row: a required type plus optional lists of elements, header cells and
 * table rows.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any list missing from the input decodes as null; headerCells is read from the key header_cells.
 */
@Serializable
internal data class RowDto(
    val type: RowTypeDto,
    val items: List<ElementDto>? = null,
    @SerialName("header_cells") val headerCells: List<HeaderCellDto>? = null,
    val rows: List<TableRowDto>? = null,
)
