/*
 * Maps each LemonadeRadius token to a fixed Dp size; since this when expression has no else
 * branch, the compiler checks that every token is covered. RadiusFull's 999.dp is far larger than
 * the other steps, so it serves as a fully rounded radius.
 */
package com.belrono.lemonade

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belrono.lemonade.core.LemonadeRadius

/**
 * Extension property to get the Dp value of a LemonadeRadius token
 */
val LemonadeRadius.dp: Dp
    get() = when (this) {
        LemonadeRadius.Radius0 -> 0.dp
        LemonadeRadius.Radius50 -> 2.dp
        LemonadeRadius.Radius100 -> 4.dp
        LemonadeRadius.Radius150 -> 6.dp
        LemonadeRadius.Radius200 -> 8.dp
        LemonadeRadius.Radius300 -> 12.dp
        LemonadeRadius.Radius400 -> 16.dp
        LemonadeRadius.Radius500 -> 20.dp
        LemonadeRadius.Radius600 -> 24.dp
        LemonadeRadius.Radius800 -> 32.dp
        LemonadeRadius.RadiusFull -> 999.dp
    }
