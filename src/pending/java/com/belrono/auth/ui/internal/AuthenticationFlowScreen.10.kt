package com.belrono.auth.ui.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.belrono.auth.commons.VerificationMethod

// First-time tutorial: wires the scan and browser choices to the onboarding screen.
@Composable
private fun FirstTimeTutorialContent(uiState: AuthFlowViewModel.UiState.FirstTimeTutorial) {
    // Keyed on uiState so each lambda keeps its identity across recompositions but is rebuilt with
    // the current onNext whenever the state changes.
    val onScanClick = remember(uiState) {
        {
            uiState.onNext(VerificationMethod.ByScan)
        }
    }
    val onBrowserClick = remember(uiState) {
        {
            uiState.onNext(VerificationMethod.ByBrowser)
        }
    }

    LoginOnboardingScreen(
        onScan = onScanClick,
        onProceedViaBrowser = onBrowserClick,
        verificationUrl = uiState.verificationUri,
        isProduction = uiState.isProductionEnv,
    )
}
