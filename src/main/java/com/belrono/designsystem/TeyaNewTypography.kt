package com.belrono.designsystem

import androidx.compose.ui.text.TextStyle

/**
 * The new typography system
 */
data class TeyaNewTypography(
    val bodySmallMedium: TextStyle,
    val bodyMediumMedium: TextStyle,
    val displayMedium: TextStyle,
)
