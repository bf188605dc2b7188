package com.belrono.unifiedepossdk.poslink.internal.commons

import com.github.michaelbull.result.Result
import com.belrono.auth.commons.AuthError
import com.belrono.auth.commons.AuthResultMetadata
import com.belrono.auth.core.TeyaAuthCore
import com.belrono.auth.core.ktx.authenticateKtx
import com.belrono.auth.ui.TeyaAuthUi

/**
 * Authenticates the user and displays the authentication UI provided by the provided [TeyaAuthUi].
 * UI is automatically hidden when the authentication is finished, also when it ends with an exception.
 *
 * @param teyaAuthUi The Authentication UI to use in the flow.
 *
 * @return Result of the authentication with the user's data, [AuthError] if unsuccessful.
 */
internal suspend fun TeyaAuthCore.authenticateWithUiKtx(
    teyaAuthUi: TeyaAuthUi
): Result<AuthResultMetadata, AuthError> = try {
    authenticateKtx(teyaAuthUi)
} finally {
    // Runs after success, failure or cancellation, so the UI is hidden however authentication
    // ends; any exception still propagates.
    teyaAuthUi.hide()
}
