package com.belrono.auth.commons.token

import com.github.michaelbull.result.Result

/**
 * Holds at most one AuthToken and hands out usable access tokens. Instances come from
 * initAuthTokenManager. Per the method docs, passing null to manageToken stops management, and
 * getValidToken then fails.
 */
public interface AuthTokenManager {
    /**
     * Check if the auth token is being managed.
     *
     * @return true if the token is managed, false otherwise.
     */
    public suspend fun isManagingToken(): Boolean

    /**
     * Manage an AuthToken or stop token management.
     * @param token the AuthToken to be managed or null to stop token management
     */
    public fun manageToken(
        token: AuthToken?,
    )

    /**
     * Get the current token data if it is valid.
     *
     * @return TokenData if the token is still valid, null otherwise
     */
    public fun getCurrentTokenDataIfValid(): TokenData?

    /**
     * Obtain a valid (non-expiring) token if is currently managed.
     * If the current token is close to expiring or has already expired, a new one will be refreshed.
     * This method will fail if the token is not being managed. In case of failure
     * no access token will be returned
     *
     * @param forceRefresh if true, the current token will be refreshed regardless of it being almost expired or not
     * @return Result containing TokenData on success or [TokenRefreshFailure] on failure
     */
    public suspend fun getValidToken(forceRefresh: Boolean): Result<TokenData, TokenRefreshFailure>

    /**
     * Cleans up the current token manager and its internal resources.
     * After calling this method, all fields are reset to their default states.
     *
     */
    public fun cleanUp()
}
