/*
 * Models the outcome of a print request as a sealed pair. Success carries only the request id, and
 * Failure adds one Reason from a fixed set that includes UNKNOWN.
 */
package co.braveno.epos.models.response

import kotlinx.serialization.Serializable

/** The answer to any of the print requests. */
@Serializable
sealed interface PrintReceiptResponse : ResponseModel {

    @Serializable
    data class Success(override val requestId: String) : PrintReceiptResponse

    @Serializable
    data class Failure(override val requestId: String, val reason: Reason) : PrintReceiptResponse {
        @Serializable
        enum class Reason { SERVER_CONNECTION_ERROR, OUT_OF_PAPER, BUSY, OVERHEAT, COVER_OPEN, UNKNOWN }
    }
}
