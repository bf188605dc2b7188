/*
 * Shifts content by fractions of the largest size its parent allows, reading the incoming maximum
 * constraints and offsetting an inner Box by those fractions.
 */
package com.belrono.unifiedepossdk.poslink.internal.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

/**
 * Position content by percentage.
 *
 * @param [xPercent] horizontal position
 * @param [yPercent] vertical position
 * @param [content] the content that should be positioned
 *
 */
@Composable
internal fun PositionedByPercentage(
    xPercent: Float,
    yPercent: Float = 0f,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The fractions multiply the max constraints, so 0.5 means halfway: with maxWidth 200.dp and
    // xPercent 0.25, x is 50.dp, which is rounded to pixels when the Box is placed. The offset
    // lambda is remembered per x and y.
    BoxWithConstraints(
        modifier = modifier,
        content = {
            val x = maxWidth * xPercent
            val y = maxHeight * yPercent

            Box(
                modifier = Modifier.offset(
                    remember<Density.() -> IntOffset>(x, y) {
                        { IntOffset(x.roundToPx(), y.roundToPx()) }
                    },
                ),
                content = { content() },
            )
        },
    )
}
