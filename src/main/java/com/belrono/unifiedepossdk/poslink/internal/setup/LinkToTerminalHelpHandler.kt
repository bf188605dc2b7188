/*
 * Records the "cannot find machine" analytics event, then marks help as opened by setting the
 * shared flag to true.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import kotlinx.coroutines.flow.MutableStateFlow

@Suppress(
    "Unused", "EmptyFunctionBlock"
)
internal class LinkToTerminalHelpHandler(
    private val setupFlow: PosLinkEposIntegrationSetupFlow,
    private val isHelpOpenedFlow: MutableStateFlow<Boolean>,
) : () -> Unit {

    override fun invoke() {
        setupFlow.analytics.activateCardMachineCannotFindMachineClicked()
        // This runs after the analytics call, so the event is logged before anything that observes
        // the flag reacts.
        isHelpOpenedFlow.value = true
    }
}
