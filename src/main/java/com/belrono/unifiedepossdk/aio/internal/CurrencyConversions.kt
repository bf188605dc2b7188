package com.belrono.unifiedepossdk.aio.internal

import com.belrono.finance.models.Currency
import java.math.BigDecimal

/**
 * Converts SDK minor units to the BigDecimal amount used by the AIO library.
 * HUF officially has two decimal places per its ISO exponent, but only '00' is accepted for those;
 * other HUF amounts throw an error.
 */
fun Int.sdkMinorUnitsToAioBigDecimal(currency: Currency): BigDecimal {
    // For example, 12300 HUF passes and 12350 throws.
    if (currency == Currency.HUF && this % 100 != 0) {
        throw IllegalArgumentException("HUF amount must end with '00' as it officially has two decimal places, " +
                "but only 00 are allowed for those.")
    }
    // For example, 1234 with exponent 2 gives 12.34.
    return BigDecimal(this).movePointLeft(currency.isoExponent)
}
