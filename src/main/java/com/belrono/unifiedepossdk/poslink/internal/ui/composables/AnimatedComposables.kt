/*
 * Wraps caller content in AnimatedVisibility so it appears and disappears through one tweened
 * animation, lasting the given duration in milliseconds, that either fades alpha or scales size
 * between zero and full.
 */
package com.belrono.unifiedepossdk.poslink.internal.ui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Fades in from fully transparent and out to fully transparent, with the same duration both ways;
 * after visible turns false the content stays composed until the fade ends.
 */
@Composable
internal fun AnimatedByFade(
    visible: Boolean,
    duration: Int,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(
            animationSpec = tween(
                durationMillis = duration,
            ),
            initialAlpha = 0.0f,
        ),
        exit = fadeOut(
            animationSpec = tween(
                durationMillis = duration,
            ),
            targetAlpha = 0f,
        ),
        content = { content() },
    )
}

/**
 * Grows content from zero size on enter and shrinks it to zero on exit; duration 300 gives a 300
 * ms scale each way.
 */
@Composable
internal fun AnimatedByScale(
    visible: Boolean,
    duration: Int,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = scaleIn(
            animationSpec = tween(
                durationMillis = duration,
            ),
            initialScale = 0.0f,
        ),
        exit = scaleOut(
            animationSpec = tween(
                durationMillis = duration,
            ),
            targetScale = 0.0f,
        ),
        content = { content() },
    )
}
