package com.belrono.auth.epos

/**
 * Provides the user access tokens
 */
public interface UserAccessTokenProvider {
    /**
     * @param forceRefresh if true will force the token refresh
     */
    public suspend fun getToken(forceRefresh: Boolean): String
}
