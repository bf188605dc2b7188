package com.belrono.unifiedepossdk.poslink.internal.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belrono.designsystem.TeyaTheme
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import telteza.unified_epos_sdk.poslink.generated.resources.Res
import telteza.unified_epos_sdk.poslink.generated.resources.ic_question
import telteza.unified_epos_sdk.poslink.generated.resources.ic_refresh
import telteza.unified_epos_sdk.poslink.generated.resources.ic_search
import telteza.unified_epos_sdk.poslink.generated.resources.terminals_search_title

/**
 * Has no tint argument, so the icon takes the ambient content color.
 */
internal val questionIcon = @Composable {
    Icon(
        painter = painterResource(Res.drawable.ic_question),
        contentDescription = "Question",
    )
}

/**
 * Named arguments make the order differ harmlessly from storesSearchTitleText.
 */
internal val terminalsSearchTitleText = @Composable {
    Text(
        text = stringResource(Res.string.terminals_search_title),
        textAlign = TextAlign.Center,
        style = TeyaTheme.typography.bodyRegular
    )
}

internal val terminalsSearchImage = @Composable {
    Image(
        painter = painterResource(Res.drawable.ic_search),
        contentDescription = "Search"
    )
}

/**
 * Pinned to 16dp; without the modifier Icon would apply its default size. Unlike
 * refreshStoresIcon, this sets no theme tint.
 */
internal val refreshTerminalsIcon = @Composable {
    Icon(
        painter = painterResource(Res.drawable.ic_refresh),
        contentDescription = "Refresh terminals",
        modifier = Modifier.size(16.dp),
    )
}
