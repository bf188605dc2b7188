package co.braveno.epos.models.request

import co.braveno.epos.models.common.AllocatedLineItem
import co.braveno.epos.models.common.Currency
import co.braveno.epos.models.serializers.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

/** Refunds [totalAmount] of the sale whose gateway id is [referenceNumber]. */
@Serializable
data class RefundPayment(
    override val requestId: String,
    val reconciliationFlag: Boolean,
    @Serializable(with = BigDecimalSerializer::class)
    val totalAmount: BigDecimal,
    val currency: Currency,
    val referenceNumber: String?,
    val allocatedLineItems: List<AllocatedLineItem>? = null,
) : RequestModel, ForegroundRequest
