package com.belrono.lemonade

import androidx.compose.ui.unit.Dp
import com.belrono.lemonade.core.LemonadeTextStyle

/**
 * Circle and dot sizes, text styles and focus ring visibility of a radio button.
 */
data class RadioButtonPlatformProps(
    val componentSize: Dp,
    val checkedCircleSize: Dp,
    val labelStyle: LemonadeTextStyle,
    val supportTextStyle: LemonadeTextStyle,
    val focusVisible: Boolean
)
