package com.belrono.telemetry.tracing.api.extensions

import io.opentelemetry.context.propagation.TextMapGetter

// Answers every lookup with the single trace parent it was created with.
internal class SimpleTextMapGetter(private val traceParent: String): TextMapGetter<String> {

    /**
     * The W3C propagator reads headers through get, so keys is not expected to be called.
     */
    override fun keys(carrier: String): Iterable<String> {
        error("unused")
    }

    /**
     * Returns the same value whatever key is asked for.
     */
    override fun get(carrier: String?, key: String): String {
        return traceParent
    }
}
