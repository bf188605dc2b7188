/*
 * Records the need-help analytics event, then sets the help-opened flag so the combine transform
 * next emits the account help state.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import kotlinx.coroutines.flow.MutableStateFlow

internal class StoresNeedHelpClickAction(
    private val setupFlow: PosLinkEposIntegrationSetupFlow,
    private val isHelpOpenedFlow: MutableStateFlow<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setupFlow.analytics.storesNeedHelpClicked()
        isHelpOpenedFlow.value = true
    }
}
