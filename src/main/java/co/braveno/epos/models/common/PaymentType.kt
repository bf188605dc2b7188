package co.braveno.epos.models.common

import kotlinx.serialization.Serializable

/** Kind of the transaction a receipt belongs to. */
@Serializable
enum class PaymentType { SALE, REFUND }
