/*
 * Shows and hides the PosLink setup flow through a platform UI controller. showUi hands it a
 * composable that renders PosLinkSetupFlow, and hideUi asks the same controller to dismiss it.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import com.belrono.kmp.uicontroller.UiController
import com.belrono.kmp.uicontroller.platformUiController
import com.belrono.unifiedepossdk.poslink.internal.ui.PosLinkSetupFlow
import kotlinx.coroutines.flow.StateFlow

internal class ComposePosLinkSetupFlowUiPresenter(
    private val platformUiController: UiController = platformUiController(),
) : PosLinkSetupFlowUiPresenter {

    override fun showUi(state: StateFlow<PosLinkSetupFlowUiPresenter.UiState>) {
        // The StateFlow itself is passed, not its current value, so PosLinkSetupFlow receives the
        // live flow.
        platformUiController.showUi {
            PosLinkSetupFlow(state)
        }
    }

    override fun hideUi() {
        platformUiController.hideUi()
    }
}
