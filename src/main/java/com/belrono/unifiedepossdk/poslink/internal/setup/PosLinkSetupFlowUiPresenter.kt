/*
 * Defines the contract between the setup flow and the UI that draws it. The flow hands over a
 * StateFlow of screen states and later asks for the UI to be hidden. Each UiState case carries the
 * data for one screen and the callbacks the UI calls to send user actions back to the flow.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import kotlinx.coroutines.flow.StateFlow

internal interface PosLinkSetupFlowUiPresenter {

    /**
     * Takes a stream rather than a single state, so the screen can move between the UiState cases
     * as new values are emitted.
     */
    fun showUi(state: StateFlow<UiState>)

    fun hideUi()

    sealed interface UiState {
        data class QrCodeExpired(
            val onRetry: () -> Unit,
            val onCancel: () -> Unit,
        ) : UiState

        data object Loading : UiState

        data class AccountHelp(
            val helpCenterUrl: String,
            val onBack: () -> Unit,
        ) : UiState

        data class CardMachineNotFoundHelp(
            val helpCenterUrl: String,
            val onBack: () -> Unit,
        ) : UiState

        // Unlike TerminalsList, onBack is nullable, so this screen may offer no back action, and
        // storesEmptyInitially is passed in rather than computed.
        data class StoresList(
            val searchInputFieldText: String,
            val onQueryChanged: (String) -> Unit,
            val stores: List<Store>,
            val selectedStoreId: String?,
            val onStoreSelected: (String?) -> Unit,
            val onSubmit: () -> Unit,
            val onBack: (() -> Unit)?,
            val onRefresh: () -> Unit,
            val onNeedHelp: () -> Unit,
            val storesEmptyInitially: Boolean,
        ) : UiState {

            /**
             * Computed from constructor values, so copy() recomputes these and they always match
             * the fields.
             */
            val emptyQuery: Boolean = searchInputFieldText.isEmpty()
            val storesEmpty: Boolean = stores.isEmpty()

            data class Store(
                val id: String,
                val name: String,
                val address: String,
            )
        }

        data class TerminalsList(
            val searchInputFieldText: String,
            val onQueryChanged: (String) -> Unit,
            val terminals: List<Terminal>,
            val selectedTerminalId: String?,
            val onTerminalSelected: (String?) -> Unit,
            val onSubmit: () -> Unit,
            val onBack: () -> Unit,
            val onRefresh: () -> Unit,
            val onNeedHelp: () -> Unit,
        ) : UiState {

            val emptyQuery: Boolean = searchInputFieldText.isEmpty()
            val terminalsEmpty: Boolean = terminals.isEmpty()
            /**
             * True only when there are no terminals and the search text is empty. An empty result
             * for a query such as "abc" stays false, which separates "no terminals at all" from
             * "no matches".
             */
            val terminalsEmptyInitially: Boolean = terminalsEmpty && emptyQuery

            data class Terminal(
                val name: String,
                val serialNumber: String,
                val id: String,
            )
        }

        data class ActivationSuccess(
            val onItsTurnedOn: () -> Unit,
            val onShowMeHow: () -> Unit,
            val onBack: () -> Unit,
            val onClose: () -> Unit,
        ) : UiState

        data class NetworkError(
            val onRetry: () -> Unit,
            val onCancel: () -> Unit,
        ) : UiState

        data class LandingPage(
            val onStart: () -> Unit,
            val onCancel: () -> Unit,
            val onSignUp: () -> Unit,
        ) : UiState
    }
}
