/*
 * Product record whose gross unit price is required, while description, unit, net price and tax
 * rate may be null.
 */
package com.belrono.feature.basketdata

data class Product(
    val name: String,
    val description: String?,
    val externalProductId: String,
    val category: String,
    val unit: String?,
    val unitGrossPrice: Int,
    val unitNetPrice: Int?,
    val taxRate: Int?,
)
