/*
 * Bundles the optional minimum height, shape, padding, spacing and text style used to draw a text
 * field.
 */
package com.belrono.lemonade

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import com.belrono.lemonade.core.LemonadeTextStyle

internal data class TextFieldData(
    val minHeight: Dp?,
    val containerShape: Shape,
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
    val itemsSpacing: Dp,
    val contentStyle: LemonadeTextStyle,
)
