/*
 * One basket line with its product, line type, quantity and integer discount, tax and total
 * amounts.
 */
package com.belrono.feature.basketdata

data class LineItem(
    val product: Product,
    val purchaseLineType: PurchaseLineType,
    val quantity: Double,
    val lineDiscountAmount: Int,
    val lineTaxAmount: Int?,
    val lineTotalAmount: Int,
)
