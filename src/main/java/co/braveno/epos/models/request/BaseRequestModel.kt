package co.braveno.epos.models.request

import kotlinx.serialization.Serializable

/**
 * Any request sent to the payment app. Each is sent as JSON and answered under its [requestId].
 */
@Serializable
sealed interface BaseRequestModel {
    val requestId: String
}

/** A request answered through [co.braveno.epos.integrationlib.EposResponseListener]. */
@Serializable
sealed interface RequestModel : BaseRequestModel

/** A request answered through [co.braveno.epos.integrationlib.EposExtensionResponseListener]. */
@Serializable
sealed interface ExtensionRequestModel : BaseRequestModel

/** Handled by the payment app's activity, which comes to the front. */
sealed interface ForegroundRequest

/** Handled by the payment app's broadcast receiver, without showing it. */
sealed interface BackgroundRequest
