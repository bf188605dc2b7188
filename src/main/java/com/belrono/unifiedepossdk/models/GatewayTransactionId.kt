package com.belrono.unifiedepossdk.models

/**
 * Gateway id of a finished transaction: a payment or a refund.
 */
sealed interface GatewayTransactionId {
    val id: String
}
