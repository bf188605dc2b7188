/*
 * Wraps an EPOS request dispatcher as the all-in-one SDK entry point. On construction it sets up
 * the dispatcher with a response listener built around the missed-response callback. It then
 * creates one request sender, which the printing and transactions APIs share together with a
 * single coroutine scope on the Default dispatcher. Availability and printing support are looked
 * up from the dispatcher on every read. A transactions API is returned only after the
 * configuration request is sent successfully.
 */
package com.belrono.unifiedepossdk.aio.internal

import co.braveno.epos.integrationlib.EposRequestDispatcherApi
import co.braveno.epos.integrationlib.common.SentSuccessfully
import co.braveno.epos.models.request.PayAppConfigRequest
import com.belrono.appprovider.application
import com.belrono.unifiedepossdk.TeyaCommonTransactionsApi
import com.belrono.unifiedepossdk.aio.AioReceiptPrintingApi
import com.belrono.unifiedepossdk.aio.AllInOneSDK
import com.belrono.unifiedepossdk.aio.MissedResponseListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class AndroidAllInOneSDK(onMissedResponseListener: MissedResponseListener, eposInstanceId: String?) : AllInOneSDK {
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    private val aioLibResponseListener = AioLibResponseListener(onMissedResponseListener)
    /**
     * The owner string is the given instance id, or the host app's package name when the id is
     * null, plus a fixed suffix.
     */
    private val eposDispatcher: EposRequestDispatcherApi =
        EposRequestDispatcherApi.init(
            application,
            aioLibResponseListener,
            extensionListener = null,
            owner = (eposInstanceId ?: application.packageName) + ".unified-epos-sdk@@version=1.3.1",
        )

    /**
     * Must come after eposDispatcher, because property initializers run in declaration order. The
     * sender gets the same listener object the dispatcher was given.
     */
    private val aioLibRequestSender = AioLibRequestSender(eposDispatcher, aioLibResponseListener)

    override val isAvailable: Boolean
        get() = eposDispatcher.isPaymentAppAvailable()

    /**
     * A new printing API is built on every read, bound to whichever payment app is available at
     * that moment.
     */
    override val printingApi: AioReceiptPrintingApi? get() {
        val paymentAppPackageName = eposDispatcher.getAvailablePaymentAppPackageName() ?: return null
        // Payment apps whose package starts with "com.belrono.ac" get no printing API; no available
        // payment app also gives null.
        return if (paymentAppPackageName.startsWith("com.belrono.ac")) null
        else AndroidAioReceiptPrintingApi(paymentAppPackageName, aioLibRequestSender, coroutineScope)
    }

    override fun setupTransactionsApi(
        skipApprovedScreen: Boolean,
        allowPaymentAppTips: Boolean,
        showReceiptOptionsOnPaymentApp: Boolean,
    ): TeyaCommonTransactionsApi? {
        // A single config request with a fixed id; only the outcome of sending it decides the
        // return value.
        eposDispatcher
            .request(
                PayAppConfigRequest(
                    requestId = "initial-config-request",
                    receiptHandlingMode = when (showReceiptOptionsOnPaymentApp) {
                        true -> PayAppConfigRequest.ReceiptHandlingMode.IncludedOnPaymentFlows
                        false -> PayAppConfigRequest.ReceiptHandlingMode.UnifiedEposWithoutDCC
                    },
                    resultScreenMode = when (skipApprovedScreen) {
                        // Skipping the approved screen still leaves declined results shown in the
                        // payment flow.
                        true -> PayAppConfigRequest.ResultScreenMode.AlwaysShowDeclinedOnPaymentFlow
                        false -> PayAppConfigRequest.ResultScreenMode.AlwaysShowOnPaymentFlow
                    },
                    allowPayAppTips = allowPaymentAppTips,
                )
            )
            .let { sendingResult ->
                return when (sendingResult) {
                    is SentSuccessfully -> AndroidAioTeyaTransactionsApi(
                        requestSender = aioLibRequestSender,
                        scope = coroutineScope,
                    )

                    else -> null
                }
            }
    }
}
