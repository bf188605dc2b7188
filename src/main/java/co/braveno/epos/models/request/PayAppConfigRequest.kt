package co.braveno.epos.models.request

import kotlinx.serialization.Serializable

/**
 * Configures how the payment app runs the following payments.
 *
 * @property allowPayAppTips Specifies whether custom tips are allowed on the PayApp.
 */
@Serializable
data class PayAppConfigRequest(
    override val requestId: String,
    val receiptHandlingMode: ReceiptHandlingMode,
    val resultScreenMode: ResultScreenMode,
    val allowPayAppTips: Boolean,
) : RequestModel, BackgroundRequest {

    @Serializable
    enum class ReceiptHandlingMode {
        IncludedOnPaymentFlows, ViaPrintReceiptRequests, UnifiedEposWithoutDCC, UnifiedEposFullyCompliant
    }

    @Serializable
    enum class ResultScreenMode { AlwaysShowOnPaymentFlow, AlwaysShowDeclinedOnPaymentFlow }
}
