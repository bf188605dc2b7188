package co.braveno.epos.models.request

import kotlinx.serialization.Serializable

/** Reverses the last payment taken by the payment app. */
@Serializable
data class ReverseLastPayment(override val requestId: String) : RequestModel, ForegroundRequest
