/*
 * Exposes the design system's back, close, cart and dots icons as Painter properties, each getter
 * loading its generated drawable through painterResource, so they can be read only inside a
 * composition.
 */
package com.belrono.designsystem.drawables

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import org.jetbrains.compose.resources.painterResource
import telteza.teya_design_system.generated.resources.Res
import telteza.teya_design_system.generated.resources.ic_back
import telteza.teya_design_system.generated.resources.ic_cart
import telteza.teya_design_system.generated.resources.ic_close
import telteza.teya_design_system.generated.resources.ic_dots

/**
 * The getter has no backing field, so each read calls painterResource within the caller's
 * composition.
 */
val BackPainterResource: Painter
    @Composable get() = painterResource(Res.drawable.ic_back)

val ClosePainterResource: Painter
    @Composable get() = painterResource(Res.drawable.ic_close)

val CartPainterResource: Painter
    @Composable get() = painterResource(Res.drawable.ic_cart)

val DotsPainterResource: Painter
    @Composable get() = painterResource(Res.drawable.ic_dots)
