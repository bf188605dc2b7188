package com.belrono.auth.commons.token.internal

import com.belrono.auth.commons.time.EpochSeconds
import com.belrono.auth.commons.time.getCurrentSeconds
import com.belrono.auth.commons.token.AuthToken
import com.belrono.auth.commons.token.ExpiringToken
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.random
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * The expiry second itself already counts as invalid.
 */
internal fun ExpiringToken.isValid(): Boolean {
  return getCurrentSeconds() < expiresAt
}

internal fun AuthToken.refreshIn() = refreshAt() - getCurrentSeconds()

/**
 * One-hour validity gives 72 s, so refresh is 72–102 s before expiry; ten minutes gives 12 s,
 * raised to 30 s, so refresh is 30–60 s before.
 */
internal fun AuthToken.refreshAt(): EpochSeconds {
  // Random jitter of up to 30 seconds, added to the refresh window
  val jitter = (0..30).random().seconds
  // 2% of the token's validity
  val refreshAttemptWindowSeconds =
    expiringToken.validity.inWholeMilliseconds
      .times(0.02)
      .milliseconds
      // At least 30 seconds for the time needed to refresh the token
      .coerceAtLeast(30.seconds) + jitter

  return expiringToken.expiresAt - refreshAttemptWindowSeconds
}
