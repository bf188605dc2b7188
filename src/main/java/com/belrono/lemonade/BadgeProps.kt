package com.belrono.lemonade

import androidx.compose.ui.unit.Dp
import com.belrono.lemonade.core.LemonadeTextStyle

/**
 * Height, paddings and text style of one badge size.
 */
internal data class BadgeProps(
    val height: Dp,
    val horizontalPadding: Dp,
    val textStyle: LemonadeTextStyle,
    val textVerticalPadding: Dp,
    val textHorizontalPadding: Dp,
)
