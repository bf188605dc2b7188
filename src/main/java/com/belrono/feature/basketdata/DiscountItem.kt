/*
 * Holds one discount with an optional code and description and an integer amount.
 */
package com.belrono.feature.basketdata

data class DiscountItem(
    val code: String?,
    val description: String?,
    val amount: Int,
)
