/*
 * Holds currency-conversion details decoded from a network response: an integer amount, currency
 * code, exchange rate, fee and disclaimer text.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field is nullable or has a default, so decoding fails when any of these keys is missing.
 */
@Serializable
data class DccDto(
    @SerialName("conversion_fee") val conversionFee: String,
    val disclaimer: String,
    @SerialName("exchange_rate") val exchangeRate: String,
    @SerialName("transaction_amount") val transactionAmount: Int,
    @SerialName("transaction_currency") val transactionCurrency: String
)
