/*
 * A cold Flow of store-linking UI states. On each collection it builds a
 * LinkToStoreCombineTransform over the given stores and state flows, then runs it through
 * combineTransform over the flows array. The flows array must hold the seven sources in the order
 * the transform reads them: selected store id, submitted, search query, backed, closed, help
 * opened, refreshed.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import com.belrono.unifiedepossdk.poslink.internal.setup.PosLinkSetupFlowUiPresenter.UiState
import com.belrono.unifiedepossdk.poslink.internal.setup.PosLinkSetupFlowUiPresenter.UiState.StoresList.Store
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combineTransform

internal class LinkToStoreCombinedFlow(
    private val flows: Array<Flow<*>>,
    private val stores: List<Store>,
    private val setupFlow: PosLinkEposIntegrationSetupFlow,
    private val isHelpOpenedFlow: MutableStateFlow<Boolean>,
    private val searchQueryTextFlow: MutableStateFlow<String>,
    private val selectedStoreIdFlow: MutableStateFlow<String?>,
    private val hasSubmittedFlow: MutableStateFlow<Boolean>,
    private val hasBackedFlow: MutableStateFlow<Boolean>,
    private val hasClosedFlow: MutableStateFlow<Boolean>,
    private val hasRefreshedFlow: MutableStateFlow<Boolean>,
) : Flow<UiState?> {
    override suspend fun collect(collector: FlowCollector<UiState?>) {
        val transform = LinkToStoreCombineTransform(
            stores = stores,
            setupFlow = setupFlow,
            isHelpOpenedFlow = isHelpOpenedFlow,
            searchQueryTextFlow = searchQueryTextFlow,
            selectedStoreIdFlow = selectedStoreIdFlow,
            hasSubmittedFlow = hasSubmittedFlow,
            hasBackedFlow = hasBackedFlow,
            hasClosedFlow = hasClosedFlow,
            hasRefreshedFlow = hasRefreshedFlow
        )
        // combineTransform calls the transform only after every flow has emitted once, passing the
        // latest value of each; with makes the transform's FlowCollector extension emit into this
        // combine's collector.
        combineTransform<Any?, UiState?>(*flows) { values ->
            with(transform) { this@combineTransform.invoke(values) }
        }.collect(collector)
    }
}
