/*
 * Records the refresh analytics event and sets the refreshed flag, which makes the combine
 * transform emit null instead of a store list.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class StoresRefreshClickAction(
    private val setupFlow: PosLinkEposIntegrationSetupFlow,
    private val hasRefreshedFlow: MutableStateFlow<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setupFlow.analytics.storesRefreshClicked()
        hasRefreshedFlow.update { true }
    }
}
