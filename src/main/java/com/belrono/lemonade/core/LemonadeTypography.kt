/*
 * Declares the full set of named text styles that a typography theme must supply, each as a
 * `LemonadeTextStyle`, grouped into display, heading and body families.
 */
package com.belrono.lemonade.core

/**
 * Every property is abstract with no default, so a concrete subclass must override all of them or
 * it will not compile; adding a property here breaks every existing subclass.
 */
abstract class LemonadeTypography {
    abstract val displayLarge: LemonadeTextStyle
    abstract val displayMedium: LemonadeTextStyle
    abstract val displaySmall: LemonadeTextStyle
    abstract val displayXSmall: LemonadeTextStyle

    abstract val headingLarge: LemonadeTextStyle
    abstract val headingMedium: LemonadeTextStyle
    abstract val headingSmall: LemonadeTextStyle
    abstract val headingXLarge: LemonadeTextStyle
    abstract val headingXSmall: LemonadeTextStyle
    abstract val headingXXSmall: LemonadeTextStyle

    abstract val bodyXLargeMedium: LemonadeTextStyle
    abstract val bodyXLargeRegular: LemonadeTextStyle
    abstract val bodyXLargeSemiBold: LemonadeTextStyle
    abstract val bodyLargeMedium: LemonadeTextStyle
    abstract val bodyLargeRegular: LemonadeTextStyle
    abstract val bodyLargeSemiBold: LemonadeTextStyle
    abstract val bodyMediumBold: LemonadeTextStyle
    abstract val bodyMediumMedium: LemonadeTextStyle
    abstract val bodyMediumRegular: LemonadeTextStyle
    abstract val bodyMediumSemiBold: LemonadeTextStyle
    abstract val bodySmallMedium: LemonadeTextStyle
    abstract val bodySmallRegular: LemonadeTextStyle
    abstract val bodySmallSemiBold: LemonadeTextStyle
    abstract val bodyXSmallMedium: LemonadeTextStyle
    /**
     * `bodyXSmallOverline` is the one body style not named by a weight, unlike the
     * size-plus-weight pattern of the others.
     */
    abstract val bodyXSmallOverline: LemonadeTextStyle
    abstract val bodyXSmallRegular: LemonadeTextStyle
    abstract val bodyXSmallSemiBold: LemonadeTextStyle
}
