/*
 * Converts a LineItem to an AllocatedLineItem by copying its values; the discount amount and line
 * type are dropped.
 */
package com.belrono.feature.basketdata

fun LineItem.toAllocatedLineItem(): AllocatedLineItem {
    return AllocatedLineItem(
        externalProductId = product.externalProductId,
        allocatedQuantity = quantity,
        allocatedLineTotal = lineTotalAmount,
        allocatedTax = lineTaxAmount,
    )
}
