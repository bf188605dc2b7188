/*
 * Validity checks on ReceiptRow variants, each returning true for variants it does not inspect, so
 * every check can run on every row and the results can be combined.
 */
package com.belrono.unifiedepossdk.utils

import com.belrono.unifiedepossdk.models.ReceiptRow
import com.belrono.unifiedepossdk.models.RowElement

/**
 * A single Item passes when its element is not text, and blank means empty or whitespace only.
 */
internal fun ReceiptRow.isRowTextValid(): Boolean =
    when (this) {
        is ReceiptRow.Item -> (item as? RowElement.Text)?.text?.isNotBlank() ?: true
        is ReceiptRow.Items -> items.filterIsInstance<RowElement.Text>().all { !it.text.isBlank() }
        is ReceiptRow.Table ->
            headerCells.all { !it.element.text.isBlank() } &&
                rows.all { row ->
                    row.cells.all { !it.text.isBlank() }
                }
        else -> true
    }

/**
 * The limit is inclusive: with maxItemsInRow 3, a table with 3 header cells and rows of 3 passes,
 * but a row of 4 fails.
 */
internal fun ReceiptRow.hasValidNumberOfItemsInRow(maxItemsInRow: Int): Boolean =
    when (this) {
        is ReceiptRow.Items -> items.size <= maxItemsInRow
        is ReceiptRow.Table -> headerCells.size <= maxItemsInRow &&
            rows.all { it.cells.size <= maxItemsInRow }
        else -> true
    }

internal fun ReceiptRow.hasValidTableHeaderCellCount(): Boolean {
    if (this !is ReceiptRow.Table) return true
    // A table with no rows passes.
    return this.rows.all { it.cells.size == this.headerCells.size }
}

internal fun ReceiptRow.isQrCodeUrlValid(): Boolean =
    when (this) {
        is ReceiptRow.Item -> (item as? RowElement.QrCode)?.url?.isNotBlank() ?: true
        is ReceiptRow.Items -> items.filterIsInstance<RowElement.QrCode>()
            .all { it.url.isNotBlank() }
        else -> true
    }
