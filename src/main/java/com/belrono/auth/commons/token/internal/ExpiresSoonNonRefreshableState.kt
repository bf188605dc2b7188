/*
 * Wraps the loaded token in NonRefreshableToken, so no refresh job is scheduled.
 */
package com.belrono.auth.commons.token.internal

import com.belrono.auth.commons.token.AuthToken
import com.belrono.auth.commons.token.internal.AuthTokenManagerImpl.State

internal fun expiresSoonNonRefreshableState(loadedToken: AuthToken): State = State.NonRefreshableToken(loadedToken)
