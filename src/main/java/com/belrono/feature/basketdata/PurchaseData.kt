/*
 * Groups a purchase's line items and its discount items as two separate lists.
 */
package com.belrono.feature.basketdata

data class PurchaseData(
    val lineItems: List<LineItem>,
    val discountItems: List<DiscountItem>,
)
