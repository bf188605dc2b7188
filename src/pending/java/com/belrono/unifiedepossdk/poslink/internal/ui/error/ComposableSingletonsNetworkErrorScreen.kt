package com.belrono.unifiedepossdk.poslink.internal.ui.error

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.belrono.designsystem.screenContentPadding

import org.jetbrains.compose.resources.painterResource

import telteza.unified_epos_sdk.poslink.generated.resources.Res
import telteza.unified_epos_sdk.poslink.generated.resources.ic_no_wifi

// Shared composable content for the network error screen.
internal object `ComposableSingletons$NetworkErrorScreenKt` {
    /**
     * Color.Unspecified turns tinting off, so the icon keeps the drawable's own colours instead of
     * taking the current content colour. The lambda lives in an object, so every caller shares one
     * instance.
     */
    internal val `lambda$389687529`: @Composable () -> Unit = {
        val modifier = Modifier.padding(top = screenContentPadding)
        Icon(
            painter = painterResource(Res.drawable.ic_no_wifi),
            contentDescription = "No network",
            modifier = modifier,
            tint = Color.Unspecified,
        )
    }
}
