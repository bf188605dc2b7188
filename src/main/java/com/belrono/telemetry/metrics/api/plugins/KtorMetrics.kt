/*
 * Times Ktor client requests that were opted in with a URI attribute and records each as an "http"
 * timer metric. On the send side, a phase inserted after HttpSendPipeline.State stores a start
 * mark on the request; if the rest of sending throws, it records a NETWORK_ERROR timing. On the
 * receive side, a phase before HttpReceivePipeline.State reads that mark, lets the response
 * continue, then records the timing with the status code. If that fails, it sets a flag attribute
 * and records NETWORK_ERROR, and the send-side catch skips recording when the flag is present.
 */
package com.belrono.telemetry.metrics.api.plugins

import com.belrono.telemetry.metrics.api.Metrics
import com.belrono.telemetry.metrics.api.TagsBuilder
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpSendPipeline
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.util.AttributeKey
import io.ktor.util.pipeline.PipelinePhase
import kotlin.properties.Delegates
import kotlin.time.TimeMark
import kotlin.time.TimeSource

public class KtorMetrics(
    private val metrics: Metrics,
    private val timeSource: TimeSource,
    private val customizeMetric: TagsBuilder.() -> Unit,
) {

    /**
     * Taken for every request, marked or not, because the receive phase reads HttpMetricMark by
     * indexing, not getOrNull.
     */
    internal fun startMeasurement(): TimeMark =
        timeSource.markNow()

    /**
     * Used on the success path: the status tag is the numeric code as text, so a 404 response is
     * tagged "404".
     */
    internal fun raiseHttpMetric(method: HttpMethod, uri: String, timeMark: TimeMark, response: HttpResponse) {
        metrics.newTimer("http") {
            customizeMetric()
            tag("method", method.value)
            tag("path", uri)
            tag("status", response.status.value.toString())
        }.record(timeMark.elapsedNow())
    }

    /**
     * Used when no usable response exists: the status tag is the fixed text NETWORK_ERROR.
     */
    internal fun raiseHttpMetric(method: HttpMethod, uri: String, timeMark: TimeMark) {
        metrics.newTimer("http") {
            customizeMetric()
            tag("method", method.value)
            tag("path", uri)
            tag("status", "NETWORK_ERROR")
        }.record(timeMark.elapsedNow())
    }

    public companion object : HttpClientPlugin<Config, KtorMetrics> {
        override val key: AttributeKey<KtorMetrics> = AttributeKey("KtorMetrics")

        /**
         * Present only after the receive phase has recorded a failure for the call.
         */
        private val HttpMetricFailureRecorded: AttributeKey<Unit> = AttributeKey("HttpMetricFailureRecorded")

        override fun prepare(block: Config.() -> Unit): KtorMetrics {
            val config = Config().apply(block)

            // Reading config.metrics throws IllegalStateException if the install block never
            // assigned it.
            return KtorMetrics(
                metrics = config.metrics,
                timeSource = config.timeSource,
                customizeMetric = config.customizeMetric,
            )
        }

        override fun install(
            plugin: KtorMetrics,
            scope: HttpClient,
        ) {
            scope.installMetricStart(plugin)
            scope.installMetricEnd(plugin)
        }

        private fun HttpClient.installMetricStart(plugin: KtorMetrics) {
            val createMetricPhase = PipelinePhase("CreateHttpMetric")
            sendPipeline.insertPhaseAfter(HttpSendPipeline.State, createMetricPhase)
            sendPipeline.intercept(createMetricPhase) {
                val requestBuilder = context
                val uri = requestBuilder.attributes.getOrNull(RaiseHttpMetric)
                val timeMark = plugin.startMeasurement()
                // Stored unconditionally so the receive phase can read the mark for any call.
                requestBuilder.attributes.put(HttpMetricMark, timeMark)
                // Only requests tagged through raiseHttpMetric(uri) are timed; others pass through
                // unchanged.
                if (uri != null) {
                    try {
                        proceed()
                    } catch (e: Throwable) {
                        // Records the failed attempt unless the receive phase already did, then
                        // rethrows so the caller still sees the original exception.
                        if (!requestBuilder.attributes.contains(HttpMetricFailureRecorded)) {
                            plugin.raiseHttpMetric(requestBuilder.method, uri, timeMark)
                        }
                        throw e
                    }

                } else {
                    proceed()
                }
            }
        }

        private fun HttpClient.installMetricEnd(plugin: KtorMetrics) {
            val endMetricPhase = PipelinePhase("EndHttpMetric")
            receivePipeline.insertPhaseBefore(HttpReceivePipeline.State, endMetricPhase)
            receivePipeline.intercept(endMetricPhase) { response ->
                val uri = response.call.attributes.getOrNull(RaiseHttpMetric)
                // The mark comes from the send-side phase, so the timing spans from there to this
                // point.
                val timeMark = response.call.attributes[HttpMetricMark]
                if (uri != null) {
                    try {
                        // An exception further down the receive pipeline counts as a failed
                        // attempt: set the flag, record it, then rethrow.
                        proceed()
                    } catch (e: Throwable) {
                        response.call.attributes.put(HttpMetricFailureRecorded, Unit)
                        plugin.raiseHttpMetric(response.request.method, uri, timeMark)
                        throw e
                    }
                    // If building or recording the success timer throws, the attempt is recorded
                    // as NETWORK_ERROR instead and the exception still propagates.
                    try {
                        plugin.raiseHttpMetric(response.request.method, uri, timeMark, response)
                    } catch (e: Throwable) {
                        response.call.attributes.put(HttpMetricFailureRecorded, Unit)
                        plugin.raiseHttpMetric(response.request.method, uri, timeMark)
                        throw e
                    }
                } else {
                    proceed()
                }

            }
        }


    }

    public class Config {
        /**
         * Has no default, so it must be assigned in the plugin's install block.
         */
        public var metrics: Metrics by Delegates.notNull()
        public var timeSource: TimeSource = TimeSource.Monotonic
        public var customizeMetric: TagsBuilder.() -> Unit = { }
    }
}
