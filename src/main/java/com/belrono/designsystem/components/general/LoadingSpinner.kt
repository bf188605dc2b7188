/*
 * Draws a Material circular progress indicator centred in a Box. It uses the theme's primary
 * charcoal colour unless a colour is passed in.
 */
package com.belrono.designsystem.components.general

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.belrono.designsystem.TeyaTheme

/**
 * An indeterminate spinner centred in the space that the modifier gives it.
 */
@Composable
fun LoadingSpinner(
    modifier: Modifier = Modifier,
    color: Color = TeyaTheme.colors.primaryCharcoal500,
) {
    // The Box takes the caller's modifier, so the size that modifier gives is the area the spinner
    // is centred in.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = color)
    }
}
