/*
 * Makes an existing span current for a block or flow without starting or ending it, so the caller
 * keeps control of its lifetime.
 */
package com.belrono.telemetry.tracing.api.extensions

import com.belrono.telemetry.tracing.api.Span

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

fun <T> Flow<T>.wrap(
    span: Span
): Flow<T> = flow {
    // flowOn applies the span's context only to the upstream flow, not to whoever collects it.
    emitAll(
        this@wrap
            .flowOn(span.asContextElement())
    )
}

fun <T> Span.wrap(
    block: () -> T
): T =
    attach().use {
        return block()
    }

suspend fun <T> Span.coWrap(
    block: suspend () -> T
): T = withContext(asContextElement()) {
    block()
}
