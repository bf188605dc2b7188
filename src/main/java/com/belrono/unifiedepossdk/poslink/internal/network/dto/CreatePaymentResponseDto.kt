/*
 * Holds the decoded payment-creation response; payment_request_id has no default, so decoding
 * fails if that key is missing.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreatePaymentResponseDto(
    @SerialName("payment_request_id")
    val paymentRequestId: String
)
