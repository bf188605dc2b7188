/*
 * Turns the latest values of seven combined flows into the store-linking screen state. The invoke
 * extension reads the values by position. It emits null once any of the submit, back, close or
 * refresh flags is set, otherwise a help state when help is open, and otherwise a filtered store
 * list. Each callback placed in the state writes back into one of the MutableStateFlows passed in.
 * Because those flows feed the combine, a user action leads to a fresh emission.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import com.belrono.feature.help.getHelpCenterUrlForCurrentLanguage
import com.belrono.unifiedepossdk.poslink.internal.setup.PosLinkSetupFlowUiPresenter.UiState
import com.belrono.unifiedepossdk.poslink.internal.setup.PosLinkSetupFlowUiPresenter.UiState.StoresList.Store
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class LinkToStoreCombineTransform(
    private val stores: List<Store>,
    private val setupFlow: PosLinkEposIntegrationSetupFlow,
    private val isHelpOpenedFlow: MutableStateFlow<Boolean>,
    private val searchQueryTextFlow: MutableStateFlow<String>,
    private val selectedStoreIdFlow: MutableStateFlow<String?>,
    private val hasSubmittedFlow: MutableStateFlow<Boolean>,
    private val hasBackedFlow: MutableStateFlow<Boolean>,
    private val hasClosedFlow: MutableStateFlow<Boolean>,
    private val hasRefreshedFlow: MutableStateFlow<Boolean>,
) {
    suspend operator fun FlowCollector<UiState?>.invoke(values: Array<Any?>) {
        // Positions 0 to 6 must match the order of the flows array given to the combine; a
        // different order fails the casts or swaps the flags.
        val selectedStoreId = values[0] as String?
        val hasSubmitted = values[1] as Boolean
        val searchQueryText = values[2] as String
        val hasBacked = values[3] as Boolean
        val hasClosed = values[4] as Boolean
        val isHelpOpened = values[5] as Boolean
        val hasRefreshed = values[6] as Boolean

        // Any of these four flags wins over an open help view, so the emitted state becomes null.
        val state = if (hasSubmitted || hasBacked || hasClosed || hasRefreshed) {
            null
        } else {
            if (isHelpOpened) {
                getHelpForStoreList()
            } else {
                // Splits on single spaces and drops empty pieces, so "  cafe  main " gives [cafe,
                // main], and an empty or all-space query gives no words.
                val queryWords = searchQueryText.split(" ").filter { it.isNotBlank() }

                getStoreList(searchQueryText, selectedStoreId, queryWords)
            }
        }

        emit(state)
    }

    private fun getHelpForStoreList() = UiState.AccountHelp(
        helpCenterUrl = getHelpCenterUrlForCurrentLanguage(),
        onBack = HelpClosedAction(),
    )

    private fun getStoreList(searchQueryText: String, selectedStoreId: String?, queryWords: List<String>) =
        UiState.StoresList(
            searchInputFieldText = searchQueryText,
            onQueryChanged = SearchQueryChangedAction(),
            // Keeps stores whose name and address matches together reach the number of query words
            stores = stores.filter {
                // Each word found in the name counts here; with no query words both counts are 0,
                // and 0 ≥ 0 keeps every store.
                val nameMatch = queryWords.count { word ->
                    it.name.contains(word, ignoreCase = true)
                }

                // Counts only words missing from the name, so the sum reaches the word count
                // exactly when every word appears in the name or the address.
                val addressMatch = queryWords.count { word ->
                    !it.name.contains(word, ignoreCase = true) && it.address.contains(word, ignoreCase = true)
                }

                // Example: query "main cafe" with name "Cafe" and address "1 Main St" gives 1 + 1
                // = 2 ≥ 2, so the store is kept. A word found in both name and address counts
                // once.
                addressMatch + nameMatch >= queryWords.size
            },
            selectedStoreId = selectedStoreId,
            onStoreSelected = SelectedStoreChangedAction(),
            onSubmit = SubmitAction(),
            onBack = StoresBackClickAction(
                setupFlow = setupFlow,
                canGoBack = setupFlow.posLinkAuthenticationWrapper.isAuthenticationHandledExternally.not(),
                hasBackedFlow = hasBackedFlow,
                hasClosedFlow = hasClosedFlow,
            ),
            onRefresh = StoresRefreshClickAction(
                setupFlow = setupFlow,
                hasRefreshedFlow = hasRefreshedFlow,
            ),
            onNeedHelp = StoresNeedHelpClickAction(
                setupFlow = setupFlow,
                isHelpOpenedFlow = isHelpOpenedFlow
            ),
            storesEmptyInitially = stores.isEmpty() && searchQueryText.isEmpty()
        )


    /**
     * Writes the new query to its flow, which re-runs the combine and refilters the list.
     */
    private inner class SearchQueryChangedAction : (String) -> Unit {
        override fun invoke(query: String) {
            searchQueryTextFlow.value = query
        }
    }

    private inner class SelectedStoreChangedAction : (String?) -> Unit {
        override fun invoke(storeId: String?) {
            selectedStoreIdFlow.value = storeId
        }
    }

    /**
     * Sets the submitted flag, after which the transform emits null.
     */
    private inner class SubmitAction : () -> Unit {
        override fun invoke() {
            hasSubmittedFlow.update { true }
        }
    }

    private inner class HelpClosedAction : () -> Unit {
        override fun invoke() {
            isHelpOpenedFlow.value = false
        }
    }
}
