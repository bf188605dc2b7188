/*
 * Back handler for the store list. It records the analytics event, then sets the backed flag when
 * going back is allowed, and the closed flag otherwise.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class StoresBackClickAction(
    private val setupFlow: PosLinkEposIntegrationSetupFlow,
    private val canGoBack: Boolean,
    private val hasBackedFlow: MutableStateFlow<Boolean>,
    private val hasClosedFlow: MutableStateFlow<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setupFlow.analytics.storesBackClicked()
        // Either flag makes the combine transform emit null.
        if (canGoBack) {
            hasBackedFlow.update { true }
        } else {
            hasClosedFlow.update { true }
        }
    }
}
