/*
 * Lets a span become current through a coroutine element or a closeable thread scope.
 */
package com.belrono.telemetry.tracing.api.context

import kotlin.coroutines.CoroutineContext

interface TracingContextElement {

    fun asContextElement(): CoroutineContext

    fun attach(): TracingContextScope

}
