/*
 * Passes each search query it receives to the setup flow's card-machine search analytics, but only
 * while the finish and refresh flags both still hold false.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

@Suppress(
    "Unused",
)
internal class LinkToTerminalAnalyticsCollector(
    private val finishFlow: MutableStateFlow<Boolean>,
    private val hasRefreshedFlow: MutableStateFlow<Boolean>,
    private val setupFlow: PosLinkEposIntegrationSetupFlow,
) : FlowCollector<String> {

    /**
     * Both flags are read when each value arrives, so setting either one later blocks only the
     * queries that come after it.
     */
    override suspend fun emit(value: String) {
        if (finishFlow.value.not() && hasRefreshedFlow.value.not()) {
            // Don't record the analytics if we have finished or refreshed
            setupFlow.analytics.selectCardMachineSearchExecuted(value)
        }
    }
}
