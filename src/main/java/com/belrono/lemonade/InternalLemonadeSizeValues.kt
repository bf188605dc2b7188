/*
 * Holds a fixed scale of size tokens as Dp values to satisfy LemonadeSizeValues, with each
 * property defaulting to the dp of the matching LemonadeSizes entry. Callers build it with no
 * arguments for the standard scale or pass named arguments to override single steps.
 */
package com.belrono.lemonade

import androidx.compose.ui.unit.Dp
import com.belrono.lemonade.core.LemonadeSizes

/**
 * Being a data class, copy(size100 = 20.dp) yields an instance where only size100 differs and
 * every other step keeps its value. The steps are not evenly spaced: there is no size650, size850,
 * size950, size1300 or size1500.
 */
data class InternalLemonadeSizeValues(
    override val size0: Dp = LemonadeSizes.Size0.dp,
    override val size50: Dp = LemonadeSizes.Size50.dp,
    override val size100: Dp = LemonadeSizes.Size100.dp,
    override val size150: Dp = LemonadeSizes.Size150.dp,
    override val size200: Dp = LemonadeSizes.Size200.dp,
    override val size250: Dp = LemonadeSizes.Size250.dp,
    override val size300: Dp = LemonadeSizes.Size300.dp,
    override val size350: Dp = LemonadeSizes.Size350.dp,
    override val size400: Dp = LemonadeSizes.Size400.dp,
    override val size450: Dp = LemonadeSizes.Size450.dp,
    override val size500: Dp = LemonadeSizes.Size500.dp,
    override val size550: Dp = LemonadeSizes.Size550.dp,
    override val size600: Dp = LemonadeSizes.Size600.dp,
    override val size700: Dp = LemonadeSizes.Size700.dp,
    override val size750: Dp = LemonadeSizes.Size750.dp,
    override val size800: Dp = LemonadeSizes.Size800.dp,
    override val size900: Dp = LemonadeSizes.Size900.dp,
    override val size1000: Dp = LemonadeSizes.Size1000.dp,
    override val size1100: Dp = LemonadeSizes.Size1100.dp,
    override val size1200: Dp = LemonadeSizes.Size1200.dp,
    override val size1400: Dp = LemonadeSizes.Size1400.dp,
    override val size1600: Dp = LemonadeSizes.Size1600.dp
) : LemonadeSizeValues
