package com.belrono.auth.core.internal

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.coroutines.coroutineBinding
import com.belrono.auth.commons.AuthError
import com.belrono.auth.commons.VerificationMethod
import com.belrono.auth.core.AuthStateChangeListener
import com.belrono.auth.core.internal.commons.AuthResultData

internal suspend fun AuthenticationFlow.authenticate(
    showFirstTimeTutorial: Boolean,
    authStateChangedListener: AuthStateChangeListener
): Result<AuthResultData, AuthError> = coroutineBinding {
    // Without the tutorial, token requests start with scanning as the verification method.
    val initialVerificationMethod = if (showFirstTimeTutorial) {
        showPreInstructions(authStateChangedListener)
    } else {
        VerificationMethod.ByScan
    }

    // If device verification fails, bind() ends the whole binding with that error, so no token is
    // requested.
    val deviceVerificationData = verifyDeviceWithErrorHandling(authStateChangedListener).bind()
    continuouslyRequestToken(
        authStateChangedListener,
        deviceVerificationData,
        initialVerificationMethod
    ).bind()
}
