/*
 * Suspends for refreshesIn, then calls refreshTokenIfNotAlreadyRefreshing on the given manager.
 */
package com.belrono.auth.commons.token.internal

import kotlin.time.Duration
import kotlinx.coroutines.delay

internal class ScheduleTokenRefreshTask(
  private val refreshesIn: Duration,
  private val impl: AuthTokenManagerImpl,
) {

  suspend fun run() {
    delay(refreshesIn)
    impl.refreshTokenIfNotAlreadyRefreshing()
  }
}
