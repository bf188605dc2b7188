/*
 * Fixed set of four payment methods, with OTHER covering any method not listed.
 */
package com.belrono.feature.basketdata

enum class PurchasePaymentMethod {
    CASH,
    CARD,
    VOUCHER,
    OTHER,
}
