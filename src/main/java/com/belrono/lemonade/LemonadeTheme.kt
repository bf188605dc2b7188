/*
 * Defines the Lemonade theme tokens for Compose. It declares interfaces for the shape, size and
 * spacing scales and one static composition local per token group, each with a default, plus the
 * LemonadeTheme object whose getters read those locals. The LemonadeTheme composable provides the
 * light colours and default tokens to its content, using the same objects and classes as the local
 * defaults. It also maps the LemonadeSizes and LemonadeSpaces enums to dp by parsing the number in
 * each constant's name.
 */
package com.belrono.lemonade

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belrono.lemonade.core.LemonadeSizes
import com.belrono.lemonade.core.LemonadeSpaces
import com.belrono.lemonade.core.LemonadeTypography

/**
 * Receiver of the Lemonade components (LemonadeUi.Button, LemonadeUi.Card, ...).
 */
object LemonadeUi

/**
 * The corner shapes of the radius scale.
 */
interface LemonadeShapes {
    val radius0: Shape
    val radius50: Shape
    val radius100: Shape
    val radius150: Shape
    val radius200: Shape
    val radius300: Shape
    val radius400: Shape
    val radius500: Shape
    val radius600: Shape
    val radius800: Shape
    val radiusFull: Shape
}

/**
 * The size scale.
 */
interface LemonadeSizeValues {
    val size0: Dp
    val size50: Dp
    val size100: Dp
    val size150: Dp
    val size200: Dp
    val size250: Dp
    val size300: Dp
    val size350: Dp
    val size400: Dp
    val size450: Dp
    val size500: Dp
    val size550: Dp
    val size600: Dp
    val size700: Dp
    val size750: Dp
    val size800: Dp
    val size900: Dp
    val size1000: Dp
    val size1100: Dp
    val size1200: Dp
    val size1400: Dp
    val size1600: Dp
}

/**
 * The spacing scale.
 */
interface LemonadeSpaceValues {
    val spacing0: Dp
    val spacing50: Dp
    val spacing100: Dp
    val spacing200: Dp
    val spacing300: Dp
    val spacing400: Dp
    val spacing500: Dp
    val spacing600: Dp
    val spacing800: Dp
    val spacing1000: Dp
    val spacing1200: Dp
    val spacing1400: Dp
    val spacing1600: Dp
    val spacing1800: Dp
    val spacing2000: Dp
}

/**
 * A static local suits tokens that rarely change: providing a new value recomposes the whole
 * provided subtree rather than tracking individual readers.
 */
val LocalColors = staticCompositionLocalOf<LemonadeSemanticColors> { LemonadeLightTheme }
val LocalTypographies = staticCompositionLocalOf<LemonadeTypography> { DefaultLemonadeTypography }
val LocalShapes = staticCompositionLocalOf<LemonadeShapes> { InternalLemonadeShapes() }
val LocalSpaces = staticCompositionLocalOf<LemonadeSpaceValues> { InternalLemonadeSpaceValues() }
val LocalSizes = staticCompositionLocalOf<LemonadeSizeValues> { InternalLemonadeSizeValues() }
val LocalOpacities = staticCompositionLocalOf<LemonadeOpacity> { InternalLemonadeOpacityTokens() }
val LocalBorderWidths = staticCompositionLocalOf<LemonadeBorderWidth> { InternalLemonadeBorderWidth() }
val LocalRadius = staticCompositionLocalOf<LemonadeRadiusValues> { InternalLemonadeRadiusValues() }

/**
 * The Lemonade tokens at the call site, as provided by [LemonadeTheme].
 */
object LemonadeTheme {
    /**
     * Only five token groups have getters here. Opacities, border widths and radius are read
     * straight from their locals, as MobileTile and Spinner do.
     */
    val colors: LemonadeSemanticColors
        @Composable @ReadOnlyComposable get() = LocalColors.current
    val typography: LemonadeTypography
        @Composable @ReadOnlyComposable get() = LocalTypographies.current
    val shapes: LemonadeShapes
        @Composable @ReadOnlyComposable get() = LocalShapes.current
    val spaces: LemonadeSpaceValues
        @Composable @ReadOnlyComposable get() = LocalSpaces.current
    val sizes: LemonadeSizeValues
        @Composable @ReadOnlyComposable get() = LocalSizes.current
}

/**
 * Provides the light Lemonade tokens to [content].
 */
@Composable
fun LemonadeTheme(content: @Composable () -> Unit) {
    // content is composed inside this provider, so every LemonadeTheme getter below it returns
    // these values.
    CompositionLocalProvider(
        LocalColors provides LemonadeLightTheme,
        LocalTypographies provides DefaultLemonadeTypography,
        LocalShapes provides InternalLemonadeShapes(),
        LocalSpaces provides InternalLemonadeSpaceValues(),
        LocalSizes provides InternalLemonadeSizeValues(),
        LocalOpacities provides InternalLemonadeOpacityTokens(),
        LocalBorderWidths provides InternalLemonadeBorderWidth(),
        LocalRadius provides InternalLemonadeRadiusValues(),
        content = content,
    )
}

/**
 * The size and spacing tokens follow the radius scale: token N is N / 25 dp (Size400 = 16.dp).
 */
val LemonadeSizes.dp: Dp
    get() = (name.removePrefix("Size").toInt() / 25f).dp

/**
 * Applies the same rule to spacing: the number after the "Spacing" prefix is divided by 25, so
 * Spacing400 gives 16 dp and Spacing50 gives 2 dp. A constant with no number after the prefix
 * makes toInt throw NumberFormatException.
 */
val LemonadeSpaces.dp: Dp
    get() = (name.removePrefix("Spacing").toInt() / 25f).dp
