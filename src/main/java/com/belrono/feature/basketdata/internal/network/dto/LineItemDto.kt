/*
 * Builds the wire form of a basket line item from a domain LineItem. fromDomain flattens the item
 * and its nested product into one flat object and maps the purchase line type onto the wire enum,
 * and kotlinx.serialization then writes it. Nullable fields pass through as null.
 */
package com.belrono.feature.basketdata.internal.network.dto

import com.belrono.feature.basketdata.LineItem
import com.belrono.feature.basketdata.PurchaseLineType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class LineItemDto(
    val name: String,
    val description: String?,
    @SerialName("external_product_id") val externalProductId: String,
    val category: String,
    @SerialName("purchase_line_type") val purchaseLineType: PurchaseLineTypeDto,
    val quantity: Double,
    val unit: String?,
    @SerialName("unit_gross_price_amount") val unitGrossPrice: Int,
    @SerialName("unit_net_price_amount") val unitNetPrice: Int?,
    @SerialName("line_discount_amount") val lineDiscountAmount: Int,
    @SerialName("tax_rate") val taxRate: Int?,
    @SerialName("line_tax_amount") val lineTaxAmount: Int?,
    @SerialName("line_total_minor_units") val lineTotalAmount: Int,
) {
    companion object {
        /**
         * Values are copied as they are, and the line total is not recomputed from price times
         * quantity. Prices, unit and tax rate come from lineItem.product, while quantity,
         * discount, line tax and total come from the line item itself.
         */
        fun fromDomain(lineItem: LineItem): LineItemDto = LineItemDto(
            name = lineItem.product.name,
            description = lineItem.product.description,
            externalProductId = lineItem.product.externalProductId,
            category = lineItem.product.category,
            purchaseLineType = when (lineItem.purchaseLineType) {
                // This when has no else branch and is used as a value, so it compiles only while
                // these branches cover every PurchaseLineType case, and a new case needs its own
                // branch here.
                PurchaseLineType.Product -> PurchaseLineTypeDto.PRODUCT
                PurchaseLineType.Service -> PurchaseLineTypeDto.SERVICE
                PurchaseLineType.Digital -> PurchaseLineTypeDto.DIGITAL
                PurchaseLineType.Tip -> PurchaseLineTypeDto.TIP
                PurchaseLineType.Adjustment -> PurchaseLineTypeDto.ADJUSTMENT
                PurchaseLineType.Shipping -> PurchaseLineTypeDto.SHIPPING
            },
            quantity = lineItem.quantity,
            unit = lineItem.product.unit,
            unitGrossPrice = lineItem.product.unitGrossPrice,
            unitNetPrice = lineItem.product.unitNetPrice,
            lineDiscountAmount = lineItem.lineDiscountAmount,
            taxRate = lineItem.product.taxRate,
            lineTaxAmount = lineItem.lineTaxAmount,
            lineTotalAmount = lineItem.lineTotalAmount,
        )
    }
}
