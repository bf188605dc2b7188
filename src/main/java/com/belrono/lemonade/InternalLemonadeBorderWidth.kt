/*
 * Supplies fixed border widths through the LemonadeBorderWidth contract, split into a base scale
 * and widths for interaction states.
 */
package com.belrono.lemonade

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class InternalLemonadeBorderWidth : LemonadeBorderWidth {
    override val base = object : LemonadeBorderWidth.Base {
        override val border0: Dp = 0.dp
        override val border25: Dp = 1.dp
        override val border50: Dp = 2.dp
        override val border75: Dp = 3.dp
        override val border100: Dp = 4.dp
    }

    /**
     * Focus ring and selected border both use 2 dp, the same width as border50.
     */
    override val state = object : LemonadeBorderWidth.State {
        override val focusRing: Dp = 2.dp
        override val borderSelected: Dp = 2.dp
    }
}
