/*
 * Describes a printable receipt as data. Each ReceiptRow is a single element, a list of elements,
 * a table, a divider or a spacer, and each element is text, an image or a QR code with its own
 * alignment. Every type is serializable, so the rows can be encoded with kotlinx.serialization
 * inside a request.
 */
package co.braveno.epos.models.request

import kotlinx.serialization.Serializable

/** A row of a [PrintReceiptTemplate]. */
@Serializable
sealed interface ReceiptRow {
    @Serializable
    data class Item(val item: RowElement) : ReceiptRow

    /**
     * Holds several elements in one row, in list order.
     */
    @Serializable
    data class Items(val items: List<RowElement>) : ReceiptRow

    @Serializable
    data class Table(val headerCells: List<TableHeaderCell>, val rows: List<TableRow>) : ReceiptRow

    @Serializable
    data object Divider : ReceiptRow

    @Serializable
    data object Spacer : ReceiptRow
}

@Serializable
sealed interface RowElement {
    @Serializable
    data class Text(val text: String, val bold: Boolean, val align: Align) : RowElement

    /** [absolutePath] is a URI the payment app is granted to read. */
    @Serializable
    data class Image(val absolutePath: String, val align: Align) : RowElement

    @Serializable
    data class QrCode(val url: String, val align: Align) : RowElement
}

@Serializable
enum class Align { LEFT, CENTER, RIGHT }
