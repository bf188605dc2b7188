package com.belrono.feature.basketdata

/**
 * Kind of a basket line; each maps to one PurchaseLineTypeDto value.
 */
enum class PurchaseLineType {
    Product,
    Service,
    Digital,
    Tip,
    Adjustment,
    Shipping,
}
