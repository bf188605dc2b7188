/*
 * Fetches the store's terminals, shows them as a selectable, searchable list and returns the
 * chosen terminal or a setup error. Five state flows hold the selection, search text, help, finish
 * and refresh flags. The combined flow and the analytics job both read those flags. UI states are
 * emitted until the combined flow yields null. A refresh restarts the whole block.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.coroutines.coroutineBinding
import com.belrono.unifiedepossdk.poslink.internal.commons.SerializableStore
import com.belrono.unifiedepossdk.poslink.internal.commons.SerializableTerminal
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.takeWhile

internal suspend fun PosLinkEposIntegrationSetupFlow.linkToTerminalFlowBlock(
    store: SerializableStore,
    onBack: () -> Unit,
): Result<SerializableTerminal, PosLinkEposIntegrationSetupFlow.InternalSetupError> {
    val binding = coroutineBinding<SerializableTerminal, PosLinkEposIntegrationSetupFlow.InternalSetupError> {
        logger.i("PosLinkEposIntegrationSetupFlow | Starting linking to terminal flow")
        // If fetching terminals fails, bind() ends the binding right away with that Err.
        val terminalsDto = getTerminalsHandlingNetworkRetries(store.id).bind()

        val terminals = terminalsDto.map {
            PosLinkSetupFlowUiPresenter.UiState.TerminalsList.Terminal(
                it.name,
                it.serialNumber,
                it.id,
            )
        }

        // Preselects the first terminal; with an empty list the selection starts as null.
        val selectedTerminalIdFlow = MutableStateFlow(terminals.firstOrNull()?.id)
        val searchQueryTextFlow = MutableStateFlow("")
        val isHelpOpenedFlow = MutableStateFlow(false)
        val finishFlow = MutableStateFlow(false)
        val hasRefreshedFlow = MutableStateFlow(false)

        // Runs analytics in parallel with the UI collection, in the binding's scope, over the same
        // search, finish and refresh flows.
        val analyticsJob = launch {
            LinkToTerminalAnalyticsJob(searchQueryTextFlow, finishFlow, hasRefreshedFlow, this@linkToTerminalFlowBlock)(this)
        }

        // Emits the terminals list state until the user submits or asks for a refresh
        // The flows' order fixes the indexes that LinkToTerminalStateTransform reads.
        LinkToTerminalCombinedFlow(
            flows = arrayOf(selectedTerminalIdFlow, searchQueryTextFlow, isHelpOpenedFlow, finishFlow, hasRefreshedFlow),
            terminals = terminals,
            isHelpOpenedFlow = isHelpOpenedFlow,
            searchQueryTextFlow = searchQueryTextFlow,
            selectedTerminalIdFlow = selectedTerminalIdFlow,
            finishFlow = finishFlow,
            setupFlow = this@linkToTerminalFlowBlock,
            onBack = onBack,
            hasRefreshedFlow = hasRefreshedFlow,
        )
            .takeWhile { it != null }
            .filterNotNull()
            .collect(uiState)

        // Stops the analytics collector once the screen is done, so it does not keep the binding's
        // scope running.
        analyticsJob.cancel()

        if (!hasRefreshedFlow.value) {
            // Returns the fetched DTO whose id equals the final selection; first throws
            // NoSuchElementException if none matches.
            terminalsDto.first {
                it.id == selectedTerminalIdFlow.value
            }
        } else {
            // A refresh was requested: start over with a freshly fetched terminal list
            linkToTerminalFlow(store, onBack).bind()
        }
    }
    return binding
}
