/*
 * Exposes a cold flow of link-to-terminal screen states: each collection builds its own
 * LinkToTerminalStateTransform from the constructor values and combines the given flows through
 * it, so a new value from any of them yields a fresh state or null. The transform reads the
 * combined array by position, so the flows must be ordered as selected terminal id, search query,
 * help opened, finish, refreshed.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import com.belrono.unifiedepossdk.poslink.internal.setup.PosLinkSetupFlowUiPresenter.UiState
import com.belrono.unifiedepossdk.poslink.internal.setup.PosLinkSetupFlowUiPresenter.UiState.TerminalsList.Terminal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combineTransform

internal class LinkToTerminalCombinedFlow(
    private val flows: Array<Flow<*>>,
    private val terminals: List<Terminal>,
    private val isHelpOpenedFlow: MutableStateFlow<Boolean>,
    private val searchQueryTextFlow: MutableStateFlow<String>,
    private val selectedTerminalIdFlow: MutableStateFlow<String?>,
    private val finishFlow: MutableStateFlow<Boolean>,
    private val setupFlow: PosLinkEposIntegrationSetupFlow,
    private val onBack: () -> Unit,
    private val hasRefreshedFlow: MutableStateFlow<Boolean>,
) : Flow<UiState?> {

    override suspend fun collect(collector: FlowCollector<UiState?>) {
        val transform = LinkToTerminalStateTransform(
            terminals = terminals,
            isHelpOpenedFlow = isHelpOpenedFlow,
            searchQueryTextFlow = searchQueryTextFlow,
            selectedTerminalIdFlow = selectedTerminalIdFlow,
            finishFlow = finishFlow,
            setupFlow = setupFlow,
            onBack = onBack,
            hasRefreshedFlow = hasRefreshedFlow,
        )
        // combineTransform waits until every flow has emitted once, then re-runs the transform
        // with the latest array whenever any one of them changes.
        combineTransform<Any?, UiState?>(*flows) { value ->
            with(transform) { invoke(value) }
        }.collect(collector)
    }
}
