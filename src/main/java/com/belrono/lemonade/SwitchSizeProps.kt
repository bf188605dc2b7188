/*
 * Groups the minimum dimensions of a switch and of its indicator.
 */
package com.belrono.lemonade

import androidx.compose.ui.unit.Dp

internal data class SwitchSizeProps(
    val minHeight: Dp,
    val minWidth: Dp,
    val minIndicatorHeight: Dp,
    val minIndicatorWidth: Dp
)
