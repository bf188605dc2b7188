/*
 * Renders text that shrinks its font until it no longer overflows horizontally, and keeps it
 * hidden until a fitting size is found. Each layout that overflows in width cuts the remembered
 * style by ten percent, which triggers another layout. The first layout without width overflow
 * sets the draw flag, so the content appears.
 */
package com.belrono.designsystem.components.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

// This text will automatically try to adjust its size to fit the available space.
@Composable
public fun TeyaAdaptiveText(
    text: String,
    style: TextStyle,
    color: Color = style.color,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center,
    maxLines: Int = Int.MAX_VALUE,
) {
    // Keyed on style and text, so new input starts again from the original size and hides the text
    // until it fits.
    val scaledTextStyle = remember(style, text) { mutableStateOf(style) }
    val readyToDraw = remember(style, text) { mutableStateOf(false) }

    val modifier2 = modifier.drawWithContent {
        if (readyToDraw.value) {
            drawContent()
        }
    }

    Text(
        text = text,
        modifier = modifier2,
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,
        onTextLayout = { textLayoutResult ->
            when (textLayoutResult.didOverflowWidth) {
                true -> {
                    // The shrink compounds on each pass, for example 20sp, then 18sp, then 16.2sp,
                    // until the width fits.
                    scaledTextStyle.value = scaledTextStyle.value.copy(
                        fontSize = scaledTextStyle.value.fontSize * 0.90
                    )
                }

                else -> {
                    readyToDraw.value = true
                }
            }
        },
        style = scaledTextStyle.value,
    )
}
