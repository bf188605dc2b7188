package com.belrono.feature.basketdata

/**
 * An allocated line item where tax and discount has been distributed across the whole purchase.
 */
data class AllocatedLineItem(
    val externalProductId: String,
    val allocatedQuantity: Double,
    val allocatedLineTotal: Int,
    val allocatedTax: Int?,
)
