/*
 * Serializable refund basket: a nullable list of allocated line items plus a required total read
 * from "total_amount".
 */
package com.belrono.feature.basketdata.internal.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RefundBasketDto(
    val lines: List<AllocatedLineItemDto>?,
    @SerialName("total_amount") val totalAmount: Amount,
)
