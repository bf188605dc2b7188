/*
 * Holds the corner radius scale; each Dp defaults to the dp value of the matching LemonadeRadius
 * entry, so a caller can replace single radii by named argument or copy and keep the rest.
 */
package com.belrono.lemonade

import androidx.compose.ui.unit.Dp
import com.belrono.lemonade.core.LemonadeRadius

/**
 * Being a data class, two instances are equal only when all eleven radii match.
 */
internal data class InternalLemonadeRadiusValues(
    override val radius0: Dp = LemonadeRadius.Radius0.dp,
    override val radius50: Dp = LemonadeRadius.Radius50.dp,
    override val radius100: Dp = LemonadeRadius.Radius100.dp,
    override val radius150: Dp = LemonadeRadius.Radius150.dp,
    override val radius200: Dp = LemonadeRadius.Radius200.dp,
    override val radius300: Dp = LemonadeRadius.Radius300.dp,
    override val radius400: Dp = LemonadeRadius.Radius400.dp,
    override val radius500: Dp = LemonadeRadius.Radius500.dp,
    override val radius600: Dp = LemonadeRadius.Radius600.dp,
    override val radius800: Dp = LemonadeRadius.Radius800.dp,
    override val radiusFull: Dp = LemonadeRadius.RadiusFull.dp,
) : LemonadeRadiusValues
