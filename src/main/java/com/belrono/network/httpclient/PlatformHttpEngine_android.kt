/*
 * Supplies the Android HTTP engine: a new OkHttp-based Ktor engine per call.
 */
package com.belrono.network.httpclient

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp

fun platformHttpEngine(): HttpClientEngine = OkHttp.create()
