/*
 * Runs a device-code sign-in in stages. First it optionally waits for a pre-instructions step to
 * pick a verification method. Then it registers the device with the server, shows the user
 * instructions and polls the token endpoint at the server's interval. Polling ends when tokens
 * arrive, the code expires or the user goes back. Each stage reports to the
 * AuthStateChangeListener and suspends on CompletableDeferred values that the listener's callbacks
 * complete. Network failures pause the flow until the user picks retry or cancel, and every other
 * failure is mapped to an AuthError.
 */
package com.belrono.auth.core.internal

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.coroutines.coroutineBinding
import com.github.michaelbull.result.coroutines.runSuspendCatching
import com.belrono.auth.commons.AuthError
import com.belrono.auth.commons.AuthResultMetadata
import com.belrono.auth.commons.VerificationMethod
import com.belrono.auth.commons.time.EpochSeconds
import com.belrono.auth.commons.time.getCurrentSeconds
import com.belrono.auth.commons.token.AuthToken
import com.belrono.auth.commons.token.ExpiringToken
import com.belrono.auth.core.AuthInstructions
import com.belrono.auth.core.AuthStateChangeListener
import com.belrono.auth.core.internal.api.DeviceVerificationDataDto
import com.belrono.auth.core.internal.api.TeyaIdApi
import com.belrono.auth.core.internal.api.TeyaIdTokensDto
import com.belrono.auth.core.internal.commons.AuthResultData
import com.belrono.auth.core.internal.commons.AuthTokenManagerFactory
import com.belrono.auth.core.internal.commons.getFirstCompletedResult
import com.belrono.sdkutilities.Logger

import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode

import java.io.IOException

import kotlin.coroutines.coroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Holds no mutable state of its own: each call creates its own deferreds, so the instance keeps
 * only the API client and the logger.
 */
