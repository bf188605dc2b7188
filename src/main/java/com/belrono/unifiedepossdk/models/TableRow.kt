package com.belrono.unifiedepossdk.models

/**
 * A body row of a receipt table: one text cell per header cell.
 */
data class TableRow(val cells: List<RowElement.Text>)
