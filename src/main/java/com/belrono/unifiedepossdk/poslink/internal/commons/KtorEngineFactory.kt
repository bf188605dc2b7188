/*
 * Contract for supplying two Ktor HTTP engines: a general one and one for server-sent-event
 * streams.
 */
package com.belrono.unifiedepossdk.poslink.internal.commons

import io.ktor.client.engine.HttpClientEngine

interface KtorEngineFactory {
    val generalEngine: HttpClientEngine
    val sseFocusedEngine: HttpClientEngine
}
