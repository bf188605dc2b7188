/*
 * Describes one purchase for the network, pairing its allocated line items and total amount with
 * how it was paid.
 */
package com.belrono.feature.basketdata.internal.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PurchaseDto(
    @SerialName("transaction_type")
    val transactionType: TransactionTypeEnumDto,
    val lines: List<AllocatedLineItemDto>,
    @SerialName("total_amount")
    val totalAmount: Amount,
    @SerialName("payment_method")
    val paymentMethod: PaymentMethodEnumDto,
    @SerialName("split_type")
    val splitType: SplitTypeEnumDto?
)
