/*
 * Groups the icon size, inner padding and shape that a single icon button size uses.
 */
package com.belrono.lemonade

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import com.belrono.lemonade.core.LemonadeAssetSize

private data class IconButtonSizeData(
    val iconSize: LemonadeAssetSize,
    val innerPaddings: Dp,
    val shape: Shape
)
