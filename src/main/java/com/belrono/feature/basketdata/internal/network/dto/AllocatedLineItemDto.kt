/*
 * Serializable network form of an allocated line item with snake_case JSON keys, built from the
 * domain AllocatedLineItem by fromDomain.
 */
package com.belrono.feature.basketdata.internal.network.dto

import com.belrono.feature.basketdata.AllocatedLineItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Quantity is a Double, so fractional amounts pass through; total and tax are integer minor units
 * per their keys, and a null tax is written as the Json setup decides.
 */
@Serializable
data class AllocatedLineItemDto(
    @SerialName("external_product_id")
    val externalProductId: String,
    @SerialName("allocated_quantity")
    val allocatedQuantity: Double,
    @SerialName("allocated_line_total_in_minor_units")
    val allocatedLineTotal: Int,
    @SerialName("allocated_tax_in_minor_units")
    val allocatedTax: Int?,
) {
    companion object {
        /**
         * Copies each field one to one without rounding or checks, so this DTO and
         * AllocatedLineItem must keep matching fields.
         */
        fun fromDomain(lineItem: AllocatedLineItem): AllocatedLineItemDto {
            return AllocatedLineItemDto(
                externalProductId = lineItem.externalProductId,
                allocatedQuantity = lineItem.allocatedQuantity,
                allocatedLineTotal = lineItem.allocatedLineTotal,
                allocatedTax = lineItem.allocatedTax,
            )
        }
    }
}
