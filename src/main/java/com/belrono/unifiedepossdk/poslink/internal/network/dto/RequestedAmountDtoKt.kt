@file:JvmName("RequestedAmountDtoKt")

package com.belrono.unifiedepossdk.poslink.internal.network.dto

/**
 * Converts SDK minor units to POSlink minor units. (see [RequestedAmountDto])
 * For HUF the amount is divided by 100, e.g. 1 HUF = 100 SDK minor units is sent as 1 to POSlink. Other currencies are passed through unchanged.
 *
 * NOTE: Calling this method with a HUF minor unit value which doesn't represent a whole unit, e.g. 2.99 HUF = (299 minor units) will throw an exception.
 */
internal fun Int.sdkMinorUnitsToPosLinkMakePaymentMinorUnits(currency: String): Int {
    // The match is exact and case-sensitive, so any other string passes through unchanged.
    if (currency != "HUF") {
        return this
    }
    // Rejects amounts with partial forints, e.g. 299, with IllegalArgumentException rather than
    // truncating them to 2.
    require(this % 100 == 0) {
        "HUF amount must end with '00' as it officially has two decimal places, but only 00 is allowed."
    }
    // The division is exact after the check, so 1500 becomes 15.
    return this / 100
}

/**
 * Converts POSlink minor units back to SDK minor units. (see [RequestedAmountDto])
 * For HUF the amount is multiplied by 100. Other currencies are passed through unchanged.
 */
internal fun Int.posLinkMakePaymentMinorUnitsToSdkMinorUnits(currency: String): Int {
    if (currency != "HUF") {
        return this
    }
    return this * 100
}
