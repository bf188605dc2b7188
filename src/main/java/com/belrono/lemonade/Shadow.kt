/*
 * Turns the LemonadeShadow steps into drop shadows on a Modifier. Each step maps to a blur, a
 * spread and two offsets. Both the plain and the animated entry points end in the private
 * lemonadeShadow, which draws either one dropShadow in the neutral alpha200 colour or nothing.
 */
package com.belrono.lemonade

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.belrono.lemonade.core.LemonadeShadow

/**
 * Blur, spread and offsets in dp of each shadow step; None draws nothing.
 */
val LemonadeShadow.shadowData: LemonadeShadowData
    get() = when (this) {
        // Spread and X offset are zero in every step; only blur and Y offset change.
        LemonadeShadow.Large -> LemonadeShadowData(blur = 24f, spread = 0f, offsetX = 0f, offsetY = 8f)
        LemonadeShadow.Medium -> LemonadeShadowData(blur = 16f, spread = 0f, offsetX = 0f, offsetY = 4f)
        LemonadeShadow.Small -> LemonadeShadowData(blur = 8f, spread = 0f, offsetX = 0f, offsetY = 2f)
        LemonadeShadow.Xsmall -> LemonadeShadowData(blur = 4f, spread = 0f, offsetX = 0f, offsetY = 1f)
        LemonadeShadow.None -> LemonadeShadowData(blur = 0f, spread = 0f, offsetX = 0f, offsetY = 0f)
    }

/**
 * Draws the shadow step under [shape].
 */
fun Modifier.lemonadeShadow(shadow: LemonadeShadow, shape: Shape): Modifier =
    lemonadeShadow(shadow.shadowData, shape)

/**
 * Like [lemonadeShadow], but moves between steps smoothly when [shadow] changes.
 */
@Composable
fun Modifier.animateLemonadeShadow(shadow: LemonadeShadow, shape: Shape): Modifier {
    // Each field animates on its own, so going from Large to None shrinks the blur from 24 to 0
    // and the Y offset from 8 to 0.
    val target = shadow.shadowData
    val blur by animateFloatAsState(target.blur)
    val spread by animateFloatAsState(target.spread)
    val offsetX by animateFloatAsState(target.offsetX)
    val offsetY by animateFloatAsState(target.offsetY)
    return lemonadeShadow(LemonadeShadowData(blur, spread, offsetX, offsetY), shape)
}

/**
 * Returns the modifier unchanged when blur and spread are both zero, which covers None and the end
 * of an animation to None; offsets alone never produce a shadow.
 */
private fun Modifier.lemonadeShadow(data: LemonadeShadowData, shape: Shape): Modifier =
    if (data.blur == 0f && data.spread == 0f) this else dropShadow(
        shape = shape,
        Shadow(
            radius = data.blur.dp,
            color = LemonadePrimitiveColors.Alpha.Neutral.alpha200,
            spread = data.spread.dp,
            offset = DpOffset(data.offsetX.dp, data.offsetY.dp),
        ),
    )
