/*
 * Queues a refresh for the loaded token by passing refreshIn to scheduleTokenRefreshJob and
 * keeping the returned job in RefreshTaskQueued.
 */
package com.belrono.auth.commons.token.internal

import com.belrono.auth.commons.token.AuthToken
import com.belrono.auth.commons.token.internal.AuthTokenManagerImpl.State
import kotlin.time.Duration

internal fun AuthTokenManagerImpl.notExpiredYetState(loadedToken: AuthToken, refreshIn: Duration): State =
    State.RefreshTaskQueued(
        loadedToken,
        scheduleTokenRefreshJob(refreshIn)
    )
