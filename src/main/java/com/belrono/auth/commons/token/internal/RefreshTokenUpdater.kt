/*
 * Computes the state that follows a failed token refresh. A Refreshing state becomes
 * RefreshTaskQueued, carrying the failure, an incremented failure count and a newly scheduled
 * refresh job whose delay grows exponentially and is jittered. Any other state is returned
 * unchanged, and no job is scheduled for it.
 */
package com.belrono.auth.commons.token.internal

import com.belrono.auth.commons.token.TokenRefreshFailure
import com.belrono.auth.commons.token.internal.AuthTokenManagerImpl.State
import com.belrono.auth.commons.token.logger
import kotlin.math.pow
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.ranges.coerceAtMost

internal class RefreshTokenUpdater(
  private val impl: AuthTokenManagerImpl,
  private val failure: TokenRefreshFailure,
) {

  fun update(currState: State): State {
    logger.d("AuthTokenManager | refreshTokenIfNotAlreadyRefreshing - onFailure updateState currState=$currState")
    return if (currState is State.Refreshing) {
      val failureCount = currState.failureCount + 1
      val exponent = failureCount - 1 // so first backoff is 10 sec
      // On the third failure the exponent is 2, so 10,000 ms times 4 gives 40,000 ms. On the ninth
      // failure it reaches 2,560,000 ms, and from the tenth failure the cap of 3,600,000 ms
      // applies.
      val incr = 10.seconds.inWholeMilliseconds * 2.0.pow(exponent) // exponential backoff

      // Apply the backoff strategy
      val refreshInMs = incr.toLong().coerceAtMost(1.hours.inWholeMilliseconds) // cap at 1 hour

      // Add jitter to refreshInMs (±50% of refreshInMs)
      val jitterMaxDelta = (refreshInMs * 0.5f).toLong()
      // The offset is uniform over whole milliseconds, so a 40,000 ms delay ends up between 20,000
      // and 60,000 ms.
      val jitterMs = (-jitterMaxDelta..jitterMaxDelta).random() // Random positive/negative delta
      val refreshInWithJitterMs = refreshInMs + jitterMs

      val currentToken = currState.currentToken
      val job = impl.scheduleTokenRefreshJob(refreshInWithJitterMs.milliseconds) // Retry time
      State.RefreshTaskQueued(currentToken, job, failure, failureCount)
    } else {
      currState
    }
  }
}
