/*
 * Lists the payment methods a purchase can record, serialized by constant name.
 */
package com.belrono.feature.basketdata.internal.network.dto

internal enum class PaymentMethodEnumDto {
    CASH,
    CARD,
    VOUCHER,
    OTHER
}
