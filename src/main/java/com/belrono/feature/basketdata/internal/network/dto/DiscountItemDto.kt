/*
 * Holds a discount line for network payloads, built from the domain DiscountItem; its JSON keys
 * match the property names because no SerialName is given.
 */
package com.belrono.feature.basketdata.internal.network.dto

import com.belrono.feature.basketdata.DiscountItem
import kotlinx.serialization.Serializable

@Serializable
internal data class DiscountItemDto(
    val code: String?,
    val description: String?,
    val amount: Int,
) {
    companion object {
        /**
         * Copies the three fields one-to-one; code and description may be null, while amount must
         * be present.
         */
        fun fromDomain(discountItem: DiscountItem) = DiscountItemDto(
            code = discountItem.code,
            description = discountItem.description,
            amount = discountItem.amount,
        )
    }
}
