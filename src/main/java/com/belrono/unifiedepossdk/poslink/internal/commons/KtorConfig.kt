/*
 * Supplies the Android engines for KtorEngineFactory: OkHttp for general calls and an Android
 * engine with a long socket timeout for server-sent events.
 */
package com.belrono.unifiedepossdk.poslink.internal.commons

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.android.Android
import io.ktor.client.engine.okhttp.OkHttp

internal fun platformKtorEngineFactory() = object : KtorEngineFactory {

    // Each engine is created on first access, and that same instance is returned afterwards.
    override val generalEngine: HttpClientEngine by lazy {
        OkHttp.create()
    }

    override val sseFocusedEngine: HttpClientEngine by lazy {
        Android.create {
            socketTimeout = 100_000
        }
    }
}
