/*
 * Shortcut that looks up the Metrics feature from a UnifiedTelemetry instance.
 */
package com.belrono.telemetry.metrics.api

import com.belrono.telemetry.core.api.UnifiedTelemetry

public val UnifiedTelemetry.metrics: Metrics
    get() = get(feature = Metrics)
