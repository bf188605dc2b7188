package com.belrono.unifiedepossdk.poslink.internal.setup

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.coroutines.coroutineBinding
import com.belrono.unifiedepossdk.poslink.PosLinkSDK
import com.belrono.unifiedepossdk.poslink.internal.commons.SerializableStore
import com.belrono.unifiedepossdk.poslink.models.LinkedDeviceDetails

internal suspend fun PosLinkEposIntegrationSetupFlow.linkingToStoreAndTerminalFlow(
    preselectedStore: SerializableStore?
): Result<LinkedDeviceDetails, PosLinkEposIntegrationSetupFlow.InternalSetupError> = coroutineBinding {
    val previousCachedStore = linkingDetailsDiskStore.getStore()
    // The store comes from the caller first, then from the disk cache, and only then from
    // interactive selection; a failed selection ends the whole flow through bind.
    val store = preselectedStore ?: previousCachedStore ?: linkToStoreFlow().bind()

    if (previousCachedStore?.id != store.id) {
        // Some other store was previously cached — drop the stale terminal pick.
        linkingDetailsDiskStore.saveTerminal(null)
    }

    var didShowTerminalSelection = false
    val terminal = linkingDetailsDiskStore.getTerminal() ?: run {
        didShowTerminalSelection = true
        linkToTerminalFlowToNullIfBackPress(store).bind()
    }

    if (terminal == null) {
        // User backed out of terminal selection. Without a preselected store, go back to
        // store selection; otherwise cancel the setup.
        if (preselectedStore == null) {
            // Drop the cached store so the next pass goes back to interactive store selection.
            linkingDetailsDiskStore.saveStore(null)
            return@coroutineBinding linkingToStoreAndTerminalFlow(preselectedStore).bind()
        } else {
            // bind on an Err ends the flow here, so terminal is non-null below.
            Err(toExposedFailure(PosLinkSDK.SetupFailure.Reason.UserCanceled)).bind()
        }
    }

    // Skip the internal auth flow when authentication is handled externally
    // or the machine token already belongs to this store.
    val shouldAuthenticate = when {
        posLinkAuthenticationWrapper.isAuthenticationHandledExternally -> false
        store.id == posLinkAuthenticationWrapper.machineTokenLinkedStoreId() -> false
        else -> true
    }
    if (shouldAuthenticate) {
        // By this point the machine token is not linked to this store, so existing machine auth is
        // cleared before re-authenticating.
        if (!posLinkAuthenticationWrapper.isMachineAuthenticationNeeded()) {
            posLinkAuthenticationWrapper.cleanMachineAuth()
        }
        machineAuthFlow(store).bind()
    }

    // These saves run only after authentication succeeds, because a failed bind returns early. A
    // failed auth therefore leaves any newly chosen store uncached.
    linkingDetailsDiskStore.saveStore(store)
    linkingDetailsDiskStore.saveTerminal(terminal)

    // Only show the success step when the terminal was picked during this run.
    if (didShowTerminalSelection) showActivationSuccessStepAwaitingUserAck()

    val result = LinkedDeviceDetails(store, terminal)
    logger.i("PosLinkEposIntegrationSetupFlow | linked to ${result}")
    result
}
