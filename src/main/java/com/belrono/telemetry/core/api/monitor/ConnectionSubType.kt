/*
 * Enumerates network technologies for describing a connection in more detail, with UNKNOWN as a
 * catch-all value.
 */
package com.belrono.telemetry.core.api.monitor

public enum class ConnectionSubType {
    GRPS,
    EDGE,
    UMTS,
    CDMA,
    EVDO_0,
    EVDO_A,
    CDMA2000_1XRTT,
    HSDPA,
    HSUPA,
    HSPA,
    IDEN,
    EVDO_B,
    LTE,
    EHRPD,
    HSPAP,
    GSM,
    TD_SCDMA,
    IWLAN,
    LTE_CA,

    /**
     * 5g
     */
    NR,
    NRNSA,
    UNKNOWN,
}
