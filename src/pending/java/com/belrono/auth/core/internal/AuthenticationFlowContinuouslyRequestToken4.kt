package com.belrono.auth.core.internal

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Result
import com.belrono.auth.commons.AuthError
import com.belrono.auth.core.internal.commons.AuthResultData
import kotlinx.coroutines.CompletableDeferred

/**
 * Suspends until backClicked completes, then always yields Canceled. It never returns if
 * backClicked is never completed.
 */
private suspend fun AuthenticationFlow.awaitBackClick(backClicked: CompletableDeferred<Unit>): Result<AuthResultData, AuthError> {
    backClicked.await()
    logger.i("Activation::CheckDeviceVerification canceled")
    return Err(AuthError.Canceled)
}
