/*
 * Builds the design system's text styles from two bundled font resources and exposes them as a
 * TeyaTypography set and as a Material Typography. The font getters wrap a resource in a
 * FontFamily; teyaTypography pairs those families with fixed weights, sizes and line heights, and
 * nests the separate teyaNewTypography set inside itself. MaterialTypography then reads
 * teyaTypography to fill a subset of Material's slots. Every getter is @Composable because the
 * resource Font call needs a composition, so none of these values can be read outside one, and
 * each read rebuilds its objects rather than returning a stored one.
 */
package com.belrono.designsystem

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.Font
import telteza.teya_design_system.generated.resources.Res
import telteza.teya_design_system.generated.resources.figtree_regular
import telteza.teya_design_system.generated.resources.figtree_semi_bold

/**
 * Family for regular text, paired below with FontWeight.W400 in every regular-weight style.
 */
val FontRegular: FontFamily
    /**
     * Each read constructs a new FontFamily from the resource; the family holds just that one
     * font.
     */
    @Composable get() = FontFamily(
        Font(Res.font.figtree_regular),
    )

/**
 * Family for the heavier styles; the W500, W600 and W700 styles below all use it.
 */
val FontSemiBold: FontFamily
    @Composable get() = FontFamily(
        Font(Res.font.figtree_semi_bold),
    )

/**
 * Loads the same semi-bold resource as FontSemiBold, so text set in this family renders with that
 * file.
 */
val FontBlack: FontFamily
    @Composable get() = FontFamily(
        Font(Res.font.figtree_semi_bold),
    )

/**
 * Full style set handed out by the design system. Every style sets weight, size, family, line
 * height and the shared platformStyle. Line height is mostly size plus 8sp (48→56, 20→28, 16→24,
 * 14→20), but caption is 12→16, compactInputRegular is 14→16 and smallBoldUnderline is 13→20.
 * Regular styles use W400 with FontRegular and bold styles W600 with FontSemiBold;
 * smallBoldUnderline instead uses W700 at 13sp. bodyBoldSecondary matches bodyBold field for
 * field.
 */
internal val teyaTypography: TeyaTypography
    /**
     * Because this is a getter, each access, including every one in MaterialTypography, builds a
     * whole new TeyaTypography and calls platformStyle once per style.
     */
    @Composable get() = TeyaTypography(
        headingLargeRegular = TextStyle(
            fontWeight = FontWeight.W400,
            fontSize = 48.sp,
            fontFamily = FontRegular,
            lineHeight = 56.sp,
            platformStyle = platformStyle(),
        ),
        headingLargeBold = TextStyle(
            fontWeight = FontWeight.W600,
            fontSize = 48.sp,
            fontFamily = FontSemiBold,
            lineHeight = 56.sp,
            platformStyle = platformStyle(),
        ),
        headingMediumRegular = TextStyle(
            fontWeight = FontWeight.W400,
            fontSize = 40.sp,
            fontFamily = FontRegular,
            lineHeight = 48.sp,
            platformStyle = platformStyle(),
        ),
        headingMediumBold = TextStyle(
            fontWeight = FontWeight.W600,
            fontSize = 40.sp,
            fontFamily = FontSemiBold,
            lineHeight = 48.sp,
            platformStyle = platformStyle(),
        ),
        headingSmallRegular = TextStyle(
            fontWeight = FontWeight.W400,
            fontSize = 32.sp,
            fontFamily = FontRegular,
            lineHeight = 40.sp,
            platformStyle = platformStyle(),
        ),
        headingSmallBold = TextStyle(
            fontWeight = FontWeight.W600,
            fontSize = 32.sp,
            fontFamily = FontSemiBold,
            lineHeight = 40.sp,
            platformStyle = platformStyle(),
        ),
        crownMediumRegular = TextStyle(
            fontWeight = FontWeight.W400,
            fontSize = 24.sp,
            fontFamily = FontRegular,
            lineHeight = 32.sp,
            platformStyle = platformStyle(),
        ),
        crownMediumBold = TextStyle(
            fontWeight = FontWeight.W600,
            fontSize = 24.sp,
            fontFamily = FontSemiBold,
            lineHeight = 32.sp,
            platformStyle = platformStyle(),
        ),
        largeRegular = TextStyle(
            fontWeight = FontWeight.W400,
            fontSize = 20.sp,
            fontFamily = FontRegular,
            lineHeight = 28.sp,
            platformStyle = platformStyle(),
        ),
        largeBold = TextStyle(
            fontWeight = FontWeight.W600,
            fontSize = 20.sp,
            fontFamily = FontSemiBold,
            lineHeight = 28.sp,
            platformStyle = platformStyle(),
        ),
        largeBoldUnderline = TextStyle(
            fontWeight = FontWeight.W600,
            fontSize = 20.sp,
            fontFamily = FontSemiBold,
            textDecoration = TextDecoration.Underline,
            lineHeight = 28.sp,
            platformStyle = platformStyle(),
        ),
        bodyRegular = TextStyle(
            fontWeight = FontWeight.W400,
            fontSize = 16.sp,
            fontFamily = FontRegular,
            lineHeight = 24.sp,
            platformStyle = platformStyle(),
        ),
        bodyBold = TextStyle(
            fontWeight = FontWeight.W600,
            fontSize = 16.sp,
            fontFamily = FontSemiBold,
            lineHeight = 24.sp,
            platformStyle = platformStyle(),
        ),
        bodyBoldSecondary = TextStyle(
            fontWeight = FontWeight.W600,
            fontSize = 16.sp,
            fontFamily = FontSemiBold,
            lineHeight = 24.sp,
            platformStyle = platformStyle(),
        ),
        smallRegular = TextStyle(
            fontWeight = FontWeight.W400,
            fontSize = 14.sp,
            fontFamily = FontRegular,
            lineHeight = 20.sp,
            platformStyle = platformStyle(),
        ),
        smallBold = TextStyle(
            fontWeight = FontWeight.W600,
            fontSize = 14.sp,
            fontFamily = FontSemiBold,
            lineHeight = 20.sp,
            platformStyle = platformStyle(),
        ),
        smallBoldUnderline = TextStyle(
            fontWeight = FontWeight.W700,
            fontSize = 13.sp,
            fontFamily = FontSemiBold,
            textDecoration = TextDecoration.Underline,
            lineHeight = 20.sp,
            platformStyle = platformStyle(),
        ),
        caption = TextStyle(
            fontWeight = FontWeight.W400,
            fontSize = 12.sp,
            fontFamily = FontRegular,
            lineHeight = 16.sp,
            platformStyle = platformStyle(),
        ),
        captionSemiBold = TextStyle(
            fontWeight = FontWeight.W600,
            fontSize = 12.sp,
            fontFamily = FontSemiBold,
            lineHeight = 16.sp,
            platformStyle = platformStyle(),
        ),
        compactInputRegular = TextStyle(
            fontWeight = FontWeight.W400,
            fontSize = 14.sp,
            fontFamily = FontRegular,
            lineHeight = 16.sp,
            platformStyle = platformStyle(),
        ),
        teyaNewTypography = teyaNewTypography,
    )

