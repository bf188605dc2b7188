/*
 * Formats an amount in minor units as a localized currency string for display.
 */
package com.belrono.unifiedepossdk.poslink.internal.commons

import com.belrono.finance.models.Currency
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

internal fun formatPriceForUI(
    value: Long,
    currency: Currency,
): String {
    // Shifts the decimal point left by the ISO exponent, e.g. 1234 with exponent 2 becomes 12.34.
    val amount = BigDecimal(value).movePointLeft(currency.isoExponent)
    val currencyInstance = NumberFormat.getCurrencyInstance(Locale.getDefault())
    currencyInstance.currency = java.util.Currency.getInstance(currency.name)
    currencyInstance.isGroupingUsed = true
    // Setting both the minimum and maximum shows exactly uiExponent decimals.
    currencyInstance.minimumFractionDigits = currency.uiExponent
    currencyInstance.maximumFractionDigits = currency.uiExponent
    return currencyInstance.format(amount)
}
