/*
 * Exposes the Analytics feature on UnifiedTelemetry, looked up by its companion.
 */
@file:JvmName("AnalyticsKt")

package com.belrono.telemetry.analytics.api

import com.belrono.telemetry.core.api.UnifiedTelemetry

val UnifiedTelemetry.analytics: Analytics @JvmName("getAnalytics") get() = get(Analytics)
