package com.belrono.auth.core.internal.api

/**
 * Teya ID OAuth calls of the device authorization flow.
 */
internal interface TeyaIdApi {
    suspend fun verifyDevice(): DeviceVerificationDataDto

    suspend fun requestToken(deviceCode: String): TeyaIdTokensDto

    suspend fun refreshToken(refreshToken: String): TeyaIdTokensDto
}