internal class AuthenticationFlow(
    private val teyaIdApi: TeyaIdApi,
    private val logger: Logger,
) {
    /**
     * When showFirstTimeTutorial is false, the method defaults to ByScan and onPreInstructions is
     * never called. Otherwise it suspends until the listener reports the user's choice, so the
     * device is only verified after the tutorial has finished.
     */
    suspend fun authenticate(
        showFirstTimeTutorial: Boolean,
        authStateChangedListener: AuthStateChangeListener,
    ): Result<AuthResultData, AuthError> {
        // Each bind() unwraps an Ok or ends the block with that Err, so a failed device
        // verification never reaches polling.
        return coroutineBinding {
            val initialVerificationMethod = if (showFirstTimeTutorial) {
                showPreInstructions(authStateChangedListener)
            } else {
                VerificationMethod.ByScan
            }

            val deviceVerificationData = verifyDeviceWithErrorHandling(authStateChangedListener).bind()
            continuouslyRequestToken(
                authStateChangedListener,
                deviceVerificationData,
                initialVerificationMethod
            ).bind()
        }
    }

    private suspend fun showPreInstructions(listener: AuthStateChangeListener): VerificationMethod {
        // Only the first callback invocation counts, because later complete calls on an already
        // completed deferred have no effect. If the listener never calls back, await suspends
        // until the coroutine is cancelled.
        val deferredPreInstructionsFinished = CompletableDeferred<VerificationMethod>()
        listener.onPreInstructions { method ->
            deferredPreInstructionsFinished.complete(method)
        }
        return deferredPreInstructionsFinished.await()
    }

    private suspend fun verifyDeviceWithErrorHandling(
        listener: AuthStateChangeListener,
    ): Result<DeviceVerificationDataDto, AuthError> {
        // Called once per attempt, so every retry after a network error shows the loading state
        // again.
        listener.onLoading()
        // runSuspendCatching turns thrown exceptions into an Err but rethrows
        // CancellationException, so cancelling the caller still cancels this call.
        val response = runSuspendCatching {
            teyaIdApi.verifyDevice()
        }

        return when {
            response.isOk -> Ok(response.value)
            // A connectivity failure asks the user what to do. A retry calls this method again
            // from the start, and each further retry adds another nested call.
            response.error is IOException -> {
                val userRetried = handleNetworkError(listener)
                if (userRetried) {
                    return verifyDeviceWithErrorHandling(listener)
                } else {
                    Err(AuthError.CanceledAfterNetworkError)
                }
            }
            // HTTP error responses keep their status code. The message falls back to the cause's
            // message, then to a fixed text.
            response.error is ResponseException ->
                Err(
                    AuthError.ServerCommunicationError(
                        (response.error as ResponseException).response.status.value,
                        (response.error as ResponseException).message
                            ?: (response.error as ResponseException).cause?.message
                            ?: "unknown error",
                    ),
                )
            else ->
                Err(
                    AuthError.ServerCommunicationError(
                        null,
                        "Unexpected error calling verify device endpoint " +
                            "${response.error.message}",
                    ),
                )
        }
    }

    /**
     * backClicked is shared between two racers: the onBackClick lambda handed to the instructions
     * completes it, and awaitBackClick waits on it. Completing it more than once is harmless.
     */
    private suspend fun continuouslyRequestToken(
        listener: AuthStateChangeListener,
        deviceVerificationData: DeviceVerificationDataDto,
        initialVerificationMethod: VerificationMethod,
    ): Result<AuthResultData, AuthError> {
        val backClicked = CompletableDeferred<Unit>()

        // Polling, verification expiry and back navigation race; the first one to finish decides the result.
        return getFirstCompletedResult(
            {
                // The start time is read once when the race begins and passed on unchanged through
                // network retries, so the countdown shown from AuthInstructions does not restart.
                consistentlyCheckDeviceVerificationState(
                    listener,
                    deviceVerificationData,
                    initialVerificationMethod,
                    getCurrentSeconds(),
                ) { backClicked.complete(Unit) }
            },
            // The expiry timer starts when polling starts and counts expiresIn seconds.
            { awaitQrCodeExpiry(deviceVerificationData) },
            { awaitBackClick(backClicked) },
        )
    }

    private suspend fun awaitQrCodeExpiry(
        deviceVerificationData: DeviceVerificationDataDto
    ): Result<AuthResultData, AuthError> {
        // With expiresIn = 300, this branch yields QrCodeExpired after 300 seconds unless polling
        // or back navigation finishes first.
        delay(deviceVerificationData.expiresIn.toDuration(DurationUnit.SECONDS))
        logger.i("Activation::CheckDeviceVerification QRCode expired")
        return Err(AuthError.QrCodeExpired)
    }

    /**
     * Completes only when the onBackClick callback passed inside AuthInstructions fires.
     */
    private suspend fun awaitBackClick(backClicked: CompletableDeferred<Unit>): Result<AuthResultData, AuthError> {
        backClicked.await()
        logger.i("Activation::CheckDeviceVerification canceled")
        return Err(AuthError.Canceled)
    }

    /**
     * Publishes the instructions, waits one interval, then loops: request a token, classify the
     * outcome, wait again. With interval = 5, requests go out about 5 s apart plus the time each
     * request takes. Only Pending keeps the loop running; every other outcome returns.
     */
    private suspend fun consistentlyCheckDeviceVerificationState(
        listener: AuthStateChangeListener,
        deviceVerification: DeviceVerificationDataDto,
        initialVerificationMethod: VerificationMethod,
        startedAtSeconds: EpochSeconds,
        onBackClick: () -> Unit,
    ): Result<AuthResultData, AuthError> {
        logger.d("Activation::checkDeviceVerification started")

        val userCode = deviceVerification.userCode
        val verificationUri = deviceVerification.verificationUri
        val verificationUriComplete = deviceVerification.verificationUriComplete
        val expiresInSeconds = deviceVerification.expiresIn
        val qrCode = deviceVerification.qrCode

        listener.onAuthInstructions(
            AuthInstructions(
                userCode,
                verificationUri,
                verificationUriComplete,
                initialVerificationMethod,
                startedAtSeconds,
                expiresInSeconds,
                qrCode,
                onBackClick,
            ),
        )

        // Polling starts only while the coroutine is still active; otherwise the method falls
        // through to the Err at its end.
        if (coroutineContext.isActive) {
            delay(deviceVerification.interval.toDuration(DurationUnit.SECONDS))
            var requestTokenResponse = requestToken(deviceVerification)

            while (true) {
                when {
                    requestTokenResponse.isOk -> {
                        val teyaIdTokensDto = requestTokenResponse.value
                        logger.i("Activation::CheckDeviceVerification success")
                        // The token carries both the relative lifetime and an absolute expiry
                        // computed by the expiresAt extension from AuthTokenManagerFactory. The
                        // user code is kept as result metadata.
                        return Ok(
                            AuthResultData(
                                AuthToken(
                                    ExpiringToken(
                                        teyaIdTokensDto.accessToken,
                                        teyaIdTokensDto.idToken,
                                        teyaIdTokensDto.expiresInSeconds.toDuration(DurationUnit.SECONDS),
                                        with(AuthTokenManagerFactory) { teyaIdTokensDto.expiresAt() },
                                    ),
                                    teyaIdTokensDto.refreshToken,
                                ),
                                AuthResultMetadata(deviceVerification.userCode),
                            ),
                        )
                    }
                    requestTokenResponse.isErr -> {
                        val error = requestTokenResponse.error
                        when (error) {
                            CheckActivationError.Pending -> {
                                // Simply waits and continue the while loop
                                logger.d("Activation::CheckDeviceVerification pending")
                            }
                            is CheckActivationError.ServerError -> {
                                logger.w("Activation::CheckDeviceVerification failed $error")
                                return Err(AuthError.ServerCommunicationError(error.httpCode, error.message))
                            }
                            // A retry restarts this whole method, which re-sends the same
                            // instructions with the same start time and waits a full interval
                            // before the next request.
                            CheckActivationError.NetworkError -> {
                                logger.w("Activation::CheckDeviceVerification failed $error")
                                val userRetried = handleNetworkError(listener)
                                return if (userRetried) {
                                    consistentlyCheckDeviceVerificationState(
                                        listener,
                                        deviceVerification,
                                        initialVerificationMethod,
                                        startedAtSeconds,
                                        onBackClick,
                                    )
                                } else {
                                    Err(AuthError.CanceledAfterNetworkError)
                                }
                            }
                            // The server reporting the grant as invalid ends the flow the same way
                            // as the local expiry timer.
                            CheckActivationError.VerificationExpiredError -> {
                                logger.w("Activation::CheckDeviceVerification failed $error")
                                return Err(AuthError.QrCodeExpired)
                            }
                        }
                    }
                }

                // Checked after every non-final outcome, so cancellation between polls returns an
                // Err instead of issuing another request.
                if (coroutineContext.isActive) {
                    delay(deviceVerification.interval.toDuration(DurationUnit.SECONDS))
                    requestTokenResponse = requestToken(deviceVerification)
                } else {
                    return Err(
                        AuthError.ServerCommunicationError(
                            null,
                            "Unexpected consistentlyCheckDeviceVerificationState branch",
                        ),
                    )
                }
            }
        }
        return Err(
            AuthError.ServerCommunicationError(null, "Unexpected consistentlyCheckDeviceVerificationState branch"),
        )
    }

    /**
     * Suspends until the user picks one of the two callbacks; the first one invoked decides, and
     * true means retry.
     */
    private suspend fun handleNetworkError(listener: AuthStateChangeListener): Boolean {
        val shouldRetry = CompletableDeferred<Boolean>()
        listener.onNetworkConnectionFailed(
            { shouldRetry.complete(true) },
            { shouldRetry.complete(false) },
        )
        return shouldRetry.await()
    }

    /**
     * The order of the checks matters. ClientRequestException (4xx) is a subclass of
     * ResponseException, so it must be tested first. Otherwise the 400 pending replies would
     * become ServerError and end the polling.
     */
    private suspend fun requestToken(
        deviceVerification: DeviceVerificationDataDto,
    ): Result<TeyaIdTokensDto, CheckActivationError> {
        val response = runSuspendCatching { teyaIdApi.requestToken(deviceVerification.deviceCode) }
        return when {
            response.isOk -> Ok(response.value)
            response.error is IOException -> Err(CheckActivationError.NetworkError)
            response.error is ClientRequestException -> {
                val exception = response.error as ClientRequestException

                when {
                    // Pending is tested before expiry, and each check reads the body text on its
                    // own.
                    isPendingError(exception) -> {
                        Err(CheckActivationError.Pending)
                    }
                    isVerificationExpired(exception) -> Err(CheckActivationError.VerificationExpiredError)
                    else -> {
                        // Any other 4xx keeps its status and raw body. For example, a 401 becomes
                        // ServerError(401, body).
                        val httpCode = exception.response.status.value
                        val error = exception.response.bodyAsText()
                        Err(CheckActivationError.ServerError(httpCode, error))
                    }
                }
            }
            // Non-4xx HTTP failures, such as 5xx, also keep their status and body and stop
            // polling.
            response.error is ResponseException -> {
                Err(
                    CheckActivationError.ServerError(
                        (response.error as ResponseException).response.status.value,
                        (response.error as ResponseException).response.bodyAsText(),
                    ),
                )
            }
            else ->
                Err(
                    CheckActivationError.ServerError(
                        httpCode = null,
                        message = "Unexpected error calling teya id request token " +
                            response.error.message,
                    ),
                )
        }
    }

    /**
     * True only for status 400 with a body containing authorization_pending. A 400 with any other
     * body goes on to the expiry check and then to ServerError.
     */
    private suspend fun isPendingError(exception: ClientRequestException): Boolean {
        return exception.response.status.value == HttpStatusCode.BadRequest.value &&
            exception.response.bodyAsText().contains("authorization_pending")
    }

    /**
     * Uses the same exact-400 test, this time looking for invalid_grant in the body.
     */
    private suspend fun isVerificationExpired(exception: ClientRequestException): Boolean {
        return exception.response.status.value == HttpStatusCode.BadRequest.value &&
            exception.response.bodyAsText().contains("invalid_grant")
    }

    /**
     * Outcome of a single poll, turned into AuthError by the polling loop. Only ServerError
     * carries data, and its httpCode is null when no HTTP response was received.
     */
    private sealed interface CheckActivationError {
        data object Pending : CheckActivationError
        data object VerificationExpiredError : CheckActivationError
        data object NetworkError : CheckActivationError
        data class ServerError(
            val httpCode: Int?,
            val message: String,
        ) : CheckActivationError
    }
}
