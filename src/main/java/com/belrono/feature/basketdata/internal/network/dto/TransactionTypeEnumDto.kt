/*
 * Fixed set of three transaction-type constants, with no extra data or behavior.
 */
package com.belrono.feature.basketdata.internal.network.dto

internal enum class TransactionTypeEnumDto {
    PAYMENT, REFUND, ADJUSTMENT
}
