/*
 * Takes over a new token by cancelling any job of the current state and saving the token. If
 * isRefreshable, it returns RefreshTaskQueued with a job scheduled from token.refreshIn();
 * otherwise it returns NonRefreshableToken.
 */
package com.belrono.auth.commons.token.internal

import com.belrono.auth.commons.token.AuthToken
import com.belrono.auth.commons.token.internal.AuthTokenManagerImpl.State
import com.belrono.auth.commons.token.logger

internal suspend fun AuthTokenManagerImpl.manageTokenState(state: State, token: AuthToken): State {
    logger.i("AuthTokenManager | manageToken - state=$state")
    when (state) {
        is State.ManagingToken -> {
            state.job?.cancel()
        }

        is State.NoTokenToManage -> {
        }
    }

    // Saved before the next state is built.
    authTokenStore.saveToken(token)

    return if (isRefreshable(token)) {
        State.RefreshTaskQueued(token, scheduleTokenRefreshJob(token.refreshIn()))
    } else {
        State.NonRefreshableToken(token)
    }
}
