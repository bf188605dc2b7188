/*
 * DslMarker that stops nested config blocks from implicitly reaching outer receivers.
 */
package com.belrono.telemetry.core.api

@DslMarker
annotation class UnifiedTelemetryDsl
