/*
 * Suspending single-method contract for exporting event batches; being a fun interface, a lambda
 * can implement it.
 */
package com.belrono.telemetry.core.api.exporters

public fun interface EventExporter {
    public suspend fun export(events: List<EventSchema>)
}
