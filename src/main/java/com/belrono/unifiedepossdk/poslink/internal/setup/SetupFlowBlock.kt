package com.belrono.unifiedepossdk.poslink.internal.setup

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.coroutines.coroutineBinding
import com.belrono.unifiedepossdk.poslink.PosLinkSDK
import com.belrono.unifiedepossdk.poslink.internal.commons.SerializableStore
import com.belrono.unifiedepossdk.poslink.models.LinkedDeviceDetails
import kotlinx.coroutines.flow.update

/**
 * Shows the setup UI and first makes sure that the user is authenticated.
 *
 * Once the user is authenticated it links the device to a store and terminal.
 * If the linking asks for user authentication again, the whole loop is repeated
 * until a device has been linked.
 *
 * The UI is reset to loading and hidden when the flow ends, also on failure.
 *
 * @return [LinkedDeviceDetails]
 */
internal suspend fun runSetupFlowBlock(
    flow: PosLinkEposIntegrationSetupFlow,
    preselectedStore: SerializableStore?
): Result<LinkedDeviceDetails, PosLinkSDK.SetupFailure> =
        coroutineBinding {
            var linkedDeviceDetails: LinkedDeviceDetails? = null
            try {
                flow.presenter.showUi(flow.uiState)

                while (linkedDeviceDetails == null) {
                    // Checked on every pass, so a retried link follows authentication when needed.
                    if (flow.posLinkAuthenticationWrapper.isUserAuthenticationNeeded()) {
                        // On failure bind() ends the whole block with that error; finally still
                        // hides the UI.
                        flow.authUserFlow().bind()
                    }
                    // A null result means the user has to authenticate again
                    linkedDeviceDetails = flow.toNullIfUserAuthRequired(
                        flow.linkingToStoreAndTerminalFlow(preselectedStore),
                    )?.bind()
                }
                // Non-null here, since the loop only exits once linking succeeds.
                linkedDeviceDetails
            } finally {
                // Runs after success, a failed bind or cancellation, so the UI is next shown from
                // Loading.
                flow.uiState.update { PosLinkSetupFlowUiPresenter.UiState.Loading }
                flow.presenter.hideUi()
            }
        }
