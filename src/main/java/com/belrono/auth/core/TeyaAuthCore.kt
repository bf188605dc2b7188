package com.belrono.auth.core

import com.belrono.auth.commons.Task
import com.belrono.auth.commons.token.TokenData
import com.belrono.auth.commons.token.TokenRefreshFailure

/**
 * Main contract for Teya Authentication Core
 */
interface TeyaAuthCore {
    /**
     * Initiate user authorization
     * @param listener listens for authorization events and states
     */
    fun authenticate(
        listener: AuthStateChangeListener,
        showFirstTimeTutorial: Boolean = false
    ): Task

    /**
     * Returns null when there is no valid current token data.
     */
    fun getCurrentTokenDataIfValid(): TokenData?

    fun tokenRefreshingIfNeeded(
        forceRefresh: Boolean,
        onSuccess: (TokenData) -> Unit,
        onFailure: (TokenRefreshFailure) -> Unit
    ): Task

    /**
     * The answer arrives through onResult, not as a return value.
     */
    fun needsUserAuth(onResult: (Boolean) -> Unit)

    fun cleanUp()
}
