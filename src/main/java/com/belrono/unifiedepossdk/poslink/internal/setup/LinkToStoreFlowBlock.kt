/*
 * Lets the user pick a store to link to. It fetches the stores, shows them as a list, and feeds
 * the user's selection, search text and button actions into mutable state flows. A combined flow
 * turns those flows into UI states and pushes them to uiState until it emits null. The flags that
 * are set then decide the result: refresh restarts the flow, close fails as canceled, back
 * re-authenticates and restarts, and otherwise the selected store is returned.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.coroutines.coroutineBinding
import com.github.michaelbull.result.mapError
import com.belrono.unifiedepossdk.poslink.PosLinkSDK
import com.belrono.unifiedepossdk.poslink.internal.commons.SerializableStore
import com.belrono.unifiedepossdk.poslink.internal.setup.PosLinkSetupFlowUiPresenter.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.takeWhile

internal suspend fun PosLinkEposIntegrationSetupFlow.linkToStoreFlowBlock() =
    coroutineBinding<SerializableStore, PosLinkEposIntegrationSetupFlow.InternalSetupError> {
    logger.i("PosLinkEposIntegrationSetupFlow | Starting linking to store flow")

    // Inside coroutineBinding, bind either unwraps the Ok value or ends the whole block with the
    // Err, so a failed fetch is returned as is.
    val stores = getStoresHandlingNetworkRetries()
        .bind()

    // Each UI row keeps only the id, the name and the first street line of the address.
    val storesListState = stores.map { store ->
        UiState.StoresList.Store(
            id = store.id,
            name = store.name,
            address = store.address.streetAddressLine1
        )
    }

    // The first store starts out selected, or null when the list is empty.
    val selectedStoreIdFlow: MutableStateFlow<String?> = MutableStateFlow(storesListState.firstOrNull()?.id)
    val searchQueryTextFlow: MutableStateFlow<String> = MutableStateFlow("")

    val hasSubmittedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val hasBackedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val hasClosedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val isHelpOpenedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val hasRefreshedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // The flows' order fixes the indexes that LinkToStoreCombineTransform reads.
    LinkToStoreCombinedFlow(
        flows = arrayOf(
            selectedStoreIdFlow,
            hasSubmittedFlow,
            searchQueryTextFlow,
            hasBackedFlow,
            hasClosedFlow,
            isHelpOpenedFlow,
            hasRefreshedFlow,
        ),
        stores = storesListState,
        setupFlow = this@linkToStoreFlowBlock,
        isHelpOpenedFlow = isHelpOpenedFlow,
        searchQueryTextFlow = searchQueryTextFlow,
        selectedStoreIdFlow = selectedStoreIdFlow,
        hasSubmittedFlow = hasSubmittedFlow,
        hasBackedFlow = hasBackedFlow,
        hasClosedFlow = hasClosedFlow,
        hasRefreshedFlow = hasRefreshedFlow,
    )
        .takeWhile { it != null }
        .filterNotNull()
        .collect(uiState)

    // Refresh is checked first, so it wins over close and back if several flags are set.
    if (hasRefreshedFlow.value) {
        // Restarting calls this flow again, which fetches the stores anew.
        return@coroutineBinding linkToStoreFlow().bind()
    } else if (hasClosedFlow.value) {
        return@coroutineBinding Err(toExposedFailure(PosLinkSDK.SetupFailure.Reason.UserCanceled)).bind()
    }

    // Going back re-runs user authentication, wrapping its failure as a PublicError, and then
    // starts store linking over.
    if (hasBackedFlow.value) {
        authUserFlow()
            .mapError {
                PosLinkEposIntegrationSetupFlow.InternalSetupError.PublicError(it)
            }
            .bind()
        return@coroutineBinding linkToStoreFlow().bind()
    }

    // Returns the fetched store whose id matches the final selection; first throws if no store
    // matches.
    return@coroutineBinding stores.first { it.id == selectedStoreIdFlow.value }
}
