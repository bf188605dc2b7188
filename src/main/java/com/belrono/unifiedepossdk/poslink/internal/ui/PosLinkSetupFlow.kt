/*
 * Renders the setup flow by reading presenter UI state from a StateFlow and showing the one screen
 * that matches the current state variant. The screen sits in a full-size box with centred content,
 * inside the design-system theme. The presenter drives navigation only by replacing the flow's
 * value, and each new value recomposes the when and swaps the screen. The Loading variant shows a
 * spinner over a white background instead of a dedicated screen.
 */
package com.belrono.unifiedepossdk.poslink.internal.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.belrono.designsystem.TeyaTheme
import com.belrono.designsystem.components.general.LoadingSpinner
import com.belrono.unifiedepossdk.poslink.internal.setup.PosLinkSetupFlowUiPresenter
import com.belrono.unifiedepossdk.poslink.internal.ui.error.NetworkErrorScreen
import com.belrono.unifiedepossdk.poslink.internal.ui.error.QrCodeExpiredErrorScreen
import com.belrono.unifiedepossdk.poslink.internal.ui.help.AccountHelpScreen
import com.belrono.unifiedepossdk.poslink.internal.ui.help.CardMachineNotFoundHelpScreen

import kotlinx.coroutines.flow.StateFlow

@Composable  
internal fun PosLinkSetupFlow(  
    uiState: StateFlow<PosLinkSetupFlowUiPresenter.UiState>  
) {  
    TeyaTheme {  
        Box(  
            modifier = Modifier.Companion.fillMaxSize(),  
            contentAlignment = Alignment.Companion.Center  
        ) {  
            // collectAsState subscribes for as long as this composable stays in composition and
            // starts from the flow's current value, so the first frame already shows the right
            // screen and no placeholder state is needed.
            when (val state = uiState.collectAsState().value) {  
                is PosLinkSetupFlowUiPresenter.UiState.LandingPage -> LandingScreen(state)  
                is PosLinkSetupFlowUiPresenter.UiState.StoresList -> StoresListScreen(state)  
                is PosLinkSetupFlowUiPresenter.UiState.TerminalsList -> TerminalsListScreen(  
                    state  
                )  
  
                is PosLinkSetupFlowUiPresenter.UiState.AccountHelp ->  
                    AccountHelpScreen(state)  
  
                is PosLinkSetupFlowUiPresenter.UiState.CardMachineNotFoundHelp ->  
                    CardMachineNotFoundHelpScreen(state)  
  
                is PosLinkSetupFlowUiPresenter.UiState.ActivationSuccess ->  
                    ActivationSuccessScreen(state)  
  
                is PosLinkSetupFlowUiPresenter.UiState.NetworkError -> NetworkErrorScreen(state)  
                is PosLinkSetupFlowUiPresenter.UiState.QrCodeExpired -> QrCodeExpiredErrorScreen(  
                    state  
                )  
  
                is PosLinkSetupFlowUiPresenter.UiState.Loading -> LoadingScreenContent()  
            }  
        }  
    }  
}  
  
@Composable  
private fun LoadingScreenContent() {  
    // background comes before fillMaxSize in the chain, so the white fill covers the whole area
    // the spinner takes up. Anything behind it stays hidden while loading.
    LoadingSpinner(  
        modifier = Modifier.Companion  
            .background(TeyaTheme.colors.primaryPureWhite)  
            .fillMaxSize()  
    )  
}
