/*
 * Builds a BasketDataApi by wrapping the Ktor config and user agent in an HttpClientProvider, then
 * passing it with the environment flag to BasketDataApiImpl.
 */
package com.belrono.feature.basketdata

import com.belrono.feature.basketdata.internal.network.BasketDataApiImpl
import com.belrono.network.httpclient.HttpClientProvider
import com.belrono.network.httpclient.KtorConfig

fun initBasketData(
    ktorConfig: KtorConfig,
    userAgent: String?,
    isProductionEnv: Boolean,
): BasketDataApi {
    val httpClientProvider = HttpClientProvider(ktorConfig, userAgent)

    return BasketDataApiImpl(httpClientProvider, isProductionEnv)
}
