package com.belrono.designsystem.components.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belrono.designsystem.TeyaTheme

internal val roundedButtonCorner = 10.dp

internal val buttonBorderWidth = 1.dp

/**
 * Height, side padding, icon size and label style of the Teya buttons.
 */
enum class ButtonSize(val buttonHeight: Dp, val contentPaddingHorizontal: Dp, val iconSize: Dp) {
    Large(56.dp, 24.dp, 24.dp),
    Medium(48.dp, 20.dp, 20.dp),
    Small(40.dp, 16.dp, 16.dp);

    val textStyle: TextStyle
        @Composable get() = when (this) {
            Large, Medium -> TeyaTheme.typography.bodyBold
            Small -> TeyaTheme.typography.smallBold
        }
}

/**
 * Border of the outlined button: a light or a normal (charcoal) outline.
 */
enum class ButtonOutlineColor { Lite, Normal }
