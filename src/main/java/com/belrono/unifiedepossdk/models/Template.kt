/*
 * Holds a receipt's rows and refuses to build unless they pass the size and content checks in
 * init, so any Template instance is already validated. The per-row rules are extension functions
 * from the utils package, applied to every row. The first failing rule decides the exception
 * message.
 */
package com.belrono.unifiedepossdk.models

import com.belrono.unifiedepossdk.utils.hasValidNumberOfItemsInRow
import com.belrono.unifiedepossdk.utils.hasValidTableHeaderCellCount
import com.belrono.unifiedepossdk.utils.isQrCodeUrlValid
import com.belrono.unifiedepossdk.utils.isRowTextValid

data class Template(
    val rows: List<ReceiptRow>
) {
    private val maxTemplateRows = 150
    private val maxItemsInRow = 10

    init {
        when {
            // An empty list fails before any other rule is checked.
            rows.isEmpty() -> {
                throw IllegalArgumentException("Receipt template must not be empty.")
            }

            // Counts each top-level row plus every row nested in tables. For example, 100 rows
            // that include two 30-row tables total 160, which exceeds 150 and is rejected.
            rows.filterIsInstance<ReceiptRow.Table>().sumOf { it.rows.size } + rows.size > maxTemplateRows -> {
                throw IllegalArgumentException("Receipt template exceeds $maxTemplateRows rows.")
            }
            !rows.all { it.isRowTextValid() } -> {
                throw IllegalArgumentException("Receipt row text must not be blank.")
            }
            !rows.all { it.hasValidTableHeaderCellCount() } -> {
                throw IllegalArgumentException("All table rows must match the header cell count.")
            }
            !rows.all { it.isQrCodeUrlValid() } -> {
                throw IllegalArgumentException("Receipt row QR code URL must not be blank.")
            }
            !rows.all { it.hasValidNumberOfItemsInRow(maxItemsInRow) } -> {
                throw IllegalArgumentException("Receipt row exceeds the maximum number of items allowed in a row ($maxItemsInRow).")
            }
        }
    }
}
