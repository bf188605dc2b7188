/*
 * Shows up to four expiry digits as two pairs split by a separator. It translates cursor positions
 * so they step over the inserted separator.
 */
package com.belrono.designsystem.components.text.visualtransformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class ExpiryDateVisualTransformation(
    private val separator: String = "/",
) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        // Characters after the fourth are not shown, so 122512 displays as 12/25.
        val trimmed = if (text.text.length >= 4) text.text.substring(0..3) else text.text
        var out = ""
        for (i in trimmed.indices) {
            out += trimmed[i]
            // The separator appears as soon as two characters exist, so 12 already shows as 12/.
            if (i == 1) out += separator
        }

        val expiryDateOffsetTranslator = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                return when {
                    // Offsets up to 1 sit before the separator, and 2 to 4 shift by one, so 2 maps
                    // just past the separator. Anything larger clamps to the end of the
                    // five-character result.
                    offset <= 1 ->
                        offset

                    offset <= 4 ->
                        offset + 1

                    else ->
                        5
                }
            }

            // This is the inverse mapping: transformed 3 maps back to 2, and positions past 5
            // clamp to the fourth digit.
            override fun transformedToOriginal(offset: Int): Int {
                return when {
                    offset <= 2 ->
                        offset

                    offset <= 5 ->
                        offset - 1

                    else ->
                        4
                }
            }
        }

        return TransformedText(AnnotatedString(out), expiryDateOffsetTranslator)
    }
}
