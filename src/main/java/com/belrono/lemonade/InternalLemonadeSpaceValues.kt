/*
 * Supplies the default spacing scale as Dp values, each read from the matching LemonadeSpaces
 * entry so the numbers live in one place and this class only exposes them through
 * LemonadeSpaceValues.
 */
package com.belrono.lemonade

import androidx.compose.ui.unit.Dp
import com.belrono.lemonade.core.LemonadeSpaces

/**
 * Every one of the fifteen fields has a default, so a bare constructor call gives the full scale,
 * and copy can replace single steps while equality compares all fifteen.
 */
internal data class InternalLemonadeSpaceValues(
    override val spacing0: Dp = LemonadeSpaces.Spacing0.dp,
    override val spacing50: Dp = LemonadeSpaces.Spacing50.dp,
    override val spacing100: Dp = LemonadeSpaces.Spacing100.dp,
    override val spacing200: Dp = LemonadeSpaces.Spacing200.dp,
    override val spacing300: Dp = LemonadeSpaces.Spacing300.dp,
    override val spacing400: Dp = LemonadeSpaces.Spacing400.dp,
    override val spacing500: Dp = LemonadeSpaces.Spacing500.dp,
    override val spacing600: Dp = LemonadeSpaces.Spacing600.dp,
    override val spacing800: Dp = LemonadeSpaces.Spacing800.dp,
    override val spacing1000: Dp = LemonadeSpaces.Spacing1000.dp,
    override val spacing1200: Dp = LemonadeSpaces.Spacing1200.dp,
    override val spacing1400: Dp = LemonadeSpaces.Spacing1400.dp,
    override val spacing1600: Dp = LemonadeSpaces.Spacing1600.dp,
    override val spacing1800: Dp = LemonadeSpaces.Spacing1800.dp,
    override val spacing2000: Dp = LemonadeSpaces.Spacing2000.dp,
) : LemonadeSpaceValues
