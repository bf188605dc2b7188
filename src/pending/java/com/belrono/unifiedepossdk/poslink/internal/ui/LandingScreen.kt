package com.belrono.unifiedepossdk.poslink.internal.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import com.belrono.designsystem.TeyaTheme
import com.belrono.designsystem.drawables.closePainterResource

/**
 * Tinted with the theme charcoal, which overrides the drawable's own colors.
 */
internal val closeIcon = @Composable {
    Icon(
        painter = closePainterResource,
        contentDescription = "Close",
        tint = TeyaTheme.colors.primaryCharcoal500
    )
}
