package co.braveno.epos.models.request

import kotlinx.serialization.Serializable

/**
 * Request to print a receipt.
 *
 * @property rows List of rows in the receipt.
 * @property maxTemplateRows Maximum number of rows in the template. [Default value is 150]
 * @property maxItemsInRow Maximum number of items, header cells or cells in a single row. [Default value is 10]
 */
@Serializable
data class PrintReceiptTemplate(
    override val requestId: String,
    val rows: List<ReceiptRow>,
) : RequestModel, ForegroundRequest {
    /**
     * Declared above init because Kotlin runs property initializers and init blocks in source
     * order; placed below, these would still read zero during the checks.
     */
    private val maxTemplateRows: Int = 150
    private val maxItemsInRow: Int = 10

    /**
     * Each require throws IllegalArgumentException with its message, and checks run in order, so
     * only the first failing rule is reported.
     */
    init {
        // Each table row adds its body rows on top of the one slot it already takes in rows.
        val tableRows = rows.filterIsInstance<ReceiptRow.Table>().sumOf {
            it.rows.size
        }
        require(rows.isNotEmpty()) { "Receipt template must not be empty." }
        // Example: three rows, one a table with four body rows, gives 3 + 4 = 7, within the limit
        // of 150.
        require(rows.size + tableRows <= maxTemplateRows) { "Receipt template exceeds $maxTemplateRows rows." }
        require(rows.all { isRowTextValid(it) }) { "Receipt row text must not be blank." }
        require(rows.all { hasValidTableHeaderCellCount(it) }) {
            "All table rows must match the header cell count."
        }
        require(rows.all { isQrCodeUrlValid(it) }) { "Receipt row QR code URL must not be blank." }
        require(rows.all { hasValidNumberOfItemsInRow(it, maxItemsInRow) }) {
            "Receipt row exceeds the maximum number of items allowed in a row ($maxItemsInRow)."
        }
    }

    /**
     * Item rows holding a non-text element pass through the elvis default; only text elements and
     * table header and body cells are checked.
     */
    private fun isRowTextValid(row: ReceiptRow): Boolean =
        when (row) {
            is ReceiptRow.Item -> (row.item as? RowElement.Text)?.text?.isNotBlank() ?: true
            is ReceiptRow.Items -> row.items.filterIsInstance<RowElement.Text>().all {
                it.text.isNotBlank()
            }

            is ReceiptRow.Table -> row.headerCells.all { it.element.text.isNotBlank() } &&
                    row.rows.all { it.cells.all { cell -> cell.text.isNotBlank() } }

            else -> true
        }

    private fun hasValidTableHeaderCellCount(row: ReceiptRow): Boolean {
        if (row !is ReceiptRow.Table) return true
        // A table with no body rows passes, since all over an empty list is true.
        return row.rows.all { it.cells.size == row.headerCells.size }
    }

    /**
     * Table rows are not inspected, so only Item and Items rows can fail here.
     */
    private fun isQrCodeUrlValid(row: ReceiptRow): Boolean =
        when (row) {
            is ReceiptRow.Item -> (row.item as? RowElement.QrCode)?.url?.isNotBlank() ?: true
            is ReceiptRow.Items -> row.items.filterIsInstance<RowElement.QrCode>().all {
                it.url.isNotBlank()
            }

            else -> true
        }

    /**
     * Single Item rows always pass; an Items row of 11 elements fails against the limit of 10.
     */
    private fun hasValidNumberOfItemsInRow(row: ReceiptRow, maxItemsInRow: Int): Boolean =
        when (row) {
            is ReceiptRow.Items -> row.items.size <= maxItemsInRow
            is ReceiptRow.Table -> {
                row.headerCells.size <= maxItemsInRow &&
                        row.rows.all { it.cells.size <= maxItemsInRow }
            }

            else -> true
        }
}
