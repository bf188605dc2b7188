/*
 * Waits for the back-press deferred and then resolves to a successful result holding no terminal.
 * A null Ok value therefore stands for the user backing out, not for a setup error.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.belrono.unifiedepossdk.poslink.internal.commons.SerializableTerminal

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

@Suppress(
    "Unused",
)
private class LinkToTerminalNullIfBackPress(private val deferredOnBack: CompletableDeferred<Unit>) :
    suspend (CoroutineScope) -> Result<SerializableTerminal?, PosLinkEposIntegrationSetupFlow.InternalSetupError> {

    override suspend fun invoke(
        scope: CoroutineScope,
    ): Result<SerializableTerminal?, PosLinkEposIntegrationSetupFlow.InternalSetupError> {
        // If the deferred is never completed, this suspends until the calling coroutine is
        // cancelled. If it is completed exceptionally, await rethrows that exception and no Ok
        // value is returned.
        deferredOnBack.await()
        return Ok(null)
    }
}
