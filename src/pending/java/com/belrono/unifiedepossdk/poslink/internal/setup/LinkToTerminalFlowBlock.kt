package com.belrono.unifiedepossdk.poslink.internal.setup

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.coroutines.coroutineBinding
import com.belrono.unifiedepossdk.poslink.internal.commons.SerializableStore
import com.belrono.unifiedepossdk.poslink.internal.commons.SerializableTerminal
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.update

private suspend fun PosLinkEposIntegrationSetupFlow.linkToTerminalFlowBlock(
    store: SerializableStore,
    onBack: () -> Unit,
): Result<SerializableTerminal, Any> {
    val binding = coroutineBinding<SerializableTerminal, Any> {
        logger.i("PosLinkEposIntegrationSetupFlow | Starting linking to terminal flow")
        // A failed fetch ends the whole block with that error through bind.
        val terminalsDto = getTerminalsHandlingNetworkRetries(store.id).bind()

        val terminals = terminalsDto.map {
            PosLinkSetupFlowUiPresenter.UiState.TerminalsList.Terminal(
                it.name,
                it.serialNumber,
                it.id,
            )
        }

        // Preselect the first terminal; this stays null when the store has no terminals.
        val selectedTerminalIdFlow = MutableStateFlow(terminals.firstOrNull()?.id)
        val searchQueryTextFlow = MutableStateFlow("")
        val isHelpOpenedFlow = MutableStateFlow(false)
        val finishFlow = MutableStateFlow(false)
        val hasRefreshedFlow = MutableStateFlow(false)

        val analyticsJob = launch {
            trackLinkToTerminalAnalytics(searchQueryTextFlow, finishFlow, hasRefreshedFlow)
        }

        // Emits the terminals list state until the user submits or asks for a refresh
        combine(
            selectedTerminalIdFlow,
            searchQueryTextFlow,
            isHelpOpenedFlow,
            finishFlow,
            hasRefreshedFlow,
        ) { selectedTerminalId, searchQueryText, isHelpOpened, finish, hasRefreshed ->
            if (finish || hasRefreshed) {
                // Null is the stop signal: takeWhile ends collection at the first null, and
                // filterNotNull only narrows the type.
                null
            } else {
                // Search matches terminal names case-insensitively; the empty initial query keeps
                // every terminal.
                PosLinkSetupFlowUiPresenter.UiState.TerminalsList(
                    terminals = terminals.filter { it.name.contains(searchQueryText, ignoreCase = true) },
                    selectedTerminalId = selectedTerminalId,
                    searchQueryText = searchQueryText,
                    isHelpOpened = isHelpOpened,
                    onHelpOpened = { isHelpOpenedFlow.value = true },
                    onHelpClosed = { isHelpOpenedFlow.value = false },
                    onSearchQueryChanged = { newQ -> searchQueryTextFlow.update { newQ } },
                    onTerminalSelected = { newSelectedId -> selectedTerminalIdFlow.update { newSelectedId } },
                    onRefresh = { hasRefreshedFlow.update { true } },
                    onSubmit = { finishFlow.update { true } },
                    onBack = onBack,
                )
            }
        }
            .takeWhile { it != null }
            .filterNotNull()
            .collect(uiState)

        // The list UI has finished, so analytics must not keep running into the next step.
        analyticsJob.cancel()

        // Refresh takes precedence when both flags are set.
        if (!hasRefreshedFlow.value) {
            // Returns the DTO for the chosen id; first throws if none matches, for example when
            // nothing is selected.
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
