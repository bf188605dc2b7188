/*
 * Formats card digits for display by keeping the last nineteen characters and grouping them in
 * fours separated by spaces. It maps cursor offsets between the raw and spaced strings, so editing
 * stays aligned with the grouping.
 */
package com.belrono.designsystem.components.text.visualtransformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal object CardNumberVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val mappedString = text.takeLast(MAX_CARD_LENGTH).chunked(CARD_CHUNK_SIZE)
        // This is the number of leading characters cut off; any offset inside that prefix maps to
        // the start.
        val droppedLength = (text.length - MAX_CARD_LENGTH).coerceAtLeast(0)

        return TransformedText(AnnotatedString(mappedString.joinToString(" ")), object : OffsetMapping {
            // From the left part of the string to the transformed left part
            override fun originalToTransformed(offset: Int): Int {
                val trimmedOffset = (offset - droppedLength).coerceAtLeast(0)
                if (trimmedOffset <= 0) return trimmedOffset
                // Adds one space for each completed group before the cursor: offset 4 stays 4, and
                // offset 5 becomes 6.
                val result = trimmedOffset + (trimmedOffset - 1) / 4
                return result
            }

            override fun transformedToOriginal(offset: Int): Int {
                // Every fifth transformed position is a space, so transformed 6 maps back to 6 - 1
                // = 5.
                val result = offset - offset / 5 + droppedLength
                return result
            }
        })
    }

    private const val MAX_CARD_LENGTH = 19
    private const val CARD_CHUNK_SIZE = 4
}
