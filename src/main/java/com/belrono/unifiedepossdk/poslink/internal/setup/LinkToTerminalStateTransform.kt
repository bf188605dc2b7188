/*
 * Maps the latest combined values of the setup screen's state flows to one UiState: null once
 * finished or refreshed, the help page while help is open, and otherwise the terminal list
 * filtered by the search query. The list state carries handler objects built around the same
 * MutableStateFlows this transform was given, so user actions can feed back into the combined flow
 * and cause the next emission.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import com.belrono.feature.help.getHelpCenterUrlForCurrentLanguage
import com.belrono.unifiedepossdk.poslink.internal.setup.PosLinkSetupFlowUiPresenter.UiState
import com.belrono.unifiedepossdk.poslink.internal.setup.PosLinkSetupFlowUiPresenter.UiState.TerminalsList.Terminal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class LinkToTerminalStateTransform(
    private val terminals: List<Terminal>,
    private val isHelpOpenedFlow: MutableStateFlow<Boolean>,
    private val searchQueryTextFlow: MutableStateFlow<String>,
    private val selectedTerminalIdFlow: MutableStateFlow<String?>,
    private val finishFlow: MutableStateFlow<Boolean>,
    private val setupFlow: PosLinkEposIntegrationSetupFlow,
    private val onBack: () -> Unit,
    private val hasRefreshedFlow: MutableStateFlow<Boolean>,
) {

    suspend operator fun FlowCollector<UiState?>.invoke(value: Array<Any?>) {
        // The casts assume the positional order set by the combining flow, and a different order
        // or a null search query makes them throw.
        val selectedTerminalId: String? = value[0] as String?
        val searchQueryText: String = value[1] as String
        val isHelpOpened: Boolean = value[2] as Boolean
        val finish: Boolean = value[3] as Boolean
        val hasRefreshed: Boolean = value[4] as Boolean

        emit(
            value = if (finish || hasRefreshed) {
                // Finish and refresh take priority over an open help page, and either one emits
                // null instead of a state.
                null
            } else if (isHelpOpened) {
                UiState.CardMachineNotFoundHelp(
                    helpCenterUrl = getHelpCenterUrlForCurrentLanguage(),
                    onBack = HelpClosedAction(
                        isHelpOpenedFlow = isHelpOpenedFlow,
                    ),
                )
            } else {
                // Splitting on single spaces yields empty pieces for repeated spaces, which the
                // blank filter drops. An empty or blank query gives no words, so the check below
                // becomes 0 >= 0 and every terminal is kept.
                val queryWords = searchQueryText.split(" ").filter { it.isNotBlank() }
                // A terminal is kept when the query words found in its name and serial number add up to at least the number of words
                val filteredTerminals = terminals.filter { terminal ->
                    val nameMatch = queryWords.count { queryWord ->
                        terminal.name.contains(queryWord, ignoreCase = true)
                    }
                    val serialNumberMatch = queryWords.count { queryWord ->
                        terminal.serialNumber.contains(queryWord, ignoreCase = true)
                    }

                    // A word found in both fields counts twice. For the query "pax 12", a terminal
                    // named "PAX A920" with serial "1299" scores 1 + 1 = 2 >= 2 and is kept, while
                    // one named "PAX S300" with serial "5555" scores 1 and is dropped.
                    nameMatch.plus(serialNumberMatch) >= queryWords.size
                }
                // New handler objects are created on every emission, and onBack gets the full
                // terminals list rather than the filtered one.
                UiState.TerminalsList(
                    searchInputFieldText = searchQueryText,
                    onQueryChanged = LinkToTerminalSearchQuerySetter(
                        searchQueryTextFlow = searchQueryTextFlow,
                    ),
                    terminals = filteredTerminals,
                    selectedTerminalId = selectedTerminalId,
                    onTerminalSelected = LinkToTerminalSelectedIdSetter(
                        selectedTerminalIdFlow = selectedTerminalIdFlow,
                    ),
                    onSubmit = LinkToTerminalFinishSetter(
                        finishFlow = finishFlow,
                    ),
                    onBack = LinkToTerminalBackHandler(
                        terminals = terminals,
                        setupFlow = setupFlow,
                        onBack = onBack,
                    ),
                    onRefresh = LinkToTerminalRefreshHandler(
                        setupFlow = setupFlow,
                        hasRefreshedFlow = hasRefreshedFlow,
                    ),
                    onNeedHelp = LinkToTerminalHelpHandler(
                        setupFlow = setupFlow,
                        isHelpOpenedFlow = isHelpOpenedFlow,
                    ),
                )
            },
        )
    }
}
