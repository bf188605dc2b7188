package com.belrono.unifiedepossdk.poslink.internal.setup

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.coroutines.coroutineBinding
import com.github.michaelbull.result.mapError
import com.belrono.unifiedepossdk.poslink.PosLinkSDK
import com.belrono.unifiedepossdk.poslink.internal.commons.SerializableStore
import com.belrono.unifiedepossdk.poslink.internal.setup.PosLinkSetupFlowUiPresenter.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.takeWhile

private suspend fun PosLinkEposIntegrationSetupFlow.linkToStoreFlowBlock() = coroutineBinding<SerializableStore, Any> {
    logger.i("PosLinkEposIntegrationSetupFlow | Starting linking to store flow")

    val stores = getStoresHandlingNetworkRetries()
        .bind()

    val storesListState = stores.map { store ->
        UiState.StoresList.Store(
            id = store.id,
            name = store.name,
            streetLine = store.address.streetAddressLine1
        )
    }

    // Defaults to the first store so Proceed is enabled at once; with an empty store list this is
    // null and Proceed stays disabled.
    val selectedStoreIdFlow: MutableStateFlow<String?> = MutableStateFlow(storesListState.firstOrNull()?.id)
    val searchQueryTextFlow: MutableStateFlow<String> = MutableStateFlow("")

    val hasSubmittedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val hasBackedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val hasClosedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val isHelpOpenedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val hasRefreshedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    combine(
        selectedStoreIdFlow,
        hasSubmittedFlow,
        searchQueryTextFlow,
        hasBackedFlow,
        hasClosedFlow,
        isHelpOpenedFlow,
        hasRefreshedFlow
    ) { arguments ->
        val selectedStoreId = arguments[0] as String?
        val hasSubmitted = arguments[1] as Boolean
        // These indices must follow the argument order passed to combine above; reordering either
        // breaks the casts.
        val searchQueryText = arguments[2] as String
        val hasBacked = arguments[3] as Boolean
        val hasClosed = arguments[4] as Boolean
        val isHelpOpened = arguments[5] as Boolean
        val hasRefreshed = arguments[6] as Boolean

        // A null state ends the store list once the user has left it
        if (hasSubmitted || hasBacked || hasClosed || hasRefreshed) {
            // Emitting null ends takeWhile, so collect returns and the flags below decide the
            // outcome.
            return@combine null
        }

        val isError = searchQueryText.isNotEmpty() && selectedStoreId == null

        UiState.StoresList(
            isHelpButtonEnabled = true,
            isCloseButtonEnabled = true,
            isBackButtonEnabled = true,
            isSearchBarEnabled = true,
            isProceedButtonEnabled = selectedStoreId != null,
            isOperationInProgress = hasSubmitted,
            isEmptyListLabelVisible = false,
            areStoresVisible = !isError,
            shouldDisplayNoSearchResultsError = isError,
            isHelpOpened = isHelpOpened,
            stores = if (searchQueryText.isEmpty()) storesListState
            else storesListState.filter { store ->
                store.name.contains(searchQueryText, ignoreCase = true)
            },
            selectedStoreId = selectedStoreId,
            searchQueryText = searchQueryText,
            selectStore = { selectedStoreIdFlow.value = it.id },
            handleSearchQueryChanged = { searchQueryTextFlow.value = it },
            handleProceed = { hasSubmittedFlow.value = true },
            handleTroubleshootingButtonClick = { isHelpOpenedFlow.value = true },
            handleCloseButtonClick = { hasClosedFlow.value = true },
            handleBackButtonClick = { hasBackedFlow.value = true },
            retryAction = { hasRefreshedFlow.value = true }
        )
    }
        .takeWhile { it != null }
        .filterNotNull()
        .collect(uiState)

    // Checked in this order: if several flags are set, refresh wins, then close, then back.
    // Refresh restarts the whole flow, so stores are fetched again.
    if (hasRefreshedFlow.value) {
        return@coroutineBinding linkToStoreFlow().bind()
    } else if (hasClosedFlow.value) {
        return@coroutineBinding Err(PosLinkSDK.SetupFailure.Reason.UserCanceled.toExposedFailure()).bind()
    }

    // Going back re-runs user authentication, wraps its failure as a public error, then restarts
    // store linking from scratch.
    if (hasBackedFlow.value) {
        authUserFlow()
            .mapError {
                PosLinkEposIntegrationSetupFlow.InternalSetupError.PublicError(it)
            }
            .bind()
        return@coroutineBinding linkToStoreFlow().bind()
    }

    // Reached only after Proceed, which is enabled only with a selection taken from this list, so
    // first finds a match.
    return@coroutineBinding stores.first { it.id == selectedStoreIdFlow.value }
}
