/*
 * Coarse kinds of network connection, with separate UNAVAILABLE and UNKNOWN values.
 */
package com.belrono.telemetry.core.api.monitor

public enum class ConnectionType {
    WIFI,
    WIRED,
    CELL,
    UNAVAILABLE,
    UNKNOWN,
}
