/*
 * Closeable handle returned by attach; closing it ends that attachment, and a lambda can implement
 * it.
 */
package com.belrono.telemetry.tracing.api.context

fun interface TracingContextScope: AutoCloseable
