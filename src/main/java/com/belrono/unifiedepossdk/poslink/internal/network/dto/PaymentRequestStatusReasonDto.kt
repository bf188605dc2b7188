/*
 * Lists the reasons a payment request can end with; kotlinx.serialization encodes each constant by
 * its exact name, so renaming one changes its wire value.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.Serializable

/**
 * Reason for terminal status (e.g. CANCELLED_BY_USER, DECLINED_ONLINE).
 */
@Serializable
internal enum class PaymentRequestStatusReasonDto {
    CANCELLED_BY_EPOS,
    CANCELLED_BY_USER,
    DECLINED_ONLINE,
    DECLINED_OFFLINE,
    TIMEOUT,
    CONNECTION_ERROR,
    COMM_TIMEOUT,
    CARD_PROCESSING_ERROR,
    EXPIRED,
    UNKNOWN,
}
