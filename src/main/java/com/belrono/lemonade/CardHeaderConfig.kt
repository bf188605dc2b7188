package com.belrono.lemonade

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Header of a card: a one-line title and an optional slot at its end.
 */
data class CardHeaderConfig(
    val title: String,
    val trailingSlot: (@Composable RowScope.() -> Unit)? = null,
)
