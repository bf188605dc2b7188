/*
 * Elements a row can hold: text with weight and alignment, an SDK image, or a QR code from a URL.
 */
package com.belrono.unifiedepossdk.models

/**
 * One printable element of a receipt row.
 */
sealed class RowElement {
    data class Text(val text: String, val bold: Boolean, val align: Align) : RowElement()

    data class Image(val imageToPrint: com.belrono.unifiedepossdk.Image, val align: Align) : RowElement()

    data class QrCode(val url: String, val align: Align) : RowElement()
}
