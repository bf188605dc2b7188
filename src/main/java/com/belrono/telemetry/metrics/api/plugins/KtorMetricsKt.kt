/*
 * Declares the attribute keys the plugin reads and the extension that opts a request in.
 */
@file:JvmName("KtorMetricsKt")

package com.belrono.telemetry.metrics.api.plugins

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.AttributeKey
import kotlin.time.TimeMark

internal val RaiseHttpMetric = AttributeKey<String>("RaiseHttpMetric")
internal val HttpMetricMark = AttributeKey<TimeMark>("HttpMetricMark")

/**
 * The given uri becomes the metric's path tag.
 */
public fun HttpRequestBuilder.raiseHttpMetric(uri: String) {
    attributes.put(RaiseHttpMetric, uri)
}
