/*
 * Callback that closes the help view by setting the shared help-opened flag to false.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import kotlinx.coroutines.flow.MutableStateFlow

internal class HelpClosedAction(
    private val isHelpOpenedFlow: MutableStateFlow<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isHelpOpenedFlow.value = false
    }
}
