/*
 * Builds the POS link setup flow, transactions API and printing API from injected dependencies.
 * The HTTP client provider, API client and linking-details store are each created lazily on first
 * use and then reused, so every object made here shares one API client and one store.
 * isProductionEnv picks the API host and is also passed to the HTTP client provider.
 */
package com.belrono.unifiedepossdk.poslink.internal.di

import com.belrono.feature.basketdata.BasketDataApi
import com.belrono.unifiedepossdk.poslink.internal.analytics.PosLinkSDKAnalytics
import com.belrono.unifiedepossdk.poslink.internal.commons.KtorEngineFactory
import com.belrono.unifiedepossdk.poslink.internal.disk.PosLinkLinkingDetailsStore
import com.belrono.unifiedepossdk.poslink.internal.network.HttpClientProvider
import com.belrono.unifiedepossdk.poslink.internal.network.PosLinkApiImpl
import com.belrono.unifiedepossdk.poslink.internal.printing.PosLinkPrintingApiImpl
import com.belrono.unifiedepossdk.poslink.internal.setup.PosLinkAuthenticationWrapper
import com.belrono.unifiedepossdk.poslink.internal.setup.PosLinkEposIntegrationSetupFlow
import com.belrono.unifiedepossdk.poslink.internal.setup.PosLinkSetupFlowUiPresenter
import com.belrono.unifiedepossdk.poslink.internal.transactions.TeyaPosLinkTransactionsApiImpl
import com.belrono.unifiedepossdk.poslink.models.LinkedDeviceDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The default scope pairs a SupervisorJob with Dispatchers.Default, so one failed child coroutine
 * does not cancel the others started by the transactions and printing APIs.
 */
internal class PosLinkCompositionRoot(
    val isProductionEnv: Boolean,
    val eposInstanceId: String?,
    val posLinkAuthenticationWrapper: PosLinkAuthenticationWrapper,
    private val linkingDetailsStoreProvider: () -> PosLinkLinkingDetailsStore,
    private val setupFlowUiPresenter: PosLinkSetupFlowUiPresenter,
    private val ktorEngineFactory: KtorEngineFactory,
    private val basketDataApi: BasketDataApi,
    private val analytics: PosLinkSDKAnalytics,
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
) {
    private val httpClientProvider by lazy {
        HttpClientProvider(
            ktorEngineFactory = ktorEngineFactory,
            isProductionEnv = isProductionEnv
        )
    }

    /**
     * Token getters are passed as function references, so tokens are read from the authentication
     * wrapper when the client invokes them rather than captured here.
     */
    private val posLinkApi by lazy {
        PosLinkApiImpl(
            posLinkAuthenticationWrapper::getUserToken,
            posLinkAuthenticationWrapper::getBestTokenAvailable,
            teyaApiHostUrl = teyaApiHost(),
            httpClientProvider
        )
    }

    /**
     * The provider lambda runs on the first read only; later reads return the same store instance.
     */
    val linkingDetailsDiskStore by lazy {
        linkingDetailsStoreProvider()
    }

    fun createSetupFlow(): PosLinkEposIntegrationSetupFlow {
        return PosLinkEposIntegrationSetupFlow(
            posLinkAuthenticationWrapper,
            posLinkApi,
            linkingDetailsDiskStore,
            setupFlowUiPresenter,
            analytics
        )
    }

    /**
     * Each call builds a new instance but reuses the shared API client and scope; eposInstanceId
     * may be null.
     */
    fun createPosLinkTransactionsApi(
        linkedDeviceDetails: LinkedDeviceDetails
    ): TeyaPosLinkTransactionsApiImpl {
        return TeyaPosLinkTransactionsApiImpl(
            posLinkApi,
            eposInstanceId,
            linkedDeviceDetails,
            scope,
            basketDataApi,
            analytics
        )
    }

    fun createPosLinkPrintingApi(
        linkedDeviceDetails: LinkedDeviceDetails
    ): PosLinkPrintingApiImpl {
        return PosLinkPrintingApiImpl(posLinkApi, linkedDeviceDetails, scope, analytics)
    }

    /**
     * Returns a bare host name with no scheme; true selects the production host.
     */
    private fun teyaApiHost(): String {
        return if (isProductionEnv) { "api.belrono.com" } else { "api.teya.xyz" }
    }
}
