/*
 * Gateway id of a refund; equality compares only id.
 */
package com.belrono.unifiedepossdk.models

data class GatewayRefundId(override val id: String) : GatewayTransactionId
