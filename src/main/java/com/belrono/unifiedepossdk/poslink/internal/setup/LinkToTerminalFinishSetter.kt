/*
 * Sets the shared finish flag to true on every call. Once it is true, the analytics collector
 * stops reporting search queries.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

@Suppress(
    "Unused", "EmptyFunctionBlock"
)
internal class LinkToTerminalFinishSetter(private val finishFlow: MutableStateFlow<Boolean>) : () -> Unit {

    override fun invoke() {
        finishFlow.update { true }
    }
}
