/*
 * Handles a back press on the terminal screen by recording an analytics event that depends on
 * whether any terminals are listed, then calling onBack.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

@Suppress(
    "Unused", "EmptyFunctionBlock"
)
internal class LinkToTerminalBackHandler(
    private val terminals: List<PosLinkSetupFlowUiPresenter.UiState.TerminalsList.Terminal>,
    private val setupFlow: PosLinkEposIntegrationSetupFlow,
    private val onBack: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        // An empty list records the activate-machine back event and a non-empty one records the
        // select-machine event. onBack runs after either.
        if (terminals.isEmpty()) {
            setupFlow.analytics.activateCardMachineBackClicked()
        } else {
            setupFlow.analytics.selectCardMachineBackClicked()
        }
        onBack()
    }
}
