/*
 * Pairs a header text element with a relative column weight that defaults to 1.
 */
package com.belrono.unifiedepossdk.models

data class TableHeaderCell(
    val element: RowElement.Text,
    val weight: Float = 1f
)
