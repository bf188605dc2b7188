package com.belrono.lemonade

import androidx.compose.ui.unit.Dp
import com.belrono.lemonade.core.LemonadeTextStyle

/**
 * Box size, text styles and focus ring visibility of a checkbox.
 */
data class CheckboxPlatformProps(
    val checkboxSize: Dp,
    val labelStyle: LemonadeTextStyle,
    val supportTextStyle: LemonadeTextStyle,
    val focusVisible: Boolean,
)
