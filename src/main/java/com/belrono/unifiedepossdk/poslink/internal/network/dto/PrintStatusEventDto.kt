/*
 * Decodes one receipt's print status update from JSON with snake_case keys.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * statusReason may be null, and updatedAt is kept as an unparsed string.
 */
@Serializable
data class PrintStatusEventDto(
    @SerialName("receipt_id") val receiptId: String,
    val status: PrintStatusDto,
    @SerialName("status_reason") val statusReason: PrintStatusReasonDto?,
    @SerialName("updated_at") val updatedAt: String,
)
