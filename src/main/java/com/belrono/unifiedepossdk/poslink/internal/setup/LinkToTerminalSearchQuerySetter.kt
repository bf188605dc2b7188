/*
 * Replaces the search query state with the given text, which feeds the debounced analytics
 * pipeline. Setting the same text again emits nothing new, because a StateFlow ignores equal
 * values.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

@Suppress(
    "Unused", "EmptyFunctionBlock"
)
internal class LinkToTerminalSearchQuerySetter(private val searchQueryTextFlow: MutableStateFlow<String>) :
    (String) -> Unit {

    override fun invoke(newQ: String) {
        searchQueryTextFlow.update { newQ }
    }
}
