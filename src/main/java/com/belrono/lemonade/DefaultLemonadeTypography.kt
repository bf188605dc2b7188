/*
 * Supplies the library's built-in text scale as one shared singleton that gives each overridden
 * LemonadeTypography slot a fixed font size, line height and weight. Each style is built once,
 * when the object is first used, and the same instance is returned after that. Only the overline
 * style sets letter spacing. Every other style keeps whatever default the LemonadeTextStyle
 * constructor applies.
 */
package com.belrono.lemonade

import com.belrono.lemonade.core.LemonadeTextStyle
import com.belrono.lemonade.core.LemonadeTypography

internal object DefaultLemonadeTypography : LemonadeTypography() {
    /**
     * Display and heading styles all use weight 600, and their line height is the font size plus
     * 8. For example, 24 gives 32, 36 gives 44 and 48 gives 56.
     */
    override val displayXSmall = LemonadeTextStyle(
        fontSize = 24f,
        lineHeight = 32f,
        fontWeight = 600,
    )

    /**
     * This style has the same size, line height and weight as headingMedium, so both names carry
     * identical values.
     */
    override val displaySmall = LemonadeTextStyle(
        fontSize = 28f,
        lineHeight = 36f,
        fontWeight = 600,
    )

    override val displayMedium = LemonadeTextStyle(
        fontSize = 36f,
        lineHeight = 44f,
        fontWeight = 600,
    )

    override val displayLarge = LemonadeTextStyle(
        fontSize = 48f,
        lineHeight = 56f,
        fontWeight = 600,
    )

    /**
     * A font size of 40 puts this heading between displayMedium (36) and displayLarge (48), not
     * above every display style.
     */
    override val headingXLarge = LemonadeTextStyle(
        fontSize = 40f,
        lineHeight = 48f,
        fontWeight = 600,
    )


    override val headingLarge = LemonadeTextStyle(
        fontSize = 32f,
        lineHeight = 40f,
        fontWeight = 600,
    )


    override val headingMedium = LemonadeTextStyle(
        fontSize = 28f,
        lineHeight = 36f,
        fontWeight = 600,
    )


    override val headingSmall = LemonadeTextStyle(
        fontSize = 24f,
        lineHeight = 32f,
        fontWeight = 600,
    )


    override val headingXSmall = LemonadeTextStyle(
        fontSize = 18f,
        lineHeight = 26f,
        fontWeight = 600,
    )


    override val headingXXSmall = LemonadeTextStyle(
        fontSize = 16f,
        lineHeight = 24f,
        fontWeight = 600,
    )


    /**
     * Body styles come in weight steps of 400, 500 and 600 at each size. The XLarge step keeps the
     * plus-8 line height, taking 20 to 28.
     */
    override val bodyXLargeRegular = LemonadeTextStyle(
        fontSize = 20f,
        lineHeight = 28f,
        fontWeight = 400,
    )


    override val bodyXLargeMedium = LemonadeTextStyle(
        fontSize = 20f,
        lineHeight = 28f,
        fontWeight = 500,
    )


    override val bodyXLargeSemiBold = LemonadeTextStyle(
        fontSize = 20f,
        lineHeight = 28f,
        fontWeight = 600,
    )


    /**
     * Large body text breaks the plus-8 pattern: size 18 gets a line height of 28, the same as the
     * XLarge step.
     */
    override val bodyLargeRegular = LemonadeTextStyle(
        fontSize = 18f,
        lineHeight = 28f,
        fontWeight = 400,
    )


    override val bodyLargeMedium = LemonadeTextStyle(
        fontSize = 18f,
        lineHeight = 28f,
        fontWeight = 500,
    )


    override val bodyLargeSemiBold = LemonadeTextStyle(
        fontSize = 18f,
        lineHeight = 28f,
        fontWeight = 600,
    )


    override val bodyMediumRegular = LemonadeTextStyle(
        fontSize = 16f,
        lineHeight = 24f,
        fontWeight = 400,
    )


    override val bodyMediumMedium = LemonadeTextStyle(
        fontSize = 16f,
        lineHeight = 24f,
        fontWeight = 500,
    )


    override val bodyMediumSemiBold = LemonadeTextStyle(
        fontSize = 16f,
        lineHeight = 24f,
        fontWeight = 600,
    )


    override val bodyMediumBold = LemonadeTextStyle(
        fontSize = 16f,
        lineHeight = 24f,
        fontWeight = 600,
    )


    /**
     * Smaller body sizes tighten the gap between size and line height: 14 goes to 20 here (plus
     * 6), and 12 goes to 16 for XSmall (plus 4).
     */
    override val bodySmallRegular = LemonadeTextStyle(
        fontSize = 14f,
        lineHeight = 20f,
        fontWeight = 400,
    )


    override val bodySmallMedium = LemonadeTextStyle(
        fontSize = 14f,
        lineHeight = 20f,
        fontWeight = 500,
    )


    override val bodySmallSemiBold = LemonadeTextStyle(
        fontSize = 14f,
        lineHeight = 20f,
        fontWeight = 600,
    )


    override val bodyXSmallRegular = LemonadeTextStyle(
        fontSize = 12f,
        lineHeight = 16f,
        fontWeight = 400,
    )


    override val bodyXSmallMedium = LemonadeTextStyle(
        fontSize = 12f,
        lineHeight = 16f,
        fontWeight = 500,
    )


    override val bodyXSmallSemiBold = LemonadeTextStyle(
        fontSize = 12f,
        lineHeight = 16f,
        fontWeight = 600,
    )


    /**
     * This is the only style here that sets letterSpacing, adding 1.5 on top of the XSmall
     * semi-bold values.
     */
    override val bodyXSmallOverline = LemonadeTextStyle(
        fontSize = 12f,
        lineHeight = 16f,
        fontWeight = 600,
        letterSpacing = 1.5f
    )
}
