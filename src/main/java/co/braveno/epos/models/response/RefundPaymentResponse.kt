/*
 * Models a refund's outcome. Approved always carries a refundId, while Failed carries one Reason
 * and may also carry a refundId.
 */
package co.braveno.epos.models.response

import kotlinx.serialization.Serializable

/** The answer to a [co.braveno.epos.models.request.RefundPayment]. */
@Serializable
sealed interface RefundPaymentResponse : ResponseModel {

    @Serializable
    data class Approved(override val requestId: String, val refundId: String) : RefundPaymentResponse

    /**
     * refundId defaults to null, so encoded data for a Failed can leave it out and still decode.
     */
    @Serializable
    data class Failed(
        override val requestId: String,
        val reason: Reason,
        val refundId: String? = null,
    ) : RefundPaymentResponse {
        @Serializable
        enum class Reason {
            PAYMENT_NON_REFUNDABLE, CURRENCY_DOES_NOT_MATCH_ORIGINAL, INVALID_SALE_ID, AMOUNT_EXCEEDS_REMAINING,
            SERVER_CONNECTION_ERROR, CANCELLED, DECLINED, WRONG_MANAGER_PIN, FAILED, CURRENCY_NOT_AVAILABLE
        }
    }
}
