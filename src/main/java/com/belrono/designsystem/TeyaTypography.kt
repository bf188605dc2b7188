package com.belrono.designsystem

import androidx.compose.ui.text.TextStyle

/**
 * The Teya text styles, built in Typography.kt; only the styles that the screens read are kept
 * as properties.
 */
class TeyaTypography(
    val headingLargeRegular: TextStyle,
    val headingLargeBold: TextStyle,
    val headingMediumRegular: TextStyle,
    headingMediumBold: TextStyle,
    val headingSmallRegular: TextStyle,
    val headingSmallBold: TextStyle,
    crownMediumRegular: TextStyle,
    crownMediumBold: TextStyle,
    val largeRegular: TextStyle,
    val largeBold: TextStyle,
    largeBoldUnderline: TextStyle,
    val bodyRegular: TextStyle,
    val bodyBold: TextStyle,
    val bodyBoldSecondary: TextStyle,
    val smallRegular: TextStyle,
    val smallBold: TextStyle,
    smallBoldUnderline: TextStyle,
    val caption: TextStyle,
    val captionSemiBold: TextStyle,
    compactInputRegular: TextStyle,
    teyaNewTypography: TeyaNewTypography,
)
