/*
 * Request body for refunding a gateway payment; the ID fields use snake_case JSON keys, while
 * amount keeps its property name as key.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RefundPaymentRequestDto(
    @SerialName("gateway_payment_id")
    val gatewayPaymentId: String,
    val amount: Int,
    @SerialName("basket_transaction_id") val basketTransactionId: String?,
)
