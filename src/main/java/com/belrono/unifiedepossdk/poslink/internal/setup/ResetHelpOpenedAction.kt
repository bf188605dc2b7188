/*
 * Callback that closes help by setting the shared help-opened flag back to false.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import kotlinx.coroutines.flow.MutableStateFlow

private class ResetHelpOpenedAction(private val isHelpOpenedFlow: MutableStateFlow<Boolean>) : () -> Unit {
    override fun invoke() {
        isHelpOpenedFlow.value = false
    }
}
