package com.belrono.unifiedepossdk.poslink.internal.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import org.jetbrains.compose.resources.painterResource
import telteza.unified_epos_sdk.poslink.generated.resources.Res
import telteza.unified_epos_sdk.poslink.generated.resources.epos_screen_on_overlay
import telteza.unified_epos_sdk.poslink.generated.resources.integrated_mode_on

/**
 * Kept as a composable lambda, so the drawable is only resolved when a caller invokes it during
 * composition.
 */
internal val integratedModeImage = @Composable {
    Image(
        painter = painterResource(Res.drawable.integrated_mode_on),
        contentDescription = "Integrated mode on/off"
    )
}

/**
 * Crop fills the bounds and keeps the aspect ratio, cutting off overflow instead of letterboxing.
 */
internal val eposScreenOverlayImage = @Composable {
    Image(
        painter = painterResource(Res.drawable.epos_screen_on_overlay),
        contentDescription = "E-POS screen overlay",
        contentScale = ContentScale.Crop
    )
}
