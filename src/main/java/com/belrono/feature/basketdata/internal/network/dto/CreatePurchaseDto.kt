/*
 * Holds the data for creating a purchase (store, source system, channel, currency, totals, lines
 * and discounts), serialized with kotlinx.serialization.
 */
package com.belrono.feature.basketdata.internal.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CreatePurchaseDto(
    @SerialName("store_id")
    val storeId: String,

    @SerialName("source_system")
    val sourceSystem: SourceSystemEnum,

    @SerialName("external_reference_id")
    val externalReferenceId: String?,

    val channel: ChannelEnum,

    val currency: String,

    @SerialName("total_amount")
    val totalAmount: Int,

    @SerialName("total_tax_amount")
    val totalTaxAmount: Int?,

    @SerialName("total_discount_amount")
    val totalDiscountAmount: Int,

    val lines: List<LineItemDto>,

    val discounts: List<DiscountItemDto>,
)
