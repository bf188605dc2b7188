/*
 * Declares one Dp property for each of the eleven LemonadeRadius tokens that the dp extension
 * maps, so an implementation can supply the same radius steps as values.
 */
package com.belrono.lemonade

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp

/**
 * Interface for radius values in the Lemonade theme
 */
@Stable
interface LemonadeRadiusValues {
    val radius0: Dp
    val radius50: Dp
    val radius100: Dp
    val radius150: Dp
    val radius200: Dp
    val radius300: Dp
    val radius400: Dp
    val radius500: Dp
    val radius600: Dp
    val radius800: Dp
    val radiusFull: Dp
}
