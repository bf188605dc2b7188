/*
 * Sets up and tears down a PosLink integration by running each operation as a coroutine on the
 * main dispatcher, one at a time under a shared mutex. A successful setup flow yields linked
 * details, and the transactions and printing APIs are built from them. Those two nullable fields
 * are the state every operation reads or resets. Callers get their results only through callbacks,
 * because the work is launched rather than awaited. The deprecated overloads adapt older callback
 * types onto the same internal setup path.
 */
package com.belrono.unifiedepossdk.poslink.internal

import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.belrono.unifiedepossdk.TeyaCommonTransactionsApi
import com.belrono.unifiedepossdk.poslink.PosLinkSDK
import com.belrono.unifiedepossdk.poslink.PosLinkSDK.SetupFailure
import com.belrono.unifiedepossdk.poslink.internal.di.PosLinkCompositionRoot
import com.belrono.unifiedepossdk.poslink.internal.printing.PosLinkPrintingApiImpl
import com.belrono.unifiedepossdk.poslink.internal.setup.logger
import com.belrono.unifiedepossdk.poslink.internal.transactions.TeyaPosLinkTransactionsApiImpl
import com.belrono.unifiedepossdk.poslink.models.LinkedDeviceDetails
import com.belrono.unifiedepossdk.poslink.models.Store
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class PosLinkSDKImpl(
    private val root: PosLinkCompositionRoot,
) : PosLinkSDK {

    /**
     * Holds each launched block for its whole run, including its suspensions. For example, a clear
     * issued while setup is still in its flow waits until setup has assigned both APIs, and only
     * then nulls them.
     */
    private val atomicTasksMutex = Mutex()
    private val scope get() = root.scope

    /**
     * Becomes non-null only after a successful setup. A later setup checks this field, and while
     * it is set that setup skips the flow and reports success at once.
     */
    override var transactionsApi: TeyaPosLinkTransactionsApiImpl? = null
    override var printingApi: PosLinkPrintingApiImpl? = null

    /**
     * Stays null until setup succeeds, and becomes null again after either clear drops the
     * transactions API.
     */
    override val linkedDeviceDetails: LinkedDeviceDetails?
        get() = transactionsApi?.linkedDeviceDetails

    override fun setup(
        onFailure: (SetupFailure) -> Unit,
        onSuccess: () -> Unit,
    ) =
        internalSetup(null, onFailure, onSuccess)

    override fun setup(
        preselectedStore: Store,
        onFailure: (SetupFailure) -> Unit,
        onSuccess: () -> Unit,
    ) =
        internalSetup(preselectedStore, onFailure, onSuccess)


    private fun internalSetup(
        preselectedStore: Store?,
        onFailure: (SetupFailure) -> Unit,
        onSuccess: () -> Unit,
    ) {
        // The integration check runs inside the lock. If two setups are issued together, the
        // second waits for the first, sees the assigned API and calls onSuccess without rerunning
        // the flow.
        launchAtomically("setup") {
            // already integrated, there is no need to set up again
            if (transactionsApi != null) {
                logger.d("PosLinkSetupImpl | already integrated, returning existing integration")
                onSuccess()
                return@launchAtomically
            }
            logger.d("PosLinkSetupImpl | going through setup flow")

            // createSetupFlow returns a function, which is invoked here with the store, where null
            // means none was preselected. Its result carries either the linked details or a
            // SetupFailure.
            root.createSetupFlow()(preselectedStore)
                .onSuccess { linkedDetails ->
                    transactionsApi = root.createPosLinkTransactionsApi(linkedDetails)
                    printingApi = root.createPosLinkPrintingApi(linkedDetails)
                    logger.i("PosLinkSetupImpl | onSuccess with integration to -> $linkedDetails")
                    onSuccess()
                }.onFailure {
                    logger.i("PosLinkSetupImpl | setup failed $it")
                    onFailure(it)
                }
        }
    }

    override fun clearDeviceLink() {
        launchAtomically("clearTerminalLink") {
            // Both the persisted store and the persisted terminal are cleared here, along with the
            // in-memory APIs.
            root.linkingDetailsDiskStore.saveStore(null)
            root.linkingDetailsDiskStore.saveTerminal(null)
            transactionsApi = null
            printingApi = null
        }
    }

    override fun clearUserAuth() {
        launchAtomically("clearUserAuth") {
            // The APIs are dropped only when cleanUp returns true. Otherwise the current
            // integration stays usable.
            val isCleanupNeeded = root.posLinkAuthenticationWrapper.cleanUp()
            if (isCleanupNeeded) {
                transactionsApi = null
                printingApi = null
            }
        }
    }

    /**
     * Launch mutation atomically on main thread.
     */
    private fun launchAtomically(call: String, block: suspend () -> Unit) {
        logger.i("PosLinkSetupImpl | $call called")
        // With Main.immediate, the coroutine starts without redispatch when the caller is already
        // on the main thread. It still suspends if another task holds the mutex.
        scope.launch(Dispatchers.Main.immediate) {
            atomicTasksMutex.withLock {
                logger.d("PosLinkSetupImpl | $call executing now...")
                block()
            }
        }
    }

    @Deprecated("Use setup with PosLinkSDK.SetupFailure instead of PosLinkSDK.Failure")
    override fun setup(onFailure: PosLinkSDK.OnFailureCallback, onSuccess: PosLinkSDK.OnSuccessCallback) {
        // Maps each setup reason onto the old failure type: ServerCommunicationError becomes
        // ServerError, and UserCanceled becomes Canceled.
        fun SetupFailure.toFailure(): PosLinkSDK.Failure = when (reason) {
            SetupFailure.Reason.ServerCommunicationError -> PosLinkSDK.Failure.ServerError
            SetupFailure.Reason.UserCanceled -> PosLinkSDK.Failure.Canceled
        }

        internalSetup(
            preselectedStore = null,
            onFailure = { setupFailure ->
                onFailure.invoke(setupFailure.toFailure())
            },
            onSuccess = {
                onSuccess.invoke()
            },
        )
    }

    @Deprecated("Use setup instead, and get TeyaCommonTransactionsApi from transactionsApi property")
    override fun setupTransactionsApi(
        onFailure: (PosLinkSDK.Failure) -> Unit,
        onSuccess: (TeyaCommonTransactionsApi) -> Unit,
    ) {
        setup(
            onFailure = PosLinkSDK.OnFailureCallback(onFailure),
            onSuccess = { onSuccess(transactionsApi!!) },
        )
    }

}