/**
 * Private set reached only through the teyaNewTypography field of TeyaTypography. It uses W500 for
 * the two body styles and W600 at 36sp over 44sp for displayMedium, all on FontSemiBold.
 */
private val teyaNewTypography: TeyaNewTypography
    /**
     * Rebuilt on each read of teyaTypography, since that getter passes this one in as an argument.
     */
    @Composable get() = TeyaNewTypography(
        bodySmallMedium = TextStyle(
            fontWeight = FontWeight.W500,
            fontSize = 14.sp,
            fontFamily = FontSemiBold,
            lineHeight = 20.sp,
            platformStyle = platformStyle(),
        ),
        bodyMediumMedium = TextStyle(
            fontWeight = FontWeight.W500,
            fontSize = 16.sp,
            fontFamily = FontSemiBold,
            lineHeight = 24.sp,
            platformStyle = platformStyle(),
        ),
        displayMedium = TextStyle(
            fontWeight = FontWeight.W600,
            fontSize = 36.sp,
            fontFamily = FontSemiBold,
            lineHeight = 44.sp,
            platformStyle = platformStyle(),
        ),
    )

/**
 * Maps seven Material slots onto TeyaTypography styles. Those styles already carry a font family,
 * so they keep their own. Material slots not listed here take Material's default styles, with
 * defaultFontFamily filled in as FontSemiBold. For example, body1 gets bodyRegular at 16sp over
 * 24sp in FontRegular.
 */
internal val MaterialTypography: Typography
    /**
     * Each teyaTypography reference below runs that getter again, so one read of this value builds
     * seven TeyaTypography instances.
     */
    @Composable get() = Typography(
        h1 = teyaTypography.headingLargeRegular,
        h2 = teyaTypography.headingMediumRegular,
        h3 = teyaTypography.headingSmallRegular,
        body1 = teyaTypography.bodyRegular,
        subtitle1 = teyaTypography.smallRegular,
        button = teyaTypography.largeRegular,
        caption = teyaTypography.caption,
        defaultFontFamily = FontSemiBold,
    )

/**
 * Android keeps the font padding off, so line heights are the ones given above.
 */
internal fun platformStyle(): PlatformTextStyle = PlatformTextStyle(includeFontPadding = false)
