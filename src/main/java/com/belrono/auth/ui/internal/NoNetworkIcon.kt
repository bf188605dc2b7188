/*
 * Draws the no-Wi-Fi drawable as an icon with the standard screen content padding above it.
 */
package com.belrono.auth.ui.internal

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.belrono.designsystem.ScreenContentPadding
import org.jetbrains.compose.resources.painterResource
import telteza.teya_auth.ui_compose_impl.generated.resources.Res
import telteza.teya_auth.ui_compose_impl.generated.resources.ic_no_wifi

@Composable
internal fun NoNetworkIcon() {
    // Color.Unspecified keeps the drawable's own colours instead of tinting it with the current
    // content colour; the description gives accessibility services a text label for the image.
    Icon(
        painter = painterResource(Res.drawable.ic_no_wifi),
        contentDescription = "no network",
        modifier = Modifier.padding(top = ScreenContentPadding),
        tint = Color.Unspecified,
    )
}
