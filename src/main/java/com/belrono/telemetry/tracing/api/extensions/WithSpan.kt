/*
 * Runs a block or a flow under a newly started span, makes it current while the work runs, and
 * ends it afterwards.
 */
package com.belrono.telemetry.tracing.api.extensions

import com.belrono.telemetry.tracing.api.Tracer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.withContext

fun <T> Flow<T>.withSpan(
    tracer: Tracer,
    spanName: String
): Flow<T> = flow {
    // The span starts when the flow is collected, so each collection gets its own span.
    val span = tracer.newSpan(spanName).startSpan()
    emitAll(
        this@withSpan
            .flowOn(span.asContextElement())
            .onCompletion { span.end() }
    )
}

fun <T> Tracer.withSpan(
    spanName: String,
    block: () -> T
): T {
    val span = newSpan(spanName).startSpan()
    return try {
        // The scope closes before the finally ends the span, even when the block throws; the
        // return inside use still passes through finally.
        span.attach().use {
            return block()
        }
    } finally {
        span.end()
    }
}

suspend fun <T> Tracer.coWithSpan(
    spanName: String,
    block: suspend () -> T
): T {
    val span = newSpan(spanName).startSpan()
    return try {
        withContext(span.asContextElement()) {
            block()
        }
    } finally {
        span.end()
    }
}
