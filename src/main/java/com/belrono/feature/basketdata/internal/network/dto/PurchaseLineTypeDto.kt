/*
 * Lists the kinds of line a purchase can hold, from goods to tips and shipping.
 */
package com.belrono.feature.basketdata.internal.network.dto

internal enum class PurchaseLineTypeDto {
    PRODUCT,
    SERVICE,
    DIGITAL,
    TIP,
    ADJUSTMENT,
    SHIPPING
}
