package com.belrono.lemonade

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Internal data class containing resolved colors for button rendering.
 */
@Stable
internal data class LemonadeButtonColors(
    val contentColor: Color,
    val solidBackgroundColor: Color,
    val pressedBackgroundColor: Color,
    val brushBackgroundColor: Brush? = null
)
