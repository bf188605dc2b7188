/*
 * Defines the kotlinx-serializable basket model: a PurchaseData holds LineItems, each wrapping one
 * Product, plus basket-level DiscountItems, while AllocatedLineItem refers back to a product only
 * through its externalProductId.
 */
package co.braveno.epos.models.common

import kotlinx.serialization.Serializable

/** Basket of a sale, amounts in minor units. */
@Serializable
data class PurchaseData(
    val lineItems: List<LineItem>,
    val discountItems: List<DiscountItem>,
)

/**
 * quantity is a Double, so a line may hold a fractional amount such as 0.5; lineTaxAmount may be
 * null.
 */
@Serializable
data class LineItem(
    val product: Product,
    val purchaseLineType: PurchaseLineTypeEnum,
    val quantity: Double,
    val lineDiscountAmount: Int,
    val lineTaxAmount: Int?,
    val lineTotalAmount: Int,
)

@Serializable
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

/**
 * The constant names are the serialized values, so renaming one changes the JSON.
 */
@Serializable
enum class PurchaseLineTypeEnum { Product, Service, Digital, Adjustment, Tip, Shipping }

@Serializable
data class DiscountItem(
    val code: String?,
    val description: String?,
    val amount: Int,
)

/** Part of a basket line that a refund gives back. */
@Serializable
data class AllocatedLineItem(
    val externalProductId: String,
    val allocatedQuantity: Double,
    val allocatedLineTotal: Int,
    val allocatedTax: Int?,
)
