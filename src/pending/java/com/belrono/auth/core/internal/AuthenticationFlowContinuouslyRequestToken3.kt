package com.belrono.auth.core.internal

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Result
import com.belrono.auth.commons.AuthError
import com.belrono.auth.core.internal.api.DeviceVerificationDataDto
import com.belrono.auth.core.internal.commons.AuthResultData
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Suspends for expiresIn seconds, then always returns QrCodeExpired. For example, expiresIn 300
 * waits five minutes unless the coroutine is cancelled first.
 */
private suspend fun AuthenticationFlow.awaitQrCodeExpiry(
    deviceVerificationData: DeviceVerificationDataDto
): Result<AuthResultData, AuthError> {
    delay(deviceVerificationData.expiresIn.toDuration(DurationUnit.SECONDS))
    logger.i("Activation::CheckDeviceVerification QRCode expired")
    return Err(AuthError.QrCodeExpired)
}
