package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.Serializable

/**
 * Amount of a payment request as sent to POSlink.
 * For HUF the SDK minor units are converted, see [sdkMinorUnitsToPosLinkMakePaymentMinorUnits].
 */
@Serializable
internal data class RequestedAmountDto(
    val currency: String,
    val amount: Int,
    val tip: Int = 0,
)
