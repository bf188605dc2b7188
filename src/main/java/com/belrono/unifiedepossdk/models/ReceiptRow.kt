/*
 * Row kinds: one element, several elements, a table with header and body rows, or a bare divider
 * or spacer.
 */
package com.belrono.unifiedepossdk.models

/**
 * One row of a custom receipt template.
 */
sealed class ReceiptRow {
    data class Item(val item: RowElement) : ReceiptRow()

    data class Items(val items: List<RowElement>) : ReceiptRow()

    data class Table(val headerCells: List<TableHeaderCell>, val rows: List<TableRow>) : ReceiptRow()

    object Divider : ReceiptRow()

    object Spacer : ReceiptRow()
}
