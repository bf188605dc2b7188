/*
 * Serializable enum of verification methods; with no @SerialName, serialized values use these
 * constant names exactly as written.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.Serializable

@Serializable
internal enum class VerificationMethodDto {
    NONE,
    ELECTRONIC_SIGNATURE,
    ON_DEVICE,
    MANUAL,
    SIGNATURE,
    OFFLINE_PIN,
    ONLINE_PIN,
    OFFLINE_PIN_PLUS_SIGNATURE,
    SECURED_ELECTRONIC_COMMERCE
}
