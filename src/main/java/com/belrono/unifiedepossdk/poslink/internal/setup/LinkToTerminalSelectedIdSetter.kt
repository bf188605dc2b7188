/*
 * Stores the selected terminal id in the shared state, where null clears the selection. Repeating
 * the current id emits nothing new.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

@Suppress(
    "Unused", "EmptyFunctionBlock"
)
internal class LinkToTerminalSelectedIdSetter(private val selectedTerminalIdFlow: MutableStateFlow<String?>) :
    (String?) -> Unit {

    override fun invoke(newSelectedId: String?) {
        selectedTerminalIdFlow.update { newSelectedId }
    }
}
