package com.belrono.auth.commons.token.internal

import com.belrono.auth.commons.token.AuthToken
import com.belrono.auth.commons.token.internal.AuthTokenManagerImpl.State
import kotlinx.coroutines.launch

// The queued job launched here has an empty body.
internal fun AuthTokenManagerImpl.expiresSoonState(loadedToken: AuthToken): AuthTokenManagerImpl.State =
    State.RefreshTaskQueued(
        loadedToken,
        scope.launch { }
    )
