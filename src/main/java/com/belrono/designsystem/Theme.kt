/*
 * Wraps content in LemonadeTheme, then supplies Teya typography and colors through composition
 * locals, then applies a Material theme with fixed colors, typography and corner shapes.
 */
package com.belrono.designsystem

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import com.belrono.lemonade.LemonadeTheme

/**
 * Static local: it has a default of teyaColors, so reading it without a provider still works.
 */
internal val LocalTeyaColor = staticCompositionLocalOf { teyaColors }
/**
 * It has no default, so reading it outside TeyaTheme throws the error below.
 */
internal val LocalTeyaTypography = staticCompositionLocalOf<TeyaTypography> {
    error("No teya typography provided! Make sure your top level composable is calling TeyaTheme!")
}

@Composable
fun TeyaTheme(content: @Composable () -> Unit) {
    LemonadeTheme {
        CompositionLocalProvider(
            LocalTeyaTypography provides teyaTypography,
            LocalTeyaColor provides teyaColors
        ) {
            // Innermost, so content sees the Lemonade, Teya and Material themes together; large
            // shapes get square corners.
            MaterialTheme(
                colors = MaterialLightColors,
                typography = MaterialTypography,
                shapes =
                    Shapes(
                        small = RoundedCornerShape(10.dp),
                        medium = RoundedCornerShape(32.dp),
                        large = RoundedCornerShape(0.dp),
                    ),
                content = content
            )
        }
    }
}
