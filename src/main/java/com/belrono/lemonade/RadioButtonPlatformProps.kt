package com.belrono.lemonade

import androidx.compose.ui.unit.Dp
import com.belrono.lemonade.core.LemonadeTextStyle

/**
 * The private constructor means instances come only from inside this class.
 */
data class RadioButtonPlatformProps private constructor(
    val componentSize: Dp,
    val checkedCircleSize: Dp,
    val labelStyle: LemonadeTextStyle,
    val supportTextStyle: LemonadeTextStyle,
    val focusVisible: Boolean
)
