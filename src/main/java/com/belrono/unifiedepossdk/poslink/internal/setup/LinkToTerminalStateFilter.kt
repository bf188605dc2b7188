/*
 * Returns true for any non-null UI state and false for null, so a suspending filter drops states
 * until one exists.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

@Suppress(
    "Unused",
)
private class LinkToTerminalStateFilter : suspend (PosLinkSetupFlowUiPresenter.UiState?) -> Boolean {

    override suspend fun invoke(state: PosLinkSetupFlowUiPresenter.UiState?): Boolean {
        return state != null
    }
}
