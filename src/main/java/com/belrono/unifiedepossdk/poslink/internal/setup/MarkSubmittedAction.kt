/*
 * Callback that sets the shared submitted flag to true; repeated calls leave it true.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

private class MarkSubmittedAction(private val hasSubmittedFlow: MutableStateFlow<Boolean>) : () -> Unit {
    override fun invoke() = hasSubmittedFlow.update { true }
}
