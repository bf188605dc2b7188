/*
 * Resets to NoTokenToManage by cancelling the state's job and every scope child, then deleting the
 * stored token.
 */
package com.belrono.auth.commons.token.internal

import com.belrono.auth.commons.token.internal.AuthTokenManagerImpl.State
import kotlinx.coroutines.cancelChildren

internal suspend fun AuthTokenManagerImpl.cleanUpState(currState: State): State {
    when (currState) {
        is State.ManagingToken -> {
            currState.job?.cancel()
        }

        is State.NoTokenToManage -> {
        }
    }

    // Also stops scope jobs not held in the state.
    scope.coroutineContext.cancelChildren()
    authTokenStore.deleteToken()

    return State.NoTokenToManage
}
