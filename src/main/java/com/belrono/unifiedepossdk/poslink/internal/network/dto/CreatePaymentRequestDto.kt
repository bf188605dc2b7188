/*
 * Models the JSON body for creating a payment, with each property written under the snake_case key
 * named in its SerialName.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Store ID, transaction type and the nested amount are non-null; the other four fields accept
 * null.
 */
@Serializable
internal data class CreatePaymentRequestDto(
    @SerialName("epos_instance_id")
    val eposInstanceId: String?,
    @SerialName("requested_amount")
    val requestedAmount: RequestedAmountDto,
    @SerialName("merchant_reference")
    val merchantReference: String?,
    @SerialName("store_id")
    val storeId: String,
    @SerialName("terminal_id")
    val terminalId: String?,
    @SerialName("transaction_type")
    val transactionType: String,
    @SerialName("basket_transaction_id")
    val basketTransactionId: String?
)
