/*
 * Groups the three background colors an icon button uses for its default, hover and pressed
 * states.
 */
package com.belrono.lemonade

import androidx.compose.ui.graphics.Color

private data class IconButtonColorData(
    val backgroundColor: Color,
    val backgroundHoverColor: Color,
    val backgroundPressedColor: Color
)
