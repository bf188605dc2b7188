package com.belrono.lemonade

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

// Draws a solid outline outside the shape as an unblurred, unoffset drop shadow spread by the width.
@Composable
fun Modifier.shadowBorder(
    width: Dp,
    color: Color,
    shape: Shape
) = composed {
    // Zero radius gives a hard edge, zero offset keeps it even on every side, and spread sets its
    // thickness, so 2.dp draws a 2dp ring outside the shape.
    this.dropShadow(
        shape = shape,
        Shadow(
            radius = 0.dp,
            color = color,
            spread = width,
            offset = DpOffset(0.dp, 0.dp)
        )
    )
}
