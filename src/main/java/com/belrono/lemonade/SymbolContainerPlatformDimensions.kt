/*
 * Groups the sizes and text style a symbol container uses on one platform into one immutable
 * value.
 */
package com.belrono.lemonade

import androidx.compose.ui.unit.Dp
import com.belrono.lemonade.core.LemonadeAssetSize
import com.belrono.lemonade.core.LemonadeTextStyle

internal data class SymbolContainerPlatformDimensions(
    val containerSize: Dp,
    val contentSize: Dp,
    val lemonadeIconSize: LemonadeAssetSize,
    val textStyle: LemonadeTextStyle
)
