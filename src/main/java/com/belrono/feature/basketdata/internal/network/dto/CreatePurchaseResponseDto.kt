/*
 * Deserializes the purchase-creation response, mapping the JSON key purchase_id onto purchaseId.
 */
package com.belrono.feature.basketdata.internal.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CreatePurchaseResponseDto(
    @SerialName("purchase_id") val purchaseId: String,
)
