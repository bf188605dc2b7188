/*
 * Serializable metadata with two optional parts; both default to null, so a payload missing either
 * key still decodes.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TransactionMetadataDto(
    @SerialName("payment_method_details")
    val paymentMethodDetails: PaymentMethodDetailsDto? = null,
    val dcc: DccDto? = null
)
