/*
 * Gets a new AuthToken from a refresh token, or reports why it could not.
 */
package com.belrono.auth.commons.token

import com.github.michaelbull.result.Result

public interface TokenRefresher {

    public val requiresRefreshToken: Boolean

    public suspend fun refreshToken(
        refreshToken: String?,
    ): Result<AuthToken, TokenRefreshFailure>
}
