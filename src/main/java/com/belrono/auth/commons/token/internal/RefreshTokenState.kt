/*
 * Stores a refreshed token and picks the next state. If isRefreshable, it returns
 * RefreshTaskQueued with a job scheduled from token.refreshIn(); otherwise it returns
 * NonRefreshableToken.
 */
package com.belrono.auth.commons.token.internal

import com.belrono.auth.commons.token.AuthToken
import com.belrono.auth.commons.token.internal.AuthTokenManagerImpl.State
import com.belrono.auth.commons.token.logger

internal suspend fun AuthTokenManagerImpl.refreshTokenState(state: State, token: AuthToken): State {
    // Unlike manageTokenState, this cancels no job held by state, which is only logged.
    authTokenStore.saveToken(token)

    val refreshable = isRefreshable(token)
    logger.d(
        "AuthTokenManager | " +
            "refreshTokenUpdatingStateJob - after refreshing state=$state, isRefreshable=$refreshable"
    )
    return if (isRefreshable(token)) {
        State.RefreshTaskQueued(token, scheduleTokenRefreshJob(token.refreshIn()))
    } else {
        State.NonRefreshableToken(token)
    }
}
