package com.belrono.unifiedepossdk.poslink.internal.ui

import androidx.compose.foundation.Image
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.belrono.designsystem.TeyaTheme
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import telteza.unified_epos_sdk.poslink.generated.resources.Res
import telteza.unified_epos_sdk.poslink.generated.resources.ic_refresh
import telteza.unified_epos_sdk.poslink.generated.resources.ic_search
import telteza.unified_epos_sdk.poslink.generated.resources.ic_store_square
import telteza.unified_epos_sdk.poslink.generated.resources.stores_search_title

/**
 * Has no size modifier, so Icon's default sizing applies, unlike the 16dp refreshTerminalsIcon.
 */
internal val refreshStoresIcon = @Composable {
    Icon(
        painter = painterResource(Res.drawable.ic_refresh),
        contentDescription = "Refresh stores",
        tint = TeyaTheme.colors.primaryCharcoal300,

    )
}

/**
 * The text is resolved from string resources at composition, so it follows the current locale.
 */
internal val storesSearchTitleText = @Composable {
    Text(
        textAlign = TextAlign.Center,
        text = stringResource(Res.string.stores_search_title),
        style = TeyaTheme.typography.bodyRegular
    )
}

internal val storesSearchImage = @Composable {
    Image(
        painter = painterResource(Res.drawable.ic_search),
        contentDescription = "Search"
    )
}

/**
 * Color.Unspecified turns tinting off, so the drawable's own colors are drawn unchanged.
 */
internal val storeIcon = @Composable {
    Icon(
        painter = painterResource(Res.drawable.ic_store_square),
        contentDescription = "Store icon",
        tint = Color.Unspecified,
    )
}
