package com.belrono.feature.basketdata.internal.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Response DTO
@Serializable
internal data class PurchaseTransactionResponseDto(
    @SerialName("purchase_transaction_id")
    val purchaseTransactionId: String
)
