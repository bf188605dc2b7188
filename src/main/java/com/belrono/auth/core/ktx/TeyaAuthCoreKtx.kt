/*
 * Wraps the callback-based TeyaAuthCore calls as suspend functions that return a plain value or a
 * Result. Each function starts the callback API inside a suspension and resumes the coroutine from
 * the callback that delivers the outcome. The cancellable variants keep the task returned by the
 * core call, so cancelling the coroutine cancels that task. Authentication forwards UI events to
 * the caller's listener, and only error or success ends the suspension.
 */
package com.belrono.auth.core.ktx

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.belrono.auth.commons.AuthError
import com.belrono.auth.commons.AuthResultMetadata
import com.belrono.auth.commons.VerificationMethod
import com.belrono.auth.commons.token.TokenData
import com.belrono.auth.commons.token.TokenRefreshFailure
import com.belrono.auth.core.AuthInstructions
import com.belrono.auth.core.AuthStateChangeListener
import com.belrono.auth.core.AuthUiStateChangeListener
import com.belrono.auth.core.TeyaAuthCore
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Checks if auth is required.
 */
suspend fun TeyaAuthCore.needsUserAuthKtx(): Boolean {
    // suspendCoroutine is not cancellable, so the caller stays suspended until needsUserAuth
    // invokes its callback.
    return suspendCoroutine {
        needsUserAuth { result: Boolean -> it.resume(result) }
    }
}

/**
 * Refresh token if necessary or forced
 *
 * @param forceRefresh use true if the token should be refreshed regardless of it being expired or not
 */
suspend fun TeyaAuthCore.tokenRefreshingIfNeededKtx(forceRefresh: Boolean): Result<TokenData, TokenRefreshFailure> {
    return suspendCancellableCoroutine {
        // The success callback resumes with Ok and the failure callback with Err, so the caller
        // receives a single Result instead of two callbacks.
        val task = tokenRefreshingIfNeeded(
            forceRefresh,
            { data -> it.resume(Ok(data)) },
            { failure -> it.resume(Err(failure)) }
        )

        // Cancelling the awaiting coroutine cancels the underlying refresh task.
        it.invokeOnCancellation {
            task.cancel()
        }
    }
}

/**
 * Calls the *Authentication* flow.
 *
 * @param authUiStateChangeListener The listener that will be called for UI state changes that
 * should be handled by the app
 * @param showFirstTimeTutorial Passed on to [TeyaAuthCore.authenticate]
 */
suspend fun TeyaAuthCore.authenticateKtx(
    authUiStateChangeListener: AuthUiStateChangeListener,
    showFirstTimeTutorial: Boolean = false
): Result<AuthResultMetadata, AuthError> {
    return suspendCancellableCoroutine {
        // One object implements both listener interfaces, so authenticate receives both the
        // outcome callbacks and the UI callbacks through a single argument.
        val authStateChangeListener = object : AuthStateChangeListener, AuthUiStateChangeListener {
            override fun onError(authError: AuthError) {
                // Only onError and onSuccess resume the coroutine, and a continuation can be
                // resumed only once.
                it.resume(Err(authError))
            }

            override fun onSuccess(authResultMetadata: AuthResultMetadata) {
                it.resume(Ok(authResultMetadata))
            }

            // UI callbacks are passed through to the caller's listener unchanged and do not resume
            // the coroutine.
            override fun onAuthInstructions(instructions: AuthInstructions) {
                authUiStateChangeListener.onAuthInstructions(instructions)
            }

            override fun onLoading() {
                authUiStateChangeListener.onLoading()
            }

            override fun onNetworkConnectionFailed(onRetry: () -> Unit, onCancel: () -> Unit) {
                authUiStateChangeListener.onNetworkConnectionFailed(onRetry, onCancel)
            }

            override fun onPreInstructions(onPreInstructionsFinished: (VerificationMethod) -> Unit) {
                authUiStateChangeListener.onPreInstructions(onPreInstructionsFinished)
            }
        }

        // The returned task is kept so the cancellation handler below can stop authentication.
        val task = authenticate(authStateChangeListener, showFirstTimeTutorial)

        it.invokeOnCancellation {
            task.cancel()
        }
    }
}
