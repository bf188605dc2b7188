/*
 * Records the refresh analytics event, then sets the shared refresh flag to true. From then on,
 * the search analytics collector skips every later query.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

@Suppress(
    "Unused", "EmptyFunctionBlock"
)
internal class LinkToTerminalRefreshHandler(
    private val setupFlow: PosLinkEposIntegrationSetupFlow,
    private val hasRefreshedFlow: MutableStateFlow<Boolean>,
) : () -> Unit {

    override fun invoke() {
        setupFlow.analytics.activateCardMachineRefreshClicked()
        hasRefreshedFlow.update { true }
    }
}
