/*
 * Describes a JSON object for kotlinx.serialization, where each @SerialName maps a snake_case key
 * to a property and interval keeps its own name; every field is required, having no default.
 */
package com.belrono.auth.core.internal.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DeviceVerificationDataDto(
    @SerialName("device_code")
    val deviceCode: String,
    @SerialName("user_code")
    val userCode: String,
    @SerialName("verification_uri")
    val verificationUri: String,
    @SerialName("verification_uri_complete")
    val verificationUriComplete: String,
    @SerialName("qr_code")
    val qrCode: String,
    @SerialName("expires_in")
    val expiresIn: Long,
    val interval: Long,
)
