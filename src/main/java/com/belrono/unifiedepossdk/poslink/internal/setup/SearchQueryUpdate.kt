/*
 * Callback that replaces the shared search query with each new text it receives, discarding the
 * previous one.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

private class SearchQueryUpdate(private val searchQueryTextFlow: MutableStateFlow<String>) : (String) -> Unit {
    override fun invoke(newQ: String) = searchQueryTextFlow.update { newQ }
}
