package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payment method details of the `diff` payment method. Every field is optional and defaults to null.
 */
@Serializable
internal data class DiffPaymentMethodDetailsDto(
    val card: CardDto? = null,

    @SerialName("entry_mode") val entryMode: EntryModeDto? = null,
    @SerialName("verification_method") val verificationMethod: VerificationMethodDto? = null,
    @SerialName("application_id") val applicationId: String? = null,
    val mid: String? = null,
    @SerialName("response_code") val responseCode: String? = null,
    @SerialName("authorisation_code") val authorisationCode: String? = null,
)
