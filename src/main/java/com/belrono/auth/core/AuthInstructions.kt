/*
 * Carries what a screen shows during verification: the user code, verification URLs, a QR code,
 * the receive time and lifetime in seconds, and a back handler.
 */
package com.belrono.auth.core

import com.belrono.auth.commons.VerificationMethod
import com.belrono.auth.commons.time.EpochSeconds

data class AuthInstructions(
    val userCode: String,
    val verificationUrl: String,
    val verificationUrlComplete: String,
    val initialVerificationMethod: VerificationMethod,
    val receivedTimeStamp: EpochSeconds,
    val expiresInSeconds: Long,
    val qrCode: String,
    val onBackClicked: () -> Unit
)
