package co.braveno.epos.models.request

import co.braveno.epos.models.common.PaymentType
import kotlinx.serialization.Serializable

/** Prints the receipt of an earlier sale or refund, [orderId] being its gateway id. */
@Serializable
data class PrintReceipt(
    override val requestId: String,
    val type: PaymentType,
    val orderId: String,
    val receiptType: ReceiptType,
) : RequestModel, ForegroundRequest {

    @Serializable
    enum class ReceiptType { MERCHANT, CUSTOMER }
}
