package com.belrono.telemetry.tracing.api.plugins

import com.belrono.telemetry.core.api.monitor.ConnectionSubType
import com.belrono.telemetry.core.api.monitor.ConnectionType
import com.belrono.telemetry.tracing.api.Span

/**
 * Only built inside the module around an existing span. Every value goes through
 * Span.setAttribute, so the key and value limits of the span implementation apply to these
 * attributes too.
 */
public class HttpSpanCustomizer internal constructor(private val span: Span) {
    /**
     * Sets the network connection type.
     *
     * OpenTelemetry semantic convention: network.connection.type / network.connection.subtype.
     *
     * @param type device connection type: "wifi" | "wired" | "cell" | "unavailable" | "unknown".
     * @param subType optional device connection subtype: "grps" | "edge" | "umts" | "cdma" | "evdo_0" | "evdo_a" | "cdma2000_1xrtt" | "hsdpa" | "hsupa" | "hspa" | "iden" | "evdo_b" | "lte" | "ehrpd" | "hspap" | "gsm" | "td_scdma" | "iwlan" | "lte_ca" | "nr" | "nrnsa" | "unknown".
     */
    public fun networkConnection(
        type: ConnectionType,
        subType: ConnectionSubType? = null,
    ) {
        span.setAttribute("network.connection.type", type.toAttributeValue())
        // The subtype is written only when given, so passing null leaves any subtype set earlier
        // on this span in place.
        subType?.let {
            span.setAttribute("network.connection.subtype", it.toAttributeValue())
        }
    }

    /**
     * Sets the network carrier information.
     * Blank values are reported as "unknown".
     *
     * OpenTelemetry semantic convention: network.carrier.*.
     *
     * @param name  Network carrier name.
     * @param icc The ISO 3166-1 alpha-2 2-character country code associated with the mobile carrier network.
     * @param mcc Mobile Country Code.
     * @param mnc Mobile Network Code.
     */
    public fun networkCarrier(
        name: String,
        icc: String,
        mcc: String,
        mnc: String,
    ) {
        // ifBlank maps empty or whitespace-only input to "unknown" (for example "  " becomes
        // "unknown"). Non-blank values are stored exactly as passed, including any surrounding
        // spaces.
        span.setAttribute(NETWORK_CARRIER_NAME, name.ifBlank { "unknown" })
        span.setAttribute(NETWORK_CARRIER_ICC, icc.ifBlank { "unknown" })
        span.setAttribute(NETWORK_CARRIER_MCC, mcc.ifBlank { "unknown" })
        span.setAttribute(NETWORK_CARRIER_MNC, mnc.ifBlank { "unknown" })
    }

    /**
     * This when has no else branch, so adding a ConnectionType constant will not compile until it
     * is mapped here. The strings must match the values listed in the KDoc above.
     */
    private fun ConnectionType.toAttributeValue(): String =
        when (this) {
            ConnectionType.WIFI -> "wifi"
            ConnectionType.WIRED -> "wired"
            ConnectionType.CELL -> "cell"
            ConnectionType.UNAVAILABLE -> "unavailable"
            ConnectionType.UNKNOWN -> "unknown"
        }

    /**
     * This when has no else branch, so every new ConnectionSubType must get a string here. Each
     * value is the lower-case constant name, kept in line with the KDoc list.
     */
    private fun ConnectionSubType.toAttributeValue(): String =
        when (this) {
            ConnectionSubType.GRPS -> "grps"
            ConnectionSubType.EDGE -> "edge"
            ConnectionSubType.UMTS -> "umts"
            ConnectionSubType.CDMA -> "cdma"
            ConnectionSubType.EVDO_0 -> "evdo_0"
            ConnectionSubType.EVDO_A -> "evdo_a"
            ConnectionSubType.CDMA2000_1XRTT -> "cdma2000_1xrtt"
            ConnectionSubType.HSDPA -> "hsdpa"
            ConnectionSubType.HSUPA -> "hsupa"
            ConnectionSubType.HSPA -> "hspa"
            ConnectionSubType.IDEN -> "iden"
            ConnectionSubType.EVDO_B -> "evdo_b"
            ConnectionSubType.LTE -> "lte"
            ConnectionSubType.EHRPD -> "ehrpd"
            ConnectionSubType.HSPAP -> "hspap"
            ConnectionSubType.GSM -> "gsm"
            ConnectionSubType.TD_SCDMA -> "td_scdma"
            ConnectionSubType.IWLAN -> "iwlan"
            ConnectionSubType.LTE_CA -> "lte_ca"
            ConnectionSubType.NR -> "nr"
            ConnectionSubType.NRNSA -> "nrnsa"
            ConnectionSubType.UNKNOWN -> "unknown"
        }

    /**
     * The companion is private, so these constants are visible only in this class.
     * networkConnection writes the same two connection keys as string literals, so a key changed
     * here must also be changed there.
     */
    private companion object {
        @Deprecated("Use DevicePlugin instead. Note that attributes are enriched at the event level and will be sent with the httpEvents payload.")
        public const val NETWORK_CONNECTION_TYPE: String = "network.connection.type"

        @Deprecated("Use DevicePlugin instead. Note that attributes are enriched at the event level and will be sent with the httpEvents payload.")
        public const val NETWORK_CONNECTION_SUBTYPE: String = "network.connection.subtype"

        @Deprecated("Use DevicePlugin instead. Note that attributes are enriched at the event level and will be sent with the httpEvents payload.")
        public const val NETWORK_CARRIER_NAME: String = "network.carrier.name"

        @Deprecated("Use DevicePlugin instead. Note that attributes are enriched at the event level and will be sent with the httpEvents payload.")
        public const val NETWORK_CARRIER_ICC: String = "network.carrier.icc"

        @Deprecated("Use DevicePlugin instead. Note that attributes are enriched at the event level and will be sent with the httpEvents payload.")
        public const val NETWORK_CARRIER_MCC: String = "network.carrier.mcc"

        @Deprecated("Use DevicePlugin instead. Note that attributes are enriched at the event level and will be sent with the httpEvents payload.")
        public const val NETWORK_CARRIER_MNC: String = "network.carrier.mnc"
    }
}
