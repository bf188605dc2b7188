package com.belrono.lemonade

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * The private constructor means instances can only be created inside this class.
 */
private data class BadgeProps private constructor(
    val height: Dp,
    val horizontalPadding: Dp,
    val textStyle: TextStyle,
    val textVerticalPadding: Dp,
    val textHorizontalPadding: Dp,
)
