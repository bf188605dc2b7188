/*
 * Shows the network error step of PosLink setup through GenericResultScreen: the no-wifi icon, a
 * title and message from string resources, and two buttons. The screen keeps no state of its own.
 * The primary button runs the UiState's onRetry and the secondary runs onCancel, so whoever built
 * the UiState decides what retrying or leaving does.
 */
package com.belrono.unifiedepossdk.poslink.internal.ui.error

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.belrono.designsystem.ScreenContentPadding
import com.belrono.designsystem.templates.GenericResultScreen
import com.belrono.designsystem.templates.ResultScreenTextButton
import com.belrono.unifiedepossdk.poslink.internal.setup.PosLinkSetupFlowUiPresenter

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import telteza.unified_epos_sdk.poslink.generated.resources.Res
import telteza.unified_epos_sdk.poslink.generated.resources.error_screen_network_error
import telteza.unified_epos_sdk.poslink.generated.resources.error_screen_network_error_cancel
import telteza.unified_epos_sdk.poslink.generated.resources.error_screen_network_error_message
import telteza.unified_epos_sdk.poslink.generated.resources.error_screen_network_error_try_again
import telteza.unified_epos_sdk.poslink.generated.resources.ic_no_wifi

/**
 * Setup step shown when the stores or terminals could not be loaded: retry or leave setup.
 */
@Composable
internal fun NetworkErrorScreen(uiState: PosLinkSetupFlowUiPresenter.UiState.NetworkError) {
    // noNetworkIcon is passed as the composable slot itself, not called here. GenericResultScreen
    // decides where it is drawn, and the icon adds ScreenContentPadding above itself.
    GenericResultScreen(
        resultIcon = noNetworkIcon,
        title = stringResource(Res.string.error_screen_network_error),
        message = stringResource(Res.string.error_screen_network_error_message),
        primaryButton = ResultScreenTextButton(
            text = stringResource(Res.string.error_screen_network_error_try_again),
            onClick = uiState.onRetry,
        ),
        secondaryButton = ResultScreenTextButton(
            text = stringResource(Res.string.error_screen_network_error_cancel),
            onClick = uiState.onCancel,
        ),
    )
}

/**
 * Color.Unspecified turns tinting off, so the icon keeps the drawable's own colours instead of
 * taking the current content colour.
 */
internal val noNetworkIcon: @Composable () -> Unit = {
    val modifier = Modifier.padding(top = ScreenContentPadding)
    Icon(
        painter = painterResource(Res.drawable.ic_no_wifi),
        contentDescription = "No network",
        modifier = modifier,
        tint = Color.Unspecified,
    )
}
