package co.braveno.epos.models.response

import kotlinx.serialization.Serializable

/** Any answer from the payment app, carrying the [requestId] of the request it answers. */
@Serializable
sealed interface BaseResponseModel {
    val requestId: String
}

/** The answer to a [co.braveno.epos.models.request.RequestModel]. */
@Serializable
sealed interface ResponseModel : BaseResponseModel

/** The answer to a [co.braveno.epos.models.request.ExtensionRequestModel]. */
@Serializable
sealed interface ExtensionResponseModel : BaseResponseModel

/** The request was not sent: no payment app takes requests. */
@Serializable
data class EposDisabledResponse(override val requestId: String) : ResponseModel

/** A foreground request was sent while this app stayed in the background. */
@Serializable
data class ForegroundRequestCalledFromBackground(override val requestId: String) : ResponseModel

/** The payment app's library, of version [payAppLibVersion], can't read the request. */
@Serializable
data class LibrariesVersionMismatch(
    override val requestId: String,
    val payAppLibVersion: String,
) : ResponseModel

/** The payment app is handling another request. */
@Serializable
data class PayAppBusy(override val requestId: String) : ResponseModel

/** The payment app is not set up to take payments. */
@Serializable
data class PayAppNotConfiguredError(override val requestId: String) : ResponseModel

/** The payment app took the [co.braveno.epos.models.request.PayAppConfigRequest]. */
@Serializable
data class PayAppConfigResponse(override val requestId: String) : ResponseModel

/** The answer to a [co.braveno.epos.models.request.ReverseLastPayment]. */
@Serializable
data class ReverseLastPaymentResponse(override val requestId: String) : ResponseModel
