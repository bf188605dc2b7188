package com.belrono.lemonade

import androidx.compose.runtime.Stable

/**
 * Data class to represent shadow configuration
 */
@Stable
data class LemonadeShadowData(
    val blur: Float,
    val spread: Float,
    val offsetX: Float,
    val offsetY: Float,
)
