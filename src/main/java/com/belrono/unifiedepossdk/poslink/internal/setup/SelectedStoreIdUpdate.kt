/*
 * Callback that writes each received id into the shared flow as the currently selected store id.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

private class SelectedStoreIdUpdate(private val selectedStoreIdFlow: MutableStateFlow<String>) : (String) -> Unit {
    override fun invoke(newSelectedId: String) = selectedStoreIdFlow.update { newSelectedId }
}
