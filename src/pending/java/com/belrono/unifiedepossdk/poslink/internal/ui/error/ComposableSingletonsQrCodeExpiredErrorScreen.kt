package com.belrono.unifiedepossdk.poslink.internal.ui.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.belrono.designsystem.TeyaTheme
import com.belrono.designsystem.screenContentPadding

import org.jetbrains.compose.resources.painterResource

import telteza.unified_epos_sdk.poslink.generated.resources.Res
import telteza.unified_epos_sdk.poslink.generated.resources.ic_device_verification_preview
import telteza.unified_epos_sdk.poslink.generated.resources.ic_question

// Shared composable content for the QR code expired screen scaffold.
internal object `ComposableSingletons$QrCodeExpiredErrorScreenKt` {
    /**
     * Padding applies outside-in: the end gap of screenContentPadding sits outside, then 5.dp on
     * every side surrounds the icon. Swapping the two calls would not change the total space. The
     * tint recolours the whole icon with the theme's charcoal.
     */
    internal val `lambda$_1426836914`: @Composable RowScope.() -> Unit = {
        val modifier = Modifier.padding(end = screenContentPadding)
        val modifier2 = modifier.padding(5.dp)
        Icon(
            painter = painterResource(Res.drawable.ic_question),
            contentDescription = "Verify your machine",
            modifier = modifier2,
            tint = TeyaTheme.colors.primaryCharcoal300,
        )
    }

    /**
     * The image takes the full width and 80% of the available height, e.g. 400dp of 500dp.
     * FillBounds stretches it to that box without keeping its aspect ratio.
     */
    internal val `lambda$900686149`: @Composable ColumnScope.() -> Unit = {
        val modifier = Modifier.fillMaxWidth().fillMaxHeight(0.8f)
        Image(
            painter = painterResource(Res.drawable.ic_device_verification_preview),
            contentDescription = "Device verification illustration",
            modifier = modifier,
            contentScale = ContentScale.FillBounds,
        )
    }
}
