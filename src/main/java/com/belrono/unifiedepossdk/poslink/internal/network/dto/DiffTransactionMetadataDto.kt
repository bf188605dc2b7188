/*
 * Serializable holder for optional payment method details and dcc values.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so either key may be absent.
 */
@Serializable
internal data class DiffTransactionMetadataDto(
    @SerialName("payment_method_details")
    val paymentMethodDetails: PaymentMethodDetailsDto? = null,
    @SerialName("dcc")
    val dcc: DccDto? = null,
)
