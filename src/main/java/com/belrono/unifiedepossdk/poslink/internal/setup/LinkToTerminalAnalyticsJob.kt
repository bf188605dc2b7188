/*
 * Watches the search query state and reports settled queries to analytics through
 * LinkToTerminalAnalyticsCollector. It shares the finish and refresh flags with that collector,
 * which decides per query whether to record it.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop

@Suppress(
    "Unused",
)
internal class LinkToTerminalAnalyticsJob(
    private val searchQueryTextFlow: MutableStateFlow<String>,
    private val finishFlow: MutableStateFlow<Boolean>,
    private val hasRefreshedFlow: MutableStateFlow<Boolean>,
    private val setupFlow: PosLinkEposIntegrationSetupFlow,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // drop(1) skips the current value that a StateFlow replays when collection starts. After
        // that, a query reaches the collector only after 500 ms without a newer one: typing "a",
        // "ab" and "abc" quickly reports only "abc". A StateFlow never completes, so this suspends
        // until the coroutine is cancelled.
        searchQueryTextFlow
            .drop(1)
            .debounce(500)
            .collect(
                LinkToTerminalAnalyticsCollector(
                    finishFlow = finishFlow,
                    hasRefreshedFlow = hasRefreshedFlow,
                    setupFlow = setupFlow,
                )
            )
    }
}
