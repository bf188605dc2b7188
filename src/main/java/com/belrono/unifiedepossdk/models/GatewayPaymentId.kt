/*
 * Gateway id of a payment, typed apart from refund ids.
 */
package com.belrono.unifiedepossdk.models

data class GatewayPaymentId(override val id: String) : GatewayTransactionId
