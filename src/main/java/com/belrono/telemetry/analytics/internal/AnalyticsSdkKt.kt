package com.belrono.telemetry.analytics.internal
